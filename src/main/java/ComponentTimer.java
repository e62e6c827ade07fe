/*
 * Builds a Swing Timer that calls the F0 callback r on each tick through ComponentTimerListener
 * and runs only while the given component is showing. get creates and configures the timer but
 * never starts it itself; bindTimerToComponent starts it when the component shows and stops it
 * when the component is hidden.
 */
import javax.swing.JComponent;
import javax.swing.Timer;

class ComponentTimer extends main.F0<Object> {
  private final long delay;
  private final long firstDelay;
  private final boolean repeats;
    private final JComponent component;
    private final Object r;

    ComponentTimer(long delay, long firstDelay, boolean repeats, JComponent component, Object r) {
        this.delay = delay;
        this.firstDelay = firstDelay;
        this.repeats = repeats;
        this.component = component;
        this.r = r;
    }

    @Override
  Object get() {
    try {
      // The holder exists before the Timer so the listener can reach the timer and cancel it. It
      // is filled right after construction.
      final main.Var<Timer> timer = new main.Var<Timer>();
      timer.set(
            new Timer(
                  main.toInt(delay)
                , new ComponentTimerListener(this, r, timer)
              )
          );
      // Both delays go through toInt because Timer takes int values.
      timer.get().setInitialDelay(main.toInt(firstDelay));
      // When repeats is false, the timer fires once after the initial delay.
      timer.get().setRepeats(repeats);
      // Starts the timer at once if the component is already showing; otherwise it waits until it
      // appears.
      main.bindTimerToComponent(timer.get(), component);
      return timer.get();
    } catch (Exception e) { throw main.rethrow(e); }
  }
  @Override public String toString() {
    return "final new Var<Timer> timer;"
        + "\r\n    timer.set(new Timer(toInt(delay), actionList...";
  }
}
