package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xtarget.AccentPalette;
import xtarget.AccentTheme;
import xtarget.FeatureSwitchesRepositoryImpl;

/**
 * Hook groups 8 (features) and 5 (accent_color): installed as the startup does over the
 * stand-in X as discovered, then X's getters are called through the hooks; plus the rules of the
 * feature_overrides text.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureHooksJobTest {
    final DexMapping saved = DexReflectionUtils.cache;
    final StorageHelper settings = new StorageHelper(RuntimeEnvironment.getApplication());
    final StartupStatusMap warnings = new StartupStatusMap();

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = saved;
        FeatureOverrideParser.current = new Entry("", Collections.emptyMap(), null);
    }

    static long[] colors(AccentPalette p) {
        return new long[] {p.b, p.c, p.d, p.e, p.f, p.g, p.h, p.i, p.j, p.k, p.l, p.m, p.n, p.o, p.p, p.q, p.r};
    }

    void install(int kind) {
        new HookGroupTask(kind, settings, warnings, new ModuleEntry(), getClass().getClassLoader()).run();
    }

    @Test
    public void switchGettersAnswerFromTheOverridesSetting() throws Throwable {
        HostDex.discover();
        install(8);
        Method flag = FeatureSwitchesRepositoryImpl.class.getMethod("b", String.class, boolean.class);
        Method text = FeatureSwitchesRepositoryImpl.class.getMethod("c", String.class, String.class);
        FeatureSwitchesRepositoryImpl host = new FeatureSwitchesRepositoryImpl();

        // An invalid setting before any good one overrides nothing.
        settings.putString2("feature_overrides", "{\"dm_enabled\":true}");
        assertEquals(false, XposedFramework.invoke(flag, host, "dm_enabled", false));

        settings.putString2("feature_overrides", "{\"dm_enabled\":{\"type\":\"BOOLEAN\",\"value\":true},"
                + "\"label\":{\"type\":\"STRING\",\"value\":\"mine\"},\"limit\":{\"type\":\"INT\",\"value\":5}}");
        assertEquals(true, XposedFramework.invoke(flag, host, "dm_enabled", false));
        assertEquals("mine", XposedFramework.invoke(text, host, "label", "x"));
        // Another switch, and an override whose type does not fit the getter, ask X.
        assertEquals(false, XposedFramework.invoke(flag, host, "other", false));
        assertEquals(false, XposedFramework.invoke(flag, host, "label", false));
        assertEquals("x", XposedFramework.invoke(text, host, "limit", "x"));

        // An invalid setting keeps the last good overrides.
        settings.putString2("feature_overrides", "{\"dm_enabled\":{\"type\":\"BOOLEAN\"}}");
        assertEquals(true, XposedFramework.invoke(flag, host, "dm_enabled", false));
        assertEquals(false, XposedFramework.invoke(flag, host, "other", false));

        // A changed setting is seen on the next call.
        settings.putString2("feature_overrides", "{\"dm_enabled\":{\"type\":\"BOOLEAN\",\"value\":false}}");
        assertEquals(false, XposedFramework.invoke(flag, host, "dm_enabled", true));
        assertEquals("x", XposedFramework.invoke(text, host, "label", "x"));

        // The settings page copies the switch names X asked for.
        SettingsPageJobTest.openFromSettings("settings.feature_keys", -4000);
        String copied = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, List.of(copied.split("\n")).containsAll(List.of("dm_enabled", "label", "other", "limit")));
    }

    @Test
    public void paletteGetterIsRebuiltAroundTheAccentColour() throws Throwable {
        HostDex.discover();
        install(5);
        Method getter = AccentTheme.class.getMethod("a");
        AccentTheme theme = new AccentTheme();
        long black = 0xFF000000L << 32;
        long white = 0xFFFFFFFFL << 32;

        // With the colour customization switch off, X's palette stays.
        settings.putString2("accent_color", "#1DA1F2");
        assertSame(theme.palette, XposedFramework.invoke(getter, theme));
        settings.putBoolean2("enable_color_customization", true);

        // Slots 1 and 6 take the accent and slot 5 the black or white that contrasts more with it;
        // the flag and the other colours are the host's.
        settings.putString2("accent_color", "#1DA1F2");
        AccentPalette blue = (AccentPalette) XposedFramework.invoke(getter, theme);
        long accent = 0xFF1DA1F2L << 32;
        assertTrue(blue.a);
        assertArrayEquals(new long[] {accent, 2, 3, 4, black, accent, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, colors(blue));
        assertSame(blue, XposedFramework.invoke(getter, theme));

        // A new accent rebuilds the same host palette.
        settings.putString2("accent_color", "000080");
        AccentPalette navy = (AccentPalette) XposedFramework.invoke(getter, theme);
        long dark = 0xFF000080L << 32;
        assertArrayEquals(new long[] {dark, 2, 3, 4, white, dark, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, colors(navy));
        assertSame(navy, XposedFramework.invoke(getter, theme));

        settings.putString2("accent_color", "");
        assertSame(theme.palette, XposedFramework.invoke(getter, theme));
    }

    @Test
    public void overridesTextNeedsOneObjectOfWellFormedEntries() {
        StringBuilder many = new StringBuilder("{");
        for (int i = 0; i <= 256; i++) {
            many.append(i == 0 ? "" : ",").append("\"k").append(i).append("\":{\"type\":\"INT\",\"value\":1}");
        }
        String tooMany = many.append('}').toString();
        String[][] cases = {
                {"[]", "顶层必须是一个 JSON 对象，且不能含尾随内容"},
                {"{} {}", "顶层必须是一个 JSON 对象，且不能含尾随内容"},
                {"{\"k\":", "JSON 格式错误："},
                {"{\"k\":\"" + "x".repeat(65536) + "\"}", "JSON 最多 65536 字符"},
                {tooMany, "最多 256 个覆盖项"},
                {"{\"a b\":{\"type\":\"INT\",\"value\":1}}", "键名只能含字母、数字、下划线、点、冒号或横线，最多 256 字符"},
                {"{\"" + "k".repeat(257) + "\":{\"type\":\"INT\",\"value\":1}}", "键名只能含字母、数字、下划线、点、冒号或横线，最多 256 字符"},
                {"{\"k\":{\"type\":\"INT\",\"value\":1,\"note\":\"\"}}", "k：每项必须恰好包含 type 与 value"},
                {"{\"k\":{\"type\":1,\"value\":1}}", "k：type 必须是字符串"},
                {"{\"k\":{\"type\":\"BYTE\",\"value\":1}}", "k：未知类型 BYTE"},
                {"{\"k\":{\"type\":\"INT\",\"value\":3000000000}}", "k：INT 超出 32 位有符号整数范围"},
        };
        for (String[] c : cases) {
            try {
                FeatureOverrideParser.parse(c[0]);
                fail("accepted " + c[1]);
            } catch (IllegalArgumentException e) {
                assertTrue(c[1] + " <> " + e.getMessage(), e.getMessage().startsWith(c[1]));
            }
        }
    }

    @Test
    public void eachTypeCoercesItsValueAndBlankTextOverridesNothing() {
        String json = "{\"b\":{\"type\":\"BOOLEAN\",\"value\":true},\"i\":{\"type\":\"INT\",\"value\":7},"
                + "\"l\":{\"type\":\"LONG\",\"value\":3000000000},\"f\":{\"type\":\"FLOAT\",\"value\":1.5},"
                + "\"d\":{\"type\":\"DOUBLE\",\"value\":2},\"s\":{\"type\":\"STRING\",\"value\":\"x\"},"
                + "\"sl\":{\"type\":\"STRING_LIST\",\"value\":[\"a\",\"b\"]}}";
        Entry parsed = FeatureOverrideParser.parse(json);
        assertEquals(json, parsed.first);
        Map kinds = new HashMap();
        Map values = new HashMap();
        ((Map<Object, IndexedItem>) parsed.second).forEach((key, item) -> {
            kinds.put(key, item.index);
            values.put(key, item.value);
        });
        assertEquals(Map.of("b", 1, "i", 2, "l", 3, "f", 4, "d", 5, "s", 6, "sl", 7), kinds);
        assertEquals(Map.of("b", true, "i", 7, "l", 3000000000L, "f", 1.5f, "d", 2.0, "s", "x", "sl", List.of("a", "b")), values);
        assertEquals(Map.of(), FeatureOverrideParser.parse("  ").second);
    }
}
