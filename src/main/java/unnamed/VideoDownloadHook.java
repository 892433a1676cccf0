package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Hooker on the video tab's event handler: with the download router on, its download event (of
 * downloadEventClass) is taken over: the current video's variants and post are resolved and handed
 * to MediaDownloadManager. Any other event, a failed resolution, or a refused download leaves the
 * host's own handling in place.
 */
public final class VideoDownloadHook implements XposedInterface.Hooker {
    public final StorageHelper prefs;
    public final Class downloadEventClass;
    public final Field stateField;
    public final MediaVariantResolver variantResolver;
    public final StatusLinkResolver linkResolver;
    public final MediaDownloadManager downloadManager;
    public final Method currentItemMethod;
    public final StartupStatusMap statusMap;

    public VideoDownloadHook(StorageHelper prefs, Class downloadEventClass, Field stateField, MediaVariantResolver variantResolver, StatusLinkResolver linkResolver, MediaDownloadManager downloadManager, Method currentItemMethod, StartupStatusMap statusMap) {
        this.prefs = prefs;
        this.downloadEventClass = downloadEventClass;
        this.stateField = stateField;
        this.variantResolver = variantResolver;
        this.linkResolver = linkResolver;
        this.downloadManager = downloadManager;
        this.currentItemMethod = currentItemMethod;
        this.statusMap = statusMap;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        if (!prefs.getBoolean("enable_download_router") || !downloadEventClass.isInstance(chain.getArg(0))) {
            return chain.proceed();
        }
        try {
            Object owner = chain.getThisObject();
            // The current page item carries the media; the tab state carries the post.
            Object item = currentItemMethod.invoke(owner);
            List variants = variantResolver.collectVariants(0, item);
            StatusDetails status = linkResolver.resolve(stateField.get(owner));
            if (variants != null && !variants.isEmpty()
                    && downloadManager.download(prefs.getString("download_filename"), status.primary,
                    status.secondary, status.tertiary, status.quaternary, variants)) {
                return null;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            statusMap.put("video_download_runtime", "视频页媒体未解析，使用原下载：".concat(e.getClass().getSimpleName()));
        }
        return chain.proceed();
    }
}
