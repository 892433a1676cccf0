package unnamed;

/**
 * Runs hook installers and records in a status map whether each one could
 * be installed.
 */
public abstract class HookInstaller3 {

    public static final ThreadLocal installGuard = ThreadLocal.withInitial(new ValueFactory(4));

    public static final ThreadLocal callGuard = ThreadLocal.withInitial(new ValueFactory(4));

    /**
     * Runs {@code installer} and stores its status under {@code key}.
     * Failures are stored as an error message and logged.
     */
    public static void installHook(StartupStatusMap statusMap, String key, HookInstaller2 installer) {
        // Catches Throwable so a failing installer does not propagate. Its failure is recorded
        // under key with the error type and logged at level 5.
        try {
            installer.run();
            statusMap.put(key, "Hook 已安装，待真机验证");
        } catch (Throwable e) {
            CommonUtils.putErrorType(e, "不可用：", statusMap, key);
            Analytics.log(5, key, "hook_install", "contract_unavailable", e);
        }
    }
}
