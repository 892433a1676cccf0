package xtarget;

import android.graphics.Typeface;

/** xai.target.ComposeTypeface: the typeface of X's adapted Compose text. */
public class ComposeTypeface {
    public Typeface resolve(Object request) { return Typeface.SERIF; }
}
