/*
 * Chooses, once at class load, the delay handler for main-thread coroutines. The main-dispatcher
 * holder's instance is used when a system property enables it, and the default delay executor is
 * used otherwise.
 */
package unnamed;

public abstract class MainDispatchers {
    public static final DelayHandler mainDispatcher;
    /** The dispatcher that runs coroutines on Android's main looper. */
    public static final CoroutineDispatcherBase main = MainDispatcherHolder.instance;

    static {
        int i = SystemProps.value;
        boolean enabled = false;
        String property = null;
        try {
            // A SecurityException leaves property null, so the feature stays off, just as when the
            // property is absent.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        if (property != null) {
            // Only "true", in any letter case, enables it; every other value leaves it off.
            enabled = Boolean.parseBoolean(property);
        }
        if (enabled) {
            DefaultDispatcher defaultDispatcher = Defaults2.dispatcher;
            SettingsType settingsType = MainDispatcherHolder.instance;
            SettingsType next = settingsType.next;
            mainDispatcher = settingsType != null ? settingsType : DefaultDelayExecutor.INSTANCE;
        } else {
            mainDispatcher = DefaultDelayExecutor.INSTANCE;
        }
    }
}
