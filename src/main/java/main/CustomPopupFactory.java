/*
 * Supplies Swing popups that show their contents in a separate always-on-top JWindow with a SwingX
 * drop-shadow border. Each getPopup call wraps the request in a new TranslucentPopup. Its
 * constructor puts the contents at the given screen point, show displays the window, sizes it, and
 * marks it non-opaque through com.sun.awt.AWTUtilities, and hide takes the window down and
 * disposes of it.
 */
package main;

import com.sun.awt.AWTUtilities;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

import org.jdesktop.swingx.border.DropShadowBorder;

public class CustomPopupFactory extends PopupFactory {
    @Override
    public Popup getPopup(Component owner, Component contents, int x, int y)
        throws IllegalArgumentException {
        // Creates a new popup window for every request; no popup object is shared between
        // requests.
        return new TranslucentPopup(owner, contents, x, y);
    }


    /**
     * Custom translucent popup.
     *
     * @see TranslucentPopupFactory
     */
    private class TranslucentPopup extends Popup {
        /**
         * Popup window.
         */
        private JWindow popupWindow;
        
        /**
         * Flag indicating whether the fade effect should be used.
         */
        private boolean toFade = true;
        
        /**
         * Current opacity of the tooltip.
         */
        private int currOpacity;
        
        /**
         * Timer for fading in.
         */
        private Timer fadeInTimer;
        /**
         * Timer for fading out.
         */
        private Timer fadeOutTimer;
        
        /**
         * Tooltip contents.
         */
        private Component contents;
        
        /**
         * Places the window at the screen coordinates Swing passes in, then adds the contents to
         * the center of the window's content pane.
         */
        public TranslucentPopup(Component owner, Component contents, int ownerX, int ownerY) {
            super();
            this.popupWindow = new JWindow();
            this.contents = contents;
            this.popupWindow.setLocation(ownerX, ownerY);
            this.popupWindow.getContentPane().add(contents, BorderLayout.CENTER);
            this.contents.invalidate();
            // After the add, the parent of the contents is the content pane, so the shadow border
            // goes around everything the window shows. The cast requires that pane to be a
            // JComponent.
            JComponent parent = (JComponent)this.contents.getParent();
            parent.setBorder(new DropShadowBorder());
            this.popupWindow.setAlwaysOnTop(true);
        }

        @Override
        public void show() {
            // The window is made visible and then packed to the preferred size of the contents.
            // After that it is marked non-opaque, so areas the contents do not paint, such as
            // around the shadow, let the screen show through.
            this.popupWindow.setVisible(true);
            this.popupWindow.pack();
            AWTUtilities.setWindowOpaque(popupWindow, false);
        }

        @Override
        public void hide() {
            // Hides the window, removes its children, and releases its native resources.
            this.popupWindow.setVisible(false);
            this.popupWindow.removeAll();
            this.popupWindow.dispose();
        }
    }
}
