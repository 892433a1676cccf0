package unnamed;

/** Performs haptic feedback of a type (the platform's HapticFeedbackConstants). */
public interface Haptics {
    void performHapticFeedback(int type);
}
