package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Small callbacks of the ui chosen by kind, over two captured values first and second:
 * kind 3 is a settings screen's disposable effect (HandlerDispatcher on the main thread, over the
 * store first and the revision state second); kind 10 stores
 * a toggle's new value under the key second in the settings store first; kind 26 places the
 * child (second) of a sized-content (graphics-layer) node at its origin with the node's layer
 * block; kind 27 places the child (second) of an inset-padding node (first) at its start and top
 * insets.
 */
public final class LambdaDispatcher implements Parser, ConfigSource, MeasureScope.Placement {
    public final int kind;
    public final Object first;
    public final Object second;

    public LambdaDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 3:
                return new HandlerDispatcher((StorageHelper) first, new Handler(Looper.getMainLooper()), (ParcelableMutableIntState) second, 6).invoke(value);
            case 10:
                ((SettingsStore) first).putBoolean((String) second, Boolean.TRUE.equals(value));
                return Unit.INSTANCE;
            default:
                invoke((PlaceableNode) value);
                return Unit.INSTANCE;
        }
    }

    @Override
    public void invoke(PlaceableNode scope) {
        SizedLayoutNode placeable = (SizedLayoutNode) second;
        if (kind == 27) {
            InsetPaddingModifier node = (InsetPaddingModifier) first;
            int x = scope.dpToRoundedPx(node.startInset);
            int y = scope.dpToRoundedPx(node.topInset);
            if (node.clipContent) {
                PlaceableNode.placeDirectional(scope, placeable, x, y);
            } else {
                PlaceableNode.placeAtOffset(scope, placeable, x, y);
            }
        } else {
            // A graphics-layer node: the child is placed at the origin in a layer its block sets up.
            PlaceableNode.syncEnabled(scope, placeable);
            placeable.placeChildren(PackedPosition.pack(0L, placeable.offset), 0.0f, ((SizedContentNode) first).measureBlock);
        }
    }
}
