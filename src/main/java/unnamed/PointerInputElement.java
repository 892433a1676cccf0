/*
 * Modifier element that builds a PointerInputNode from two keys and a handler, and on update
 * copies them into an existing node. The node's pointer input is reset when either key changes by
 * ArrayEquals or when the handler's class differs. A new handler instance of the same class with
 * unchanged keys is swapped in without a reset. Equality compares the keys the same way but the
 * handler by reference.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputElement extends ModifierNodeElement {
    public final PointerInputEventHandler pointerInput;
    public final Object key1;
    public final Object key2;

    public PointerInputElement(Object key1, Object obj, PointerInputEventHandler pointerInputEventHandler, int i) {
        Object key2;
        // Bit 2 of the mask means key2 was omitted, so it becomes null and obj is ignored.
        if ((i & 2) != 0) {
            key2 = null;
        } else {
            key2 = obj;
        }
        this.key1 = key1;
        this.key2 = key2;
        this.pointerInput = pointerInputEventHandler;
    }

    @Override
    public ModifierNode create() {
        return new PointerInputNode(this.key1, this.key2, this.pointerInput);
    }

    @Override
    public void update(ModifierNode node) {
        PointerInputNode pointerInputNode = (PointerInputNode) node;
        boolean shouldRestartPointerInput;
        if (!ArrayEquals.areEqual(pointerInputNode.oldKey1, this.key1)) {
            shouldRestartPointerInput = true;
        } else {
            shouldRestartPointerInput = false;
        }
        // Keys are overwritten on every update, whether they changed or not.
        pointerInputNode.oldKey1 = this.key1;
        if (!ArrayEquals.areEqual(pointerInputNode.oldKey2, this.key2)) {
            shouldRestartPointerInput = true;
        }
        pointerInputNode.oldKey2 = this.key2;
        boolean handlerChanged;
        if (pointerInputNode.oldHandler.getClass() != this.pointerInput.getClass()) {
            handlerChanged = true;
        } else {
            handlerChanged = shouldRestartPointerInput;
        }
        if (handlerChanged) {
            pointerInputNode.resetPointerInput();
        }
        pointerInputNode.oldHandler = this.pointerInput;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PointerInputElement) {
                PointerInputElement element = (PointerInputElement) obj;
                if (ArrayEquals.areEqual(this.key1, element.key1)
                        && ArrayEquals.areEqual(this.key2, element.key2)
                        && this.pointerInput == element.pointerInput) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object key1 = this.key1;
        int i;
        if (key1 != null) {
            i = key1.hashCode();
        } else {
            i = 0;
        }
        int i3 = i * 31;
        Object key2 = this.key2;
        int i2;
        if (key2 != null) {
            i2 = key2.hashCode();
        } else {
            i2 = 0;
        }
        // 961 is 31 squared; with both keys null, for example, the result is just the handler's
        // hash.
        return ((i3 + i2) * 961) + this.pointerInput.hashCode();
    }
}
