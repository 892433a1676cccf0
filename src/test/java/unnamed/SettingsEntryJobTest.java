package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "settings_entry" group on X's modern settings page: after the row X builds first, the hook
 * builds the XAi row, whose click opens the XAi settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntryJobTest {
    /** X's text of a row (com.x.models.gd). */
    public interface Text {}

    /** X's text from a resource id (com.x.models.fd). */
    public static class ResourceText implements Text {
        public final int b;

        public ResourceText(int b) {
            this.b = b;
        }
    }

    /** X's plain text (com.x.models.zc). */
    public static class PlainText implements Text {
        public final String a;

        public PlainText(String a) {
            this.a = a;
        }
    }

    public static class Icon {}

    public static class Style {}

    public static class Slot {}

    /** X's modern settings row (com.x.settings.common.s); each row built joins the page being built. */
    public static class Row {
        static final List<Row> PAGE = new ArrayList<>();
        public final Text title;
        public final Text subtitle;
        public final Function0 click;

        public Row(Text title, Text subtitle, Icon icon, Text detail, boolean enabled, Function0 click, Style style, Slot slot) {
            this.title = title;
            this.subtitle = subtitle;
            this.click = click;
            PAGE.add(this);
        }
    }

    static final String ROW = "Lcom/x/settings/common/s;-><init>(Lcom/x/models/gd;Lcom/x/models/gd;Lcom/x/icons/b;Lcom/x/models/gd;"
            + "ZLkotlin/jvm/functions/Function0;Lcom/x/settings/common/c0;Lcom/x/settings/common/m;)V";

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        UiHelpers.tracker = null;
        Row.PAGE.clear();
    }

    static String title(Row row) {
        return row.title instanceof PlainText ? ((PlainText) row.title).a : "#" + ((ResourceText) row.title).b;
    }

    @Test
    public void modernSettingsPageGetsTheXaiRow() throws Throwable {
        Map<String, String> classes = Map.of("Lcom/x/models/gd;", "Lunnamed/SettingsEntryJobTest$Text;",
                "Lcom/x/models/fd;", "Lunnamed/SettingsEntryJobTest$ResourceText;",
                "Lcom/x/models/zc;", "Lunnamed/SettingsEntryJobTest$PlainText;",
                "Lcom/x/icons/b;", "Lunnamed/SettingsEntryJobTest$Icon;",
                "Lcom/x/settings/common/c0;", "Lunnamed/SettingsEntryJobTest$Style;",
                "Lcom/x/settings/common/m;", "Lunnamed/SettingsEntryJobTest$Slot;",
                "Lcom/x/settings/common/s;", "Lunnamed/SettingsEntryJobTest$Row;");
        Map<String, String> members = Map.of(ROW, "<init>", "Lcom/x/models/zc;-><init>(Ljava/lang/String;)V", "<init>");
        DexReflectionUtils.cache = new DexMapping(classes, members, Map.of("Lcom/x/models/fd;->b", "b"),
                classes.keySet(), members.keySet(), Set.of("Lcom/x/models/fd;->b"));
        Application app = RuntimeEnvironment.getApplication();
        StartupStatusMap status = new StartupStatusMap();
        UiHelpers.tracker = null;
        new HookDispatchTask(new ModuleEntry(), app, getClass().getClassLoader(), new StorageHelper(app), "10.5 / 310", status).run();
        Activity x = Robolectric.buildActivity(Activity.class).setup().get();

        // X builds its settings page twice; each time the XAi row follows the first row.
        Constructor<Row> row = Row.class.getConstructor(Text.class, Text.class, Icon.class, Text.class, boolean.class,
                Function0.class, Style.class, Slot.class);
        Function0 hostClick = () -> null;
        for (int i = 0; i < 2; i++) {
            XposedFramework.invoke(row, null, new ResourceText(7), new ResourceText(70), new Icon(), null, true, hostClick, new Style(), new Slot());
            XposedFramework.invoke(row, null, new ResourceText(8), new ResourceText(80), new Icon(), null, true, hostClick, new Style(), new Slot());
        }
        List<String> titles = new ArrayList<>();
        Row.PAGE.forEach(r -> titles.add(title(r)));
        assertEquals(List.of("#7", "XAi", "#8", "#7", "XAi", "#8"), titles);
        Row entry = Row.PAGE.get(1);
        assertEquals("10.5 / 310", ((PlainText) entry.subtitle).a);
        assertTrue(status.get("settings_entry.modern").toString().contains("7"));

        // Its click opens the XAi settings over X's screen.
        assertNotSame(hostClick, entry.click);
        entry.click.invoke();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder page = new StringBuilder();
        AnalyticsJobTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page);
        assertTrue(page.toString(), page.toString().contains("XAi 设置"));
    }
}
