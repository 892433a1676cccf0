package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * "下载方式" row click: a single-choice dialog between the official and the third-party download;
 * the pick is stored as download_method. An unidentified stored method starts with nothing
 * checked. The dialog joins the screen's list of open dialogs so it is closed with the screen.
 */
public final class DownloadSourceAction implements Action {
    public static final String[] LABELS = {"官方下载", "第三方下载"};

    public final ArrayList dialogs;
    public final Activity activity;
    public final boolean identified;
    public final boolean thirdParty;
    public final SettingsStore store;

    public DownloadSourceAction(ArrayList dialogs, Activity activity, boolean identified, boolean thirdParty, SettingsStore store) {
        this.dialogs = dialogs;
        this.activity = activity;
        this.identified = identified;
        this.thirdParty = thirdParty;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        int checked = !identified ? -1 : thirdParty ? 1 : 0;
        Cancellable dialog = DialogUtils.showSingleChoice(activity, "下载方式", LABELS, checked, new OptionChangeListener(1, store), null);
        if (dialog != null) {
            dialogs.add(dialog);
        }
        return Unit.INSTANCE;
    }
}
