package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * The AI translation panel: its page ("translation", "settings" or "test"), the source text, the
 * translation that runs on a worker and comes back to the main thread, the status line, and the
 * settings choices (model, target language, prompt). Stale results are dropped by request stamp.
 */
public final class TranslationCallback implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** Longest source text accepted. */
    public static final int MAX_SOURCE_LENGTH = 5000;

    public final Activity activity;
    public final StorageHelper storage;
    public final StorageHelper store;
    public final StorageHelper prefs;
    public final StorageHelper config;
    public final SettingsStore settings;
    public final SettingsStore configStore;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Dialogs opened from the panel, dismissed when it closes. */
    public final List dialogs = new ArrayList();
    public final TranslationService service;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The page shown. */
    public final ParcelableMutableState stateHolder;
    public final ParcelableMutableState statusState;
    /** Bumped whenever a translation setting changes, so the settings page reloads. */
    public final ParcelableMutableIntState revision = new ParcelableMutableIntState(0);
    public final ParcelableMutableIntState indexState = revision;
    public final ParcelableMutableState sourceText;
    public final ParcelableMutableState inputState;
    /** The translated text, null while there is none. */
    public final ParcelableMutableState translatedState;
    public final ParcelableMutableState result;
    public final ParcelableMutableState resultState;
    public final ParcelableMutableState resultText;
    public final ParcelableMutableState clipboardText;
    public final ParcelableMutableState errorState;
    /** The status line, null when nothing is to be said. */
    public final ParcelableMutableState statusText;
    public final ParcelableMutableState statusMessage;
    public final ParcelableMutableState activeModelName = StateFactory.mutableStateOf("");
    /** The same as activeModelName: the model of the shown translation. */
    public final ParcelableMutableState modelLabel = activeModelName;
    public final ParcelableMutableState busyState = StateFactory.mutableStateOf(Boolean.FALSE);

    /** False once the panel closed: late results and setting changes are then ignored. */
    public boolean active = true;
    /** Opened on the settings page: going back from settings closes the panel. */
    public final boolean enabled;
    /** The test page is offered (the panel was opened from the settings). */
    public final boolean testAvailable;
    /** The first-show work ran. */
    public boolean completed;
    public boolean translating;
    public long requestId;
    public long requestStamp;
    /** The request of the shown or running translation. */
    public PromptRequest request;
    public PromptRequest pending;
    public Future task;

    public TranslationCallback(Activity activity, StorageHelper storage, String source, boolean settingsPage) {
        this.activity = activity;
        this.storage = storage;
        this.store = storage;
        this.prefs = storage;
        this.config = storage;
        this.settings = new SettingsStore(storage);
        this.configStore = settings;
        this.service = new TranslationService();
        this.stateHolder = StateFactory.mutableStateOf(settingsPage ? "settings" : "translation");
        this.statusState = stateHolder;
        this.sourceText = StateFactory.mutableStateOf(source == null ? "" : source);
        this.inputState = sourceText;
        this.translatedState = StateFactory.mutableStateOf(null);
        this.result = translatedState;
        this.resultState = translatedState;
        this.resultText = translatedState;
        this.clipboardText = translatedState;
        this.errorState = translatedState;
        this.statusText = StateFactory.mutableStateOf(null);
        this.statusMessage = statusText;
        this.enabled = settingsPage;
        this.testAvailable = settingsPage;
        settings.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public String currentPage() {
        return (String) stateHolder.getValue();
    }

    public String mode() {
        return currentPage();
    }

    public boolean isBusy() {
        return (Boolean) busyState.getValue();
    }

    public boolean isTranslating() {
        return isBusy();
    }

    public boolean isRunning() {
        return isBusy();
    }

    public void setBusy(boolean busy) {
        translating = busy;
        busyState.setValue(busy);
    }

    public void setTranslating(boolean busy) {
        setBusy(busy);
    }

    public void showStatus(String message) {
        statusText.setValue(message);
    }

    public void reportError(String message) {
        showStatus(message);
    }

    public void setMessage(String message) {
        showStatus(message);
    }

    /** The model translations use: translation_model_id, else the active model. */
    public ModelConfig translationModel() {
        AgentConfigWriter models = AgentConfigWriter.loadConfig(settings);
        String id = storage.getString("translation_model_id");
        ModelConfig model = models.find(id.isEmpty() ? models.activeId : id);
        if (model == null) {
            throw new IllegalStateException("未找到翻译模型，请先在 AI 模型设置中选择");
        }
        return model;
    }

    /** Starts translating the source text; the result arrives through TaskRunnable2. */
    public void start() {
        if (!active || isBusy()) {
            return;
        }
        String source = (String) sourceText.getValue();
        if (source == null || source.trim().isEmpty()) {
            showStatus("没有可翻译的文字。");
            return;
        }
        PromptRequest next;
        try {
            next = TranslationModelDialog.loadConfigSync(settings, source);
        } catch (RuntimeException e) {
            showStatus(AiChatHelper.describeError(e));
            return;
        }
        long stamp = requestStamp + 1;
        requestStamp = stamp;
        requestId = stamp;
        request = next;
        pending = next;
        translatedState.setValue(null);
        activeModelName.setValue(((ModelConfig) next.owner).name);
        setBusy(true);
        showStatus(null);
        task = executor.submit(new TaskRunnable2(service, next, this, stamp));
    }

    /** Stops the running translation; its late result is dropped. */
    public void stop() {
        cancel();
    }

    public void cancel() {
        requestStamp++;
        requestId = requestStamp;
        Future running = task;
        task = null;
        if (running != null) {
            running.cancel(true);
        }
        service.cancel();
        setBusy(false);
    }

    /** Leaves the test page: stops and clears the test translation. */
    public void onComplete() {
        cancel();
        translatedState.setValue(null);
        request = null;
        pending = null;
        showStatus(null);
    }

    public void chooseProfile() {
        AgentConfigWriter models;
        try {
            models = AgentConfigWriter.loadConfig(settings);
        } catch (RuntimeException e) {
            showStatus(AiChatHelper.describeError(e));
            return;
        }
        if (models.models.isEmpty()) {
            showStatus("尚未配置 AI 模型。");
            return;
        }
        ArrayList ids = new ArrayList();
        String[] labels = new String[models.models.size()];
        String current = storage.getString("translation_model_id");
        if (current.isEmpty()) {
            current = models.activeId;
        }
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            ModelConfig model = (ModelConfig) models.models.get(i);
            ids.add(model.id);
            labels[i] = model.name + " · " + model.modelName;
            if (model.id.equals(current)) {
                checked = i;
            }
        }
        dialogs.add(DialogUtils.showSingleChoice(activity, "翻译模型", labels, checked, new SelectionConsumer(2, this, ids), null));
    }

    public void chooseLanguage() {
        String[] codes = SetUtils.LANGUAGE_CODES;
        String[] labels = new String[codes.length];
        String current = SetUtils.matchLocaleCode(storage.getString("translation_target_language"));
        int checked = -1;
        for (int i = 0; i < codes.length; i++) {
            labels[i] = SetUtils.languageName(codes[i]) + "（" + codes[i] + "）";
            if (codes[i].equals(current)) {
                checked = i;
            }
        }
        dialogs.add(DialogUtils.showSingleChoice(activity, "目标语言", labels, checked, new SelectionConsumer(1, this, codes), null));
    }

    /** Edits the translation model's own prompt, the secondary prompt of every translation. */
    public void editPrompt() {
        final ModelConfig model;
        try {
            model = translationModel();
        } catch (RuntimeException e) {
            showStatus(AiChatHelper.describeError(e));
            return;
        }
        java.util.function.Consumer onResult = value -> {
            try {
                JSONObject json = model.toJson();
                json.put("systemPrompt", String.valueOf(value));
                ModelConfig changed = ModelConfig.fromJson(json);
                changed.validate(false);
                AgentConfigWriter.edit(settings).save(changed).commit(settings);
                showStatus("翻译二级提示词已保存。");
            } catch (Exception e) {
                showStatus(AiChatHelper.describeError(e));
            }
        };
        dialogs.add(DialogUtils.showInput(activity, "翻译二级提示词", "{target_language} 表示语言名称", model.systemPrompt, null, onResult));
    }

    /** A translation setting changed: revalidate the shown result on the main thread. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences shared, String key) {
        if (key == null || !(key.startsWith("translation_") || key.equals("replace_translator") || key.equals(AgentConfigWriter.KEY))) {
            return;
        }
        if (pending == null) {
            request = null;
        }
        mainHandler.post(new DispatchRunnable2(1, this, key));
    }

    /** Closes the panel on the main thread. */
    public void close() {
        mainHandler.post(new DispatchTask2(1, this));
    }

    /** Releases the panel: stops work, dismisses its dialogs and stops listening to settings. */
    public void c() {
        if (!active) {
            return;
        }
        active = false;
        cancel();
        settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
        for (Object dialog : dialogs) {
            ((Cancellable) dialog).dismiss();
        }
        dialogs.clear();
        executor.shutdownNow();
    }

    /**
     * Opens the panel over activity: with text on the translation page, without it on the
     * settings page. False when the activity is finishing.
     */
    public static boolean open(Activity activity, StorageHelper storage, String text) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        boolean settingsPage = text == null;
        TranslationCallback callback = new TranslationCallback(activity, storage, text, settingsPage);
        Cancellable dialog = new Cancellable(activity, (Runnable) callback::close);
        dialog.setContent(new TranslationScreenLambda(callback, 0));
        return true;
    }

    /** First show: a panel opened with text on the translation page starts translating. */
    public static void complete(TranslationCallback callback) {
        callback.completed = true;
        String source = (String) callback.sourceText.getValue();
        if (callback.active && "translation".equals(callback.currentPage()) && source != null && !source.trim().isEmpty()) {
            callback.start();
        }
    }
}
