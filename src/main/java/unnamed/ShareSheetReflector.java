package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Handles on X's share sheet request: the request type and its item list, its static copy method
 * (request plus the replaced fields), the item type with the constructor used for the module's own
 * "download" entry, the item-callback type, and Kotlin's Unit. Resolved once; a missing member
 * fails construction.
 */
public final class ShareSheetReflector {
    /** Key of the download entry this module adds to the sheet. */
    public static final String DOWNLOAD_KEY = "xai_download";

    public final Class sheetClass;
    public final Field itemsField;
    public final Method withStateMethod;
    public final Class itemClass;
    public final Constructor itemConstructor;
    public final Field itemKeyField;
    public final Class sheetParamClass;
    public final Object unitValue;

    public ShareSheetReflector(ClassLoader loader) throws ReflectiveOperationException {
        sheetClass = DexReflectionUtils.loadClassByName(loader, "com.x.share.api.i");
        itemsField = DexReflectionUtils.findField(sheetClass, "i");
        Method copy = null;
        for (Method method : sheetClass.getDeclaredMethods()) {
            // The Kotlin copy$default: static, the request first, twelve parameters in all.
            if (Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 12
                    && method.getParameterTypes()[0] == sheetClass) {
                copy = method;
                break;
            }
        }
        if (copy == null) throw new NoSuchMethodException("Share sheet copy");
        copy.setAccessible(true);
        withStateMethod = copy;
        itemClass = DexReflectionUtils.loadClassByName(loader, "com.x.share.api.h");
        itemConstructor = itemClass.getDeclaredConstructor(String.class, String.class);
        itemConstructor.setAccessible(true);
        itemKeyField = DexReflectionUtils.findField(itemClass, "a");
        sheetParamClass = DexReflectionUtils.loadClassByName(loader, "com.x.share.api.j");
        unitValue = DexReflectionUtils.findField(DexReflectionUtils.loadClassByName(loader, "kotlin.Unit"), "a").get(null);
    }

    /** A new download entry for the sheet. */
    public final Object createItem() throws ReflectiveOperationException {
        return itemConstructor.newInstance(DOWNLOAD_KEY, "下载媒体");
    }

    /** Whether the list already holds the module's download entry. */
    public final boolean containsShareItem(List items) throws IllegalAccessException {
        for (Object item : items) {
            if (itemClass.isInstance(item) && DOWNLOAD_KEY.equals(itemKeyField.get(item))) return true;
        }
        return false;
    }
}
