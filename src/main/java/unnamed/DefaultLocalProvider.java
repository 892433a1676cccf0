package unnamed;

import android.graphics.PathMeasure;

/**
 * Serves many default-value factories from one Action class, choosing by the index given at
 * construction. Some indexes return a value, which may be a shared constant, a fresh object or
 * null. Others never return and throw, either after reporting a named local as not provided or
 * with an IllegalStateException naming the missing local. Every call to invoke takes the same
 * branch, because index never changes after construction.
 */
public final class DefaultLocalProvider implements Action {
    /**
     * Branch selector. 0 through 28 have their own case, and any other value takes the default
     * branch.
     */
    public final int index;

    public DefaultLocalProvider(int i) {
        this.index = i;
    }

    /**
     * Cases that build with new give a fresh object on each call, so two callers never share a
     * list or a state object. Cases that read a constant give the same object every time.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            // Cases 0 to 5 each pass a local's name to noLocalProvided and then throw, so these
            // indexes never produce a value.
            case 0:
                CompositionLocals.noLocalProvided("LocalLayoutDirection");
                throw null;
            case 1:
                CompositionLocals.noLocalProvided("LocalProvidableLocaleList");
                throw null;
            case 2:
                CompositionLocals.noLocalProvided("LocalTextToolbar");
                throw null;
            case 3:
                CompositionLocals.noLocalProvided("LocalUriHandler");
                throw null;
            case 4:
                CompositionLocals.noLocalProvided("LocalViewConfiguration");
                throw null;
            case 5:
                CompositionLocals.noLocalProvided("LocalWindowInfo");
                throw null;
            // Case 6 reports an unexpected call and then throws. Cases 10, 15 and 17 throw an
            // IllegalStateException with the local's name in the message.
            case 6:
                Check.runtimeError("Unexpected call to default provider");
                throw new XposedServiceException();
            case 7:
                LocalKey defaultHolder = Defaults5.defaultHolder;
                return null;
            case 8:
                float f = CoroutineSingletons2.defaultValue;
                return Boolean.TRUE;
            // Case 8 gives true and case 9 gives false. Case 18 also gives true.
            case 9:
                return Boolean.FALSE;
            case 10:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 11:
                ResultAdapter resultAdapter = ResourceFactory.defaultInstance;
                return ColorIndication.DEFAULT;
            case 12:
                LocalKey defaultCache = DefaultCaches.defaultCache;
                return null;
            // Case 13 gives a Key built from 3, and case 14 gives an IntPair of two zeros.
            case 13:
                return new Key(3);
            case 14:
                return new IntPair(0, 0);
            case 15:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 16:
                LocalKey chunkCache = Defaults.CHUNK_CACHE;
                return AdjustmentMode.DEFAULT_MODE;
            case 17:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 18:
                LocalKey enabledLocal = EnabledLocals.local;
                return Boolean.TRUE;
            // Cases 19 and 20 do the same thing, and each call returns a new, empty
            // SnapshotStateList.
            case 19:
                return new SnapshotStateList();
            case 20:
                return new SnapshotStateList();
            case 21:
                LocalKey compositionLocal = CompositionLocals.local;
                return null;
            // Cases 7, 12, 21, 26, 28 and the default all return null.
            case 22:
                ContextScope scope = MiniMaxSpeechUtils.newScopeWrapper(EmptyContext.INSTANCE);
                MiniMaxSpeechUtils.cancelScope(scope, null);
                return scope;
            // Builds the scope over EmptyContext and passes it to cancelScope with a null second
            // argument before returning it.
            case 23:
                // Uses a fixed ARGB colour and padding that is zero on all four sides.
                return new FormConfig(ColorValue.fromArgb(0xff666666), new PaddingValues(0f, 0f, 0f, 0f));
            case 24:
                return new DefaultProvidedState();
            case 25:
                return new PathMeasureWrapper(new PathMeasure());
            case 26:
                ResultAdapter defaultAdapter = AdapterDefaults.adapter;
                return null;
            case 27:
                DefaultDispatcher defaultDispatcher = Defaults2.dispatcher;
                return CoroutineDefaults.DEFAULT;
            case 28:
                LocalKey secondaryLocal = SecondaryLocals.local;
                return null;
            default:
                LocalKey fallbackLocal = FallbackLocals.local;
                return null;
        }
    }
}
