package unnamed;

import android.content.ClipData;

/**
 * Callbacks bound to their captures, by kind: 0 wraps a two-argument handler (called with the
 * value and null), 2 puts copied text on the clipboard, 3 forwards a new selection to the
 * manager and then to the container's listener.
 */
public final class BoundCallback implements Callback0, ConfigSource {
    public final int kind;
    public final Object first;
    public final Object second;

    public BoundCallback(int kind, Object first) {
        this(kind, first, null);
    }

    public BoundCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        return invoke(null);
    }

    @Override
    public Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return ((BiActionHandler) this.first).invoke(argument, null);
            case 2: {
                if (argument == null) return Unit.INSTANCE;
                Clipboard clipboard = (Clipboard) this.second;
                clipboard.setClip(new ClipEntry(ClipData.newPlainText(null, argument.toString())));
                return Unit.INSTANCE;
            }
            case 3: {
                SelectionManager manager = (SelectionManager) this.first;
                manager.setSelection((Selection) argument);
                ((ConfigSource) this.second).invoke(argument);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
