/*
 * One Xposed hooker whose behavior is chosen by kind; the three generic fields are cast
 * differently in each branch. Kind 0 drops list items whose enum field names a hidden action
 * before the hooked call. Kind 1 records short t.co links with their canonical http or https URL
 * in a bounded shared cache. Kind 2 wraps another hooker to count calls and sample timings into
 * Analytics. Every other kind, including the 3 set by the three-argument constructor, installs
 * per-thread media-tab and profile-sort overrides around the call.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class MultiHook implements XposedInterface.Hooker {
    /**
     * Selects the branch in intercept, and with it the type and meaning of state, holder and
     * target.
     */
    public final int kind;
    public final Object state;
    public final Object target;
    public final Object holder;

    public MultiHook(StorageHelper state, Class target, Field holder) {
        // Kind 3 lands in the default branch, which reads settings from state, uses target as the
        // tab class and uses holder as the field it corrects.
        this.kind = 3;
        this.state = state;
        this.target = target;
        this.holder = holder;
    }

    /**
     * General form; note that holder and target are passed in that order, unlike the
     * three-argument constructor.
     */
    public MultiHook(Object state, Object holder, Object target, int kind) {
        this.kind = kind;
        this.state = state;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        try {
            Object result;
            switch (this.kind) {
                case 0: {
                    StorageHelper state = (StorageHelper) this.state;
                    Field field = (Field) this.holder;
                    Method target = (Method) this.target;
                    // Only a List first argument is filtered; anything else proceeds untouched.
                    Object arg = chain.getArg(0);
                    if (!(arg instanceof List)) {
                        result = chain.proceed();
                    } else {
                        // Hidden names come from the inline_hidden setting; with none set, the
                        // call proceeds as is.
                        LinkedHashSet hidden = ListUtils.toSet(state.getString2("inline_hidden"));
                        if (hidden.isEmpty()) {
                            result = chain.proceed();
                        } else {
                            ArrayList arrayList = new ArrayList();
                            for (Object item : (List) arg) {
                                // holder is the field read from each item. An item is dropped only
                                // when that value is an enum whose name SetUtils matches against
                                // the hidden set, so non-enum and null values are kept.
                                Object value = field.get(item);
                                if (!(value instanceof Enum) || !SetUtils.containsCanonicalAction(hidden, ((Enum) value).name())) {
                                    arrayList.add(item);
                                }
                            }
                            // If nothing was removed, the original arguments are kept rather than
                            // rebuilt.
                            if (arrayList.size() == ((List) arg).size()) {
                                result = chain.proceed();
                            } else {
                                Object[] args = chain.getArgs().toArray();
                                // target is a static method called with the filtered ArrayList to
                                // build the replacement first argument; the other arguments are
                                // copied unchanged.
                                args[0] = target.invoke(null, arrayList);
                                result = chain.proceed(args);
                            }
                        }
                    }
                    return result;
                }
                case 1: {
                    StorageHelper state2 = (StorageHelper) this.state;
                    Field field2 = (Field) this.holder;
                    Field field3 = (Field) this.target;
                    // The original call always runs first and its result is returned unchanged;
                    // the rest of the branch only reads the two URL fields from the receiver.
                    Object proceed = chain.proceed();
                    if (!state2.getBoolean2("use_canonical_urls")) {
                        return proceed;
                    }
                    String shortUrl = (String) field2.get(chain.getThisObject());
                    String canonicalUrl = (String) field3.get(chain.getThisObject());
                    if (shortUrl == null || canonicalUrl == null || shortUrl.equals(canonicalUrl)) {
                        return proceed;
                    }
                    try {
                        URI shortUri = URI.create(shortUrl);
                        URI canonicalUri = URI.create(canonicalUrl);
                        // Only t.co short links are recorded, and only when the canonical URL has
                        // a host, no user info and an http or https scheme. A malformed URI throws
                        // IllegalArgumentException, which is swallowed.
                        if ("t.co".equalsIgnoreCase(shortUri.getHost()) && canonicalUri.getHost() != null && canonicalUri.getRawUserInfo() == null && ("https".equalsIgnoreCase(canonicalUri.getScheme()) || "http".equalsIgnoreCase(canonicalUri.getScheme()))) {
                            Map cache = UrlAliasCache.canonicalUrls;
                            // Insert and trim happen under one lock on the shared map.
                            synchronized (cache) {
                                cache.put(shortUrl, canonicalUrl);
                                // Evict the oldest entries once the cache holds more than 512
                                while (true) {
                                    LinkedHashMap entries = UrlAliasCache.canonicalUrls;
                                    if (entries.size() <= 512) {
                                        return proceed;
                                    }
                                    // Removes the first key in iteration order until the size is
                                    // at most 512; with 513 entries, a single removal brings it
                                    // back to 512.
                                    entries.remove(entries.keySet().iterator().next());
                                }
                            }
                        }
                    } catch (IllegalArgumentException e) {
                    }
                    return proceed;
                }
                case 2: {
                    java.util.concurrent.atomic.AtomicLong state3 = (java.util.concurrent.atomic.AtomicLong) this.state;
                    String hookName = (String) this.holder;
                    XposedInterface.Hooker hooker = (XposedInterface.Hooker) this.target;
                    // sampled works as a flag; nanoTime and the scope are set only for a sampled
                    // call.
                    int sampled = 0;
                    long nanoTime = 0L;
                    long invocationCount = 0L;
                    HookCallbackScope hookCallbackScope = null;
                    sample: {
                        try {
                            // The AtomicLong in state carries the count across every call through
                            // this hooker.
                            invocationCount = state3.incrementAndGet();
                        } catch (Throwable e) {
                            // Any failure in this bookkeeping only skips sampling; the wrapped
                            // hooker still runs.
                            break sample;
                        }
                        String event;
                        try {
                            // Sample the first call, every power-of-two call and every 1024th call
                            if (Analytics.settings.verbose && (invocationCount == 1L || invocationCount > 1L && (((invocationCount - 1L) & invocationCount) == 0L || invocationCount % 1024L == 0L))) {
                                sampled = 1;
                            }
                            // For example, counts 1, 2, 4, 1024 and 3072 are sampled but 3, 5 and
                            // 1000 are not, and nothing is sampled unless verbose is on.
                            if (sampled == 0) {
                                break sample;
                            }
                            hookCallbackScope = new HookCallbackScope(hookName);
                            event = invocationCount == 1L ? "hook_invoked_first" : "hook_invocation_sample";
                        } catch (Throwable e) {
                            break sample;
                        }
                        try {
                            // Only the count is recorded, never arguments or return values.
                            Analytics.record(1, "invocation", hookName, event, "OBSERVED", "invocation_count=" + invocationCount + "; no_arguments_or_return_values_recorded");
                        } catch (Throwable e) {
                        }
                    }
                    if (sampled != 0) {
                        nanoTime = System.nanoTime();
                    }
                    try {
                        // The wrapped hooker runs whether or not this call was sampled.
                        result = hooker.intercept(chain);
                    } catch (Throwable error) {
                        try {
                            // A throwable from the wrapped hooker is recorded with a redacted
                            // description and rethrown after the scope closes. Logging failures
                            // are ignored so they cannot replace the original error.
                            Analytics.record(3, "exception_boundary", hookName, "exception_propagated", "UNCONFIRMED",
                                    LogRedactor.describe(error, Analytics.settings.verbose)
                                            .concat("\norigin_unconfirmed=true; host_exception_payload_not_recorded=true"));
                        } catch (Throwable th) {
                        }
                        if (hookCallbackScope != null) {
                            try {
                                hookCallbackScope.close();
                            } catch (Throwable th) {
                            }
                        }
                        throw error;
                    }
                    if (sampled != 0) {
                        try {
                            // Elapsed nanoseconds are divided by 1000 to give microseconds. A null
                            // result is reported as void_or_null, otherwise by its class name.
                            Analytics.recordTiming(hookName, invocationCount, (System.nanoTime() - nanoTime) / 1000L,
                                    result == null ? "void_or_null" : result.getClass().getName());
                        } catch (Throwable th) {
                        }
                    }
                    if (hookCallbackScope != null) {
                        try {
                            hookCallbackScope.close();
                        } catch (Throwable th) {
                        }
                    }
                    return result;
                }
                default: {
                    // A per-thread slot that holds the override only for the duration of the call.
                    ThreadLocal threadLocal = XposedHookInstaller.localValue;
                    String mediaTab = ((StorageHelper) this.state).getString2("default_media_tab");
                    String profileSort = ((StorageHelper) this.state).getString2("default_profile_sort");
                    // Popular maps to TRUE, Latest to FALSE, and any other value to null, which
                    // means no sort override.
                    Boolean popularFirst = "Popular".equals(profileSort) ? Boolean.TRUE : "Latest".equals(profileSort) ? Boolean.FALSE : null;
                    Object selectedTab = null;
                    // A tab is searched for only for Photos or Videos. The first item that is an
                    // instance of target and whose enum name equals the setting wins.
                    if ("Photos".equals(mediaTab) || "Videos".equals(mediaTab)) {
                        Object arg2 = chain.getArg(0);
                        if (arg2 instanceof List) {
                            for (Object item : (List) arg2) {
                                if (((Class) this.target).isInstance(item) && ((Enum) item).name().equals(mediaTab)) {
                                    selectedTab = item;
                                    break;
                                }
                            }
                        }
                    }
                    // With no tab and no sort override, the call proceeds without touching the
                    // thread-local.
                    if (selectedTab != null || popularFirst != null) {
                        AnalyticsSection override = new AnalyticsSection(selectedTab, popularFirst);
                        // The previous value is saved and restored on both the normal and the
                        // throwing path. A null previous clears the slot instead, so nested calls
                        // on one thread each see their own override.
                        AnalyticsSection previous = (AnalyticsSection) threadLocal.get();
                        threadLocal.set(override);
                        try {
                            result = chain.proceed();
                            Object current = ((Field) this.holder).get(chain.getThisObject());
                            // After the call, the holder field on the receiver is replaced only
                            // when mediaTabOrDefault returns a different object than the one it
                            // holds.
                            Object mediaTabOrDefault = XposedHookInstaller.mediaTabOrDefault(current, selectedTab);
                            if (mediaTabOrDefault != current) {
                                ((Field) this.holder).set(chain.getThisObject(), mediaTabOrDefault);
                            }
                        } catch (Throwable th4) {
                            if (previous == null) {
                                threadLocal.remove();
                            } else {
                                threadLocal.set(previous);
                            }
                            throw th4;
                        }
                        if (previous == null) {
                            threadLocal.remove();
                        } else {
                            threadLocal.set(previous);
                        }
                        return result;
                    }
                    return chain.proceed();
                }
            }
        } catch (Throwable thrown) {
            // Checked throwables from reflection and proceed pass through sneakyThrow unchanged,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
