package unnamed;

public abstract class DefaultsHolder {
    public static final SettingsType defaultConfig;

    static {
        // Reading this value makes sure Defaults2 is initialized first.
        DefaultDispatcher typeState = Defaults2.dispatcher;
        // defaultConfig is assigned once, during this class's static initialization.
        defaultConfig = MainDispatcherHolder.settings;
    }
}
