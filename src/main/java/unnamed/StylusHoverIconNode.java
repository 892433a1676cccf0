package unnamed;

/**
 * The node of a stylus hover icon: while a stylus or eraser hovers inside it (u), its icon (t) is
 * shown through the view's pointer icon service; s is how far the touch bounds reach out.
 */
public final class StylusHoverIconNode extends DragEventInfo {
    /** The icon to show. */
    public PointerIcon t;
    /** The touch bounds expansion. */
    public PixelTouchBoundsExpansion s;
    /** True while a stylus hovers inside the node. */
    public boolean u;

    public StylusHoverIconNode(PointerIcon icon, PixelTouchBoundsExpansion touchBoundsExpansion) {
        super(icon, touchBoundsExpansion);
        this.t = icon;
        this.s = touchBoundsExpansion;
    }

    @Override
    public boolean filterPointerType(int pointerType) {
        // Stylus (3) and eraser (4) only.
        return pointerType == 3 || pointerType == 4;
    }

    @Override
    public Object getTypeName() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    @Override
    public void onEnter(int pointerType) {
        this.icon = t;
        this.touchBoundsExpansion = s;
        super.onEnter(pointerType);
        this.u = active;
    }

    @Override
    public void onExit() {
        super.onExit();
        this.u = active;
    }

    /** The icon (t) changed while hovered: shows the new one. */
    public void N0() {
        this.icon = t;
        onIconChanged();
    }

    @Override
    public void setPointerIcon(PointerIconType pointerIconType) {
        Object service = HookSupport.readCompositionLocal(this, CompositionLocals.pointerIconLocal);
        if (service instanceof PointerIconRef) {
            IconDispatcher.instance.apply(((PointerIconRef) service).target,
                    pointerIconType != null ? pointerIconType : PointerIconType.companion.Default);
        }
    }
}
