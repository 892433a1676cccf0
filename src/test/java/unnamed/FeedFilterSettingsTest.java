package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A filter setting written to the store is what the timeline filter reads, after a restart too. */
@RunWith(RobolectricTestRunner.class)
public class FeedFilterSettingsTest {
    @Test
    public void storedFilterSettingsReachTheTimelineFilter() {
        Context context = RuntimeEnvironment.getApplication();
        StorageHelper settings = new StorageHelper(context);
        settings.putBoolean2("filter_ads", true);
        settings.putBoolean2("hide_pinned_posts", true);
        settings.putBoolean2("hide_today_news", false);
        settings.putString2("filter_keywords", " Crypto ,\nGIVEAWAY\n\n");
        settings.putString2("filter_authors", "@SpamBot, 12345");

        // A new store over the same file stands for the next start of X.
        FeedFilterSettings filters = new FeedFilterSettings(new StorageHelper(context));
        assertTrue(filters.filterAds);
        assertFalse(filters.hidePremiumUpsell);
        assertEquals(Set.of("crypto", "giveaway"), filters.filterKeywords);
        assertEquals(Set.of("spambot", "12345"), filters.filterAuthors);
        assertEquals(Set.of("hide_pinned_posts"), filters.enabledFilters);
    }
}
