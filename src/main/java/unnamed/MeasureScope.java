package unnamed;

import java.util.Map;

/**
 * The receiver of a measure pass: density conversions, the layout direction, and layout(), which
 * builds the measure result whose placeChildren runs the given placement block.
 */
public interface MeasureScope extends DensityConverter {

    LayoutDirection getLayoutDirection();

    /** dp to whole pixels, rounded. */
    default int roundToPx(float dp) {
        return dpToRoundedPx(dp);
    }

    /** Same as roundToPx. */
    default int toPx(float dp) {
        return dpToRoundedPx(dp);
    }

    /** A result of the given size whose placement runs placementBlock(placementScope). */
    default Result layout(int width, int height, Map alignmentLines, Object placementBlock) {
        return new Result(this, width, height, alignmentLines, null, placementBlock);
    }

    /** As layout(width, height, alignmentLines, placementBlock), with rulers to provide. */
    default Result layout(int width, int height, Map alignmentLines, Object rulers, Object placementBlock) {
        return new Result(this, width, height, alignmentLines, rulers, placementBlock);
    }

    /** A placement block written in Java: receives the placement scope. */
    interface Placement {
        void invoke(PlaceableNode placementScope);
    }

    /** A measured size with its alignment lines and the block that places the children. */
    final class Result implements MetricsSource, LayoutResult {
        public final MeasureScope scope;
        public final int width;
        public final int height;
        public final Map alignmentLines;
        public final Object rulers;
        public final Object placementBlock;

        public Result(MeasureScope scope, int width, int height, Map alignmentLines, Object rulers, Object placementBlock) {
            if ((width & 0xFF000000) != 0 || (height & 0xFF000000) != 0) {
                throw new IllegalStateException("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
            }
            this.scope = scope;
            this.width = width;
            this.height = height;
            this.alignmentLines = alignmentLines;
            this.rulers = rulers;
            this.placementBlock = placementBlock;
        }

        @Override
        public Map getAlignmentLines() {
            return alignmentLines;
        }

        @Override
        public Map getExtras() {
            return alignmentLines;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getCount() {
            return width;
        }

        @Override
        public int getIndex() {
            return height;
        }

        @Override
        public BiActionHandler getHandler() {
            return rulers instanceof BiActionHandler ? (BiActionHandler) rulers : null;
        }

        @Override
        public BiActionHandler getPrimary() {
            return getHandler();
        }

        @Override
        public Parser getPrimaryCallback() {
            return rulers instanceof Parser ? (Parser) rulers : null;
        }

        @Override
        public Parser getSecondaryCallback() {
            return null;
        }

        @Override
        public void reset() {
            placeChildren();
        }

        /** Runs the placement block in a placement scope of this size and direction. */
        @Override
        public void placeChildren() {
            if (placementBlock == null) {
                return;
            }
            final MeasureScope owner = scope;
            final int parentWidth = width;
            PlaceableNode placementScope = new PlaceableNode() {
                @Override
                public int getWidthPx() {
                    return parentWidth;
                }

                @Override
                public LayoutDirection getLayoutDirection() {
                    return owner.getLayoutDirection();
                }

                @Override
                public float getDensity() {
                    return owner.getDensity();
                }

                @Override
                public float getFontScale() {
                    return owner.getFontScale();
                }
            };
            if (placementBlock instanceof Placement) {
                ((Placement) placementBlock).invoke(placementScope);
            } else {
                Composer.invokeLambda(placementBlock, placementScope);
            }
        }
    }
}
