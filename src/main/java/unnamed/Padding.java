/*
 * Shared layout-modifier constants and factories that append fill, wrap, size and padding elements
 * to a Modifier chain. Several fields hold the same instance under different names: EMPTY, BASE
 * and INSTANCE; bothOverscrollEffect, FILL_SIZE and fillSize; horizontalOverscrollEffect,
 * FILL_WIDTH and fillWidth. Reference equality therefore holds across each group. Padding helpers
 * take edge values in the order ElementSizeModifier expects, and NaN marks an edge left unset.
 */
package unnamed;

public abstract class Padding {
    public static final FillModifier horizontalOverscrollEffect;
    /** The empty modifier, as a base for chains. */
    public static final EmptyModifier EMPTY = EmptyModifier.INSTANCE;
    public static final FillModifier bothOverscrollEffect = new FillModifier(FillDirection.Both);
    /**
     * Prebuilt wrap styles for the two most common alignments, center and top-start, which
     * withOverscroll can reuse instead of allocating.
     */
    public static final WrapModifier startEdgeStyle = new WrapModifier(FillDirection.Both, new AlignmentLambda(5, LayoutConstants.center), LayoutConstants.center);
    public static final WrapModifier endEdgeStyle = new WrapModifier(FillDirection.Both, new AlignmentLambda(5, LayoutConstants.topStart), LayoutConstants.topStart);
    /** The empty modifier under the names other screens use. */
    public static final EmptyModifier BASE = EmptyModifier.INSTANCE;
    public static final EmptyModifier INSTANCE = EmptyModifier.INSTANCE;
    /** Fill the maximum size in both directions: the same as bothOverscrollEffect. */
    public static final FillModifier FILL_SIZE = bothOverscrollEffect;
    public static final FillModifier fillSize = bothOverscrollEffect;

    static {
        // Static initialisation runs in textual order. This block runs after the initialisers
        // above it and gives horizontalOverscrollEffect, FILL_WIDTH and fillWidth one shared
        // instance. The blank finals declared below receive their only assignment here.
        FillDirection direction = FillDirection.Horizontal;
        horizontalOverscrollEffect = new FillModifier(direction);
        FILL_WIDTH = horizontalOverscrollEffect;
        fillWidth = horizontalOverscrollEffect;
    }

    /** Fill the maximum width: the same as horizontalOverscrollEffect. */
    public static final FillModifier FILL_WIDTH;
    public static final FillModifier fillWidth;

    public static final Modifier dpSize(float f, float f2) {
        // The width/height pair fills both halves of SizeElement's four values, so dpSize(40, 20)
        // builds (40, 20, 40, 20).
        return new SizeModifiers.SizeElement(f, f2, f, f2);
    }

    public static final Modifier withOverscroll(Modifier modifier2) {
        WrapModifier style;
        BiasAlignment alignment = LayoutConstants.center;
        // Here alignment is fixed to center, so the first branch is the one taken and the result
        // is startEdgeStyle. The other branches would reuse endEdgeStyle or build a new style.
        if (alignment.equals(LayoutConstants.center)) {
            style = startEdgeStyle;
        } else if (alignment.equals(LayoutConstants.topStart)) {
            style = endEdgeStyle;
        } else {
            style = new WrapModifier(FillDirection.Both, new AlignmentLambda(5, alignment), alignment);
        }
        return modifier2.then(style);
    }

    public static final Modifier withHorizontalOverscroll(Modifier modifier2) {
        return modifier2.then(horizontalOverscrollEffect);
    }

    public static final Modifier paddingStart(Modifier modifier2, float f) {
        // This is the same as paddingRange(modifier2, f, f).
        return modifier2.then(new ElementSizeModifier(f, 0.0f, f, 5));
    }

    public static final Modifier paddingRange(Modifier modifier2, float f, float f2) {
        return modifier2.then(new ElementSizeModifier(f, 0.0f, f2, 5));
    }

    public static Modifier paddingRangeDefaults(Modifier modifier2, float f, int i) {
        // Bit 0 of the mask (value 1) turns the default 56 into NaN, and bit 1 (value 2) turns f
        // into NaN. For example, i = 0 with f = 8 gives (56, 8), and i = 3 gives (NaN, NaN).
        float start = 56.0f;
        if ((i & 1) != 0) {
            start = Float.NaN;
        }
        if ((i & 2) != 0) {
            f = Float.NaN;
        }
        return paddingRange(modifier2, start, f);
    }

    public static final Modifier paddingAll26(Modifier modifier2) {
        return modifier2.then(new ElementSizeModifier(26.0f, 26.0f, 26.0f, 26.0f, false));
    }

    public static Modifier paddingEdges(Modifier modifier2, float f, float f2, float f3, float f4, int i) {
        // Bits 1 to 3 (values 2, 4, 8) replace f2, f3 and f4 with NaN, and f is kept whatever the
        // mask. For example, i = 6 gives (f, f2, NaN, NaN).
        if ((i & 2) != 0) {
            f2 = Float.NaN;
        }
        if ((i & 4) != 0) {
            f3 = Float.NaN;
        }
        if ((i & 8) != 0) {
            f4 = Float.NaN;
        }
        return modifier2.then(new ElementSizeModifier(f, f2, f3, f4, false));
    }

    public static final Modifier paddingAllFixed(float all) {
        // Unlike the other padding helpers, this returns a standalone element rather than
        // appending it to a chain.
        return new ElementSizeModifier(all, all, all, all, true);
    }

    public static final Modifier paddingAllHV(Modifier modifier2, float horizontal, float vertical) {
        // horizontal fills the first and third edges and vertical the second and fourth, so (8, 4)
        // builds (8, 4, 8, 4).
        return modifier2.then(new ElementSizeModifier(horizontal, vertical, horizontal, vertical, true));
    }

    public static Modifier paddingVerticalOnly(Modifier modifier2, float f) {
        // The first and third edges are 0, so only the second edge gets f.
        return modifier2.then(new ElementSizeModifier(0.0f, f, 0.0f, 10));
    }

    /** Exactly height dp tall. */
    public static final Modifier height(Modifier modifier, float height) {
        return SizeModifiers.height(modifier, height);
    }

    /** Exactly size by size dp. */
    public static final Modifier size(float size) {
        return SizeModifiers.size(EmptyModifier.INSTANCE, size);
    }

    /** At most width dp wide (bit 0 of mask leaves the minimum width open). */
    public static final Modifier withWidth(Modifier modifier, float width, int mask) {
        // Only the third SizeElement slot gets width; the other three are NaN.
        return modifier.then(new SizeModifiers.SizeElement(Float.NaN, Float.NaN, width, Float.NaN));
    }
}
