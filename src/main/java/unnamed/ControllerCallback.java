package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Merged callback chosen by kind. For a text SelectionManager: 5 follows focus changes (losing
 * focus releases the selection), 6 keeps the container's layout coordinates, 7 is the clear
 * request of a tap outside the selection, 0 is the dispose effect (releases and unfocuses). For
 * PostGestureController, kind 2 answers the Object methods of the bound post gesture callback
 * proxy.
 */
public final class ControllerCallback implements ConfigSource, Provider3, InvocationHandler {
    public final Object target;
    public final int kind;

    public ControllerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ControllerCallback(int kind, PostGestureController controller) {
        this((Object) controller, kind);
    }

    @Override
    public final Object invoke(Object value) {
        SelectionManager manager = (SelectionManager) target;
        switch (kind) {
            case 5: {
                boolean focused;
                if (value instanceof FocusNode.State state) {
                    focused = state == FocusNode.State.Active || state == FocusNode.State.Captured;
                } else if (value instanceof Boolean b) {
                    focused = b;
                } else {
                    focused = value instanceof FocusNode node && node.isFocused();
                }
                if (!focused && manager.hasFocus()) {
                    manager.onRelease();
                }
                manager.setFocus(focused);
                return Unit.INSTANCE;
            }
            case 6:
                manager.containerLayoutCoordinates = (LayoutCoordinates) value;
                if (manager.getSelection() != null) {
                    manager.updateHandleOffsets();
                }
                return Unit.INSTANCE;
            case 7:
                return invoke();
            default:
                return (DisposableResource) () -> {
                    manager.onRelease();
                    manager.setFocus(false);
                };
        }
    }

    /** Kind 7: a tap outside clears the selection. */
    @Override
    public final Object invoke() {
        ((SelectionManager) target).onRelease();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return PostGestureController.invokeHostCallback(proxy, method, args);
    }
}
