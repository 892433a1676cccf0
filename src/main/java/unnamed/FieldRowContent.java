package unnamed;

import java.util.List;

/**
 * Trailing content of a field path row in the third-party field picker: a mark telling whether the
 * path is in the stored list (and its position for naming fields).
 */
public final class FieldRowContent implements BiActionHandler {
    public final MutableState statusState;
    public final MutableState loadingState;
    public final MutableState sampleState;
    public final MutableState paramsState;
    public final ComposeState scope;
    public final ConfigStore config;
    public final String path;
    public final String fieldKey;
    public final List selection;
    public final boolean selected;

    public FieldRowContent(MutableState statusState, MutableState loadingState, MutableState sampleState, MutableState paramsState, ComposeState scope, ConfigStore config, String path, String fieldKey, List selection, boolean selected) {
        this.statusState = statusState;
        this.loadingState = loadingState;
        this.sampleState = sampleState;
        this.paramsState = paramsState;
        this.scope = scope;
        this.config = config;
        this.path = path;
        this.fieldKey = fieldKey;
        this.selection = selection;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            String mark;
            if (!selected) {
                mark = "未选";
            } else if ("third_party_naming_fields".equals(fieldKey)) {
                mark = "✓ 第 " + (selection.indexOf(path) + 1) + " 段";
            } else {
                mark = "✓ 已选";
            }
            DialogHelper.HintText(mark, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
