package unnamed;

import android.view.View;

/**
 * The popup composable: content shown in its own window over the current view, placed by the
 * position provider. The window follows the composition: it opens when the popup enters and
 * closes when it leaves; onDismiss runs when the window is closed from outside.
 */
public final class Popups {
    private Popups() {
    }

    /** Shows content (composer, changed) in a popup. defaults bit 2: settings are the default ones. */
    public static void show(Object positionProvider, Object onDismiss, PopupSettings settings, Object content, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-830247068);
        PopupSettings used = settings == null ? new PopupSettings(false, FlagSecureMode.Inherit, true) : settings;
        View anchor = (View) composer.consume(CompositionLocals.localView);
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof Holder)) {
            remembered = new Holder(new PopupHost(anchor, positionProvider, used, onDismiss));
            composer.updateRememberedValue(remembered);
        }
        PopupHost host = ((Holder) remembered).host;
        host.positionProvider = positionProvider;
        host.settings = used;
        host.onDismiss = onDismiss;
        ParcelableMutableState contentState = ((Holder) remembered).content;
        contentState.setValue(content);
        host.setContent(new ContentLambda(host, contentState, 0));
        host.updatePosition();
        composer.endReplaceGroup();
    }

    /** Keeps the popup window while it is composed and closes it when it leaves. */
    public static final class Holder implements ResourceLifecycle {
        public final PopupHost host;
        public final ParcelableMutableState content = ApiHelpers.newValueHolder(null);

        public Holder(PopupHost host) {
            this.host = host;
        }

        @Override
        public void load() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void release() {
            host.dismiss();
        }
    }
}
