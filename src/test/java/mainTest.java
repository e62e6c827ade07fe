/*
 * Exercises the timer and full-screen helpers against a real display. Each test builds its Swing
 * objects on the event thread through onEdt or showLabel, then sleeps and checks timer or window
 * state. tearDown resets the global paused flag and disposes the frame so that tests do not leak
 * state into one another.
 */
import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

public class mainTest {
  final AtomicInteger calls = new AtomicInteger();
  final JLabel label = new JLabel("x");
  JFrame frame;

  @After public void tearDown() throws Exception {
    main.paused = false;
    SwingUtilities.invokeAndWait(() -> { if (frame != null) frame.dispose(); });
  }

  /**
   * Runs f on the event thread and hands its result back through a Var, because the lambda cannot
   * assign a local variable.
   */
  static Object onEdt(main.F0<?> f) throws Exception {
    main.Var<Object> v = new main.Var<Object>();
    SwingUtilities.invokeAndWait(() -> v.set(f.get()));
    return v.get();
  }

  void showLabel() throws Exception {
    SwingUtilities.invokeAndWait(() -> { frame = new JFrame(); frame.add(label); frame.setVisible(true); });
  }

  // A timer on a shown label whose callback returns false on call falseOn, or throws when it is 0.
  Timer shownTimer(int falseOn) throws Exception {
    showLabel();
    // Uses a 10 ms period with no first delay. The label is already showing, so the timer starts
    // as soon as it is built.
    return (Timer) onEdt(new ComponentTimer(10, 0, true, label, new main.F0<Boolean>() {
      @Override Boolean get() {
        // incrementAndGet runs before the throw, so calls still counts ticks that failed.
        if (falseOn == 0) throw main.fail("callback failed " + calls.incrementAndGet());
        // With falseOn 3 the calls return true, true, false, so the third tick stops the timer and
        // calls stays at 3.
        return calls.incrementAndGet() < falseOn;
      }
    }));
  }

  @Test public void fullScreenWindowHoldsComponentAndEscapeClosesIt() throws Exception {
    // The flag is set before the call and checked after it, which shows that get restores it. It
    // is then cleared so later frames are unaffected.
    JFrame.setDefaultLookAndFeelDecorated(true);
    frame = (JFrame) onEdt(new FullScreenWindow(label));
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    JFrame.setDefaultLookAndFeelDecorated(false);
    assertSame(frame, GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow());
    assertTrue(frame.isUndecorated());
    assertTrue(SwingUtilities.isDescendingFrom(label, frame));
    Thread.sleep(1200); // the frame settles for a second
    // The last re-layout pass runs at 1000 ms, so by 1200 ms the frame should match the screen
    // bounds.
    assertEquals(frame.getGraphicsConfiguration().getBounds(), frame.getBounds());
    Robot robot = new Robot();
    robot.mouseMove(1, 1); // with no window manager, keys go to the window under the pointer
    robot.delay(100);
    robot.keyPress(KeyEvent.VK_ESCAPE);
    robot.keyRelease(KeyEvent.VK_ESCAPE);
    Thread.sleep(500);
    assertFalse(frame.isDisplayable());
  }

  @Test public void startShowsTheTimeFullScreen() throws Exception {
    main.main(new String[0]);
    Thread.sleep(300);
    frame = (JFrame) GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow();
    assertTrue(((JLabel) frame.getContentPane().getComponent(0)).getText().matches("\\d\\d:\\d\\d:\\d\\d"));
  }

  @Test public void timerStopsWhenCallbackReturnsFalse() throws Exception {
    Timer timer = shownTimer(3);
    Thread.sleep(500);
    assertEquals(3, calls.get());
    assertFalse(timer.isRunning());
  }

  @Test public void timerKeepsRunningWhenCallbackThrows() throws Exception {
    Timer timer = shownTimer(0);
    Thread.sleep(300);
    assertTrue(calls.get() > 1);
    assertTrue(timer.isRunning());
  }

  @Test public void pausedTimerSkipsCallback() throws Exception {
    main.paused = true;
    shownTimer(3);
    Thread.sleep(300);
    assertEquals(0, calls.get());
  }

  @Test public void timerRunsOnlyWhileComponentShows() throws Exception {
    // A null callback is never called here, because the 1000 ms first delay outlasts the checks.
    Timer timer = (Timer) onEdt(new ComponentTimer(1000, 1000, true, label, null));
    assertFalse(timer.isRunning());
    showLabel();
    assertTrue(timer.isRunning());
    SwingUtilities.invokeAndWait(() -> frame.setVisible(false));
    assertFalse(timer.isRunning());
  }
}
