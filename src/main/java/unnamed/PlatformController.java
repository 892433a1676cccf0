package unnamed;

import android.view.View;

/** Haptic feedback on Android: performs a feedback constant on the host view. */
public interface PlatformController {
    void perform(int feedbackType);

    /** Feedback through View.performHapticFeedback on the given view. */
    static PlatformController of(View view) {
        return feedbackType -> view.performHapticFeedback(feedbackType);
    }
}
