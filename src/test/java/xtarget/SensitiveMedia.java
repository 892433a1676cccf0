package xtarget;

/** xai.target.SensitiveMedia: a media view behind its sensitive-media cover. */
public class SensitiveMedia {
    public Object cover = "warning";

    public void bind() { }
}
