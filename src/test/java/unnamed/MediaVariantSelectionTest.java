package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Which of a post's media variants a download takes: one per item, the best, from X's hosts. */
public class MediaVariantSelectionTest {
    static CompositeKey variant(String url, String type, String item, int bitrate, int position, int quality) {
        return new CompositeKey(url, type, "label", bitrate, item, position, quality);
    }

    @Test
    public void bestVariantPerItemInPostOrder() {
        CompositeKey lowVideo = variant("https://video.twimg.com/a/360.mp4", "video/mp4", "v1", 832000, 1, 360);
        CompositeKey highVideo = variant("https://video.twimg.com/a/720.mp4", "video/mp4", "v1", 2176000, 1, 720);
        CompositeKey photo = variant("https://pbs.twimg.com/media/p.jpg", "image/jpeg", "p1", 0, 0, 4096);
        CompositeKey smallPhoto = variant("https://pbs.twimg.com/media/p_small.jpg", "image/jpeg", "p1", 0, 0, 680);
        CompositeKey foreignHost = variant("https://evil.example/x.mp4", "video/mp4", "v2", 1, 2, 1);
        CompositeKey explicitPort = variant("https://video.twimg.com:443/b.mp4", "video/mp4", "v3", 1, 3, 1);
        CompositeKey otherType = variant("https://video.twimg.com/a/x.m3u8", "application/x-mpegURL", "v1", 9, 1, 9);
        CompositeKey outOfRange = variant("https://pbs.twimg.com/media/q.png", "image/png", "p2", 0, 32, 1);

        List<CompositeKey> picked = MediaSelector.selectMedia(Arrays.asList(
                lowVideo, smallPhoto, null, highVideo, photo, foreignHost, explicitPort, otherType, outOfRange));
        assertEquals(Arrays.asList(photo, highVideo), picked);
    }

    @Test
    public void tooManyVariantsAreRefused() {
        List<CompositeKey> many = new ArrayList<>(Collections.nCopies(257,
                variant("https://pbs.twimg.com/media/p.jpg", "image/jpeg", "p", 0, 0, 1)));
        assertThrows(IOException.class, () -> MediaSelector.selectMedia(many));
    }
}
