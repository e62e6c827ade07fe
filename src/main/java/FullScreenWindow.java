/*
 * Shows a component in an undecorated frame that fills the default screen in exclusive full-screen
 * mode, and returns that frame. get checks for full-screen support, builds the frame with
 * decorations off, wires Escape to dispose it, and installs it as the device's full-screen window.
 * It then schedules one-shot re-layouts that keep resizing the frame to the screen bounds.
 */
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.swing.JFrame;

class FullScreenWindow extends main.F0<Object> {
  private final JComponent component;

    FullScreenWindow(JComponent component) {
        this.component = component;
    }

    @Override
  Object get() {
    try {
      // Only the default screen device is used, so on several screens the window always lands on
      // that one.
      final GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();

      // Fails before any frame exists, so no window is left behind.
      if (!gd.isFullScreenSupported()) {
        throw main.fail("No full-screen mode supported!");
      }
      // The default look-and-feel decoration flag is global, so it is cleared only while this
      // frame is built and then restored for other frames.
      boolean decorated = false;
      if (JFrame.isDefaultLookAndFeelDecorated()) {
        decorated = true;
        JFrame.setDefaultLookAndFeelDecorated(false);
      }
      final JFrame full_wnd = new JFrame();
      // This must happen before the frame is shown, which setFullScreenWindow does below.
      full_wnd.setUndecorated(true);
      if (decorated) {
        JFrame.setDefaultLookAndFeelDecorated(true);
      }
      // Escape closes the full-screen window through the same frame reference.
      main.registerEscape(
            full_wnd
          , new main.F0<Void>() {
              @Override Void get() {
                  main.windowClose(full_wnd);
                  return null;
              }
              @Override public String toString() {
                return "close undecorated window";
              }
          }
        );
      // wrap returns its argument unchanged, so the component itself becomes the frame's content.
      full_wnd.add(main.wrap(component));
      gd.setFullScreenWindow(full_wnd);
      // re-layout the full-screen window several times while it settles
      for (int i=100; i<=1000; i += 100) {
        // Ten passes, with i set to 100, 200, and so on up to 1000.
        main.awtLater(
              i
            , new main.F0<Void>() {
                @Override
              Void get() {
                  // The bounds are read again on every pass, so a screen size that settles late is
                  // still picked up. Each pass runs on the event thread because awtLater uses a
                  // Swing Timer.
                  full_wnd.setBounds(gd.getDefaultConfiguration().getBounds());
                  full_wnd.revalidate();
                  full_wnd.repaint();
                  return null;
                }
                @Override public String toString() {
                  return "revalidate";
                }
              }
          );
      }
      // The frame is returned already visible in full-screen mode.
      return full_wnd;
    } catch (Exception e) { throw main.rethrow(e); }
  }
  @Override public String toString() {
    return "GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment()"
        + "\r\n      ...";
  }
}
