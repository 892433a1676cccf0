package unnamed;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Shared checks of settings import and export: strict JSON parsing, the one validation error
 * (which never carries the offending value), and the last-resort handler for a coroutine failure
 * no handler took. It is also the common base of the encoded value and JSON element types.
 */
public class NullValue {
    protected NullValue() {
    }

    /** The error thrown for any invalid setting or backup value; its message names no value. */
    public static IllegalArgumentException validationError() {
        return new IllegalArgumentException("设置值无效");
    }

    public static IllegalArgumentException W() {
        return validationError();
    }

    /**
     * One JSON value (object, array, string, number, boolean or JSONObject.NULL) that must span the
     * whole text; trailing content is an error.
     */
    public static Object parseJson(String text) {
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            if (tokener.more() && tokener.nextClean() != 0) {
                throw validationError();
            }
            return widenInts(value);
        } catch (JSONException e) {
            IllegalArgumentException error = validationError();
            error.initCause(e);
            throw error;
        }
    }

    /** JSON integers as Long all through (the platform tokener gives Integer for small ones). */
    private static Object widenInts(Object value) throws JSONException {
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject object = (org.json.JSONObject) value;
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                object.put(key, widenInts(object.get(key)));
            }
        } else if (value instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                array.put(i, widenInts(array.get(i)));
            }
        }
        return value;
    }

    public static Object e0(String text) {
        return parseJson(text);
    }

    /** Hands the failure to the current thread's uncaught-exception handler. */
    public static void handleCoroutineException(CoroutineContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        } else {
            error.printStackTrace();
        }
    }

    /** Opens the AI translation panel over activity with text; false when it cannot be shown. */
    public static boolean openTranslationPanel(android.app.Activity activity, StorageHelper storage, String text) {
        return TranslationCallback.open(activity, storage, text);
    }

    /**
     * The post gesture's "AI 翻译": opens the translation panel for text when it has something
     * to translate; false (nothing shown) otherwise.
     */
    public static boolean isTranslatable(android.app.Activity activity, StorageHelper storage, String text) {
        if (text == null || !AppUtils.canTranslate(text)) {
            return false;
        }
        return openTranslationPanel(activity, storage, text);
    }
}
