package unnamed;

/**
 * The base of hover-icon nodes: while a pointer of an accepted type hovers inside the node
 * (active), the node's icon is shown through setPointerIcon; leaving restores the default.
 */
public abstract class DragEventInfo extends ModifierNode implements LocalReaderNode {
    public PointerIcon icon;
    public PixelTouchBoundsExpansion touchBoundsExpansion;
    /** True while an accepted pointer hovers inside the node. */
    public boolean active;

    public DragEventInfo(PointerIcon icon, PixelTouchBoundsExpansion touchBoundsExpansion) {
        this.icon = icon;
        this.touchBoundsExpansion = touchBoundsExpansion;
    }

    /** True for the pointer types this node reacts to. */
    public abstract boolean filterPointerType(int pointerType);

    /** The traversal key shared by nodes of this kind. */
    public abstract Object getTypeName();

    /** Shows the icon (null: the default icon). */
    public abstract void setPointerIcon(PointerIconType pointerIconType);

    /** A pointer of pointerType entered the node. */
    public void onEnter(int pointerType) {
        if (filterPointerType(pointerType)) {
            active = true;
            if (attached) {
                setPointerIcon(icon);
            }
        }
    }

    /** The icon changed: a hovered node shows the new one at once. */
    public void onIconChanged() {
        if (active && attached) {
            setPointerIcon(icon);
        }
    }

    /** The hovering pointer left the node. */
    public void onExit() {
        if (active) {
            active = false;
            if (attached) {
                setPointerIcon(null);
            }
        }
    }

    @Override
    public void onDetach() {
        onExit();
        super.onDetach();
    }
}
