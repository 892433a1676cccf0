package unnamed;

/** The padding modifier: start, top, end and bottom padding in dp (start and end follow the direction). */
public final class PaddingElement extends ModifierNodeElement {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingElement(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public ModifierNode create() {
        PaddingModifierNode node = new PaddingModifierNode();
        node.paddingValues = new PaddingValues(start, top, end, bottom);
        return node;
    }

    @Override
    public void update(ModifierNode node) {
        ((PaddingModifierNode) node).paddingValues = new PaddingValues(start, top, end, bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PaddingElement)) {
            return false;
        }
        PaddingElement o = (PaddingElement) other;
        return Float.compare(start, o.start) == 0 && Float.compare(top, o.top) == 0
                && Float.compare(end, o.end) == 0 && Float.compare(bottom, o.bottom) == 0;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(start) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(end)) * 31 + Float.hashCode(bottom);
    }
}
