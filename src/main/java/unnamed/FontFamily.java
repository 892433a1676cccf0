package unnamed;

import android.graphics.Typeface;

/** A family of fonts that text can be set in: the default family or a generic one (serif, monospace...). */
public abstract class FontFamily {
    public static final FontFamily Default = new TypeFaceFamily();
    public static final FontFamily SansSerif = new TypeFaceGeneric("sans-serif");
    public static final FontFamily Serif = new TypeFaceGeneric("serif");
    public static final FontFamily Monospace = new TypeFaceGeneric("monospace");
    public static final FontFamily Cursive = new TypeFaceGeneric("cursive");

    /** The platform typeface at normal weight and style. */
    public abstract Typeface baseTypeface();
}
