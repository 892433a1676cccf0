package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * One hook group that needs the host Application, run by HookSupport.installHookGroups through
 * runHookGroup; kind picks the group: 0 automation (AutomationEngine on X's DM events and send
 * path), 1 post_gestures (PostGestureController). A group whose installer is not in this build
 * fails, and runHookGroup records it as isolated.
 */
public final class ApplicationHookGroupTask implements Runnable {
    /**
     * Readable names of the automation targets, each found through a rule of the packaged host
     * rules (X's code names none of them): X's DM conversation, with its send method
     * send(String text, callback) and its live delivery deliver(thread id, message id, sender id,
     * sender handle, text, sent at, outgoing); the send callback interface; and the three classes
     * of X's send result given to that callback (sent, refused, refused otherwise).
     */
    public static final String DM_CONVERSATION = "xai.automation.host.DmConversation";
    public static final String SEND_CALLBACK = "xai.automation.host.SendCallback";
    public static final String SEND_SENT = "xai.automation.host.SendSent";
    public static final String SEND_REFUSED = "xai.automation.host.SendRefused";
    public static final String SEND_OTHER_REFUSED = "xai.automation.host.SendOtherRefused";

    public final int kind;
    public final XposedModule module;
    public final Application application;
    public final ClassLoader classLoader;
    public final StorageHelper settings;
    public final StartupStatusMap warnings;

    public ApplicationHookGroupTask(XposedModule module, Application application, ClassLoader classLoader, StorageHelper settings, StartupStatusMap warnings, int kind) {
        this.kind = kind;
        this.module = module;
        this.application = application;
        this.classLoader = classLoader;
        this.settings = settings;
        this.warnings = warnings;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                try {
                    installAutomation();
                } catch (ReflectiveOperationException | org.json.JSONException e) {
                    throw sneakyThrow(e);
                }
                return;
            }
            case 1: {
                PostGestureController controller;
                try {
                    controller = new PostGestureController(application, classLoader, settings, warnings);
                } catch (ReflectiveOperationException e) {
                    throw sneakyThrow(e);
                }
                // The gesture hooks only work together: when one registration fails, those
                // already registered are removed again before the failure is passed on.
                ArrayList handles = new ArrayList();
                try {
                    controller.registerHooks(module, handles);
                } catch (Throwable t) {
                    for (Object handle : handles) {
                        try {
                            ((XposedInterface.HookHandle) handle).unhook();
                        } catch (Throwable ignored) {
                        }
                    }
                    throw t;
                }
                // Trackers are reset whenever an activity pauses, stops or is destroyed, and a
                // changed setting is read again while X runs.
                application.registerActivityLifecycleCallbacks(controller);
                ((SharedPreferences) settings.sharedPreferences).registerOnSharedPreferenceChangeListener(controller.settingsListener);
                warnings.put("post_gestures", "帖子手势 Hook 已安装（" + handles.size() + " 个），待真机验证");
                return;
            }
            default:
                throw new IllegalStateException("Hook group " + kind + ": installer not available in this build");
        }
    }

    /**
     * automation: the engine is built on a send bridge to X's conversation send method, with the
     * module's settings and its ledger (no_backup), and X's live DM delivery is hooked so each
     * delivered message is handed to the engine as a DM reply event (mode 2) whose send target is
     * the conversation; outgoing messages and replays older than the engine's start are refused
     * by the engine. The engine becomes EngineHolder.current, which the automation panel reads.
     */
    private void installAutomation() throws ReflectiveOperationException, org.json.JSONException {
        Class conversation = DexReflectionUtils.loadClassByName(classLoader, DM_CONVERSATION);
        Class callback = DexReflectionUtils.loadClassByName(classLoader, SEND_CALLBACK);
        Method send = DexReflectionUtils.findMethod(conversation, "send", String.class, callback);
        Method deliver = DexReflectionUtils.findMethod(conversation, "deliver", String.class, String.class,
                String.class, String.class, String.class, long.class, boolean.class);
        // X's callback returns Kotlin's Unit; without one in X the callback returns null.
        Object unit = null;
        try {
            unit = Class.forName("kotlin.Unit", false, classLoader).getField("INSTANCE").get(null);
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
        ReflectiveSendBridge bridge = new ReflectiveSendBridge(send, callback, unit,
                DexReflectionUtils.loadClassByName(classLoader, SEND_SENT),
                DexReflectionUtils.loadClassByName(classLoader, SEND_REFUSED),
                DexReflectionUtils.loadClassByName(classLoader, SEND_OTHER_REFUSED));
        AutomationEngine engine = new AutomationEngine(application, settings, bridge);
        bridge.engine = engine;
        // The thread is the reply's parent and the message its target (one reply per message);
        // the sender is the subject (its AI context) and the title (its cooldown), its handle the
        // tag the scope lists match.
        XposedHookUtils.registerHook(module, deliver, "xai.automation.dm_event", 50, chain -> {
            engine.submit(new AutomationReply(2, (String) chain.getArg(0), (String) chain.getArg(1),
                    (String) chain.getArg(2), (String) chain.getArg(2), "", (String) chain.getArg(4),
                    (Long) chain.getArg(5), (Boolean) chain.getArg(6), false, (String) chain.getArg(3),
                    () -> EngineHolder.current == engine, chain.getThisObject(), ""));
            return chain.proceed();
        });
        AutomationEngine previous = EngineHolder.current;
        EngineHolder.current = engine;
        if (previous != null) {
            previous.close();
        }
        warnings.put("automation", "自动化 Hook 已安装（私信事件与发送路径），待真机验证");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
