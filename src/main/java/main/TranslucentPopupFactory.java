/*
 * Supplies Swing popups that show their contents in a separate always-on-top JWindow, owned by the
 * owner's window, with a SwingX drop-shadow border. Tooltip contents get special handling: their
 * window fades in on show and fades out on hide, driven by Swing timers, while other contents
 * appear and disappear at once at full opacity. currOpacity holds the opacity as a whole percent,
 * and both timers share it, so a fade-out started partway through a fade-in continues from the
 * level already reached.
 */
package main;

import com.sun.awt.AWTUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jdesktop.swingx.border.DropShadowBorder;

public class TranslucentPopupFactory extends PopupFactory {
    @Override
    public Popup getPopup(Component owner, Component contents, int x, int y)
        throws IllegalArgumentException {
        // Creates a new popup for every request.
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
        
        public TranslucentPopup(Component owner, Component contents, int ownerX, int ownerY) {
            super();
            // The popup window is owned by the window that contains the owner component.
            this.popupWindow = new JWindow(SwingUtilities.getWindowAncestor(owner));
            this.contents = contents;
            // Tooltips start at 0.8 opacity and everything else at 1.0. For tooltips, show
            // overrides this with a fade from 0.
            AWTUtilities.setWindowOpacity(this.popupWindow, (contents instanceof JToolTip)?0.8f:1.0f);
            this.popupWindow.setLocation(ownerX, ownerY);
            this.popupWindow.getContentPane().add(contents, BorderLayout.CENTER);
            this.contents.invalidate();
            JComponent parent = (JComponent)this.contents.getParent();
            parent.setBorder(new DropShadowBorder());
            this.popupWindow.setAlwaysOnTop(true);
        }

        @Override
        public void show() {
            // For tooltips, the window is set fully transparent before it becomes visible, so the
            // fade-in starts from nothing.
            if (toFade && (this.contents instanceof JToolTip)) {
                currOpacity = 0;
                AWTUtilities.setWindowOpacity(popupWindow, 0);
            }
            // Sizing the window to the preferred size of the contents before it is shown.
            this.popupWindow.pack();
            this.popupWindow.setVisible(true);
            AWTUtilities.setWindowOpaque(popupWindow, false);
            
            if (toFade && (this.contents instanceof JToolTip)) {
                // fade in the tooltip
                this.fadeInTimer = new Timer(50, new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        currOpacity += 20;
                        if (currOpacity <= 100) {
                            AWTUtilities.setWindowOpacity(popupWindow, currOpacity/100.0f);
                            popupWindow.getContentPane().repaint();
                        } else {
                            // Leaves currOpacity at exactly 100, so a later fade-out counts down
                            // from full.
                            currOpacity = 100;
                            fadeInTimer.stop();
                        }
                    }
                });
                this.fadeInTimer.setRepeats(true);
                this.fadeInTimer.start();
            }
        }

        @Override
        public void hide() {
            // fadeInTimer is created only in show, so this tooltip branch expects show to have run
            // first. Any fade-in still running is stopped, so the two timers never change the
            // opacity at the same time.
            if (toFade && (this.contents instanceof JToolTip)) {
                // fade out on hide request
                if (this.fadeInTimer.isRunning()) this.fadeInTimer.stop();
                // Every 50 ms, currOpacity falls by 10. From 100, it takes ten steps to reach 0,
                // and the eleventh tick gives -10, which takes the window down, about 550 ms in
                // all. If the fade-in was stopped at 60, the fade-out takes six steps and disposes
                // on the seventh tick.
                this.fadeOutTimer = new Timer(50, new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        currOpacity -= 10;
                        if (currOpacity >= 0) {
                            AWTUtilities.setWindowOpacity(popupWindow, currOpacity/100.0f);
                            popupWindow.getContentPane().repaint();
                        } else {
                            // The window is hidden and disposed only once the fade has finished,
                            // and currOpacity goes back to 0.
                            fadeOutTimer.stop();
                            popupWindow.setVisible(false);
                            popupWindow.removeAll();
                            popupWindow.dispose();
                            currOpacity = 0;
                        }
                    }
                });
                this.fadeOutTimer.setRepeats(true);
                this.fadeOutTimer.start();
            } else {
                // Contents other than tooltips are hidden and disposed at once, with no fade.
                this.popupWindow.setVisible(false);
                this.popupWindow.removeAll();
                this.popupWindow.dispose();
            }
        }
    }
}
