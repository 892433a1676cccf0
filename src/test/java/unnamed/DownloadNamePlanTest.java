package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** How a downloaded item is named: the old custom name, the name template, or the fixed format. */
public class DownloadNamePlanTest {
    static MediaDownloadSettings settings(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new MediaDownloadSettings(new OptionsMap(map));
    }

    @Test
    public void anOldCustomNameIsMigratedAndUsedWithBracePlaceholders() {
        MediaDownloadSettings old = settings("download_filename", "x_{id}_{time}");
        assertTrue(old.customNameEnabled);
        assertEquals("x_#aid#_#timestamp#", old.nameTemplate);
        assertEquals("x_7_1000.png", old.buildFileName("A", "c", "7", 0, "image/png", 1000L));

        // Index is 1-based, a blank id reads "media", unknown types save as .jpg, long names are cut.
        MediaDownloadSettings custom = settings("download_filename", "{id}:{index}");
        assertEquals("media_1.jpg", custom.buildFileName("A", "c", " ", 0, "audio/mpeg", 1L));
        assertEquals("a".repeat(110) + ".mp4",
                settings("download_filename", "a".repeat(200)).buildFileName("A", "c", "7", 0, "video/mp4", 1L));

        // A stored template wins over the old name; an explicit flag wins over the migration.
        MediaDownloadSettings templated = settings("download_filename", "old", "download_name_template", "#author#");
        assertNull(templated.customName);
        assertEquals("Alice_1.jpg", templated.buildFileName("Alice", "c", "7", 0, "image/jpeg", 1L));
        assertFalse(settings("download_filename", "old", "download_custom_name", false).customNameEnabled);
    }

    @Test
    public void templatesRenderPlaceholdersSafelyAndKeepItemsApart() {
        MediaDownloadSettings templated = settings("download_custom_name", true,
                "download_name_template", "#author#_#desc#_{index}_${type}_#nope#");
        assertEquals("Al_ice_a_b_2_video.mp4", templated.buildFileName("Al/ice", "a:b", "7", 1, "video/mp4", 1L));
        assertEquals("Al_ice_a_b_1_image.webp", templated.buildFileName("Al/ice", "a:b", "7", -5, "image/webp", 1L));

        // Without the index placeholder one is appended; replacement text is literal.
        MediaDownloadSettings noIndex = settings("download_custom_name", true, "download_name_template", "#desc#");
        assertEquals("cost $1 _ x_3.bin", noIndex.buildFileName("A", "cost $1 \\ x", "7", 2, "text/plain", 1L));

        // With custom naming off the fixed format is used, whatever template is stored.
        MediaDownloadSettings fixed = settings("download_name_template", "#author#");
        assertEquals("XAi_7_1000_1.jpg", fixed.buildFileName("A", "c", "7", 0, "image/jpeg", 1000L));
        assertEquals("XAi_1000_2.m4a", fixed.buildFileName(null, null, null, 1, "audio/mp4", 1000L));
    }
}
