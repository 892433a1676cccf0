package unnamed;

import android.content.Intent;

import io.github.libxposed.api.XposedInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Preference-driven hooker; mode selects the job: 0 drops hidden post option actions (and their
 * catalog pairs), 14 and 17
 * drop hidden profile / home tabs while their screen is being built, 15 and 16 rewrite the domain
 * of shared links (and strip their tracking parameters with use_canonical_urls on), 18 hides and
 * orders the bottom navigation's items, 20 scopes the hidden media menu names to the menu's
 * composition.
 */
public final class HookInterceptor implements XposedInterface.Hooker {
    public final StorageHelper prefs;
    public final int mode;

    public HookInterceptor(StorageHelper prefs, int mode) {
        this.prefs = prefs;
        this.mode = mode;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        switch (mode) {
            case 0: {
                Set hidden = withPairedOptions(parseNames(prefs.getString2("post_options_hidden")));
                Object arg = chain.getArg(0);
                if (hidden.isEmpty() || !(arg instanceof List)) return chain.proceed();
                List filtered = filterNamed((List) arg, hidden, false);
                if (filtered == arg) return chain.proceed();
                Object[] args = chain.getArgs().toArray();
                args[0] = filtered;
                return chain.proceed(args);
            }
            case 14:
            case 17: {
                // Only while the owning screen's constructor / coroutine runs on this thread.
                ThreadLocal guard = mode == 17 ? HookInstaller3.installGuard : HookInstaller3.callGuard;
                if (((Integer) guard.get()).intValue() <= 0) return chain.proceed();
                Set hidden = parseNames(prefs.getString2(mode == 17 ? "home_hidden" : "profile_hidden"));
                List order = mode == 17 ? List.of() : orderNames(prefs.getString2("profile_order"));
                Object arg = chain.getArg(0);
                if (hidden.isEmpty() && order.isEmpty() || !(arg instanceof Object[])) return chain.proceed();
                Object[] tabs = (Object[]) arg;
                // At least one real tab stays; the profile tabs then take profile_order.
                List kept = orderNamed(filterNamed(Arrays.asList(tabs), hidden, true), order);
                if (kept.equals(Arrays.asList(tabs))) return chain.proceed();
                Object[] newTabs = (Object[]) java.lang.reflect.Array.newInstance(tabs.getClass().getComponentType(), kept.size());
                Object[] args = chain.getArgs().toArray();
                args[0] = kept.toArray(newTabs);
                return chain.proceed(args);
            }
            case 15: {
                Object result = chain.proceed();
                String domain = prefs.getString2("share_domain").trim();
                boolean strip = prefs.getBoolean2("use_canonical_urls");
                if (!(result instanceof String) || domain.isEmpty() && !strip) return result;
                return UrlCleaner.rewriteUrls((String) result, domain, strip);
            }
            case 16: {
                Object result = chain.proceed();
                String domain = prefs.getString2("share_domain").trim();
                boolean strip = prefs.getBoolean2("use_canonical_urls");
                if (!(result instanceof Intent) || domain.isEmpty() && !strip) return result;
                Intent intent = (Intent) result;
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (text != null) {
                    String rewritten = UrlCleaner.rewriteUrls(text, domain, strip);
                    if (!rewritten.equals(text)) intent.putExtra(Intent.EXTRA_TEXT, rewritten);
                }
                Object inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (inner instanceof Intent) {
                    String innerText = ((Intent) inner).getStringExtra(Intent.EXTRA_TEXT);
                    if (innerText != null) ((Intent) inner).putExtra(Intent.EXTRA_TEXT, UrlCleaner.rewriteUrls(innerText, domain, strip));
                }
                return intent;
            }
            case 18: {
                // The bottom navigation's items: nav_hidden drops (at least one stays), then
                // nav_order orders them.
                Set hidden = parseNames(prefs.getString2("nav_hidden"));
                List order = orderNames(prefs.getString2("nav_order"));
                Object arg = chain.getArg(0);
                if (hidden.isEmpty() && order.isEmpty() || !(arg instanceof List)) return chain.proceed();
                List kept = orderNamed(filterNamed((List) arg, hidden, true), order);
                if (kept.equals(arg)) return chain.proceed();
                Object[] args = chain.getArgs().toArray();
                args[0] = kept;
                return chain.proceed(args);
            }
            default: {
                // Media menu composition: the hidden resource names are visible to the item
                // filter only while this call runs; the outer value comes back afterwards.
                Set hidden = parseNames(prefs.getString2("media_menu_hidden"));
                if (hidden.isEmpty()) return chain.proceed();
                Object previous = XposedHookInstaller.localFlags.get();
                XposedHookInstaller.localFlags.set(hidden);
                try {
                    return chain.proceed();
                } finally {
                    if (previous == null) XposedHookInstaller.localFlags.remove();
                    else XposedHookInstaller.localFlags.set(previous);
                }
            }
        }
    }

    /** One name per line or comma, trimmed, blanks dropped; matching is exact. */
    public static Set parseNames(String value) {
        HashSet names = new HashSet();
        if (value == null) return names;
        for (String part : value.split("[\\r\\n,]+")) {
            String name = part.trim();
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    /** The post options the catalog hides together with an option (Mute also hides Unmute…). */
    public static final Map PAIRED_OPTIONS = Map.of(
            "Mute", List.of("Unmute"), "Block", List.of("Unblock"), "Follow", List.of("Unfollow"),
            "Report", List.of("ReportDsa"), "BoostPost", List.of("BoostPostAgain"),
            "Edit", List.of("EditWithTwitterBlue", "EditUnavailable"),
            "Pin", List.of("Unpin", "PinReply", "UnpinReply"),
            "ToggleHighlight", List.of("AddHighlight", "RemoveHighlight"),
            "MuteConversation", List.of("UnmuteConversation"),
            "IDontLikeThisTweet", List.of("NotCredible", "NotAboutTopic", "NotRelevant"));

    /** hidden with the paired options of each name in it. */
    public static Set withPairedOptions(Set hidden) {
        HashSet names = new HashSet(hidden);
        for (Object name : hidden) {
            Object pairs = PAIRED_OPTIONS.get(name);
            if (pairs != null) names.addAll((List) pairs);
        }
        return names;
    }

    /** The names of an order setting, in order: one per line or comma, trimmed, blanks dropped. */
    public static List orderNames(String value) {
        ArrayList names = new ArrayList();
        if (value == null) return names;
        for (String part : value.split("[\\r\\n,]+")) {
            String name = part.trim();
            if (!name.isEmpty() && !names.contains(name)) names.add(name);
        }
        return names;
    }

    /**
     * The items whose names order lists first, in its order; the others follow in their own order.
     * Names order lists that no item has are skipped.
     */
    public static List orderNamed(List items, List order) {
        if (order.isEmpty()) return items;
        ArrayList out = new ArrayList(items.size());
        for (Object name : order) {
            for (Object item : items) {
                if (item != null && name.equals(nameOf(item)) && !out.contains(item)) out.add(item);
            }
        }
        for (Object item : items) {
            if (item == null || !order.contains(nameOf(item))) out.add(item);
        }
        return out;
    }

    /** The name of a host option: an enum constant's name, else its toString. */
    public static String nameOf(Object item) {
        if (item instanceof Enum) return ((Enum) item).name();
        return item == null ? "" : String.valueOf(item);
    }

    /**
     * Drops items whose name is hidden; nested lists are filtered in place of their items. The
     * same list comes back when nothing changed. keepOne keeps the first item if all would go.
     */
    public static List filterNamed(List items, Set hidden, boolean keepOne) {
        ArrayList out = new ArrayList(items.size());
        boolean changed = false;
        for (Object item : items) {
            if (item instanceof List) {
                List inner = filterNamed((List) item, hidden, false);
                if (inner != item) changed = true;
                if (!inner.isEmpty()) out.add(inner);
                else changed = true;
                continue;
            }
            if (item != null && hidden.contains(nameOf(item))) {
                changed = true;
                continue;
            }
            out.add(item);
        }
        if (!changed) return items;
        if (keepOne && out.isEmpty() && !items.isEmpty()) out.add(items.get(0));
        return out;
    }
}
