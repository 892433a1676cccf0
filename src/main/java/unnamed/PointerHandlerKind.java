/*
 * Shared pointer-input handlers chosen by a kind number; invoke runs the matching gesture routine
 * in the given scope. Kinds 0, 1 and 2 run a gesture with a HandlerState of the same number. Kind
 * 3 awaits a handler built from a Marker. Kind 4 and any other value run a HandlerState of 3.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandlerKind implements PointerInputEventHandler {
    public static final PointerHandlerKind HANDLER_KIND_0 = new PointerHandlerKind(0);
    public static final PointerHandlerKind HANDLER_KIND_1 = new PointerHandlerKind(1);
    public static final PointerHandlerKind HANDLER_KIND_2 = new PointerHandlerKind(2);
    public static final PointerHandlerKind HANDLER_KIND_3 = new PointerHandlerKind(3);
    public static final PointerHandlerKind HANDLER_KIND_4 = new PointerHandlerKind(4);
    public final int kind;

    public PointerHandlerKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(PointerInputNodeScope pointerInputScope, Continuation continuation) {
        int i = this.kind;
        Unit unit = Unit.a;
        Object suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        switch (i) {
            case 0:
                HandlerState handlerState = new HandlerState(0, null);
                Object result0 = ((PointerScope) pointerInputScope).runGesture(handlerState, continuation);
                // Returning the suspension marker itself tells the caller the gesture suspended;
                // any other result is replaced by Unit.
                return result0 == suspended ? result0 : unit;
            case 1:
                HandlerState handlerState2 = new HandlerState(1, null);
                Object result1 = ((PointerScope) pointerInputScope).runGesture(handlerState2, continuation);
                return result1 == suspended ? result1 : unit;
            case 2:
                HandlerState handlerState3 = new HandlerState(2, null);
                Object result2 = ((PointerScope) pointerInputScope).runGesture(handlerState3, continuation);
                return result2 == suspended ? result2 : unit;
            case 3:
                Object awaitHandler = SuspendUtils.awaitHandler(pointerInputScope, new Marker(21, (byte) 0), continuation);
                return awaitHandler == suspended ? awaitHandler : unit;
            default:
                // The default branch covers HANDLER_KIND_4 and any other number given to the
                // public constructor.
                HandlerState handlerState4 = new HandlerState(3, null);
                Object result4 = ((PointerScope) pointerInputScope).runGesture(handlerState4, continuation);
                return result4 == suspended ? result4 : unit;
        }
    }
}
