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
import java.util.HashMap;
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

/**
 * The actions hook group (ContextHookGroupTask kind 7) installed as the startup does over fake X
 * classes: hidden inline actions, post options and media menu items are dropped from the lists X
 * builds. Also the share group (ShareHookTask), whose links follow share_domain.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBarHooksJobTest {
    /** kotlinx.collections.immutable.b */
    public static class PersistentList extends ArrayList<Object> {
        public PersistentList(Collection<?> items) { super(items); }
    }
    /** kotlinx.collections.immutable.implementations.immutableList.a */
    public static class PersistentVector extends PersistentList {
        public PersistentVector(Collection<?> items) { super(items); }
    }
    /** com.x.models.cards.x4: X's immutable list builders. */
    public static class Cards {
        public static PersistentList G(Iterable items) { return new PersistentList(copy(items)); }
        public static PersistentVector J(Iterable items) { return new PersistentVector(copy(items)); }
        static List<Object> copy(Iterable items) {
            List<Object> list = new ArrayList<>();
            items.forEach(list::add);
            return list;
        }
    }
    public enum InlineType { Reply, Retweet, Unlike, ViewCount, Bookmark, TwitterShare, PromotedShareVia, RemoveFromBookmarks }
    /** com.x.models.k4: one inline action. */
    public static class InlineAction {
        public final Object a;
        public InlineAction(Object a) { this.a = a; }
    }
    /** com.x.inlineactionbar.p1 */
    public static class BarStyle { }
    /** com.x.inlineactionbar.q1 */
    public static class InlineActionBar {
        public final PersistentList actions;
        public InlineActionBar(PersistentList actions, String postId, BarStyle style, boolean compact, Function1 onAction) {
            this.actions = actions;
        }
    }

    public enum PostOption { Bookmark, Edit, BoostPost, EditUnavailable, Unmute, ReportDsa, PinReply, NotRelevant, Delete }
    /** com.x.urt.items.post.options.i0 */
    public static class OptionGroup {
        public final List a;
        public OptionGroup(List a) { this.a = a; }
    }
    /** com.x.models.kh */
    public static class User { }
    /** kotlinx.coroutines.flow.d */
    public interface HostFlow { }
    /** com.x.urt.items.post.options.a */
    public static class OptionsHeader { }
    /** com.x.urt.items.post.options.b */
    public static class OptionsFooter { }
    /** com.x.urt.items.post.options.j0 */
    public static class PostOptions {
        public final List groups;
        public PostOptions(boolean own, User user, List groups, LinkedHashMap extras, HostFlow state, Function1 onPick, OptionsHeader header, OptionsFooter footer) {
            this.groups = groups;
        }
    }

    /** com.x.models.gd */
    public static class MenuData { }
    /** com.x.models.fd: a menu label by string resource. */
    public static class MenuLabel extends MenuData {
        public final int b;
        public MenuLabel(int b) { this.b = b; }
    }
    /** com.x.ui.common.sheets.a */
    public static class SheetItem {
        public final MenuData data;
        public SheetItem(MenuData data) { this.data = data; }
        public MenuData c() { return data; }
    }
    /** androidx.compose.ui.Modifier */
    public interface HostModifier { }
    /** androidx.compose.runtime.Composer */
    public interface HostComposer { }
    /** com.x.models.text.h0: the media long-press menu, which builds its item list while composing. */
    public static class MediaMenu {
        public static List shown;
        public static void c(PersistentVector items, float width, float height, Function1 onDismiss, Function1 onPick, HostModifier modifier, HostComposer composer, int changed) throws Throwable {
            shown = (List) XposedFramework.invoke(Cards.class.getMethod("G", Iterable.class), null, items);
        }
    }

    /** com.x.navigation.jl / ol: navigation args that carry a share link. */
    public static class PostShareArgs {
        public String url;
        public String p() { return url; }
    }
    public static class ProfileShareArgs {
        public String url;
        public String p() { return url; }
    }
    /** com.x.share.api.i */
    public static class ShareRequest {
        public final String text;
        public final boolean chooser;
        public ShareRequest(String text, boolean chooser) { this.text = text; this.chooser = chooser; }
    }
    /** com.x.share.impl.z: builds the share intent. */
    public static class ShareIntents {
        public Intent c(ShareRequest request) {
            Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, request.text);
            return request.chooser ? Intent.createChooser(send, null) : send;
        }
    }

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
        Map<String, String> classes = new HashMap<>();
        map(classes, "kotlinx.collections.immutable.b", PersistentList.class);
        map(classes, "kotlinx.collections.immutable.implementations.immutableList.a", PersistentVector.class);
        map(classes, "com.x.models.cards.x4", Cards.class);
        map(classes, "com.x.models.k4", InlineAction.class);
        map(classes, "com.x.inlineactionbar.p1", BarStyle.class);
        map(classes, "com.x.inlineactionbar.q1", InlineActionBar.class);
        map(classes, "com.x.urt.items.post.options.i0", OptionGroup.class);
        map(classes, "com.x.models.kh", User.class);
        map(classes, "kotlinx.coroutines.flow.d", HostFlow.class);
        map(classes, "com.x.urt.items.post.options.a", OptionsHeader.class);
        map(classes, "com.x.urt.items.post.options.b", OptionsFooter.class);
        map(classes, "com.x.urt.items.post.options.j0", PostOptions.class);
        map(classes, "com.x.models.gd", MenuData.class);
        map(classes, "com.x.models.fd", MenuLabel.class);
        map(classes, "com.x.ui.common.sheets.a", SheetItem.class);
        map(classes, "androidx.compose.ui.Modifier", HostModifier.class);
        map(classes, "androidx.compose.runtime.Composer", HostComposer.class);
        map(classes, "com.x.models.text.h0", MediaMenu.class);
        map(classes, "com.x.navigation.jl", PostShareArgs.class);
        map(classes, "com.x.navigation.ol", ProfileShareArgs.class);
        map(classes, "com.x.share.api.i", ShareRequest.class);
        map(classes, "com.x.share.impl.z", ShareIntents.class);
        DexReflectionUtils.cache = new DexMapping(classes, Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        app = RuntimeEnvironment.getApplication();
        settings = new StorageHelper(app);
        warnings = new StartupStatusMap();
        bar = InlineActionBar.class.getConstructor(PersistentList.class, String.class, BarStyle.class, boolean.class, Function1.class);
        group = OptionGroup.class.getConstructor(List.class);
        options = PostOptions.class.getConstructor(boolean.class, User.class, List.class, LinkedHashMap.class, HostFlow.class, Function1.class, OptionsHeader.class, OptionsFooter.class);
        menu = MediaMenu.class.getMethod("c", PersistentVector.class, float.class, float.class, Function1.class, Function1.class, HostModifier.class, HostComposer.class, int.class);
        listBuilder = Cards.class.getMethod("G", Iterable.class);
        previousContext = HookSupport.appContext;
    }

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        HookSupport.appContext = (android.content.Context) previousContext;
        MediaMenu.shown = null;
    }

    static void map(Map<String, String> classes, String readable, Class<?> fake) {
        classes.put("L" + readable.replace('.', '/') + ";", "L" + fake.getName().replace('.', '/') + ";");
    }

    void installActions() {
        new ContextHookGroupTask(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings, 7).run();
    }

    /** The inline actions X hands the action bar of one post. */
    static PersistentList inline(Object... types) {
        List<Object> actions = new ArrayList<>();
        for (Object type : types) actions.add(new InlineAction(type));
        return Cards.G(actions);
    }

    List<Object> barTypes(PersistentList actions) throws Throwable {
        InlineActionBar built = (InlineActionBar) XposedFramework.invoke(bar, null, actions, "20", new BarStyle(), false, null);
        List<Object> types = new ArrayList<>();
        for (Object action : built.actions) types.add(((InlineAction) action).a);
        return types;
    }

    OptionGroup group(Object... items) throws Throwable {
        return (OptionGroup) XposedFramework.invoke(group, null, new ArrayList<>(Arrays.asList(items)));
    }

    List optionGroups(Object... groups) throws Throwable {
        return ((PostOptions) XposedFramework.invoke(options, null, false, new User(), Arrays.asList(groups),
                new LinkedHashMap(), null, null, new OptionsHeader(), new OptionsFooter())).groups;
    }

    List composeMenu(Object... items) throws Throwable {
        XposedFramework.invoke(menu, null, Cards.J(Arrays.asList(items)), 0f, 0f, null, null, null, null, 0);
        return MediaMenu.shown;
    }

    @Test
    public void hiddenInlineActionsPostOptionsAndMediaMenuItemsAreDropped() throws Throwable {
        settings.putString2("inline_hidden", "Like\nViewCount");
        settings.putString2("post_options_hidden", "Edit\nBoostPost");
        settings.putString2("media_menu_hidden", "copy");
        installActions();
        assertEquals("操作栏、帖子选项与媒体菜单过滤 Hook 已安装，待真机验证", warnings.get("actions"));

        // Hiding Like hides its pair Unlike too.
        assertEquals(List.of(InlineType.Reply, InlineType.Bookmark),
                barTypes(inline(InlineType.Reply, InlineType.Unlike, InlineType.ViewCount, InlineType.Bookmark)));

        OptionGroup promoted = group(PostOption.Edit, PostOption.BoostPost);
        OptionGroup saving = group(PostOption.Bookmark, PostOption.Edit);
        assertEquals(List.of(), promoted.a);
        assertEquals(List.of(PostOption.Bookmark), saving.a);
        // A group left empty is dropped from the sheet.
        assertEquals(List.of(saving), optionGroups(promoted, saving));

        SheetItem copy = new SheetItem(new MenuLabel(android.R.string.copy));
        SheetItem cut = new SheetItem(new MenuLabel(android.R.string.cut));
        assertEquals(List.of(cut), composeMenu(copy, cut));
        // Outside the media menu the same list builder keeps everything.
        assertEquals(List.of(copy, cut), XposedFramework.invoke(listBuilder, null, List.of(copy, cut)));
    }

    @Test
    public void pairedActionsAreHiddenWithTheirCatalogPartners() throws Throwable {
        settings.putString2("inline_hidden", "Share\nAddToBookmarks");
        settings.putString2("post_options_hidden", "Edit\nMute\nReport\nPin\nIDontLikeThisTweet");
        installActions();
        assertEquals(List.of(InlineType.Reply), barTypes(inline(InlineType.Reply, InlineType.TwitterShare,
                InlineType.PromotedShareVia, InlineType.RemoveFromBookmarks)));
        assertEquals(List.of(PostOption.Delete), group(PostOption.EditUnavailable, PostOption.Unmute, PostOption.ReportDsa,
                PostOption.PinReply, PostOption.NotRelevant, PostOption.Delete).a);
    }

    @Test
    public void emptySettingsLeaveEveryListAsXBuiltIt() throws Throwable {
        installActions();
        PersistentList actions = inline(InlineType.Reply, InlineType.ViewCount);
        InlineActionBar built = (InlineActionBar) XposedFramework.invoke(bar, null, actions, "20", new BarStyle(), false, null);
        assertSame(actions, built.actions);
        OptionGroup empty = group();
        assertEquals(List.of(PostOption.Edit), group(PostOption.Edit).a);
        assertEquals(List.of(empty), optionGroups(empty));
        SheetItem copy = new SheetItem(new MenuLabel(android.R.string.copy));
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
        SheetItem unlabelled = new SheetItem(new MenuLabel(0));
        SheetItem unknown = new SheetItem(new MenuLabel(0x7f7f7f7f));
        SheetItem noLabel = new SheetItem(new MenuData());
        assertEquals(List.of("divider", unlabelled, unknown, noLabel), composeMenu("divider", unlabelled, unknown, noLabel));
    }

    @Test
    public void sharedLinksTakeTheShareDomain() throws Throwable {
        HookSupport.appContext = app;
        settings.putString2("share_domain", "fixupx.com");
        new ShareHookTask(new ModuleEntry(), settings, warnings, 10).run();
        assertEquals("分享链接域名改写 Hook 已安装", warnings.get("share"));

        PostShareArgs post = new PostShareArgs();
        post.url = "https://x.com/jack/status/20";
        ProfileShareArgs profilePost = new ProfileShareArgs();
        profilePost.url = "https://mobile.twitter.com/i/status/21";
        assertEquals("https://fixupx.com/jack/status/20", XposedFramework.invoke(PostShareArgs.class.getMethod("p"), post));
        assertEquals("https://fixupx.com/i/status/21", XposedFramework.invoke(ProfileShareArgs.class.getMethod("p"), profilePost));

        Method intent = ShareIntents.class.getMethod("c", ShareRequest.class);
        Intent send = (Intent) XposedFramework.invoke(intent, new ShareIntents(), new ShareRequest("Look https://x.com/jack/status/20.", false));
        assertEquals("Look https://fixupx.com/jack/status/20.", send.getStringExtra(Intent.EXTRA_TEXT));
        Intent chooser = (Intent) XposedFramework.invoke(intent, new ShareIntents(), new ShareRequest("https://twitter.com/jack/status/20", true));
        assertEquals("https://fixupx.com/jack/status/20",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void onlyStatusLinksOnXHostsAreRewrittenAndAnEmptyDomainKeepsThem() throws Throwable {
        HookSupport.appContext = app;
        settings.putString2("share_domain", "fixupx.com");
        new ShareHookTask(new ModuleEntry(), settings, warnings, 10).run();
        Method link = PostShareArgs.class.getMethod("p");
        PostShareArgs post = new PostShareArgs();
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
