package xtarget;

import com.x.video.tab.e5;

/** X's video tab event that builds a media item's menu (xai.target.VideoMenuEvent): a the media. */
public class VideoMenuEvent extends e5 {
    public Object a;
    public VideoMenuEvent(Object a) { this.a = a; }
}
