package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The action buttons of the model editor's main page: test a chat with the draft, save the draft,
 * and delete the model (the first press asks for confirmation).
 */
public final class MainPanelLambda implements ComposableLambda3 {
    public final ModelConfig config;
    public final ArrayList dialogs;
    public final Activity activity;
    public final StorageHelper storage;
    /** The editor dialog, closed after a save or delete. */
    public final Cancellable editor;
    public final ConfigStore values;
    public final MutableState messageState;
    /** True after the first press of delete. */
    public final MutableState confirmDelete;
    public final int kind;

    public MainPanelLambda(ModelConfig config, ArrayList dialogs, Activity activity, StorageHelper storage, Cancellable editor, ConfigStore values, MutableState messageState, MutableState confirmDelete, int kind) {
        this.config = config;
        this.dialogs = dialogs;
        this.activity = activity;
        this.storage = storage;
        this.editor = editor;
        this.values = values;
        this.messageState = messageState;
        this.confirmDelete = confirmDelete;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ComposeContext context = (ComposeContext) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        boolean inputsChanged = composer.changedInstance(config) | composer.changedInstance(values);
        Object onTest = composer.rememberedValue();
        if (inputsChanged || onTest == empty) {
            onTest = new ConfigActionTask(context, dialogs, activity, config, values, messageState);
            composer.updateRememberedValue(onTest);
        }
        AppUtils.renderTitledPanel("测试对话", onTest, ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "ai.config.test"), true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4080);
        Object onSave = composer.rememberedValue();
        if (inputsChanged || onSave == empty) {
            onSave = new ConfigActionTask(context, storage, editor, config, values, messageState);
            composer.updateRememberedValue(onSave);
        }
        AppUtils.renderTitledPanel("保存", onSave, ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "ai.config.save"), true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4080);
        Object onDelete = composer.rememberedValue();
        if (inputsChanged || onDelete == empty) {
            onDelete = new ConfigActionTask(context, confirmDelete, storage, config, editor, messageState);
            composer.updateRememberedValue(onDelete);
        }
        String deleteLabel = Boolean.TRUE.equals(confirmDelete.getValue()) ? "确认删除此模型" : "删除此模型";
        AppUtils.renderTitledPanel(deleteLabel, onDelete, ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "ai.config.delete"), true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4080);
        return Unit.INSTANCE;
    }
}
