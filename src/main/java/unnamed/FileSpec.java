/*
 * Value holder for a file, a list of entries and a name, with value equality over all three and a
 * record-style string form. The fields a and c repeat file and name for code that reads those
 * names.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class FileSpec extends Format {
    public final File file;
    public final List entries;
    public final String name;
    /** The same values under the names the scan task uses. */
    public final File a;
    public final String c;

    public FileSpec(File file, List classes, String name) {
        this.file = file;
        this.entries = classes;
        this.name = name;
        this.a = file;
        this.c = name;
    }

    @Override
    public final boolean equals(Object other) {
        // file and name are compared with a direct equals call on this side, so they must be
        // non-null; entries is compared null-safely.
        return other instanceof FileSpec && file.equals(((FileSpec)other).file) &&
            Objects.equals(entries, ((FileSpec) other).entries) && name.equals(((FileSpec) other).name);
    }

    @Override
    public final int hashCode() {
        // Works out as ((file hash * 31) + entries hash) * 31 + name hash, and Objects.hashCode
        // gives 0 when entries is null.
        return name.hashCode() + (Objects.hashCode(entries) + file.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        final Object[] values = new Object[]{file, entries, name};
        String[] names;
        // The literal is never empty, so the split branch always runs and yields the three labels
        // a, b and c, matched by index to file, entries and name.
        if ("a;b;c".length() == 0) {
            names = new String[0];
        } else {
            names = "a;b;c".split(";");
        }
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendSimpleName(FileSpec.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            // The separator is written between pairs only, so the output ends with "c=<name>" and
            // then "]".
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
