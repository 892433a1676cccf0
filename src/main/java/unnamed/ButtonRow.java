package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row of dialog buttons: its layout gives each child an equal share of the row's width (less
 * spacing dp between children) and makes the row as tall as the tallest child, each child
 * centred in the row's height; render emits the row with a modifier and the buttons as content.
 */
public final class ButtonRow {
    /** The gap between buttons, in dp. */
    public final float spacing;
    public final MeasurePolicy layout;

    public ButtonRow(float spacing) {
        this.spacing = spacing;
        this.layout = (scope, measurables, constraints) -> {
            int count = measurables.size();
            int gap = scope.roundToPx(ButtonRow.this.spacing);
            int maxWidth = ConstraintMath.maxWidth(constraints);
            int maxHeight = ConstraintMath.maxHeight(constraints);
            boolean bounded = ConstraintMath.hasBoundedWidth(constraints);
            int share = bounded && count > 0 ? Math.max(0, (maxWidth - gap * (count - 1)) / count) : 0;
            List<SizedLayoutNode> placeables = new ArrayList<>(count);
            int height = ConstraintMath.minHeight(constraints);
            int width = 0;
            for (Object child : measurables) {
                long childConstraints = bounded
                        ? ConstraintMath.create(share, share, 0, maxHeight)
                        : ConstraintMath.create(0, ConstraintMath.Infinity, 0, maxHeight);
                SizedLayoutNode placeable = ((Measurable) child).measure(childConstraints);
                placeables.add(placeable);
                height = Math.max(height, placeable.centerY);
                width += placeable.centerX;
            }
            width += count > 1 ? gap * (count - 1) : 0;
            int rowWidth = ConstraintMath.constrainWidth(bounded ? Math.max(width, maxWidth) : width, constraints);
            int rowHeight = ConstraintMath.constrainHeight(height, constraints);
            return scope.layout(rowWidth, rowHeight, Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
                int x = 0;
                for (SizedLayoutNode placeable : placeables) {
                    PlaceableNode.placeAtOffset(placementScope, placeable, x, (rowHeight - placeable.centerY) / 2);
                    x += placeable.centerX + gap;
                }
            });
        };
    }

    /** Emits a layout node with modifier and policy whose children content composes. */
    public static void emit(Modifier modifier, MeasurePolicy policy, ComposableLambda content, Composer composer, int changed) {
        LayoutPlacer.emit(modifier == null ? EmptyModifier.INSTANCE : modifier, policy, content == null ? null : () -> content.invoke(composer, Integer.valueOf(changed)), composer);
    }

    /** Composes the row of buttons (content) with modifier. */
    public void render(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1203566118);
        int dirty = changed | (composer.changed(modifier) ? 4 : 2) | (composer.changed(content) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            emit(modifier, layout, content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ButtonRowContent(this, modifier, content, 0);
        }
    }
}
