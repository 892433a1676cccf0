package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** How a download's file name is made safe. */
public class DownloadFileNameTest {
    @Test
    public void reservedCharactersBecomeUnderscoresAndExtensionIsNotDoubled() {
        assertEquals("a_b_c.pdf", FileNameSanitizer.sanitizeFileName("a/b:c", "pdf"));
        assertEquals("Report.pdf", FileNameSanitizer.sanitizeFileName("Report.PDF", "p.d.f"));
        assertEquals("clip", FileNameSanitizer.sanitizeFileName("  clip  ", null));
        assertEquals("", FileNameSanitizer.sanitizeFileName("...", "mp4"));
    }

    @Test
    public void baseNameKeepsWholeCodePointsWithin180Bytes() {
        String name = FileNameSanitizer.sanitizeFileName("é".repeat(100), "jpg");
        String base = name.substring(0, name.length() - ".jpg".length());
        assertEquals(90, base.length());
        assertEquals(180, base.getBytes(StandardCharsets.UTF_8).length);
    }
}
