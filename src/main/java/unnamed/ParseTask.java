/*
 * One Runnable type carries several jobs, chosen by kind and run through a switch over four
 * untyped slots plus a long token. The dedicated constructors fix kind 0, 5 and 7; the general
 * constructor takes any kind, and its slots must match the casts of that case. Kinds 0, 5 and the
 * default catch any Throwable from their work and post the outcome to a Handler instead of
 * throwing, with kind 5 posting a new kind-6 ParseTask. Kinds 3, 4 and 6 compare token with
 * composeState.requestSequence, so a result or timeout for an older or closed request does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.concurrent.Future;

public final class ParseTask implements Runnable {
    public final int kind;

    /**
     * General constructor: kind selects the branch in run, and the four objects must have the
     * types that branch casts them to, or run throws ClassCastException. Any kind outside 0 to 6
     * runs the default branch.
     */
    public ParseTask(Object primary, long token, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.token = token;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public ParseTask(Provider3 provider, CancellableJob cancellable, long token, ConfigSource configSource, ConfigSource failureSource) {
        this.kind = 0;
        this.primary = provider;
        this.secondary = cancellable;
        this.token = token;
        this.tertiary = configSource;
        this.quaternary = failureSource;
    }

    public ParseTask(ComposeState composeState, OperationTrace attemptLog, String sample, long token, ResultStateSetter resultStateSetter) {
        this.kind = 5;
        this.primary = composeState;
        this.secondary = attemptLog;
        this.tertiary = sample;
        this.token = token;
        this.quaternary = resultStateSetter;
    }

    /**
     * Kind 7 has no case of its own and runs the default branch; the client goes in secondary and
     * the parser in tertiary to match that branch's casts.
     */
    public ParseTask(SpeechExportSession speechExportSession, Parser configSource, SpeechHttpClient modelClient, long token, BiActionHandler callback) {
        this.kind = 7;
        this.primary = speechExportSession;
        this.tertiary = configSource;
        this.secondary = modelClient;
        this.token = token;
        this.quaternary = callback;
    }

    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final long token;
    public final Object quaternary;

    @Override
    public final void run() {
        int kind = this.kind;
        // Status used by kind 4's failure path; it becomes FAILED unless the error is a
        // SocketTimeoutException.
        String status = "TIMED_OUT";
        String noMessage = null;
        long token = this.token;
        Object quaternary = this.quaternary;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                Provider3 provider = (Provider3) primary;
                CancellableJob cancellable = (CancellableJob) secondary;
                long requestToken = this.token;
                ConfigSource configSource = (ConfigSource) tertiary;
                ConfigSource failureSource = (ConfigSource) quaternary;
                // Any Throwable from provider.get, Errors included, becomes a variant-1 post
                // carrying failureSource; success posts variant 0 with configSource and the value.
                // Both go to MainHandlerHolder.handler with the same token.
                try {
                    Object value = provider.get();
                    MainHandlerHolder.handler.post(new TaskRunnable2(0, requestToken, cancellable, configSource, value));
                    return;
                } catch (Throwable error) {
                    MainHandlerHolder.handler.post(new TaskRunnable2(1, requestToken, cancellable, failureSource, error));
                    return;
                }
            }
            case 1: {
                Messenger messenger = (Messenger) primary;
                String userText = (String) secondary;
                String replyText = (String) tertiary;
                ModelConfig modelConfig = (ModelConfig) quaternary;
                // The token is passed to append as its key. The failure is logged only when append
                // returns false and contextRounds is positive; with zero rounds a failed save is
                // silent.
                if (!messenger.contextStore.append(token, new Message(userText, replyText, Collections.EMPTY_LIST, "")) && modelConfig.contextRounds > 0) {
                    TelemetryUtils.logEvent("auto_reply", "context_commit", "FAILED", "send_confirmed=true;context_saved=false");
                }
                return;
            }
            case 2: {
                TouchGestureTracker touchGestureTracker = (TouchGestureTracker) primary;
                Activity activity = (Activity) secondary;
                View view = (View) tertiary;
                // Runs the stored action only if the tracker's sequence still equals this task's
                // token and canPost agrees; any Throwable is logged by its simple class name and
                // swallowed.
                if (touchGestureTracker.sequence == token && touchGestureTracker.canPost(activity, view)) {
                    try {
                        touchGestureTracker.host.hookTargets.invokeLambda(quaternary);
                    } catch (Throwable error) {
                        Analytics.logEvent("post_gesture", "native_single", "UNCONFIRMED", "failure_type=" + error.getClass().getSimpleName());
                    }
                }
                return;
            }
            case 3: {
                ComposeState composeState = (ComposeState) primary;
                ThirdPartyRequest thirdPartyParseClient = (ThirdPartyRequest) secondary;
                OperationTrace attemptLog = (OperationTrace) tertiary;
                BiActionHandler callback = (BiActionHandler) quaternary;
                // Timeout path. Raising requestSequence to token + 1 makes a later kind-4 or
                // kind-6 task for this token fail its own check, so a late response cannot
                // overwrite the timeout. E.g. token 7: the sequence becomes 8, and a result task
                // still holding 7 returns without calling its callback.
                if (!composeState.closed && token == composeState.requestSequence) {
                    composeState.requestSequence = token + 1;
                    thirdPartyParseClient.cancel();
                    Future future = composeState.pendingTask;
                    if (future != null) {
                        future.cancel(true);
                    }
                    composeState.activeRequest = null;
                    attemptLog.finish("TIMED_OUT", "parser_deadline", "timeout_ms=60000; saved=false; official_attempted=false");
                    callback.invoke(null, "第三方解析超过 60 秒，已停止；未请求官方下载。");
                    return;
                }
                return;
            }
            case 4: {
                ComposeState composeState = (ComposeState) primary;
                OperationTrace attemptLog = (OperationTrace) tertiary;
                BiActionHandler callback = (BiActionHandler) quaternary;
                if (!composeState.closed && token == composeState.requestSequence) {
                    // removeCallbacksAndMessages(null) drops every pending callback and message on
                    // this handler, so nothing still queued there runs after the response is
                    // handled.
                    composeState.handler.removeCallbacksAndMessages(null);
                    composeState.activeRequest = null;
                    // A FailureWrapper marks a failed request; otherwise secondary is treated as a
                    // ParseOutcome and its parsed value count goes into the log.
                    boolean failed = secondary instanceof FailureWrapper;
                    if (!failed) {
                        ResultChecks.throwOnFailure(secondary);
                        attemptLog.finish("SUCCESS", "parser_response_validated", Format.describe(((ParseOutcome) secondary).parsed.values.size(), "fields=", "; saved=false; official_attempted=false"));
                    } else {
                        Throwable error = ResultUtils.exceptionOrNull(secondary);
                        attemptLog.recordException("get_or_parse", error);
                        boolean timedOut = error instanceof SocketTimeoutException;
                        if (!timedOut) {
                            status = "FAILED";
                        }
                        attemptLog.finish(status, timedOut ? "parser_transport_timeout" : "parser_request_failed", "saved=false; official_attempted=false");
                    }
                    // On failure the callback gets null and an error message; on success it gets
                    // the outcome and null.
                    callback.invoke(failed ? null : secondary, failed ? "第三方解析失败，请检查 GET、签名、凭据及响应。未请求官方下载。" : noMessage);
                    return;
                }
                return;
            }
            case 5: {
                ComposeState composeState = (ComposeState) primary;
                OperationTrace attemptLog = (OperationTrace) secondary;
                String sample = (String) tertiary;
                ResultStateSetter resultStateSetter = (ResultStateSetter) quaternary;
                Object parsed;
                // Any Throwable from parsing becomes a FailureWrapper, so the kind-6 task below
                // always receives a value.
                try {
                    parsed = ResponseParser.parse(sample);
                } catch (Throwable error) {
                    parsed = new FailureWrapper(error);
                }
                Handler handler = composeState.handler;
                // The same token is copied into the kind-6 task, which checks it again when it
                // runs, since the state may have been closed or a newer request started in
                // between.
                ParseTask resultRunnable = new ParseTask(composeState, this.token, parsed, attemptLog, resultStateSetter, 6);
                handler.post(new DispatchRunnable2(26, attemptLog, resultRunnable));
                return;
            }
            case 6: {
                ComposeState composeState = (ComposeState) primary;
                OperationTrace attemptLog = (OperationTrace) tertiary;
                ResultStateSetter resultStateSetter = (ResultStateSetter) quaternary;
                // Ignored once closed or superseded; the setter then receives either the parsed
                // ResponseParser and null, or null and an error message.
                if (!composeState.closed && token == composeState.requestSequence) {
                    boolean failed = secondary instanceof FailureWrapper;
                    if (!failed) {
                        ResultChecks.throwOnFailure(secondary);
                        attemptLog.finish("SUCCESS", "sample_fields_parsed", Format.describe(((ResponseParser) secondary).values.size(), "fields=", "; network_started=false"));
                    } else {
                        Throwable error = ResultUtils.exceptionOrNull(secondary);
                        attemptLog.recordException("parse_sample", error);
                        attemptLog.finish("FAILED", "sample_invalid", "network_started=false");
                    }
                    resultStateSetter.invoke(failed ? null : secondary, failed ? "样本无法解析，请检查 JSON/TXT 内容" : null);
                    return;
                }
                return;
            }
            default: {
                SpeechExportSession speechExportSession = (SpeechExportSession) primary;
                Parser configSource = (Parser) tertiary;
                SpeechHttpClient api = (SpeechHttpClient) secondary;
                BiActionHandler callback = (BiActionHandler) quaternary;
                Object result;
                // Failures are captured as FailureWrapper and, like success, posted to the
                // session's main handler as a variant-7 TaskRunnable2 carrying the token and
                // callback.
                try {
                    result = configSource.invoke(api);
                } catch (Throwable error) {
                    result = new FailureWrapper(error);
                }
                speechExportSession.mainHandler.post(new TaskRunnable2(7, this.token, speechExportSession, callback, result));
                return;
            }
        }
    }
}
