package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The restore preview: which registered settings an import changes, and which it removes. */
public class BackupDiffTest {
    @Test
    public void onlyRegisteredChangesAreListedSortedAndRemovalsCounted() {
        Map<String, Object> before = new HashMap<>();
        before.put("hide_pinned_posts", true);
        before.put("filter_ads", true);
        before.put("filter_keywords", "spam");
        before.put("filter_ai", null);
        before.put("not_a_setting", 1);
        LinkedHashMap<String, Object> after = new LinkedHashMap<>();
        after.put("filter_keywords", "spam");
        after.put("filter_ads", false);
        after.put("download_custom_name", true);
        after.put("not_a_setting", 2);

        ConfigDiff diff = new ConfigDiff(before, after, 4, 1, "2.0", false, 0);
        assertEquals(List.of("download_custom_name", "filter_ads", "hide_pinned_posts"), diff.changedKeys);
        assertEquals(3, diff.changedCount);
        assertEquals(1, diff.removedCount);

        // The preview keeps its own copies, so later edits of the maps do not change it.
        after.put("filter_ads", true);
        assertEquals(false, diff.expectedSettings.get("filter_ads"));
        assertThrows(UnsupportedOperationException.class, () -> diff.expectedSettings.put("x", 1));
        assertEquals(0, new ConfigDiff(after, new LinkedHashMap<>(after), 0, 0, "", false, 0).changedCount);
    }
}
