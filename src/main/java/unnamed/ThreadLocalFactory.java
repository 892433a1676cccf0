/*
 * Builds a separate value for each thread on first get, according to kind: a UI dispatcher
 * context, a strict HTTP-style date formatter, or a 256-char buffer.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        Choreographer choreographer;
        CoroutineContext context;
        switch (this.kind) {
            case 0: {
                // The dispatcher is tied to this thread's Choreographer and Looper; a thread with
                // no Looper logs and gets null as its value.
                Object sharedInstance = UiDispatcher.CURRENT;
                choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    Logger.s("no Looper on this thread");
                    context = null;
                } else {
                    // An async Handler posts messages that are not held back by synchronization
                    // barriers in the Looper's queue.
                    Handler handler = Handler.createAsync(looper);
                    UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
                    context = AppUtils.reduceEntries(dispatcher, dispatcher.frameClock);
                }

                return context;
            }
            case 1: {
                Locale locale = Locale.US;
                // SimpleDateFormat is not thread-safe, so each thread gets its own; the US locale
                // fixes English day and month names, and non-lenient parsing rejects out-of-range
                // fields.
                DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                format.setLenient(false);
                format.setTimeZone(HostnameConstants.d);
                return format;
            }
            default:
                // A fresh 256-char buffer for each thread.
                return new char[256];
        }
    }
}
