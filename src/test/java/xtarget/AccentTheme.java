package xtarget;

/** X's theme (rule xai.target.AccentTheme): a() hands out its palette. */
public class AccentTheme {
    public final AccentPalette palette = new AccentPalette(true, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17);

    public AccentPalette a() {
        return palette;
    }
}
