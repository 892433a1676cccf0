/*
 * Frame or gesture step functions with two kinds. Kind 0 decides from a GestureState and threshold
 * whether a drag stays unclaimed, and keeps a sticky flag in DragState. Kind 1 advances a
 * FieldState animation per frame time: it records the start time on the first frame, scales the
 * elapsed time by threshold and hands it to onFrame.
 */
package unnamed;

public final class FlingStepFunction
implements Parser {
    public final int kind;
    public final Object state;
    public final float threshold;

    /**
     * Kind 0: threshold is compared against the orientation-specific ranges.
     */
    public FlingStepFunction(float threshold, DragState dragState) {
        this.kind = 0;
        this.threshold = threshold;
        this.state = dragState;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        boolean result = false;
        float threshold = this.threshold;
        Object state = this.state;
        switch (kind) {
            case 0: {
                DragState dragState = (DragState) state;
                GestureState source = (GestureState) object;
                boolean waiting = ObjectUtils.areEqual(source.getState(), "waiting");
                int inRange;
                if (source.getOrientation() != null) {
                    Orientation orientation = source.getOrientation();
                    orientation.getClass();
                    ThresholdConfig config = ThresholdDefaults.defaults;
                    // Horizontal accepts up to 30, otherwise the value must lie in (30, 90].
                    if (orientation == Orientation.Horizontal ? threshold <= 30.0F : threshold > 30.0F && threshold <= 90.0F) {
                        inRange = 1;
                    } else {
                        inRange = 0;
                    }
                } else {
                    inRange = 0;
                }
                // The flag is sticky: once dragState.value is true it stays true. For example, a
                // Vertical gesture with threshold 45 in state "waiting" sets it, and the method
                // returns false.
                if (dragState.value || waiting && inRange != 0) {
                    result = true;
                }
                dragState.value = result;
                return !result;
            }
            default: {
                FieldState fieldState = (FieldState) state;
                long frameTime = (Long) object;
                boolean seeking = fieldState.isSeeking();
                DummyState startTime = fieldState.startTime;
                if (!seeking) {
                    // Long.MIN_VALUE marks "no start yet", so the first non-seeking frame records
                    // its time and sets running to true.
                    if (startTime.getLong() == Long.MIN_VALUE) {
                        startTime.setLong(frameTime);
                        fieldState.state.running.setValue(Boolean.TRUE);
                    }
                    long playTime = frameTime - startTime.getLong();
                    if (threshold != 0.0F) {
                        // The elapsed time is divided by threshold and rounded; for example, 1000
                        // elapsed with a threshold of 2 gives 500. The result is NaN only when
                        // threshold is NaN.
                        double scaled = (double) playTime / threshold;
                        if (Double.isNaN(scaled)) {
                            Logger.fail("Cannot round NaN value.");
                            return null;
                        }
                        playTime = Math.round(scaled);
                    }
                    // Only a FieldState without a parent writes playTime itself.
                    if (fieldState.parent == null) {
                        fieldState.playTime.setLong(playTime);
                    }
                    // result is still false here, so onFrame's second argument is true only when
                    // threshold is 0.
                    fieldState.onFrame(playTime, threshold == 0.0F ? true : result);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1: threshold serves as the divisor for the elapsed frame time.
     */
    public FlingStepFunction(FieldState fieldState, float threshold) {
        this.kind = 1;
        this.state = fieldState;
        this.threshold = threshold;
    }
}
