package io.github.lorvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import io.github.libxposed.api.XposedFramework;

import com.x.models.cards.x4;
import com.x.models.timelines.items.l1;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.CacheDiscovery;
import unnamed.DexMapping;
import unnamed.DexReflectionUtils;
import unnamed.HostDex;
import unnamed.SettingsStore;
import unnamed.StorageHelper;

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
 * The module's archive is the build's (target/resources.ap_, holding assets/host-rules.json); X's APK
 * is a stand-in whose classes.dex (HostDex) declares every stand-in X class with a few hundred
 * unrelated ones, so the packaged rules find them, every group but the isolated ones installs, and
 * X building a timeline list goes through the timeline filter. Run alone it is the README's module start command, and prints what
 * the start wrote.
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

    final DexMapping saved = DexReflectionUtils.cache;

    @After
    public void reset() {
        XposedFramework.reset();
        // Discovery's result stays with this start.
        DexReflectionUtils.cache = saved;
        CacheDiscovery.cachedResult = null;
    }

    @Test
    public void packageLoadHooksStartupAndBootstrapAnswersDiagnostics() throws Throwable {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ModuleEntry entry = new ModuleEntry();
        // X installed: its APK is the one the scan reads.
        HostDex.loadPackage(base, entry, getClass().getClassLoader());

        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        Method onCreate = Instrumentation.class.getDeclaredMethod("callApplicationOnCreate", Application.class);
        assertEquals(1, XposedFramework.hookCount(attach));
        assertEquals(1, XposedFramework.hookCount(onCreate));

        HostApplication host = new HostApplication();
        XposedFramework.invoke(attach, host, base);
        XposedFramework.invoke(onCreate, new Instrumentation(), host);
        // The cold scan runs on discovery's worker; its result is installed on the main thread.
        CacheDiscovery.executor.submit(() -> { }).get();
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
        assertEquals("true", values.getString("discovery_ready"));
        // Every hook group installs from the packaged rules, but the isolated ones.
        for (String key : values.keySet()) {
            String value = values.getString(key);
            if (value.startsWith("安装失败") || value.startsWith("不可用") || value.contains("契约未匹配")) {
                assertTrue(key + " = " + value, java.util.Set.of("local_capabilities", "network", "ad_views", "crashlytics", "browser").contains(key));
            }
        }
        Method builder = x4.class.getMethod("G", Iterable.class);
        // The timeline filter and the media menu both hook X's list builder.
        assertEquals(2, XposedFramework.hookCount(builder));

        // X builds a timeline list: with ads filtered, the promoted item and the post with ad info
        // are gone before the list is built.
        new SettingsStore(new StorageHelper(host)).putBoolean("filter_ads", true);
        l1 post = new l1("1", "hello", new com.x.models.kh("alice", "1"));
        l1 ad = new l1("2", "buy", new com.x.models.kh("shop", "2"));
        ad.e = new Object();
        kotlinx.collections.immutable.b built = (kotlinx.collections.immutable.b) XposedFramework.invoke(builder, null,
                new ArrayList<>(List.of(post, ad, new com.x.models.timelines.items.r1())));
        assertEquals(List.of(post), built.source);
    }
}
