/*
 * Applies one of three functions chosen by kind, each using the stored long. Kind 0 draws a
 * blurred bitmap, kind 1 completes a pending call with its callback's result, and other kinds
 * report a cursor selection handle to a result callback.
 */
package unnamed;

public final class TransformFunction implements Parser {
    public final int kind;
    public final long delay;

    public TransformFunction(int kind, long delay) {
        this.kind = kind;
        this.delay = delay;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        long delay = this.delay;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                DrawCacheScope receiver = (DrawCacheScope) input;
                long size = receiver.params.packedSize();
                // The upper 32 bits of the packed size are read as a float and halved; for
                // example, 200.0 there yields a blur input of 100.
                float intBitsToFloat = Float.intBitsToFloat((int) (size >> 32)) / 2;
                BitmapHolder blurredBitmap = MiniMaxSpeechUtils.getBlurredBitmap(receiver, intBitsToFloat);
                LayerOptions scope = new LayerOptions(5, delay);
                return receiver.draw(new SeekRoundingAction(intBitsToFloat, blurredBitmap, scope));
            case 1:
                PendingCall receiver2 = (PendingCall) input;
                Parser parser = receiver2.callback;
                // Nothing runs unless both the callback and the handler are present.
                if (parser != null) {
                    ResumeHandler handler = receiver2.handler;
                    if (handler != null) {
                        Object result;
                        try {
                            result = parser.apply(delay);
                        } catch (Throwable th) {
                            result = new FailureWrapper(th);
                        }
                        handler.resume(result);
                    }
                }
                return unit;
            default:
                ResultCallback resultCallback = (ResultCallback) input;
                resultCallback.onResult(PositionUtils.SELECTION_KEY, new SelectionHandleInfo(DragMode.Cursor, delay, PointerButton.Middle, true));
                return unit;
        }
    }
}
