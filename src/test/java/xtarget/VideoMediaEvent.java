package xtarget;

import com.x.video.tab.e5;

/** X's video tab event about a media item (xai.target.VideoMediaEvent): a the media, b and c its other values, rebuilt by its constructor. */
public class VideoMediaEvent extends e5 {
    public Object a;
    public Object b;
    public Object c;
    public VideoMediaEvent(Object a, Object b, Object c) { this.a = a; this.b = b; this.c = c; }
}
