package unnamed;

/**
 * Shared instance built with (0, 4, 1). execute reads four objects from the arguments.
 */
public final class MovableContentHandler extends InstructionBase {
    public static final MovableContentHandler instance = new MovableContentHandler(0, 4, 1);

    @Override
    public final void execute(ArrayWindow operationArgs, Applier applier, LayoutSpanTable layoutSpanTable, FrameState frameState, ItemProvider itemProvider) {
        MovableContentReference key2 = (MovableContentReference) operationArgs.getObject(2);
        MovableContentReference key22 = (MovableContentReference) operationArgs.getObject(3);
        TransportBase transportBase = (TransportBase) operationArgs.getObject(1);
        ComposeNode composeNode = (ComposeNode) operationArgs.getObject(0);
        // Once create(key2) has run, this path always reports that movable content state could not
        // be resolved. Control is not meant to continue past that point.
        transportBase.create(key2);
        Check.runtimeError("Could not resolve state for movable content");
        Logger.unreachable();
    }

    public MovableContentHandler(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
