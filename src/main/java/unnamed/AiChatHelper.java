package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * Helpers of the AI screens: the main-thread handler, user messages of failures, the draft of a
 * model config being edited (ModelConfig merged with the edited fields) and its setting rows, the
 * AI settings dialog, the model editor, the chat screen, chat summaries and the attachment picker.
 */
public final class AiChatHelper {
    /** Posts results of AI work back to the main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Most files attached to one message. */
    public static final int MAX_ATTACHMENTS = 4;

    private AiChatHelper() {
    }

    /** A message for the user about a failure of AI work. */
    public static String describeError(Throwable error) {
        if (error instanceof HttpTranslationException) {
            HttpTranslationException http = (HttpTranslationException) error;
            return "请求失败：" + CommonUtils.errorKindOrNull(http.errorKind) + (http.statusCode > 0 ? "（HTTP " + http.statusCode + "）" : "") + "，请检查模型配置";
        }
        if (error instanceof SocketTimeoutException) {
            return "请求超时，可稍后重试";
        }
        if (error instanceof CancellationException || error instanceof InterruptedException) {
            return "已停止";
        }
        if (error instanceof ModelLoadException) {
            int code = ((ModelLoadException) error).code;
            return code == 1 ? "未找到翻译模型，请先在 AI 模型设置中选择"
                    : code == 2 ? "AI 模型设置无法读取，请检查模型设置" : "正文为空或超过翻译长度限制";
        }
        if (error instanceof StreamException) {
            return "模型返回内容无法读取（" + CommonUtils.errorKindOrNull(((StreamException) error).code) + "）";
        }
        String message = error.getMessage();
        if ((error instanceof IllegalArgumentException || error instanceof IllegalStateException || error instanceof AnalysisException)
                && message != null && !message.trim().isEmpty()) {
            return message;
        }
        // Logger.warn's refusals (attachment types, the image cap) are plain IOExceptions.
        if (error.getClass() == IOException.class && message != null && !message.trim().isEmpty()) {
            return message;
        }
        return "操作失败（" + error.getClass().getSimpleName() + "）";
    }

    /** Clears a busy flag. */
    public static void clearFlag(MutableState flag) {
        flag.setValue(Boolean.FALSE);
    }

    /** A stored chat round as the chat screen shows it. */
    public static VisibleTurn toSummary(Message message) {
        return new VisibleTurn(message.images.size(), message.prompt, message.reply, !message.context.isEmpty());
    }

    /**
     * The config with the edited fields of values laid over it; values hold text, which is read as
     * the type the field has in the config (switches "true"/"false", numbers as numbers).
     */
    public static ModelConfig mergeConfig(ModelConfig base, ConfigStore values) {
        JSONObject json = base.toJson();
        try {
            for (Object entry : values.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                String key = String.valueOf(e.getKey());
                Object value = e.getValue();
                Object current = json.opt(key);
                String text = value == null ? "" : String.valueOf(value).trim();
                if (current instanceof Boolean) {
                    json.put(key, value instanceof Boolean ? value : Boolean.parseBoolean(text));
                } else if (current instanceof Integer || current instanceof Long) {
                    try {
                        json.put(key, Integer.parseInt(text));
                    } catch (NumberFormatException notNumber) {
                        throw new IllegalArgumentException("请填写整数：" + key);
                    }
                } else if (current instanceof Number) {
                    try {
                        json.put(key, Double.parseDouble(text));
                    } catch (NumberFormatException notNumber) {
                        throw new IllegalArgumentException("请填写数字：" + key);
                    }
                } else {
                    json.put(key, value == null ? "" : String.valueOf(value));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("模型配置无效", e);
        }
        return ModelConfig.fromJson(json);
    }

    /** Stops the work started from the draft (a running request and pending job) and clears the busy flag. */
    private static void stopWork(HostnamePatternHolder request, CancellableJob job, MutableState busy) {
        Object running = request.value;
        if (running instanceof ModelListRequest) {
            ((ModelListRequest) running).cancel();
        }
        request.value = null;
        job.cancelPending();
        clearFlag(busy);
    }

    /**
     * A text field bound to values[field]; an edit stops running work and clears the message.
     * Input over maxLength is refused; fields allowing 100 characters or more take several lines.
     * enabled is taken as true when bit 8 of defaults marks it as not given.
     */
    public static void SettingTextField(ConfigStore values, HostnamePatternHolder request, CancellableJob job, MutableState busy, MutableState message, String field, String label, int maxLength, boolean enabled, Composer composer, int defaults) {
        composer.startReplaceGroup(-1452367110);
        Object current = values.get(field);
        String value = current == null ? "" : String.valueOf(current);
        ConfigSource onChange = input -> {
            String text = input == null ? "" : input.toString();
            if (maxLength > 0 && text.length() > maxLength) {
                message.setValue("最多 " + maxLength + " 个字符");
                return Unit.INSTANCE;
            }
            stopWork(request, job, busy);
            values.put(field, text);
            message.setValue(null);
            return Unit.INSTANCE;
        };
        boolean singleLine = maxLength > 0 && maxLength < 100;
        boolean editable = (defaults & 8) != 0 || enabled;
        DialogHelper.textField(value, onChange, MiniMaxSpeechUtils.paddingSymmetric(Padding.horizontalOverscrollEffect, 16.0F, 6.0F), 0L, null, 0.0F, label, editable, null, null, null, singleLine, singleLine ? 1 : 8, singleLine ? 1 : 3, null, null, null, composer, 0, 0, 0);
        composer.endReplaceGroup();
    }

    /** A switch row bound to values[key], stored as "true" or "false". */
    public static void SettingSwitchField(ConfigStore values, String key, String title, String summary, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1188350791);
        boolean checked = ConfirmDialog.isOn(values.get(key));
        ConfigSource onChange = value -> {
            values.put(key, String.valueOf(ConfirmDialog.isOn(value)));
            return Unit.INSTANCE;
        };
        SettingItems.switchRow(checked, onChange, title, null, summary, true, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /**
     * A row showing the label of values[field]; a tap opens a single choice of labels, and the
     * chosen id is written back (a new protocol also resets the reasoning effort).
     */
    public static void showChoiceField(ConfigStore values, ArrayList dialogs, Activity activity, HostnamePatternHolder request, CancellableJob job, MutableState busy, String field, String title, String[] labels, String[] ids, Composer composer) {
        composer.startReplaceGroup(-596105522);
        Object current = values.get(field);
        int selected = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(current)) {
                selected = i;
            }
        }
        String summary = selected >= 0 && selected < labels.length ? labels[selected] : "未设置";
        final int chosen = selected;
        Action open = () -> {
            if (!activity.isFinishing()) {
                dialogs.add(DialogUtils.showSingleChoice(activity, title, labels, chosen, new IndexedConsumer(values, field, ids, request, job, busy), new DeferredInitTask(2)));
            }
            return Unit.INSTANCE;
        };
        SettingItems.item(null, title, null, summary, null, null, null, null, open, null, true, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /** The AI model settings as a full-screen dialog; its own dialogs close with it. */
    public static Cancellable createInputDialog(Activity activity, StorageHelper storage) {
        ArrayList dialogs = new ArrayList();
        Runnable onDismiss = () -> {
            for (Object dialog : new ArrayList(dialogs)) {
                if (dialog instanceof Cancellable) {
                    ((Cancellable) dialog).dismiss();
                }
            }
            dialogs.clear();
        };
        Cancellable dialog = new Cancellable(activity, onDismiss);
        // In a restartable scope of its own, so a change of the store (the page's preference
        // listener bumps the state it reads) reloads the open page.
        dialog.setContent(new ComposableLambda(-1406474447, true, new ConfigScreenLambda(0, storage, activity, dialogs)));
        return dialog;
    }

    /**
     * The chat screen with one model config: the model as a contact when contactMode is set, else
     * a test chat. Its page composes ChatScreenContent; the stored rounds of the mode (contact
     * histories are kept apart from test chats) are read when it opens and go along as context.
     * Closing it closes its job and stops the request in flight.
     */
    public static Cancellable showChatDialog(Activity activity, ModelConfig model, boolean contactMode) {
        HistoryCache history = new HistoryCache(new File(activity.getNoBackupFilesDir(), contactMode ? "xai_contact_chat" : "xai_test_chat"), model);
        RequestController client = new RequestController(history, null);
        CancellableJob job = new CancellableJob();
        MutableState avatar = StateFactory.mutableStateOf(contactMode ? decodeAvatar(model) : null);
        MutableState historyLoaded = StateFactory.mutableStateOf(Boolean.FALSE);
        MutableState turns = StateFactory.mutableStateOf(Collections.emptyList());
        MutableState error = StateFactory.mutableStateOf(null);
        MutableState status = StateFactory.mutableStateOf(null);
        MutableState attachments = StateFactory.mutableStateOf(Collections.emptyList());
        MutableState busy = StateFactory.mutableStateOf(Boolean.FALSE);
        MutableState prompt = StateFactory.mutableStateOf("");
        Cancellable dialog = new Cancellable(activity, new Parser() {
            @Override
            public Object invoke(Object closed) {
                new DispatchRunnable2(0, closed, job).run();
                client.cancel();
                return Unit.INSTANCE;
            }
        });
        String name = model.messageContactName.isEmpty() ? model.name : model.messageContactName;
        String title = contactMode ? name : "测试 · " + model.name;
        String summary = contactMode ? "发送消息开始对话" : "输入一条消息，检查模型配置是否可用";
        Action back = () -> {
            dialog.cancel();
            return Unit.INSTANCE;
        };
        dialog.setContent(new ChatPage(title, summary, back, new ChatScreenContent(avatar, historyLoaded, turns, error, status, attachments, busy, prompt, activity, job, client, contactMode, model, history)));
        job.submit(new DispatchTask3(0, history), value -> {
            turns.setValue(value);
            historyLoaded.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }, failure -> {
            historyLoaded.setValue(Boolean.TRUE);
            error.setValue(describeError((Throwable) failure));
            return Unit.INSTANCE;
        });
        return dialog;
    }

    /** The page of the chat screen: the title bar with its back action over the chat's body. */
    public static final class ChatPage implements ComposableLambda3 {
        public final String title;
        public final String summary;
        public final Action back;
        public final ChatScreenContent content;

        public ChatPage(String title, String summary, Action back, ChatScreenContent content) {
            this.title = title;
            this.summary = summary;
            this.back = back;
            this.content = content;
        }

        @Override
        public Object invoke(Object receiver, Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            DialogHelper.show(title, summary, back, false, ApiUtils.composableLambda(-1405203131, content, composer), composer, 24576, 8);
            return Unit.INSTANCE;
        }
    }

    /** The contact's avatar as a bitmap, or null when it has none or it cannot be read. */
    private static Bitmap decodeAvatar(ModelConfig model) {
        try {
            byte[] data = ModelConfig.decodeAvatarData(model.messageContactAvatar);
            return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The editor of one model config (a new one from a provider preset, or an existing one) as a
     * full-screen dialog; its work and its own dialogs stop and close with it.
     */
    public static Cancellable createConfigEditorDialog(Activity activity, StorageHelper storage, ModelConfig model) {
        ArrayList dialogs = new ArrayList();
        HostnamePatternHolder request = new HostnamePatternHolder();
        CancellableJob job = new CancellableJob();
        Cancellable dialog = new Cancellable(activity, (Runnable) () -> {
            job.closed = true;
            job.cancelPending();
            if (request.value instanceof ModelListRequest) {
                ((ModelListRequest) request.value).cancel();
            }
            for (Object open : new ArrayList(dialogs)) {
                if (open instanceof Cancellable) {
                    ((Cancellable) open).dismiss();
                }
            }
        });
        dialog.setContent(new ActionPanelLambda(model, request, job, dialogs, activity, storage, 0));
        return dialog;
    }

    /**
     * Opens the system document picker for mimeTypes; the picked file is added to the pending
     * attachments (at most four), or the reason it was refused goes to the error state.
     */
    public static void pickAttachments(Activity activity, MutableState busy, MutableState attachments, MutableState error, CancellableJob job, int kind, String[] mimeTypes) {
        if (Boolean.TRUE.equals(busy.getValue())) {
            return;
        }
        List current = (List) attachments.getValue();
        if (current != null && current.size() >= MAX_ATTACHMENTS) {
            error.setValue("最多添加 " + MAX_ATTACHMENTS + " 个附件");
            return;
        }
        DocumentPicker.launchOpenDocument(activity, mimeTypes, uri -> {
            if (uri == null || job.closed) {
                return;
            }
            List now = (List) attachments.getValue();
            ArrayList next = now == null ? new ArrayList() : new ArrayList(now);
            if (next.size() >= MAX_ATTACHMENTS) {
                error.setValue("最多添加 " + MAX_ATTACHMENTS + " 个附件");
                return;
            }
            for (Iterator it = next.iterator(); it.hasNext(); ) {
                if (uri.equals(((PendingAttachment) it.next()).uri)) {
                    error.setValue("该附件已添加");
                    return;
                }
            }
            next.add(new PendingAttachment(uri, displayName(activity, uri), kind));
            attachments.setValue(next);
            error.setValue(null);
        });
    }

    private static String displayName(Activity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? "附件" : last;
    }
}
