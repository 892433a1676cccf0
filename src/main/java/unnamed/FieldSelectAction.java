package unnamed;

import java.util.List;

/**
 * Click on a settings row. Kind 1 toggles a field path in the third-party download / naming list
 * (removing it when selected, adding it otherwise). Kind 2 opens the editor of a speech setting by
 * putting its field into the edited-field state.
 */
public final class FieldSelectAction implements Provider3 {
    public final int kind;
    public final String path;
    public final String fieldKey;
    public final boolean selected;
    public final List selection;
    public final MutableState statusState;
    public final ComposeState scope;
    public final ConfigStore config;
    public final MutableState loadingState;
    public final MutableState sampleState;
    public final MutableState paramsState;
    public final Object field;
    public final MutableState editedField;

    public FieldSelectAction(String path, String fieldKey, boolean selected, List selection, MutableState statusState, ComposeState scope, ConfigStore config, MutableState loadingState, MutableState sampleState, MutableState paramsState, int kind) {
        this(kind, path, fieldKey, selected, selection, statusState, scope, config, loadingState, sampleState, paramsState, null, null);
    }

    public FieldSelectAction(int kind, Object field, MutableState editedField) {
        this(kind, null, null, false, null, null, null, null, null, null, null, field, editedField);
    }

    private FieldSelectAction(int kind, String path, String fieldKey, boolean selected, List selection, MutableState statusState, ComposeState scope, ConfigStore config, MutableState loadingState, MutableState sampleState, MutableState paramsState, Object field, MutableState editedField) {
        this.kind = kind;
        this.path = path;
        this.fieldKey = fieldKey;
        this.selected = selected;
        this.selection = selection;
        this.statusState = statusState;
        this.scope = scope;
        this.config = config;
        this.loadingState = loadingState;
        this.sampleState = sampleState;
        this.paramsState = paramsState;
        this.field = field;
        this.editedField = editedField;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            ThirdPartyConfig.saveListField(statusState, loadingState, sampleState, paramsState, scope, config, path, fieldKey, selection, selected);
        } else {
            editedField.setValue(field);
        }
        return Unit.INSTANCE;
    }
}
