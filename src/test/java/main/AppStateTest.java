/*
 * Checks that the shared AppState clamps opacity of 1.5 and 0 to its limits and raises a zoom of 0
 * to 1.
 */
package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppStateTest {

	@Test
	public void opacityAndZoomStayWithinTheirLimits() {
		AppState state = AppState.getInstance();
		state.setOpacity(1.5f);
		assertEquals(AppState.MAX_OPACITY, state.getOpacity(), 0f);
		state.setOpacity(0f);
		assertEquals(AppState.MIN_OPACITY, state.getOpacity(), 0f);
		state.setCurrentZoom(0);
		assertEquals(1, state.getCurrentZoom());
	}
}
