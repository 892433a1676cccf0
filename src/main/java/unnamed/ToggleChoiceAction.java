/*
 * Action that writes the negation of its captured checked flag into a ConfigStore under the
 * choice's tag.
 */
package unnamed;

public final class ToggleChoiceAction extends FunctionReference implements Action {
    public final CompositeKey composite;
    public final boolean checked;
    public final ConfigStore snapshotMap;
    public final int variant;

    public ToggleChoiceAction(ConfigStore snapshot, CompositeKey choice, boolean checked, int i) {
        super(0, AppUtils.class, "toggle", "DownloadSelectionContent$lambda$15$4$toggle(Landroidx/compose/runtime/snapshots/SnapshotStateMap;Lio/github/lorvelin/MediaDownloads$Choice;Z)V", 0);
        this.variant = i;
        // Both branches assign the same fields, so the variant is only recorded for invoke.
        switch (i) {
            case 1:
                this.snapshotMap = snapshot;
                this.composite = choice;
                this.checked = checked;
                break;
            default:
                this.snapshotMap = snapshot;
                this.composite = choice;
                this.checked = checked;
                break;
        }
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                // checked is final, so invoking the same instance twice writes the same value
                // again rather than toggling back.
                this.snapshotMap.put(this.composite.tag, Boolean.valueOf(!this.checked));
                return Unit.INSTANCE;
            default:
                this.snapshotMap.put(this.composite.tag, Boolean.valueOf(!this.checked));
                return Unit.INSTANCE;
        }
    }
}
