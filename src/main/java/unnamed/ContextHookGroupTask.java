package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import io.github.libxposed.api.XposedModule;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One hook group that needs the host context, run by HookSupport.installHookGroups through
 * runHookGroup; kind picks the group: 0 profile_media (profile media tab defaults), 1 translation
 * (the host's translate buttons open the module's AI translation), 2 scroll (no automatic scroll
 * to the top, except after a deep link), 3 crashlytics, 4 share_download_entry, 5 custom_font (the
 * font picker's result; the font of X's Compose text), 6 media_download (video page downloads, host download controls; the
 * download router), 7 actions (inline action bar, post options
 * and media menu filters). A group whose installer is not in this build fails, and runHookGroup
 * records it as isolated.
 */
public final class ContextHookGroupTask implements Runnable {
    public final int kind;
    public final XposedModule module;
    public final Context context;
    public final ClassLoader classLoader;
    public final StorageHelper settings;
    public final StartupStatusMap warnings;

    public ContextHookGroupTask(XposedModule module, Context context, ClassLoader classLoader, StorageHelper settings, StartupStatusMap warnings, int kind) {
        this.kind = kind;
        this.module = module;
        this.context = context;
        this.classLoader = classLoader;
        this.settings = settings;
        this.warnings = warnings;
    }

    @Override
    public void run() {
        try {
            install();
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    private void install() throws ReflectiveOperationException {
        switch (kind) {
            case 0:
                XposedHookInstaller.installProfileDefaultsHook(module, classLoader, settings, warnings);
                return;
            case 1: {
                // The request hooks hand the post text to openTranslationUi (static, so no target)
                // instead of the host's own translation.
                ActivityTracker tracker = ActivityTracker.get(application());
                Method openUi = UiComposeUtils.class.getMethod("openTranslationUi", ActivityTracker.class, StorageHelper.class, StartupStatusMap.class, String.class);
                // Both are tried; each records its own status.
                boolean grok = UiComposeUtils.installGrokTranslationHook(module, tracker, classLoader, settings, warnings, openUi, null);
                boolean standard = UiComposeUtils.installStandardTranslationHook(module, tracker, classLoader, settings, warnings, openUi, null);
                if (!grok && !standard) {
                    throw new NoSuchMethodException("Translation request contract");
                }
                return;
            }
            case 2:
                installAutoScroll();
                return;
            case 4:
                installShareDownloadEntry();
                return;
            case 5:
                HookSupport.installActivityResultHook(module, context, classLoader, settings, warnings);
                installFontApply();
                return;
            case 6: {
                MediaDownloadManager downloads = new MediaDownloadManager(context, settings);
                MediaVariantResolver resolver = new MediaVariantResolver(classLoader, 0);
                StatusLinkResolver links = new StatusLinkResolver(classLoader);
                VideoTabHooks.hookVideoDownload(module, classLoader, settings, warnings, downloads, resolver, links);
                installDownloadRouter(downloads, resolver, links);
                installDownloadControls();
                return;
            }
            case 7:
                new HookInstaller(classLoader, module, settings, 0).install();
                new HookInstaller(classLoader, module, settings, 1).install();
                XposedHookInstaller.installMediaMenuHook(module, context, classLoader, settings, warnings);
                warnings.put("actions", "操作栏、帖子选项与媒体菜单过滤 Hook 已安装，待真机验证");
                return;
            default:
                throw new IllegalStateException("Hook group " + kind + ": installer not available in this build");
        }
    }

    /**
     * share_download_entry: the share sheet's composable takes the share request first, the item
     * callback third, the post eighth and a change mask seventeenth; ConfigHookInterceptor mode 2
     * adds the module's download entry to its request.
     */
    private void installShareDownloadEntry() throws ReflectiveOperationException {
        String request = "Lcom/x/share/api/i;";
        List keys = HookGroupTask.discoveredMethods(key -> {
            List params = HookGroupTask.parameterTypes(key);
            return params.size() >= 17 && request.equals(params.get(0)) && "I".equals(params.get(16));
        });
        if (keys.size() > 1) {
            // Several candidates: only the one whose third parameter is the item callback.
            keys.removeIf(key -> !"Lcom/x/share/api/j;".equals(HookGroupTask.parameterTypes((String) key).get(2)));
        }
        if (keys.size() != 1) {
            throw new NoSuchMethodException("Share sheet composable: " + keys.size() + " discovered targets");
        }
        Method sheet = HookGroupTask.discoveredMethod(classLoader, (String) keys.get(0));
        XposedHookUtils.registerHook(module, sheet, "xai.share.download_entry", 50,
                new ConfigHookInterceptor(settings, new ShareSheetReflector(classLoader), classLoader,
                        new MediaDownloadManager(context, settings), context, warnings, new AtomicBoolean(), 2));
        warnings.put("share_download_entry", "分享菜单下载入口 Hook 已安装，待真机验证");
    }

    /**
     * scroll: a timeline (com.x.urt.y) hears its events through l(s1); an event of the urt item
     * class carries a position (two ints), remembered per timeline. X's timeline instructions
     * (com.x.urt.instructions.c.invoke) get MultiHookCallback mode 3, which drops those position
     * items from a scrolled home feed's instructions with disable_auto_scroll on, except in the
     * deadline a deep link sets through the MainActivity hooks.
     */
    private void installAutoScroll() throws ReflectiveOperationException {
        MediaVariantResolver resolver = new MediaVariantResolver(classLoader, 1);
        AtomicLong deepLinkUntil = new AtomicLong();
        WeakHashMap positions = new WeakHashMap();
        ComposeHelpers.hookDeeplinkScroll(module, classLoader, deepLinkUntil);
        XposedHookUtils.registerHook(module, resolver.variantsMethod, "xai.scroll.position", 50, chain -> {
            Object event = chain.getArg(0);
            Object position = resolver.itemClass.isInstance(event) ? resolver.sourceField.get(event) : null;
            if (position != null && chain.getThisObject() != null) {
                KeyValuePair pair = new KeyValuePair(resolver.urlField.getInt(position), resolver.bitrateField.getInt(position));
                synchronized (positions) {
                    positions.put(chain.getThisObject(), pair);
                }
            }
            return chain.proceed();
        });
        XposedHookUtils.registerHook(module, resolver.primaryIdMethod, "xai.scroll.instructions", 50,
                new MultiHookCallback(settings, resolver, positions, deepLinkUntil, new AtomicBoolean(), warnings));
        warnings.put("scroll", "禁止自动回顶 Hook 已安装，待真机验证");
    }

    /**
     * Download router: X's media download action (xai.target.DownloadAction, void methods taking
     * the tapped media, an image item com.x.models.s4 or a video com.x.models.media.m3, first, on
     * an owner whose field b holds the post's timeline entry) gets MultiHookCallback mode 2, which
     * with enable_download_router on downloads every item of the entry instead. Recorded on its
     * own, so the video page download stays when it is missing.
     */
    private void installDownloadRouter(MediaDownloadManager downloads, MediaVariantResolver resolver, StatusLinkResolver links) {
        String prefix = "L" + (HookGroupTask.TARGET + "DownloadAction;->").replace('.', '/');
        List keys = HookGroupTask.discoveredMethods(key -> {
            List params = HookGroupTask.parameterTypes(key);
            return key.startsWith(prefix) && key.endsWith(")V") && !params.isEmpty()
                    && ("Lcom/x/models/s4;".equals(params.get(0)) || "Lcom/x/models/media/m3;".equals(params.get(0)));
        });
        if (keys.isEmpty()) {
            warnings.put("download_router", "下载路由不可用：NoSuchMethodException");
            return;
        }
        for (Object key : keys) {
            XposedHookUtils.registerHook(module, HookGroupTask.discoveredMethod(classLoader, (String) key), "xai.download.router." + key, 50,
                    new MultiHookCallback(settings, resolver, links, downloads, null, warnings, 2));
        }
        warnings.put("download_router", "下载路由 Hook 已安装，待真机验证");
    }

    /**
     * Host download controls: the video tab's event handler (com.x.video.tab.d0.f(e5)) gets
     * ExperimentalHooker mode 0, which with show_download_controls on hands X an event about a
     * video media item (xai.target.VideoMediaEvent: the media, then two values its constructor
     * takes again) rebuilt around a copy of the media whose flag is set (RestartController), and
     * marks the building of a video media item's menu (xai.target.VideoMenuEvent). Recorded on its
     * own, like the router.
     */
    private void installDownloadControls() {
        try {
            RestartController media = new RestartController(classLoader);
            Class tab = DexReflectionUtils.loadClassByName(classLoader, "com.x.video.tab.d0");
            Method handler = DexReflectionUtils.findMethod(tab, "f", DexReflectionUtils.loadClassByName(classLoader, "com.x.video.tab.e5"));
            Class event = DexReflectionUtils.loadClassByName(classLoader, HookGroupTask.TARGET + "VideoMediaEvent");
            java.lang.reflect.Field item = DexReflectionUtils.findField(event, "media");
            java.lang.reflect.Field second = DexReflectionUtils.findField(event, "second");
            java.lang.reflect.Field third = DexReflectionUtils.findField(event, "third");
            java.lang.reflect.Constructor rebuild = DexReflectionUtils.getConstructorExact(event, item.getType(), second.getType(), third.getType());
            Class menu = DexReflectionUtils.loadClassByName(classLoader, HookGroupTask.TARGET + "VideoMenuEvent");
            java.lang.reflect.Field menuItem = DexReflectionUtils.findField(menu, "media");
            for (java.lang.reflect.Field field : new java.lang.reflect.Field[] {item, second, third, menuItem}) {
                field.setAccessible(true);
            }
            XposedHookUtils.registerHook(module, handler, "xai.download.controls", 50,
                    new ExperimentalHooker(settings, event, item, media, rebuild, second, third, menu, menuItem, warnings));
            warnings.put("download_controls", "宿主下载操作 Hook 已安装，待真机验证");
        } catch (ReflectiveOperationException | RuntimeException e) {
            warnings.put("download_controls", "宿主下载操作不可用：" + e.getClass().getSimpleName());
        }
    }

    /**
     * custom_font: X's adapted Compose text takes its typeface from the methods of
     * xai.target.ComposeTypeface that return one; with custom_font_enabled they answer the
     * imported font (kept in the host's files as xai_custom_font.ttf, read again on each start),
     * with system_font_enabled the system's default typeface, else X's own.
     */
    private void installFontApply() throws NoSuchMethodException {
        File saved = new File(context.getFilesDir(), "xai_custom_font.ttf");
        if (HookSupport.customTypeface == null && saved.isFile()) {
            try {
                HookSupport.customTypeface = Typeface.createFromFile(saved);
            } catch (RuntimeException unreadable) {
                // An unreadable file leaves X's font.
            }
        }
        List keys = HookGroupTask.discoveredMethods(key -> key.startsWith("L" + (HookGroupTask.TARGET + "ComposeTypeface;->").replace('.', '/'))
                && key.endsWith(")Landroid/graphics/Typeface;"));
        if (keys.isEmpty()) throw new NoSuchMethodException("Compose text typeface");
        for (Object key : keys) {
            XposedHookUtils.registerHook(module, HookGroupTask.discoveredMethod(classLoader, (String) key), "xai.font.apply." + key, 50, chain -> {
                Object typeface = chain.proceed();
                Typeface custom = HookSupport.customTypeface;
                if (settings.getBoolean2("custom_font_enabled") && custom != null) return custom;
                return settings.getBoolean2("system_font_enabled") ? Typeface.DEFAULT : typeface;
            });
        }
        warnings.put("custom_font_apply", "自定义/系统字体 Hook 已安装，待真机验证");
    }

    private Application application() {
        return context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
