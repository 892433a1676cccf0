/*
 * A one-shot listener for emoji initialization. When it fires, it schedules a DelayedRunnable on
 * the main looper after 500 ms, then removes itself from the registry.
 */
package unnamed;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitCallback implements EmojiInitListener {
    public final EmojiListenerRegistry listener;

    public EmojiInitCallback(EmojiCompatInitializer initializer, EmojiListenerRegistry listener) {
        this.listener = listener;
    }

    @Override
    public final void onInitialized(RecordProvider provider) {
        Handler2.createAsync(Looper.getMainLooper()).postDelayed(new DelayedRunnable(2), 500L);
        this.listener.removeListener(this);
    }
}
