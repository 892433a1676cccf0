package unnamed;

/**
 * Layout callbacks of a modal sheet, told apart by kind: kind 12 is the sheet surface's
 * onPositioned callback, which keeps the surface's measured height (in pixels) in an int state.
 */
public final class SheetCallbacks implements Transform {
    public final int kind;
    public final ParcelableMutableIntState sheetHeight;

    public SheetCallbacks(int kind, ParcelableMutableIntState sheetHeight) {
        this.kind = kind;
        this.sheetHeight = sheetHeight;
    }

    @Override
    public Object invoke(Object coordinates) {
        int height = (int) (((LayoutCoordinates) coordinates).getSize() & 0xFFFFFFFFL);
        this.sheetHeight.setIntValue(height);
        return Unit.INSTANCE;
    }
}
