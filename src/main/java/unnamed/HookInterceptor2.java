/*
 * Xposed hooker whose behaviour is chosen by mode, with each branch gated by a stored preference.
 * Mode 0 filters the list passed as argument 2, dropping items of the hooked field's class whose
 * field holds an empty list. It rebuilds the arguments only when something was removed. Mode 1
 * runs the original call first and then nulls the hooked field on the receiver. Every other mode
 * forces argument 4 to true when the receiver's byte field is 0 or 1.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class HookInterceptor2 implements XposedInterface.Hooker {
    public final int mode;
    public final Field hookedField;
    public final StorageHelper prefs;

    public HookInterceptor2(StorageHelper prefs, Field field, int mode) {
        this.mode = mode;
        this.prefs = prefs;
        this.hookedField = field;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        int mode = this.mode;
        Field field = this.hookedField;
        StorageHelper prefs = this.prefs;
        switch (mode) {
            case 0:
                // Any non-empty value of this setting turns filtering on; its content is not
                // inspected.
                if (!prefs.getString2("post_options_hidden").isEmpty()) {
                    Object arg = chain.getArg(2);
                    if (arg instanceof List) {
                        List<Object> list = (List) arg;
                        ArrayList arrayList = new ArrayList();
                        // Drop entries whose hooked list field is empty.
                        for (Object item : list) {
                            // Items of other classes are kept unchanged; Field.get would throw for
                            // an object that is not an instance of the declaring class.
                            if (field.getDeclaringClass().isInstance(item)) {
                                Object value = field.get(item);
                                if (value instanceof List && ((List) value).isEmpty()) {
                                    continue;
                                }
                            }
                            arrayList.add(item);
                        }
                        // An equal size means nothing was dropped, so the call proceeds with its
                        // original arguments.
                        if (arrayList.size() != list.size()) {
                            Object[] array = chain.getArgs().toArray();
                            array[2] = arrayList;
                            return chain.proceed(array);
                        }
                        return chain.proceed();
                    }
                    return chain.proceed();
                }
                return chain.proceed();
            case 1:
                // The field is cleared after proceed, so it overwrites whatever value the original
                // call left there.
                Object result = chain.proceed();
                if (prefs.getBoolean2("show_sensitive_media")) {
                    field.set(chain.getThisObject(), null);
                }
                return result;
            default:
                if (prefs.getBoolean2("enable_color_customization")) {
                    byte kind = field.getByte(chain.getThisObject());
                    // The instanceof check limits the replacement to calls whose fifth argument
                    // really is a Boolean.
                    if ((kind == 0 || kind == 1) && (chain.getArg(4) instanceof Boolean)) {
                        Object[] array2 = chain.getArgs().toArray();
                        array2[4] = true;
                        return chain.proceed(array2);
                    }
                }
                return chain.proceed();
        }
    }
}
