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
     * sender handle, text, sent at, outgoing); the send callback interface, whose method is handed
     * X's send result; the base class of X's send results (that method's parameter) and the sent
     * result, which carries the id of the message or reply X created: every other result is one of
     * X's refusals. X's reply to a post: static reply(post, text, callback). On X's post, the
     * post it replies to and its creation time; on X's user, the signed-in user.
     */
    public static final String DM_CONVERSATION = "xai.automation.host.DmConversation";
    public static final String SEND_CALLBACK = "xai.automation.host.SendCallback";
    public static final String SEND_RESULT = "xai.automation.host.SendResult";
    public static final String SEND_SENT = "xai.automation.host.SendSent";
    public static final String POST_REPLY = "xai.automation.host.PostReply";
    static final String POST = "com.x.models.timelines.items.l1";
    static final String USER = "com.x.models.uh";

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
        // X's send results share one base class: the sent one is confirmed, any other is a refusal.
        Class sent = DexReflectionUtils.loadClassByName(classLoader, SEND_SENT);
        Class result = DexReflectionUtils.loadClassByName(classLoader, SEND_RESULT);
        ReflectiveSendBridge bridge = new ReflectiveSendBridge(send, callback, unit, sent, result, result);
        Class post = DexReflectionUtils.loadClassByName(classLoader, POST);
        bridge.replyMethod = DexReflectionUtils.findMethod(DexReflectionUtils.loadClassByName(classLoader, POST_REPLY), "reply", post, String.class, callback);
        bridge.sentId = DexReflectionUtils.findField(sent, "id");
        AutomationEngine engine = new AutomationEngine(application, settings, bridge);
        bridge.engine = engine;
        hookVisiblePosts(engine, post);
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
        warnings.put("automation", "自动化 Hook 已安装（私信事件、可见帖子与发送路径），待真机验证");
    }

    /**
     * X's visible-items events (com.x.urt.y#l(s1) with an r1, the event the analytics group
     * records), while X is in front with focus: each visible post becomes a comment event (mode
     * 1), bound to the post as its send target, and a reply whose parent post's author is the
     * signed-in user becomes a post-reply event (mode 3) at its creation time, in the thread of
     * the top of its parent chain, with the parent post's id as reason. The signed-in user's own
     * posts are submitted as such and refused by the engine.
     */
    private void hookVisiblePosts(AutomationEngine engine, Class post) throws ReflectiveOperationException {
        Class user = DexReflectionUtils.loadClassByName(classLoader, USER);
        Class event = DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.r1");
        java.lang.reflect.Field items = DexReflectionUtils.findField(event, "a");
        Method handler = DexReflectionUtils.findMethod(DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.y"), "l",
                DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.s1"));
        Method postId = DexReflectionUtils.findMethod(post, "getId");
        Method text = DexReflectionUtils.findMethod(post, "getText");
        Method author = DexReflectionUtils.findMethod(post, "h");
        Method parentPost = DexReflectionUtils.findMethod(post, "parentPost");
        Method createdAt = DexReflectionUtils.findMethod(post, "createdAt");
        Method userId = DexReflectionUtils.findMethod(user, "getId");
        Method handle = DexReflectionUtils.findMethod(user, "E");
        Method currentUser = DexReflectionUtils.findMethod(user, "currentUser");
        ForegroundTracker tracker = ForegroundTracker.getInstance(application);
        XposedHookUtils.registerHook(module, handler, "xai.automation.visible_posts", 50, chain -> {
            Object proceeded = chain.proceed();
            Object visible = chain.getArgs().isEmpty() ? null : chain.getArg(0);
            if (!event.isInstance(visible) || !tracker.isForeground() || !(items.get(visible) instanceof Iterable)) {
                return proceeded;
            }
            Object me = currentUser.invoke(null);
            String self = me == null ? "" : String.valueOf(userId.invoke(me));
            for (Object item : (Iterable) items.get(visible)) {
                if (!post.isInstance(item)) continue;
                Object writer = author.invoke(item);
                String id = String.valueOf(postId.invoke(item));
                String writerId = writer == null ? "" : String.valueOf(userId.invoke(writer));
                String writerHandle = writer == null ? "" : String.valueOf(handle.invoke(writer));
                Object parent = parentPost.invoke(item);
                Object parentAuthor = parent == null ? null : author.invoke(parent);
                boolean own = !self.isEmpty() && self.equals(writerId);
                if (parentAuthor != null && !self.isEmpty() && self.equals(String.valueOf(userId.invoke(parentAuthor)))) {
                    String parentId = String.valueOf(postId.invoke(parent));
                    Object top = parent;
                    for (Object up; (up = parentPost.invoke(top)) != null; ) top = up;
                    engine.submit(new AutomationReply(3, String.valueOf(postId.invoke(top)), id, writerId, writerId, "", (String) text.invoke(item),
                            (Long) createdAt.invoke(item), own, true, writerHandle, () -> EngineHolder.current == engine, item, parentId));
                } else {
                    engine.submit(new AutomationReply(1, id, id, writerId, writerId, "", (String) text.invoke(item),
                            System.currentTimeMillis(), own, false, writerHandle, () -> EngineHolder.current == engine, item, ""));
                }
            }
            return proceeded;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
