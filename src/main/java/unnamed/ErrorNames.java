package unnamed;

/** Names of failure kinds and the report of a hook group that failed to install. */
public final class ErrorNames {
    private ErrorNames() {
    }

    /** The name of an analysis failure kind (1 HTTP … 9 INPUT_TOO_LARGE). */
    public static String kindName(int kind) {
        return CommonUtils.errorCodeName(kind);
    }

    /**
     * Records under group in warnings that the group failed to install and was isolated: prefix
     * followed by the error's type and message.
     */
    public static void reportInstallFailure(Throwable error, String prefix, StartupStatusMap warnings, String group) {
        String message = error.getMessage();
        warnings.put(group, prefix + error.getClass().getSimpleName() + (message == null || message.isEmpty() ? "" : "：" + message));
    }
}
