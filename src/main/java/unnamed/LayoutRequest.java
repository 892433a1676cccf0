/*
 * Holds the objects a request needs as final fields, and submit passes a list of entries through
 * the model's dispatcher and hands the composed value to the formatter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LayoutRequest {
    public final TextFieldState model;
    public final PlayerViewModel viewport;
    public final TextFieldValue scene;
    public final boolean visible;
    public final boolean enabled;
    public final FloatHolder pointer;
    public final OffsetMapping scale;
    public final EditHistory canvas;
    public final KeyboardState output;
    public final Spec2 mode;
    public final Parser formatter;
    public final int depth;

    public LayoutRequest(TextFieldState model, PlayerViewModel viewport, TextFieldValue scene, boolean visible, boolean enabled, FloatHolder pointer, OffsetMapping scale, EditHistory canvas, KeyboardState output, Parser formatter, int depth) {
        // mode is not a parameter; every request takes DialogHelper.defaultSpec.
        Spec2 mode = DialogHelper.defaultSpec;
        this.model = model;
        this.viewport = viewport;
        this.scene = scene;
        this.visible = visible;
        this.enabled = enabled;
        this.pointer = pointer;
        this.scale = scale;
        this.canvas = canvas;
        this.output = output;
        this.mode = mode;
        this.formatter = formatter;
        this.depth = depth;
    }

    public final void submit(List entries) {
        EditBuffer.Processor dispatcher = model.dispatcher;
        // Copying first keeps the caller's list unchanged when LeadingItem is put ahead of the
        // entries.
        ArrayList items = new ArrayList(entries);
        items.add(0, new LeadingItem());
        TextFieldValue state = dispatcher.compose(items);
        formatter.invoke(state);
    }
}
