package xtarget;

import com.x.models.media.m3;
import com.x.models.s4;
import com.x.models.timelines.items.l1;

/** xai.target.DownloadAction: X's download of the tapped media of a post, whose timeline entry is b; downloads counts X's own downloads. */
public class DownloadAction {
    public l1 b;
    public int downloads;

    public void save(s4 tapped) { downloads++; }
    public void save(m3 tapped) { downloads++; }
}
