/*
 * Single Xposed hooker whose behavior is chosen by mode. Mode 0 swaps the hooked method's returned
 * palette for one built around a saved accent color. Mode 1 tracks nesting of calls that pass a
 * browser-mode URL check. Mode 2 hands a media download to the module's downloader. Any other mode
 * filters items out of a list argument. Each branch reads its settings from prefs and casts the
 * generic fields to the objects it needs; reflective and runtime failures fall back to the
 * original call, while errors thrown by that call itself still propagate.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class MultiHookCallback implements XposedInterface.Hooker {
    public final int mode;
    public final StorageHelper prefs;
    /**
     * cache, ref, extra, target and flag are untyped slots whose meaning depends on mode. Each
     * case of intercept casts them to the types it expects, so a caller must pass objects in the
     * order that case reads them.
     */
    public final Object cache;
    public final Object ref;
    public final Object extra;
    public final Object target;
    public final Object flag;

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        switch (this.mode) {
            case 0:
                {
                    StorageHelper prefs = this.prefs;
                    WeakHashMap cache = (WeakHashMap) this.cache;
                    Field flagField = (Field) this.ref;
                    Field[] longFields = (Field[]) this.extra;
                    Constructor paletteConstructor = (Constructor) this.target;
                    AtomicBoolean warned = (AtomicBoolean) this.flag;
                    // The original method always runs first, and only its return value may be
                    // replaced.
                    Object result = chain.proceed();
                    Integer accent = ColorMath.parseColor(prefs.getString("accent_color"));
                    // With no parseable accent setting or a null result, the original value is
                    // returned untouched.
                    if (accent != null && result != null) {
                        try {
                            // WeakHashMap is not synchronized, so lookup and insert share this
                            // lock. Keys are the original result objects, so their entries can be
                            // collected once those objects become unreachable.
                            synchronized (cache) {
                                CachedPalette cached = (CachedPalette) cache.get(result);
                                // A cached palette is reused only if it was built for the same
                                // accent; a changed accent rebuilds the palette and overwrites the
                                // entry.
                                if (cached != null && cached.accent == accent.intValue()) {
                                    result = cached.palette;
                                } else {
                                    // Arguments mirror the original object: slot 0 is the boolean
                                    // field and slots 1 to 17 are the 17 long fields in array
                                    // order. Slots 1, 5 and 6 are then overwritten. longFields
                                    // must hold at least 17 fields matching the constructor's
                                    // parameter order.
                                    Object[] args = new Object[18];
                                    args[0] = flagField.getBoolean(result);
                                    for (int i = 0; i < 17; i++) {
                                        args[i + 1] = longFields[i].getLong(result);
                                    }
                                    // The accent's ARGB int is shifted into the upper half of the
                                    // long, e.g. 0xFF0000FF becomes 0xFF0000FF00000000.
                                    args[1] = (long) accent.intValue() << 32;
                                    int color = accent;
                                    // Relative luminance plus 0.05, computed from linearized sRGB
                                    // channels weighted 0.2126, 0.7152 and 0.0722. Pure blue gives
                                    // 0.1222, with contrast 2.44 against black versus 8.6 against
                                    // white, so white (-1) is chosen. Pure white gives 1.05, with
                                    // 21 versus 1, so black is chosen.
                                    double red = ColorMath.srgbToLinear(color >> 16 & 0xff);
                                    double green = ColorMath.srgbToLinear(color >> 8 & 0xff);
                                    double luminance = ColorMath.srgbToLinear(color & 0xff) * 0.0722
                                            + (green * 0.7152 + red * 0.2126) + 0.05;
                                    // Pick black or white, whichever contrasts more with the accent
                                    args[5] = (long) (luminance / 0.05 >= 1.05 / luminance ? -16777216 : -1) << 32;
                                    args[6] = (long) accent.intValue() << 32;
                                    Object palette = paletteConstructor.newInstance(args);
                                    cache.put(result, new CachedPalette(accent, palette));
                                    result = palette;
                                }
                            }
                        } catch (ReflectiveOperationException | RuntimeException e) {
                            // Only the first failure sharing this flag is logged, and the original
                            // result is still returned.
                            if (warned.compareAndSet(false, true)) {
                                Analytics.log(5, "appearance", "accent_palette", "unchanged_on_mismatch", e);
                            }
                        }
                    }
                    return result;
                }
            case 1:
                {
                    StorageHelper prefs = this.prefs;
                    Class argClass = (Class) this.cache;
                    Field valueField = (Field) this.ref;
                    Class valueClass = (Class) this.extra;
                    Field firstField = (Field) this.target;
                    Field secondField = (Field) this.flag;
                    // Per-thread count of intercepted calls that are currently nested.
                    ThreadLocal depth = BrowserHookState.depth;
                    Object result;
                    check: {
                        try {
                            // Only main-thread calls are considered. Every break out of check
                            // skips the counter and proceeds plainly at the end.
                            if (Looper.myLooper() != Looper.getMainLooper()) {
                                break check;
                            }
                            String browserMode = prefs.getString("browser_mode");
                            Set patterns = BrowserUrls.patterns;
                            // The setting must be exactly one of the two browser modes. Any other
                            // value, including null, maps to the empty string and disables
                            // interception.
                            if ((!"in_app_browser".equals(browserMode) && !"external_browser".equals(browserMode)
                                    ? "" : browserMode).isEmpty()
                                    || !argClass.isInstance(chain.getArg(0))) {
                                break check;
                            }
                            Object value = valueField.get(chain.getArg(0));
                            if (!valueClass.isInstance(value)) {
                                break check;
                            }
                            if (!BrowserUrls.shouldIntercept((String) firstField.get(value), (String) secondField.get(value))) {
                                break check;
                            }
                        } catch (Throwable e) {
                            break check;
                        }
                        // The value is unboxed directly, so depth must yield a non-null Integer on
                        // this thread.
                        Integer previous = (Integer) depth.get();
                        int level = previous;
                        // The count is raised for the duration of the original call and restored
                        // afterwards, including when that call throws. The outermost call
                        // (previous count 0) removes the thread-local entry instead of storing 0.
                        depth.set(level + 1);
                        try {
                            result = chain.proceed();
                        } catch (Throwable e) {
                            if (level == 0) {
                                depth.remove();
                            } else {
                                depth.set(previous);
                            }
                            throw e;
                        }
                        if (level == 0) {
                            depth.remove();
                            return result;
                        }
                        depth.set(previous);
                        return result;
                    }
                    result = chain.proceed();
                    return result;
                }
            case 2:
                {
                    StorageHelper prefs = this.prefs;
                    MediaVariantResolver resolver = (MediaVariantResolver) this.cache;
                    StatusLinkResolver linkResolver = (StatusLinkResolver) this.ref;
                    MediaDownloadManager downloadManager = (MediaDownloadManager) this.extra;
                    // Preset value returned in place of the original result when the downloader
                    // reports that it handled the request.
                    Object result = this.target;
                    StartupStatusMap statusMap = (StartupStatusMap) this.flag;
                    // With routing off, or when download returns false, the original method runs
                    // as usual.
                    if (prefs.getBoolean("enable_download_router")) {
                        try {
                            List variants = resolver.resolveVariants(chain.getArg(0), chain.getThisObject());
                            // Field b of the hooked object is resolved into four status parts,
                            // which are passed to the downloader along with the filename setting
                            // and the resolved variants.
                            StatusDetails status = linkResolver.resolve(VideoTabHooks.getFieldValue(chain.getThisObject(), "b"));
                            if (downloadManager.download(prefs.getString("download_filename"), status.primary,
                                    status.secondary, status.tertiary, status.quaternary, variants)) {
                                return result;
                            }
                        } catch (ReflectiveOperationException | RuntimeException e) {
                            // Stores a fixed message plus the exception's simple class name, then
                            // falls back to the original call. This is written on every failure,
                            // not only the first.
                            statusMap.put("download_runtime",
                                    "\u5a92\u4f53\u672a\u89e3\u6790\uff0c\u4f7f\u7528\u539f\u4e0b\u8f7d\uff1a"
                                    .concat(e.getClass().getSimpleName()));
                        }
                    }
                    result = chain.proceed();
                    return result;
                }
            default:
                {
                    StorageHelper prefs = this.prefs;
                    MediaVariantResolver resolver = (MediaVariantResolver) this.ref;
                    WeakHashMap cache = (WeakHashMap) this.cache;
                    AtomicLong suppressUntil = (AtomicLong) this.extra;
                    AtomicBoolean warned = (AtomicBoolean) this.flag;
                    StartupStatusMap statusMap = (StartupStatusMap) this.target;
                    // Every path that does not change the list leaves args null, so the original
                    // call proceeds with its own arguments.
                    boolean enabled = prefs.getBoolean("disable_auto_scroll");
                    Object[] args = null;
                    if (enabled) {
                        Object arg = chain.getArg(0);
                        if (arg instanceof List) {
                            List items = (List) arg;
                            try {
                                // Walks three reflective fields from the hooked object to a key,
                                // then looks up the saved position pair for that key. A missing
                                // entry means no filtering.
                                Object host = resolver.mimeTypeField.get(chain.getThisObject());
                                Object owner = ((Field) resolver.variantClass).get(host);
                                Object key = ((Field) resolver.entryClass).get(owner);
                                KeyValuePair position;
                                synchronized (cache) {
                                    position = (KeyValuePair) cache.get(key);
                                }
                                if (position != null) {
                                    Object source = ((Field) resolver.entriesAccessor).get(key);
                                    Object type = resolver.fallbackIdMethod.invoke(source, (Object[]) null);
                                    String typeName;
                                    if (type instanceof Enum) {
                                        typeName = ((Enum) type).name();
                                    } else {
                                        typeName = null;
                                    }
                                    Class itemClass = resolver.itemClass;
                                    Objects.requireNonNull(itemClass);
                                    // The pair's key and value are read as two ints; value is
                                    // unboxed, so it must be an Integer.
                                    int index = position.key;
                                    int offset = (Integer) position.value;
                                    List filtered;
                                    // Drop items of the given class while a scrolled feed is shown
                                    if (suppressUntil.get() <= SystemClock.uptimeMillis() && typeName != null
                                            && FeedSourceTypes.feedSourceTypes.contains(typeName) && index >= 0
                                            && offset >= 0 && (index != 0 || offset != 0)) {
                                        // Copy on first match: for [A, X, B] with X of itemClass,
                                        // the copy [A] is made at X, X is skipped and B is
                                        // appended, giving [A, B]. With no match, no copy is made
                                        // and the original list stays.
                                        ArrayList copy = null;
                                        filtered = null;
                                        for (int i = 0; i < items.size(); i++) {
                                            Object item = items.get(i);
                                            if (itemClass.isInstance(item)) {
                                                if (filtered == null) {
                                                    copy = new ArrayList<>(items.subList(0, i));
                                                    filtered = copy;
                                                }
                                            } else if (filtered != null) {
                                                copy.add(item);
                                            }
                                        }
                                        if (filtered == null) {
                                            filtered = items;
                                        }
                                    } else {
                                        filtered = items;
                                    }
                                    // Only argument 0 is replaced; the remaining arguments are
                                    // copied unchanged.
                                    if (filtered != items) {
                                        args = chain.getArgs().toArray();
                                        args[0] = filtered;
                                    }
                                }
                            } catch (ReflectiveOperationException | RuntimeException e) {
                                // Only the first failure is recorded and logged, and the call
                                // still proceeds with its original arguments.
                                if (warned.compareAndSet(false, true)) {
                                    statusMap.put("auto_scroll_runtime",
                                            "\u56de\u9876\u5408\u7ea6\u4e0d\u7b26\uff0c\u4fdd\u7559\u54cd\u5e94\u539f\u884c\u4e3a");
                                    Analytics.log(5, "scroll", "adapter", "failed_open", e);
                                }
                            }
                        }
                    }
                    return args == null ? chain.proceed() : chain.proceed(args);
                }
        }
    }

    /**
     * General constructor: the five objects fill cache, ref, extra, target and flag in that order,
     * and n selects the branch of intercept.
     */
    public MultiHookCallback(StorageHelper ledgerStore, Object object, Object object2, Object object3, Object object4, Object object5, int n) {
        this.mode = n;
        this.prefs = ledgerStore;
        this.cache = object;
        this.ref = object2;
        this.extra = object3;
        this.target = object4;
        this.flag = object5;
    }

    /**
     * Fixes mode 3. Its arguments land in different slots than the general constructor's order,
     * with the resolver in ref and the map in cache, matching what the default branch reads.
     */
    public MultiHookCallback(StorageHelper ledgerStore, MediaVariantResolver mediaVariantResolver, WeakHashMap weakHashMap, AtomicLong atomicLong, AtomicBoolean atomicBoolean, StartupStatusMap statusMap) {
        this.mode = 3;
        this.prefs = ledgerStore;
        this.ref = mediaVariantResolver;
        this.cache = weakHashMap;
        this.extra = atomicLong;
        this.flag = atomicBoolean;
        this.target = statusMap;
    }
}
