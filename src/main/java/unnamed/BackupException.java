package unnamed;

/** A backup that cannot be written or read at all; code 1 means it exceeds the 2 MiB limit. */
public final class BackupException extends IllegalArgumentException {
    public final int code;

    public BackupException(int code) {
        super(code == 1 ? "备份超过 2 MiB 上限" : "备份不可用（" + code + "）");
        this.code = code;
    }
}
