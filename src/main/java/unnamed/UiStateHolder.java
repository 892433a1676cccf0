package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import java.util.UUID;

/**
 * A small holder with a primary and a secondary slot, used in three ways: a pair of shared values
 * built with a kind; the system-bar appearance helper of a window (primary is the window); and the
 * restart handoff host (primary is the main-thread handler, secondary the controller of the restart
 * in progress), whose restartApp asks the module's relay activity to relaunch X.
 */
public class UiStateHolder {
    /** Action and component of the module's relay activity. */
    public static final String RESTART_ACTION = "io.github.examplemaker.xai.action.RESTART_HOST";
    public static final String MODULE_PACKAGE = "io.github.sampledev.xai";
    public static final String RELAY_ACTIVITY = "io.github.lorvelin.scan.RestartRelayActivity";
    /** How long the relay has to answer before the restart is given up. */
    public static final long HANDOFF_TIMEOUT_MS = 15000L;

    public final int kind;
    public Object primary;
    public Object secondary;

    public UiStateHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /** A system-bar helper for the window. */
    public UiStateHolder(Window window) {
        this(-1, window, null);
    }

    /** A restart host posting on the main thread. */
    public UiStateHolder() {
        this(0, new Handler(Looper.getMainLooper()), null);
    }

    /** Dark status-bar icons when light is true (for a light background). */
    public void setLightStatusBar(boolean light) {
        setBarAppearance(light, true);
    }

    /** Dark navigation-bar icons when light is true (for a light background). */
    public void setLightNavigationBar(boolean light) {
        setBarAppearance(light, false);
    }

    private void setBarAppearance(boolean light, boolean statusBar) {
        Window window = (Window) primary;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                int mask = statusBar ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        : WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
                controller.setSystemBarsAppearance(light ? mask : 0, mask);
                return;
            }
        }
        View decor = window.getDecorView();
        int flag = statusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }

    /**
     * Starts a restart of X through the module's relay activity: a fresh token, an immutable origin
     * intent created by X, X's process binder and a result receiver go with the request; the relay
     * reports readiness to the receiver, and a timeout gives the restart up. identity is the
     * 64-hex-digit identity of this request; callback receives the reason of a failure.
     */
    public void restartApp(Activity host, String identity, CallbackConsumer callback) {
        if (primary == null) {
            primary = new Handler(Looper.getMainLooper());
        }
        Handler handler = (Handler) primary;
        if (secondary instanceof RestartController) {
            ((RestartController) secondary).handoffFailed("superseded");
        }
        String token = UUID.randomUUID().toString();
        Intent originIntent = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
        if (originIntent == null) {
            originIntent = new Intent(host, host.getClass());
        }
        PendingIntent origin = PendingIntent.getActivity(host, token.hashCode(), originIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        RestartController controller = new RestartController(this, token, identity, origin, callback);
        secondary = controller;
        Intent relay = new Intent(RESTART_ACTION)
                .setClassName(MODULE_PACKAGE, RELAY_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("xai.restart.token", token)
                .putExtra("xai.restart.identity", identity)
                .putExtra("xai.restart.origin", origin);
        android.os.Bundle binderExtras = new android.os.Bundle();
        binderExtras.putBinder("xai.restart.process", (android.os.IBinder) controller.binder);
        relay.putExtras(binderExtras);
        putReceiverExtra(relay, "xai.restart.receiver", (ResultReceiver) controller.timeoutTask);
        handler.postDelayed((Runnable) controller.cancelRunnable, HANDOFF_TIMEOUT_MS);
        try {
            host.startActivity(relay);
        } catch (RuntimeException error) {
            controller.handoffFailed("无法打开模块重启页面：" + error.getClass().getSimpleName());
        }
    }

    /**
     * Puts a result receiver into an intent as a plain ResultReceiver, so the receiving process
     * needs none of the sender's classes.
     */
    public static void putReceiverExtra(Intent intent, String name, ResultReceiver receiver) {
        Parcel parcel = Parcel.obtain();
        try {
            receiver.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            intent.putExtra(name, ResultReceiver.CREATOR.createFromParcel(parcel));
        } finally {
            parcel.recycle();
        }
    }
}
