package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * "Fetch model list" of the model editor: reads the provider's models with the draft's endpoint
 * and key off the main thread, then offers them in a single choice that fills modelName.
 */
public final class ConfigTask implements Action {
    public final ComposeContext context;
    public final MutableState loadingState;
    /** Holds the request in flight, so leaving the page can cancel it. */
    public final HostnamePatternHolder request;
    public final CancellableJob job;
    public final ModelConfig config;
    public final ConfigStore values;
    /** The editor's message line (a String), cleared once the models arrived. */
    public final MutableState messageState;
    public final ArrayList dialogs;
    public final Activity activity;
    public final MutableState errorState;

    public ConfigTask(ComposeContext context, MutableState loadingState, HostnamePatternHolder request, CancellableJob job, ModelConfig config, ConfigStore values, MutableState messageState, ArrayList dialogs, Activity activity, MutableState errorState) {
        this.context = context;
        this.loadingState = loadingState;
        this.request = request;
        this.job = job;
        this.config = config;
        this.values = values;
        this.messageState = messageState;
        this.dialogs = dialogs;
        this.activity = activity;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        if (Boolean.TRUE.equals(loadingState.getValue()) || job.closed) {
            return Unit.INSTANCE;
        }
        ModelConfig draft;
        try {
            draft = AiChatHelper.mergeConfig(config, values);
            draft.validate(false);
        } catch (RuntimeException e) {
            errorState.setValue(AiChatHelper.describeError(e));
            return Unit.INSTANCE;
        }
        ModelListRequest fetch = new ModelListRequest();
        request.value = fetch;
        loadingState.setValue(Boolean.TRUE);
        errorState.setValue(null);
        job.submit(new TaskDispatcher2(0, fetch, draft), result -> {
            if (request.value == fetch) {
                request.value = null;
            }
            loadingState.setValue(Boolean.FALSE);
            List models = result == null ? new ArrayList() : (List) result;
            messageState.setValue(null);
            if (models.isEmpty()) {
                errorState.setValue("接口没有返回可用模型，可手动填写模型名称");
            } else if (!activity.isFinishing()) {
                String[] names = (String[]) models.toArray(new String[0]);
                int current = models.indexOf(values.get("modelName"));
                dialogs.add(DialogUtils.showSingleChoice(activity, "选择模型", names, current, new SelectionConsumer(0, values, models), new DeferredInitTask(2)));
            }
            return Unit.INSTANCE;
        }, error -> {
            if (request.value == fetch) {
                request.value = null;
            }
            loadingState.setValue(Boolean.FALSE);
            errorState.setValue(AiChatHelper.describeError((Throwable) error));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
