package xtarget;

/** One quality of a video: its label, then lines, width and height. */
public class VideoQuality {
    public final String a;
    public final int b, c, d;

    public VideoQuality(String a, int b, int c, int d) { this.a = a; this.b = b; this.c = c; this.d = d; }
}
