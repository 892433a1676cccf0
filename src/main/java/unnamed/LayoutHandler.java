package unnamed;

import android.view.InputDevice;
import android.view.KeyEvent;

/**
 * Preview key handlers of an editable text field, chosen by kind (each gets a
 * {@link KeyEventWrapper} and answers whether it consumed the event):
 * <ul>
 * <li>3 (state, selection manager): Back released while a selection is shown deselects it.</li>
 * <li>9 (focus manager, state): a hardware D-pad moves focus out of the field in its direction,
 * and its centre key shows the keyboard.</li>
 * </ul>
 */
public final class LayoutHandler implements Parser {
    public final int kind;
    public final Object first;
    public final Object second;

    public LayoutHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object event) {
        KeyEvent key = ((KeyEventWrapper) event).nativeKeyEvent;
        if (this.kind == 3) {
            TextFieldState state = (TextFieldState) this.first;
            PlayerViewModel manager = (PlayerViewModel) this.second;
            if (state.getMode() == HandleState.Selection && key.getKeyCode() == KeyEvent.KEYCODE_BACK && key.getAction() == KeyEvent.ACTION_UP) {
                TextFieldValue value = manager.value;
                int end = SeekPosition.maxOf(value.selection);
                TextFieldValue collapsed = new TextFieldValue(value.annotated, SeekPosition.pack(end, end), value.composition);
                manager.value = collapsed;
                state.mode.setValue(HandleState.None);
                state.primaryCallback.invoke(collapsed);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        FocusManagerOwner focusManager = (FocusManagerOwner) this.first;
        TextFieldState state = (TextFieldState) this.second;
        InputDevice device = key.getDevice();
        // Only key presses of a physical D-pad count; virtual keyboards keep their keys.
        if (device == null || !device.supportsSource(InputDevice.SOURCE_DPAD) || device.isVirtual() || key.getAction() != KeyEvent.ACTION_DOWN) {
            return Boolean.FALSE;
        }
        switch (key.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return focusManager.moveFocus(FocusManagerOwner.UP, false);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return focusManager.moveFocus(FocusManagerOwner.DOWN, false);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return focusManager.moveFocus(FocusManagerOwner.LEFT, false);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return focusManager.moveFocus(FocusManagerOwner.RIGHT, false);
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (state.measurer != null) state.measurer.show();
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }
}
