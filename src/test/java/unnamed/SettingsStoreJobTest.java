package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings rows write the store; a new store over the same file reads the values (or the registered defaults) back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreJobTest {
    @Test
    public void rowWritesSurviveARestartAndUnsetKeysGiveDefaults() {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FontHost host = new FontHost(activity, new StorageHelper(activity));
        SettingRow domainRow = new SettingRow("edit", "share_domain", "t", "", true, null, null, null, "links", Collections.emptyList());
        new TextFieldConsumer(host, domainRow).accept("  https://FixupX.com ");
        assertEquals(1, host.revision.getValue());
        new LambdaDispatcher(10, new SettingsStore(host.storage), "disable_refresh").invoke(true);

        StorageHelper restarted = new StorageHelper(app);
        assertEquals("fixupx.com", restarted.getString2("share_domain"));
        assertTrue(restarted.getBoolean2("disable_refresh"));
        assertEquals("official", restarted.getString2("download_method"));
        assertFalse(restarted.getBoolean2("filter_ads"));
    }
}
