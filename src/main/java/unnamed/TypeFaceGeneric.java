package unnamed;

import android.graphics.Typeface;

/** A generic font family the platform resolves by name ("serif", "monospace", ...). */
public final class TypeFaceGeneric extends FontFamily {
    public final String name;

    public TypeFaceGeneric(String name) {
        this.name = name;
    }

    @Override
    public Typeface baseTypeface() {
        return Typeface.create(this.name, Typeface.NORMAL);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeFaceGeneric && ((TypeFaceGeneric) other).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
