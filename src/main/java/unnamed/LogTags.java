package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Logger;

/**
 * The java.util.logging loggers of the HTTP stack, with the Logcat tag each is written under;
 * the loggers are held here so that settings made on them are not collected with them.
 */
public final class LogTags {
    public static final CopyOnWriteArraySet loggers = new CopyOnWriteArraySet();
    /** Logger name to Logcat tag. */
    public static final Map tagsByLogger;

    static {
        LinkedHashMap<String, String> tags = new LinkedHashMap<>();
        tags.put(SerialExecutor.class.getName(), "TaskRunner");
        tags.put(Logs.logger.getName(), "Okio");
        tags.put(HttpClient.class.getName(), "OkHttp");
        tagsByLogger = tags;
        for (String name : tags.keySet()) {
            loggers.add(Logger.getLogger(name));
        }
    }

    private LogTags() {
    }
}
