package io.github.lorvelin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import io.github.libxposed.api.XposedInterface;

import unnamed.ActivityBridge;
import unnamed.Cancellable;
import unnamed.ComposableLambda;
import unnamed.ComposeView;
import unnamed.DispatchLambda2;
import unnamed.MainActivityTask;
import unnamed.StatusBroadcastReceiver;
import unnamed.StatusFetchTask;
import unnamed.DispatchRunnable2;
import unnamed.TaskDispatcher;

/**
 * The module app's launcher screen: the status of the module in X (asked of X by an ordered
 * diagnostics broadcast while the screen is resumed), the module's own status, and the settings.
 */
public final class MainActivity extends Activity {
    public static final int INITIAL_VALUE = 0;
    private static final String REQUEST_DIAGNOSTICS = "io.github.sampledev.xai.action.REQUEST_DIAGNOSTICS";
    private static final long DIAGNOSTICS_TIMEOUT_MS = 2000L;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TaskDispatcher diagnosticsPoll = new TaskDispatcher(1, this);
    public ActivityBridge statusPresenter;
    public String frameworkStatus = "";
    public String hostStatus = "";
    public boolean resumed;
    public boolean diagnosticsPending;
    public Cancellable.ViewContent content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusPresenter = new ActivityBridge(this, new MainActivityTask(this, 1), new MainActivityTask(this, 0));
        ComposeView view = new ComposeView(this);
        setContentView(view);
        content = new Cancellable.ViewContent(view);
        content.setContent(new ComposableLambda(-1250377524, true, new DispatchLambda2(21, this)));
        refreshFrameworkStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Polls X every 2.5 s while the screen is resumed (TaskDispatcher kind 1 reposts itself).
        mainHandler.removeCallbacks(diagnosticsPoll);
        mainHandler.post(diagnosticsPoll);
    }

    @Override
    protected void onPause() {
        resumed = false;
        mainHandler.removeCallbacks(diagnosticsPoll);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (content != null) {
            content.dispose();
        }
        super.onDestroy();
    }

    /** Shows the module's own status again and asks X for its diagnostics. */
    public void refreshFrameworkStatus() {
        String version;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException missing) {
            version = "?";
        }
        frameworkStatus = "XAi " + version + " · libxposed API " + XposedInterface.API;
        if (statusPresenter != null) {
            statusPresenter.updateStatus(frameworkStatus, hostStatus);
        }
        requestDiagnostics();
    }

    /**
     * Sends X the ordered diagnostics broadcast. The first of the reply and the timeout shows the
     * status; a request still waiting is not sent twice.
     */
    public void requestDiagnostics() {
        if (diagnosticsPending) {
            return;
        }
        diagnosticsPending = true;
        AtomicBoolean fired = new AtomicBoolean(false);
        StatusFetchTask callback = new StatusFetchTask(this);
        DispatchRunnable2 timeout = new DispatchRunnable2(24, fired, callback);
        mainHandler.postDelayed(timeout, DIAGNOSTICS_TIMEOUT_MS);
        Intent request = new Intent(REQUEST_DIAGNOSTICS).setPackage("com.twitter.android");
        sendOrderedBroadcast(request, null, new StatusBroadcastReceiver(fired, mainHandler, timeout, callback),
                mainHandler, RESULT_OK, null, null);
    }
}
