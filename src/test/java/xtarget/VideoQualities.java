package xtarget;

/** xai.target.VideoQualities: the qualities of a video, in one array. */
public class VideoQualities {
    public final VideoQuality[] a;

    public VideoQualities(VideoQuality... a) { this.a = a; }
}
