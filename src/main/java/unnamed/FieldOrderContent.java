package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Ordering buttons under a selected naming field: move the path one place up or down in the
 * stored naming list (its order is the order of the file name parts).
 */
public final class FieldOrderContent implements ComposableLambda3 {
    public final List selection;
    public final String path;
    public final ComposeState scope;
    public final String fieldKey;
    public final ConfigStore config;
    public final MutableState loadingState;
    public final MutableState statusState;
    public final MutableState sampleState;
    public final MutableState paramsState;

    public FieldOrderContent(List selection, String path, ComposeState scope, String fieldKey, ConfigStore config, MutableState loadingState, MutableState statusState, MutableState sampleState, MutableState paramsState) {
        this.selection = selection;
        this.path = path;
        this.scope = scope;
        this.fieldKey = fieldKey;
        this.config = config;
        this.loadingState = loadingState;
        this.statusState = statusState;
        this.sampleState = sampleState;
        this.paramsState = paramsState;
    }

    /** Moves the path by offset and stores the list; an out-of-range move does nothing. */
    public final void move(int offset) {
        int index = selection.indexOf(path);
        int target = index + offset;
        if (index < 0 || target < 0 || target >= selection.size()) return;
        ArrayList next = new ArrayList(selection);
        next.remove(index);
        next.add(target, path);
        ThirdPartyConfig.applyFieldChange(scope, config, loadingState, statusState, sampleState, paramsState, fieldKey, new JSONArray(next).toString());
    }

    @Override
    public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            int index = selection.indexOf(path);
            ActionButtons.showThirdPartyPanelAction("上移", new Mover(this, -1), null, index > 0, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4084);
            ActionButtons.showThirdPartyPanelAction("下移", new Mover(this, 1), null, index >= 0 && index < selection.size() - 1, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4084);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** One move button's click. */
    public static final class Mover implements Provider3 {
        public final FieldOrderContent content;
        public final int offset;

        public Mover(FieldOrderContent content, int offset) {
            this.content = content;
            this.offset = offset;
        }

        @Override
        public final Object invoke() {
            content.move(offset);
            return Unit.INSTANCE;
        }
    }
}
