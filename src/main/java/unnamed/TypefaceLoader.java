/*
 * Resolves typefaces for text requests and caches results in a shared ResultCache guarded by its
 * CacheLock. resolveFont shifts the requested weight by the configured adjustment, clamped to
 * 1..1000, and builds a TypefaceRequest key. loadTypeface returns a cached holder when it is
 * cacheable and evicts it when it is not. Otherwise it creates a Typeface: the default family for
 * a null or TypeFaceFamily font, monospace for TypeFaceGeneric. The new holder is stored when it
 * is cacheable and no other entry was stored for the key in the meantime.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoader implements TypefaceSource {
    public final UiStateHolder cache;
    public final AdjustmentMode context;
    public final FontResolver resolver;
    public final StorageHelper lock;
    public final FontSettings settings;

    public TypefaceLoader(AdjustmentMode adjustmentMode, FontSettings settings) {
        // Each loader takes the static UiStateRegistry.shared holder, so all loaders share one
        // typeface cache.
        UiStateHolder cacheHolder = UiStateRegistry.shared;
        FontResolver fontResolver = new FontResolver();
        CoroutineContext typefaceResolver = FontResolver.defaultTable;
        SettingsType defaultConfig = DefaultsHolder.defaultConfig;
        typefaceResolver.getClass();
        MiniMaxSpeechUtils.newScopeWrapper(AppUtils.reduceEntries(typefaceResolver, defaultConfig).withPolicy(FallbackPolicies.standard).withPolicy(new NoOpExceptionHandler(null)));
        StorageHelper hashMap = new StorageHelper(26);
        this.context = adjustmentMode;
        this.settings = settings;
        this.cache = cacheHolder;
        this.resolver = fontResolver;
        this.lock = hashMap;
        new SuspendWrapper2(18, this);
    }

    public final TypefaceHolder loadTypeface(TypefaceRequest typefaceRequest) {
        UiStateHolder uiStateHolder;
        ResultCache cacheEntry;
        CacheStore lruEntryCache;
        TypefaceHolder typefaceHolder = null;
        uiStateHolder = cache;
        // First pass under the cache lock: a cacheable hit is returned at once. A non-cacheable
        // hit is removed from the entry map under the cache's inner lock and its size decremented,
        // so the request is loaded again.
        synchronized ((CacheLock) uiStateHolder.primary) {
            cacheEntry = (ResultCache) uiStateHolder.secondary;
            typefaceHolder = (TypefaceHolder) cacheEntry.get(typefaceRequest);
            if (typefaceHolder != null) {
                if (typefaceHolder.cacheable) {
                    return typefaceHolder;
                }
                cacheEntry = (ResultCache) uiStateHolder.secondary;
                synchronized (cacheEntry.lock) {
                    lruEntryCache = cacheEntry.cache;
                    lruEntryCache.getClass();
                    typefaceHolder = (TypefaceHolder) lruEntryCache.entries.remove(typefaceRequest);
                    if (typefaceHolder != null) {
                        cacheEntry.size--;
                    }
                }
            }
        }
        // Loading runs outside the lock, so two threads can load the same request. The second pass
        // below keeps the entry stored first, while each caller returns its own holder.
        Typeface typeface;
        TypefaceHolder loaded = null;
        try {
            resolver.getClass();
            FontFamily fontFamily2 = typefaceRequest.fontFamily;
            Object value = lock.value;
            // The request's fontStyle, not its synthesis value, is what TypefaceFactory.create
            // receives as its third argument.
            int fontSynthesis = typefaceRequest.fontStyle;
            FontWeight fontWeight = typefaceRequest.fontWeight;
            // Any other FontFamily type throws, and the catch below wraps it in
            // IllegalStateException with the original as cause.
            if (fontFamily2 == null || fontFamily2 instanceof TypeFaceFamily) {
                typeface = TypefaceFactory.create(null, fontWeight, fontSynthesis);
            } else {
                if (!(fontFamily2 instanceof TypeFaceGeneric)) {
                    throw new IllegalStateException("Could not load font");
                }
                typeface = TypefaceFactory.create("monospace", fontWeight, fontSynthesis);
            }
            loaded = new TypefaceHolder(typeface);
            if (loaded == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((CacheLock) uiStateHolder.primary) {
            final Object found = ((ResultCache) uiStateHolder.secondary).get(typefaceRequest);
            if (found == null && loaded.cacheable) {
                ((ResultCache) uiStateHolder.secondary).put(typefaceRequest, loaded);
            }
        }
        return loaded;
    }

    public final TypefaceHolder resolveFont(FontFamily fontFamily, FontWeight weight, int fontStyle, int fontSynthesis) {
        final FontWeight fontWeight;
        settings.getClass();
        // Zero and Integer.MAX_VALUE both mean no adjustment. Weight 700 with adjustment 200 gives
        // 900, with 400 it clamps to 1000, and weight 100 with -200 clamps to 1.
        int i = settings.weightAdjustment;
        if (i != 0 && i != Integer.MAX_VALUE) {
            fontWeight = new FontWeight(Ranges.clamp(weight.weight + i, 1, 1000));
        } else {
            fontWeight = weight;
        }
        context.getClass();
        // The key carries the adjusted weight, so requests that differ only before adjustment
        // share one cache entry.
        TypefaceRequest cacheKey = new TypefaceRequest(fontFamily, fontWeight, fontStyle, fontSynthesis, null);
        return loadTypeface(cacheKey);
    }
}
