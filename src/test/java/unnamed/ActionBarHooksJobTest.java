package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.x.inlineactionbar.p1;
import com.x.inlineactionbar.q1;
import com.x.models.cards.x4;
import com.x.models.fd;
import com.x.models.k4;
import com.x.models.kh;
import com.x.models.text.h0;
import com.x.models.zc;
import com.x.navigation.jl;
import com.x.navigation.ol;
import com.x.share.api.i;
import com.x.share.impl.z;
import com.x.urt.items.post.options.i0;
import com.x.urt.items.post.options.j0;
import kotlinx.collections.immutable.b;
import kotlinx.collections.immutable.implementations.immutableList.a;
import kotlinx.coroutines.flow.d;
import xtarget.InlineActionType;
import xtarget.PostOptionType;

/**
 * The actions hook group (ContextHookGroupTask kind 7) installed as the startup does over fake X
 * classes: hidden inline actions, post options and media menu items are dropped from the lists X
 * builds. Also the share group (ShareHookTask), whose links follow share_domain.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBarHooksJobTest {
    Application app;
    StorageHelper settings;
    StartupStatusMap warnings;
    Constructor<?> bar;
    Constructor<?> group;
    Constructor<?> options;
    Method menu;
    Method listBuilder;
    Object previousContext;

    @Before
    public void setUp() throws Exception {
        HostDex.discover();
        app = RuntimeEnvironment.getApplication();
        settings = new StorageHelper(app);
        warnings = new StartupStatusMap();
        bar = q1.class.getConstructor(b.class, String.class, p1.class, boolean.class, Function1.class);
        group = i0.class.getConstructor(List.class);
        options = j0.class.getConstructor(boolean.class, kh.class, List.class, LinkedHashMap.class, d.class, Function1.class, com.x.urt.items.post.options.a.class, com.x.urt.items.post.options.b.class);
        menu = h0.class.getMethod("c", a.class, float.class, float.class, Function1.class, Function1.class, Modifier.class, Composer.class, int.class);
        listBuilder = x4.class.getMethod("G", Iterable.class);
        previousContext = HookSupport.appContext;
    }

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        HookSupport.appContext = (android.content.Context) previousContext;
        h0.shown = null;
    }

    void installActions() {
        new ContextHookGroupTask(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings, 7).run();
    }

    /** The inline actions X hands the action bar of one post. */
    static b inline(Object... types) {
        List<Object> actions = new ArrayList<>();
        for (Object type : types) actions.add(new k4(type));
        return x4.G(actions);
    }

    List<Object> barTypes(b actions) throws Throwable {
        q1 built = (q1) XposedFramework.invoke(bar, null, actions, "20", new p1(), false, null);
        List<Object> types = new ArrayList<>();
        for (Object action : (List) built.a) types.add(((k4) action).a);
        return types;
    }

    i0 group(Object... items) throws Throwable {
        return (i0) XposedFramework.invoke(group, null, new ArrayList<>(Arrays.asList(items)));
    }

    List optionGroups(Object... groups) throws Throwable {
        return ((j0) XposedFramework.invoke(options, null, false, new kh("jack", "1"), Arrays.asList(groups),
                new LinkedHashMap(), null, null, new com.x.urt.items.post.options.a(), new com.x.urt.items.post.options.b())).c;
    }

    List composeMenu(Object... items) throws Throwable {
        XposedFramework.invoke(menu, null, x4.J(Arrays.asList(items)), 0f, 0f, null, null, null, null, 0);
        return h0.shown;
    }

    @Test
    public void hiddenInlineActionsPostOptionsAndMediaMenuItemsAreDropped() throws Throwable {
        settings.putString2("inline_hidden", "Like\nViewCount");
        settings.putString2("post_options_hidden", "Edit\nBoostPost");
        settings.putString2("media_menu_hidden", "copy");
        installActions();
        assertEquals("操作栏、帖子选项与媒体菜单过滤 Hook 已安装，待真机验证", warnings.get("actions"));

        // Hiding Like hides its pair Unlike too.
        assertEquals(List.of(InlineActionType.Reply, InlineActionType.Bookmark),
                barTypes(inline(InlineActionType.Reply, InlineActionType.Unlike, InlineActionType.ViewCount, InlineActionType.Bookmark)));

        i0 promoted = group(PostOptionType.Edit, PostOptionType.BoostPost);
        i0 saving = group(PostOptionType.Bookmark, PostOptionType.Edit);
        assertEquals(List.of(), promoted.a);
        assertEquals(List.of(PostOptionType.Bookmark), saving.a);
        // A group left empty is dropped from the sheet.
        assertEquals(List.of(saving), optionGroups(promoted, saving));

        com.x.ui.common.sheets.a copy = new com.x.ui.common.sheets.a(new fd(android.R.string.copy));
        com.x.ui.common.sheets.a cut = new com.x.ui.common.sheets.a(new fd(android.R.string.cut));
        assertEquals(List.of(cut), composeMenu(copy, cut));
        // Outside the media menu the same list builder keeps everything.
        assertEquals(List.of(copy, cut), XposedFramework.invoke(listBuilder, null, List.of(copy, cut)));
    }

    @Test
    public void pairedActionsAreHiddenWithTheirCatalogPartners() throws Throwable {
        settings.putString2("inline_hidden", "Share\nAddToBookmarks");
        settings.putString2("post_options_hidden", "Edit\nMute\nReport\nPin\nIDontLikeThisTweet");
        installActions();
        assertEquals(List.of(InlineActionType.Reply), barTypes(inline(InlineActionType.Reply, InlineActionType.TwitterShare,
                InlineActionType.PromotedShareVia, InlineActionType.RemoveFromBookmarks)));
        assertEquals(List.of(PostOptionType.Delete), group(PostOptionType.EditUnavailable, PostOptionType.Unmute, PostOptionType.ReportDsa,
                PostOptionType.PinReply, PostOptionType.NotRelevant, PostOptionType.Delete).a);
    }

    @Test
    public void emptySettingsLeaveEveryListAsXBuiltIt() throws Throwable {
        installActions();
        b actions = inline(InlineActionType.Reply, InlineActionType.ViewCount);
        q1 built = (q1) XposedFramework.invoke(bar, null, actions, "20", new p1(), false, null);
        assertSame(actions, built.a);
        i0 empty = group();
        assertEquals(List.of(PostOptionType.Edit), group(PostOptionType.Edit).a);
        assertEquals(List.of(empty), optionGroups(empty));
        com.x.ui.common.sheets.a copy = new com.x.ui.common.sheets.a(new fd(android.R.string.copy));
        assertEquals(List.of(copy), composeMenu(copy));
    }

    @Test
    public void itemsWithoutAKnownNameAreKept() throws Throwable {
        settings.putString2("inline_hidden", "Retweet");
        settings.putString2("post_options_hidden", "Edit");
        settings.putString2("media_menu_hidden", "copy");
        installActions();
        // A non-enum action value has no name to hide.
        assertEquals(List.of("Retweet"), barTypes(inline("Retweet")));
        // Entries of another type than the option group stay in the sheet.
        assertEquals(List.of("header"), optionGroups("header"));
        // Items that are not sheet items, labels without a resource and unknown resources stay.
        com.x.ui.common.sheets.a unlabelled = new com.x.ui.common.sheets.a(new fd(0));
        com.x.ui.common.sheets.a unknown = new com.x.ui.common.sheets.a(new fd(0x7f7f7f7f));
        com.x.ui.common.sheets.a noLabel = new com.x.ui.common.sheets.a(new zc("label"));
        assertEquals(List.of("divider", unlabelled, unknown, noLabel), composeMenu("divider", unlabelled, unknown, noLabel));
    }

    @Test
    public void sharedLinksTakeTheShareDomain() throws Throwable {
        HookSupport.appContext = app;
        settings.putString2("share_domain", "fixupx.com");
        new ShareHookTask(new ModuleEntry(), settings, warnings, 10).run();
        assertEquals("分享链接域名改写 Hook 已安装", warnings.get("share"));

        jl post = new jl();
        post.url = "https://x.com/jack/status/20";
        ol profilePost = new ol();
        profilePost.url = "https://mobile.twitter.com/i/status/21";
        assertEquals("https://fixupx.com/jack/status/20", XposedFramework.invoke(jl.class.getMethod("p"), post));
        assertEquals("https://fixupx.com/i/status/21", XposedFramework.invoke(ol.class.getMethod("p"), profilePost));

        Method intent = z.class.getMethod("c", i.class);
        Intent send = (Intent) XposedFramework.invoke(intent, new z(), new i("Look https://x.com/jack/status/20.", false, null));
        assertEquals("Look https://fixupx.com/jack/status/20.", send.getStringExtra(Intent.EXTRA_TEXT));
        Intent chooser = (Intent) XposedFramework.invoke(intent, new z(), new i("https://twitter.com/jack/status/20", true, null));
        assertEquals("https://fixupx.com/jack/status/20",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void onlyStatusLinksOnXHostsAreRewrittenAndAnEmptyDomainKeepsThem() throws Throwable {
        HookSupport.appContext = app;
        settings.putString2("share_domain", "fixupx.com");
        new ShareHookTask(new ModuleEntry(), settings, warnings, 10).run();
        Method link = jl.class.getMethod("p");
        jl post = new jl();
        for (String kept : new String[] {"https://x.com/jack", "https://x.com:8443/jack/status/20",
                "https://user@x.com/jack/status/20", "https://example.com/jack/status/20"}) {
            post.url = kept;
            assertEquals(kept, XposedFramework.invoke(link, post));
        }
        // The domain is taken as a bare lower-case host.
        settings.putString2("share_domain", "https://FixupX.com");
        post.url = "https://x.com/jack/status/20?s=46";
        assertEquals("https://fixupx.com/jack/status/20?s=46", XposedFramework.invoke(link, post));
        settings.putString2("share_domain", "");
        post.url = "https://x.com/jack/status/20";
        assertEquals("https://x.com/jack/status/20", XposedFramework.invoke(link, post));
        // With use_canonical_urls on, the tracking parameters go, with or without a domain.
        settings.putBoolean2("use_canonical_urls", true);
        post.url = "https://x.com/jack/status/20?s=46&lang=en&t=AbC";
        assertEquals("https://x.com/jack/status/20?lang=en", XposedFramework.invoke(link, post));
        settings.putString2("share_domain", "fixupx.com");
        assertEquals("https://fixupx.com/jack/status/20?lang=en", XposedFramework.invoke(link, post));
    }
}
