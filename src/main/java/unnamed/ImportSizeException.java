package unnamed;

/** An analytics backup too large to export or import (over 30 MiB); code is the backup step. */
public final class ImportSizeException extends IllegalArgumentException {
    public final int code;

    public ImportSizeException(int code) {
        super("分析数据备份超过 30 MiB");
        this.code = code;
    }
}
