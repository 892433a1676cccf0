package unnamed;

/** The automation engine of this process, once the host session has created it. */
public final class EngineHolder {
    public static volatile AutomationEngine current;

    private EngineHolder() {
    }
}
