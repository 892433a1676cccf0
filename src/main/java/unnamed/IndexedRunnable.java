package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The emoji font load the portrait report's initializer queues (kind 7): on the loader's single
 * worker it looks for the system's color emoji font, reports it (or the failure) to the callback,
 * and then shuts the worker down.
 */
public final class IndexedRunnable implements Runnable {
    private static final String[] FONT_DIRS = {"/system/fonts", "/product/fonts"};

    public final PortraitReportRenderer owner;
    public final MiniMaxSpeechUtils callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public IndexedRunnable(PortraitReportRenderer owner, MiniMaxSpeechUtils callback, ThreadPoolExecutor executor, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            File font = findEmojiFont();
            if (font == null) {
                callback.onFailure(new FileNotFoundException("No system emoji font"));
            } else {
                callback.onEvent(new EventPayload("emoji_font", "loaded", font.getAbsolutePath()));
            }
        } catch (Throwable error) {
            callback.onFailure(error);
        } finally {
            executor.shutdown();
        }
    }

    private static File findEmojiFont() {
        for (String path : FONT_DIRS) {
            File[] files = new File(path).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                if (name.startsWith("NotoColorEmoji") && name.endsWith(".ttf") && file.canRead()) {
                    return file;
                }
            }
        }
        return null;
    }
}
