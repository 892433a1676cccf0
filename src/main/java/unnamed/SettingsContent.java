/*
 * Composable body that lays out five settings cards in a fixed order. Each card is built from a
 * DownloadQuickActions variant that shares the same scope, state, activity and flag but gets a
 * different boolean. When the composer says the group need not run, the whole group is skipped
 * rather than recomposed.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsContent
        implements BiActionHandler {

    public final ShareMenuData scope;
    public final boolean animated;
    public final AtomicBoolean flag;
    public final Cancellable state;
    public final Activity activity;
    public final boolean showBanner;
    public final boolean showTitle;
    public final boolean showSubtitle;
    public final boolean showFooter;

    public SettingsContent(ShareMenuData scope, boolean z, AtomicBoolean atomicBoolean, Cancellable state, Activity activity, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.scope = scope;
        this.animated = z;
        this.flag = atomicBoolean;
        this.state = state;
        this.activity = activity;
        this.showBanner = z2;
        this.showTitle = z3;
        this.showSubtitle = z4;
        this.showFooter = z5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int objInt = (Integer) obj2;
        // Bit 0 of the changed mask is passed through as is, and when the low two bits equal 2 the
        // second argument is false, which allows the composer to report that nothing needs to run.
        if (composer.shouldExecute(objInt & 1, (objInt & 3) != 2)) {
            FillModifier modifier = Padding.horizontalOverscrollEffect;
            // Each row's key is a distinct constant that identifies its composable lambda, so
            // keeping the keys distinct and stable ties each card to the same lambda across
            // recompositions.
            yieldRow(modifier, 2113192439, new DownloadQuickActions(0, scope, state, activity, flag, animated), composer);
            yieldRow(modifier, 156597742, new DownloadQuickActions(1, scope, state, activity, flag, showBanner), composer);
            yieldRow(modifier, -1991803089, new DownloadQuickActions(showTitle, flag, state, activity, scope), composer);
            yieldRow(modifier, 154763376, new DownloadQuickActions(3, scope, state, activity, flag, showSubtitle), composer);
            yieldRow(modifier, -1993637455, new DownloadQuickActions(showFooter, scope, flag, state, activity), composer);
        } else {
            // Nothing new is emitted on a skip, and the cards composed earlier stay in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Renders one padded settings card around the given content.
    private static void yieldRow(FillModifier modifier, int key, DownloadQuickActions content, Composer composer) {
        SettingsCard.render(ComposeHelpers.withPadding(modifier, 0.0F, 4.0F, 1), ApiUtils.composableLambda(key, content, composer), composer);
    }
}
