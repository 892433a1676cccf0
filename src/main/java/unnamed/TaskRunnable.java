/*
 * One Runnable shape for three jobs, chosen by kind. Kind 0 publishes a loaded profile snapshot to
 * a LogViewModel. Kind 1 persists a download folder grant and posts a result message to the main
 * handler. Any other kind loads the text-to-speech voice catalog for a SpeechExportSession. Each
 * constructor fills the generic fields owner, subject, detail, tracker, number and token in its
 * own way, and run casts them back by kind. Kinds 0 and 2 first drop stale work by checking a
 * request id or a generation.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    /**
     * Fixed by the constructor: 0 and 1 choose their branches, and 2 falls to the default
     * speech-catalog branch.
     */
    public final int kind;
    public final Object owner;
    public final Object subject;
    public final Object detail;
    public final Object tracker;
    public final int number;
    /**
     * The request id or generation: checked for staleness in kinds 0 and 2, and passed to
     * ElapsedCheck and the posted result in kind 1.
     */
    public final long token;

    public TaskRunnable(LogViewModel logViewModel, long requestId, ProfileSnapshot profileSnapshot, ContextInfo contextInfo, OperationTrace operationTrace, int days) {
        this.kind = 0;
        this.owner = logViewModel;
        this.token = requestId;
        this.subject = profileSnapshot;
        this.detail = contextInfo;
        this.tracker = operationTrace;
        this.number = days;
    }

    public TaskRunnable(SpeechExportSession speechExportSession, long generation, int status, OperationTrace operationTrace, ComposeLambda2 composeLambda2, String languageTag) {
        this.kind = 2;
        this.owner = speechExportSession;
        this.token = generation;
        this.number = status;
        this.tracker = operationTrace;
        this.subject = composeLambda2;
        this.detail = languageTag;
    }

    public TaskRunnable(Context context, SnapshotKey snapshotKey, Uri uri, int flags, long requestId, WeakReference weakReference) {
        this.kind = 1;
        this.owner = context;
        this.subject = snapshotKey;
        this.detail = uri;
        this.number = flags;
        this.token = requestId;
        this.tracker = weakReference;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LogViewModel logViewModel = (LogViewModel) this.owner;
                long requestId = this.token;
                ProfileSnapshot profileSnapshot = (ProfileSnapshot) this.subject;
                ContextInfo contextInfo = (ContextInfo) this.detail;
                OperationTrace operationTrace = (OperationTrace) this.tracker;
                int days = this.number;
                // Only a request that is still current is applied. An outdated one returns with
                // its trace left unfinished.
                if (logViewModel.isCurrent(requestId)) {
                    logViewModel.selectedItem.setValue(profileSnapshot);
                    logViewModel.totalCount.setValue(Boolean.valueOf(logViewModel.database.isReady()));
                    logViewModel.errorText.setValue(contextInfo.primaryText);
                    String secondaryText = contextInfo.secondaryText;
                    // getClass makes a null secondaryText throw here, after selectedItem,
                    // totalCount and errorText have already been updated.
                    secondaryText.getClass();
                    logViewModel.pageSize.setValue(secondaryText);
                    logViewModel.resultTime = System.currentTimeMillis();
                    logViewModel.setLoading(false);
                    logViewModel.statusText.setValue("");
                    // The detail records the day count, for example days=7 gives "days=7;
                    // snapshot_available=true; uploaded=false".
                    operationTrace.finish("SUCCESS", "local_snapshot_ready", "days=" + days + "; snapshot_available=true; uploaded=false");
                    return;
                }
                return;
            case 1:
                Context context = (Context) this.owner;
                SnapshotKey snapshotKey = (SnapshotKey) this.subject;
                Uri uri = (Uri) this.detail;
                WeakReference weakReference = (WeakReference) this.tracker;
                String message;
                try {
                    // persistGrant's boolean picks between the saved and unchanged messages. Any
                    // RuntimeException is logged as FAILED and gets its own message, so every path
                    // that reaches the post carries one of three messages.
                    boolean saved = DownloadDirectory.persistGrant(context, snapshotKey.source, uri, this.number, new ElapsedCheck(this.token));
                    if (saved) {
                        message = "已保存系统文件夹；之后下载会使用此目录。";
                    } else {
                        message = "选择已结束，未修改下载目录。";
                    }
                    DownloadDirectory.logEvent("selection", saved ? "SAVED" : "CANCELLED");
                } catch (RuntimeException e) {
                    DownloadDirectory.logEvent("selection", "FAILED");
                    message = "文件夹未保存：需要有效的持久读写授权，原设置保持不变。";
                }
                // The message is posted to DownloadDirectory.mainHandler together with the token
                // and the WeakReference, so the receiver does not keep its target alive.
                DownloadDirectory.mainHandler.post(new TranslateFailureRunnable(this.token, weakReference, message));
                return;
            default:
                SpeechExportSession speechExportSession = (SpeechExportSession) this.owner;
                long generation = this.token;
                OperationTrace trace = (OperationTrace) this.tracker;
                ComposeLambda2 composeLambda2 = (ComposeLambda2) this.subject;
                int status = this.number;
                String languageTag = (String) this.detail;
                // Work is skipped entirely if the session is closed or cancelGeneration has moved
                // past this generation. In that case the engine is neither read nor shut down.
                if (!speechExportSession.closed && generation == speechExportSession.cancelGeneration) {
                    TextToSpeech textToSpeech = speechExportSession.speechEngine;
                    try {
                        try {
                            // The catalog is read only for status 0 with a non-null engine. Any
                            // other status, or a missing engine, is reported as unavailable with a
                            // null list.
                            if (status == 0 && textToSpeech != null) {
                                Locale locale = Locale.forLanguageTag(languageTag);
                                Set<Voice> voices = textToSpeech.getVoices();
                                // A null voice set is replaced by EmptySetValue, giving zero
                                // matches and an empty list.
                                Iterable availableVoices = (Iterable) (voices == null ? EmptySetValue.INSTANCE : voices);
                                ArrayList matchingVoices = new ArrayList();
                                for (Object candidate : availableVoices) {
                                    // Voices match on language only. For "zh-CN", a zh-TW voice is
                                    // kept because both have the language zh.
                                    if (ObjectUtils.areEqual(((Voice) candidate).getLocale().getLanguage(), locale.getLanguage())) {
                                        matchingVoices.add(candidate);
                                    }
                                }
                                Iterable sortedVoices = Collections2.sortedWith(matchingVoices, new PoolConfig(20));
                                ArrayList voiceOptions = new ArrayList(CollectionUtils.sizeOrDefault(sortedVoices));
                                for (Voice voice : (Iterable<Voice>) sortedVoices) {
                                    // Each option uses the voice name as its id and shows the name
                                    // with the locale tag, for example a voice v1 in en-US shows
                                    // "v1 · en-US".
                                    voiceOptions.add(new VoiceOption(voice.getName(), voice.getName() + " · " + voice.getLocale().toLanguageTag()));
                                }
                                trace.finish("SUCCESS", "device_catalog_loaded", "entries=" + voiceOptions.size() + "; selection_saved=false");
                                // An empty list is still delivered, paired with an install hint. A
                                // non-empty list comes with a null message.
                                composeLambda2.invoke(voiceOptions, voiceOptions.isEmpty() ? "当前语言没有可用音色，请安装语言数据" : null);
                            } else {
                                trace.finish("FAILED", "system_engine_unavailable", "selection_saved=false");
                                composeLambda2.invoke(null, "系统语音引擎不可用");
                            }
                        } catch (Exception e) {
                            trace.recordException("read_device_catalog", e);
                            trace.finish("FAILED", "device_catalog_failed", "selection_saved=false");
                            composeLambda2.invoke(null, "无法读取系统音色");
                        }
                    } catch (Throwable th) {
                        // Applies the same engine cleanup as after normal completion, then
                        // rethrows the Throwable.
                        if (textToSpeech != null) {
                            textToSpeech.shutdown();
                        }
                        if (speechExportSession.speechEngine == textToSpeech) {
                            speechExportSession.speechEngine = null;
                        }
                        throw th;
                    }
                    // The engine is shut down on every exit. The session's reference is cleared
                    // only if it still points at this same engine, so a newer engine stored in the
                    // meantime is kept.
                    if (textToSpeech != null) {
                        textToSpeech.shutdown();
                    }
                    if (speechExportSession.speechEngine != textToSpeech) {
                        return;
                    }
                    speechExportSession.speechEngine = null;
                    return;
                }
                return;
        }
    }
}
