package unnamed;

import java.io.File;
import java.util.function.Function;

/**
 * Sort keys chosen by kind; 5 keys an APK file by its absolute path, so split lists hash the same
 * whatever order the system lists them in.
 */
public final class KeySelector implements Function {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 5:
                return ((File) value).getAbsolutePath();
            default:
                return String.valueOf(value);
        }
    }
}
