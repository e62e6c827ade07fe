/*
 * Holds the shared helpers that ComponentTimer, ComponentTimerListener and FullScreenWindow call,
 * plus the entry point that runs a once-a-second clock label full-screen. Shared state is the
 * paused flag, read on every timer tick, and the activities list, which holds each callback while
 * it runs. Callbacks travel as Object and are cast to F0 only when called, so a value that is not
 * an F0 fails with ClassCastException at that point.
 */
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

class main {
  static abstract class F0<A> {
    abstract A get();
  }

  /**
   * Mutable holder that lets an inner class receive a value set after it was created. It is not
   * synchronized.
   */
  static class Var<A> {
    private A value;
    A get() { return value; }
    void set(A value) { this.value = value; }
  }

  // While set, timer callbacks are skipped.
  static volatile boolean paused;
  /**
   * An entry is added when a tick starts and removed by equals when it ends, so the list is empty
   * between callbacks.
   */
  static final List<Object> activities = Collections.synchronizedList(new ArrayList<Object>());

  // Shows the current time full-screen; Escape closes it and ends the program.
  public static void main(String[] args) throws Exception {
    try {
      // All Swing work runs on the event thread. invokeAndWait wraps failures in
      // InvocationTargetException, which the catch below unwraps.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          final JLabel label = new JLabel("", SwingConstants.CENTER);
          label.setFont(label.getFont().deriveFont(120f));
          // With a 1000 ms period and 0 first delay, the label shows the time as soon as it
          // becomes visible and updates every second. Returning true keeps the timer going.
          new ComponentTimer(1000, 0, true, label, new F0<Boolean>() {
            @Override Boolean get() {
              label.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
              return true;
            }
          }).get();
          new FullScreenWindow(label).get();
        }
      });
    } catch (java.lang.reflect.InvocationTargetException e) { throw rethrow(e.getCause()); }
  }

  static RuntimeException fail(String msg) { return new RuntimeException(msg); }

  static RuntimeException rethrow(Throwable t) {
    return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
  }

  /**
   * Throws ArithmeticException instead of wrapping around when the value is outside int range, for
   * example 3000000000 ms.
   */
  static int toInt(long l) { return Math.toIntExact(l); }

  static Object callF(Object f) { return ((F0<?>) f).get(); }

  static boolean isFalse(Object o) { return Boolean.FALSE.equals(o); }

  static boolean allPaused() { return paused; }

  static void registerEscape(JFrame frame, Object action) {
    JRootPane root = frame.getRootPane();
    root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
    root.getActionMap().put("escape", action(action));
  }

  // Calls the F0 f on each event.
  static AbstractAction action(final Object f) {
    return new AbstractAction() {
      public void actionPerformed(ActionEvent e) { callF(f); }
    };
  }

  static void windowClose(Window w) { w.dispose(); }

  static JComponent wrap(JComponent c) { return c; }

  static void awtLater(int ms, Object action) {
    Timer t = new Timer(ms, action(action));
    t.setRepeats(false);
    t.start();
  }

  // Runs the timer only while the component is showing.
  static void bindTimerToComponent(final Timer t, final JComponent c) {
    if (c.isShowing()) t.start();
    c.addHierarchyListener(new HierarchyListener() {
      public void hierarchyChanged(HierarchyEvent e) {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) return;
        if (c.isShowing()) t.start(); else t.stop();
      }
    });
  }

  static void cancelTimer(Timer t) { t.stop(); }

  static AutoCloseable tempActivity(final Object r) {
    activities.add(r);
    return new AutoCloseable() {
      public void close() { activities.remove(r); }
    };
  }

  static void _close(AutoCloseable c) {
    try { c.close(); } catch (Exception e) { throw rethrow(e); }
  }

  static void printStackTrace2(Throwable t) { t.printStackTrace(); }

  static void messageBox(Throwable t) { JOptionPane.showMessageDialog(null, t.toString()); }
}
