/*
 * Pointer hover icon node that applies an icon through the pointer icon service found in
 * composition locals.
 */
package unnamed;

public final class PointerHoverIconModifier extends DragEventInfo {
    public PointerHoverIconModifier(PointerIcon pointerIcon, PixelTouchBoundsExpansion touchBoundsExpansion) {
        super(pointerIcon, touchBoundsExpansion);
    }

    @Override
    public final boolean filterPointerType(int pointerType) {
        // Pointer types 3 and 4 are filtered out; every other type returns true.
        return (pointerType == 3 || pointerType == 4) ? false : true;
    }

    @Override
    public final Object getTypeName() {
        return "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

    @Override
    public final void setPointerIcon(PointerIconType pointerIconType) {
        PointerIconRef iconService = (PointerIconRef) HookSupport.readCompositionLocal(this, CompositionLocals.pointerIconLocal);
        // With no service in the composition local the call does nothing, even for a non-null
        // icon.
        if (iconService != null) {
            PointerIconRef pointerIconRef = iconService;
            if (pointerIconType == null) {
                // no icon given: use the default one
                PointerIconType.companion.getClass();
                pointerIconType = PointerIconType.companion.Default;
            }
            // The icon is sent to the service's target through the shared IconDispatcher instance.
            IconDispatcher.instance.apply(pointerIconRef.target, pointerIconType);
        }
    }
}
