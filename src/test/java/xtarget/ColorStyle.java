package xtarget;

/** xai.target.ColorStyle: a style of one kind, whose fifth argument turns the accent on. */
public class ColorStyle {
    public byte kind;
    public Object accented;

    public void style(int a, int b, int c, int d, boolean accent) { accented = accent; }
}
