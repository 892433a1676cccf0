/*
 * Runnable with two modes set by its constructor. Mode 0 reports a translation failure to the
 * callback, but only if the callback is still translating and the stored timestamp equals its
 * requestId; it then clears the translating state and shows a status message chosen by the
 * exception's type. Mode 1 passes the timestamp to DownloadDirectory.clearPending and, when that
 * returns true, shows the payload message for the activity held by the weak reference.
 */
package unnamed;

import android.app.Activity;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public final class TranslateFailureRunnable implements Runnable {
    public final int mode;
    public final long timestamp;
    public final Object target;
    public final Serializable payload;

    public TranslateFailureRunnable(TranslationCallback translationCallback, long timestamp, Exception exc) {
        this.mode = 0;
        this.target = translationCallback;
        this.timestamp = timestamp;
        this.payload = exc;
    }

    public TranslateFailureRunnable(long timestamp, WeakReference target, String payload) {
        this.mode = 1;
        this.timestamp = timestamp;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TranslationCallback translationCallback = (TranslationCallback) this.target;
                Exception exc = (Exception) this.payload;
                // Drops a stale failure: a newer request has a different requestId, and nothing is
                // shown once translating is false.
                if (!translationCallback.translating || this.timestamp != translationCallback.requestId) return;
                translationCallback.setTranslating(false);
                // The checks run in order. An HttpTranslationException gives its error kind, plus
                // the status code only when it is above 0. A cancellation or interrupt gives one
                // fixed message, a socket timeout another, and anything else names the exception's
                // simple class.
                String string = !(exc instanceof HttpTranslationException)
                        ? !(exc instanceof CancellationException) && !(exc instanceof InterruptedException)
                        ? exc instanceof SocketTimeoutException
                        ? "\u7ffb\u8bd1\u8bf7\u6c42\u8d85\u65f6\uff0c\u53ef\u7a0d\u540e\u91cd\u8bd5"
                        : CommonUtils.concat3("\u7ffb\u8bd1\u5931\u8d25\uff08", exc.getClass().getSimpleName(), "\uff09\uff0c\u53ef\u68c0\u67e5\u6a21\u578b\u540e\u91cd\u8bd5\u3002")
                        : "\u7ffb\u8bd1\u5df2\u505c\u6b62"
                        : "\u6a21\u578b\u7ffb\u8bd1\u5931\u8d25\uff1a" + CommonUtils.errorKindOrNull(((HttpTranslationException) exc).errorKind) + (((HttpTranslationException) exc).statusCode > 0 ? Format.surround(((HttpTranslationException) exc).statusCode, "\uff08HTTP ", "\uff09") : "") + "\u3002\u53ef\u68c0\u67e5\u6a21\u578b\u540e\u91cd\u8bd5\u3002";
                translationCallback.showStatus(string);
                return;
            }
            default: {
                Reference weakReference = (WeakReference) this.target;
                String string = (String) this.payload;
                if (!DownloadDirectory.clearPending(this.timestamp)) return;
                // get returns null once the activity has been collected; that value is passed on
                // as is.
                Activity activity = (Activity) weakReference.get();
                DownloadDirectory.showMessage(activity, "\u4e0b\u8f7d\u76ee\u5f55", string);
            }
        }
    }
}
