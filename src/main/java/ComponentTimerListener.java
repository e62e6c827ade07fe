/*
 * Handles each tick of a ComponentTimer. It registers r as an activity for the length of the call,
 * runs r unless all timers are paused, and stops the timer for good once r returns Boolean.FALSE.
 * True, null or any other result keeps it running.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class ComponentTimerListener
        implements ActionListener {

    final ComponentTimer owner;
    private final Object r;
    private final main.Var<Timer> timer;

    ComponentTimerListener(ComponentTimer owner, Object r, main.Var<Timer> timer) {
        this.owner = owner;
        this.r = r;
        this.timer = timer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            final AutoCloseable closeable = main.tempActivity(r);
            try {
                // stop the timer once the callback returns false
                if (!main.allPaused() &&
                        main.isFalse(
                            main.callF(r)
                        )
                    ) {
                    main.cancelTimer(timer.get());
                }
            } catch (Throwable t) {
                main.printStackTrace2(t);
            } finally {
                // Runs even when the callback throws, so the activity is always closed.
                main._close(closeable);
            }
        } catch (Throwable t) {
            // Reached only when registering or closing the activity fails, since errors from r are
            // caught inside.
            main.messageBox(t);
        }
    }
}
