package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module's localized context: its own configuration, copied, on the same assets. */
@RunWith(RobolectricTestRunner.class)
public class LocalizedContextTest {
    @Test
    public void configurationIsCopiedAndDerivedContextsKeepTheAssets() {
        Context base = RuntimeEnvironment.getApplication();
        Configuration zh = new Configuration(base.getResources().getConfiguration());
        zh.setLocale(Locale.SIMPLIFIED_CHINESE);
        LocalizedContextWrapper wrapper = new LocalizedContextWrapper(base, base.getAssets(), zh);
        zh.setLocale(Locale.FRENCH);
        assertEquals(Locale.SIMPLIFIED_CHINESE, wrapper.getResources().getConfiguration().getLocales().get(0));

        Configuration en = new Configuration(zh);
        en.setLocale(Locale.US);
        Context derived = wrapper.createConfigurationContext(en);
        Resources resources = derived.getResources();
        assertEquals(Locale.US, resources.getConfiguration().getLocales().get(0));
        assertSame(wrapper.assets, ((LocalizedContextWrapper) derived).assets);
        assertEquals("XAi", derived.getString(R.string.app_name));
    }
}
