package unnamed;

import android.view.View;

/**
 * The haptic feedback of a composition (its local controller): performs a feedback type, one of
 * the platform's HapticFeedbackConstants (long press 0, text handle move 9, toggle on 21, toggle
 * off 22, …), on the view that hosts it.
 */
public class Controller implements PlatformController, ControlSink, Haptics {
    public final View view;

    public Controller(View view) {
        this.view = view;
    }

    @Override
    public void perform(int feedbackType) {
        view.performHapticFeedback(feedbackType);
    }

    @Override
    public void performHapticFeedback(int type) {
        perform(type);
    }

    @Override
    public void apply(int code) {
        perform(code);
    }

    @Override
    public void send(int code) {
        perform(code);
    }
}
