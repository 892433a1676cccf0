package io.github.lorvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import io.github.libxposed.api.XposedFramework;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The module's start, as LSPosed does it: the stand-in framework creates ModuleEntry inside an
 * application of package com.twitter.android, hands it the package load and lets the two hooked
 * startup methods run; the bootstrap then answers X's diagnostics broadcast with its status map.
 * Run alone it is the README's module start command, and prints what the start wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {
    /** X's Application: a fresh one, in the package the module is scoped to. */
    public static final class HostApplication extends Application {
        @Override
        public String getPackageName() {
            return "com.twitter.android";
        }
    }

    @After
    public void reset() {
        XposedFramework.reset();
    }

    @Test
    public void packageLoadHooksStartupAndBootstrapAnswersDiagnostics() throws Throwable {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ModuleEntry entry = new ModuleEntry();
        ApplicationInfo moduleInfo = new ApplicationInfo(base.getApplicationInfo());
        ApplicationInfo hostInfo = new ApplicationInfo(base.getApplicationInfo());
        hostInfo.packageName = "com.twitter.android";
        XposedFramework.loadPackage(entry, moduleInfo, "com.twitter.android", hostInfo, getClass().getClassLoader());

        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        Method onCreate = Instrumentation.class.getDeclaredMethod("callApplicationOnCreate", Application.class);
        assertEquals(1, XposedFramework.hookCount(attach));
        assertEquals(1, XposedFramework.hookCount(onCreate));

        HostApplication host = new HostApplication();
        XposedFramework.invoke(attach, host, base);
        XposedFramework.invoke(onCreate, new Instrumentation(), host);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        AtomicReference<Bundle> reply = new AtomicReference<>();
        host.sendOrderedBroadcast(new Intent("io.github.sampledev.xai.action.REQUEST_DIAGNOSTICS"), null,
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        reply.set(getResultExtras(true).getBundle("xai.status"));
                    }
                }, null, Activity.RESULT_OK, null, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Bundle status = reply.get();
        assertNotNull("X's diagnostics receiver answered", status);
        assertEquals(8L, status.getLong("module_code"));
        Bundle values = status.getBundle("values");
        assertNotNull(values);
        StringBuilder out = new StringBuilder("== startup log\n");
        for (org.robolectric.shadows.ShadowLog.LogItem line : org.robolectric.shadows.ShadowLog.getLogsForTag(ModuleEntry.TAG)) {
            out.append(line.msg).append('\n');
        }
        out.append("== status map\n");
        for (String key : new java.util.TreeSet<>(values.keySet())) {
            out.append(key).append(" = ").append(values.getString(key)).append('\n');
        }
        System.out.println(out);
        assertTrue(values.keySet().size() > 0);
    }
}
