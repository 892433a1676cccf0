package unnamed;

/**
 * A backup rejected at a known step: area (3 settings, 4 analytics), the step's code, and the
 * field being read. The message names the step and field, never the value, so a secret in a
 * broken backup is not shown or logged.
 */
public final class BackupDiagnosticException extends IllegalArgumentException {
    public final int area;
    public final int code;
    public final int index;
    public final String field;

    public BackupDiagnosticException(int area, int code, int index, String field) {
        super("备份校验失败（" + area + "-" + code + (field != null ? "，字段 " + field : "") + "）");
        this.area = area;
        this.code = code;
        this.index = index;
        this.field = field;
    }

    /** The failure as a BackupDiagnosticException with cause attached; one already is passes through. */
    public static BackupDiagnosticException wrapError(int area, int code, String field, Throwable cause) {
        if (cause instanceof BackupDiagnosticException) {
            return (BackupDiagnosticException) cause;
        }
        BackupDiagnosticException error = new BackupDiagnosticException(area, code, 0, field);
        if (cause != null) {
            error.initCause(cause);
        }
        return error;
    }

    public static BackupDiagnosticException wrap(int area, int code, String field, Throwable cause) {
        return wrapError(area, code, field, cause);
    }
}
