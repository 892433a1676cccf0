package unnamed;

/** A bound reference to the analytics presenter's setRecording(boolean): the switch of local recording. */
public final class RecordingToggleReference extends FunctionReference implements Parser {
    public final int kind;

    public RecordingToggleReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int implicitRefs, int kind) {
        super(arity, receiver, owner, name, signature, flags, implicitRefs);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ((LogViewModel) this.receiver).setRecording((Boolean) value);
        return Unit.INSTANCE;
    }

    @Override
    public Object parse(Object value) {
        return invoke(value);
    }
}
