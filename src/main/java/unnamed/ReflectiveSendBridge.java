package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The automation engine's way into X: generate builds a job's reply body (Supplier mode 1, within
 * the request timeout), send runs the job's publish step on the engine's scheduler, and publish
 * calls X's own reply-send method reflectively, handing it a callback whose result object is
 * mapped to a NativeReceipt by its class (TaskResultConsumer kind 3). The host members come from
 * DEX discovery and are given to the constructor; engine is set once the engine is built on this
 * bridge.
 */
public final class ReflectiveSendBridge {
    /** X's send method: an instance method of the target handle taking (String text, callback). */
    public final Method sendMethod;
    /** The callback interface X's send method takes as its last parameter. */
    public final Class callbackType;
    /** What the callback returns to X (Kotlin's Unit). */
    public final Object callbackResult;
    /** Result classes of X's send: sent, and the two refusals. */
    public final Class confirmedClass;
    public final Class rejectedClass;
    public final Class otherRejectedClass;
    /** The engine built on this bridge; generate and publish read its queue. */
    public volatile AutomationEngine engine;
    /** X's reply to a post: static reply(post, String text, callback), used for comments and post replies. */
    public Method replyMethod;
    /** The id of the message or reply X created, a field of the sent result. */
    public java.lang.reflect.Field sentId;

    public ReflectiveSendBridge(Method sendMethod, Class callbackType, Object callbackResult, Class confirmedClass, Class rejectedClass, Class otherRejectedClass) throws NoSuchMethodException {
        Class[] parameters = sendMethod.getParameterTypes();
        if (parameters.length != 2 || parameters[0] != String.class || !parameters[1].isAssignableFrom(callbackType) || !callbackType.isInterface()) {
            throw new NoSuchMethodException("Reply send contract: " + sendMethod);
        }
        sendMethod.setAccessible(true);
        this.sendMethod = sendMethod;
        this.callbackType = callbackType;
        this.callbackResult = callbackResult;
        this.confirmedClass = confirmedClass;
        this.rejectedClass = rejectedClass;
        this.otherRejectedClass = otherRejectedClass;
    }

    /**
     * The reply body for event's job (the engine's queue head), built by Supplier mode 1. A body
     * not ready within timeoutMillis cancels the request and fails with TimeoutException, which
     * the engine retries like any generation failure. key and generation are the job's
     * configuration, which the queue head already carries.
     */
    public Draft generate(AutomationReply event, Object key, Object generation, long timeoutMillis) throws Exception {
        AutomationEngine engine = this.engine;
        ProcessingJob job = jobFor(engine, event);
        FutureTask task = new FutureTask(new Supplier(1, engine, job));
        Thread worker = new Thread(task, "xai-automation-generate");
        worker.setDaemon(true);
        worker.start();
        try {
            return (Draft) task.get(Math.max(1L, timeoutMillis), TimeUnit.MILLISECONDS);
        } catch (ExecutionException failed) {
            Throwable cause = failed.getCause();
            throw cause instanceof Exception ? (Exception) cause : failed;
        } finally {
            // Cancelling a finished task does nothing; an unfinished one is interrupted.
            if (task.cancel(true)) {
                RequestController active = engine.sender.active;
                if (active != null) active.cancel();
            }
        }
    }

    /** Runs the job's publish step (limits, ledger reservation, publish) on the engine's scheduler. */
    public void send(AutomationEngine engine, ProcessingJob job) {
        ((ScheduledThreadPoolExecutor) engine.scheduler.executor).execute(job.dispatcher.wrap(new PublishTask(engine, job, 5)));
    }

    /**
     * Sends the generated body of reply's job through X against handle. X's callback result goes
     * to callback as CONFIRMED, REJECTED or UNCONFIRMED.
     */
    public void publish(AutomationReply reply, Object handle, Consumer callback) throws ReflectiveOperationException {
        ProcessingJob job = jobFor(engine, reply);
        Draft draft = job.draft;
        if (draft == null || draft.text == null || draft.text.trim().isEmpty()) {
            throw new IllegalStateException("No generated body to publish");
        }
        TaskResultConsumer receipts = new TaskResultConsumer(3, this, callback);
        Object hostCallback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class[]{callbackType}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return args != null && args.length == 1 && proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "ReflectiveSendBridge.callback";
                default:
                    // The first argument is X's send result; a call without one is unconfirmed.
                    Object result = args == null || args.length == 0 ? null : args[0];
                    // A post reply counts as confirmed only with the id of the reply X created.
                    if (reply.replyMode != 2 && sentId != null && confirmedClass.isInstance(result) && sentId.get(result) != null) {
                        engine.pendingConfirmations.put(reply.buildKey(), String.valueOf(sentId.get(result)));
                    }
                    receipts.accept(result);
                    return callbackResult;
            }
        });
        if (reply.replyMode == 2) {
            sendMethod.invoke(handle, draft.text, hostCallback);
        } else {
            // A comment or post reply goes to X's reply to the post, the handle.
            replyMethod.invoke(null, handle, draft.text, hostCallback);
        }
    }

    /** The engine's current job for this event: the queue head, which only the engine changes. */
    private static ProcessingJob jobFor(AutomationEngine engine, AutomationReply event) {
        if (engine == null) throw new IllegalStateException("Automation engine not attached");
        ProcessingJob job;
        synchronized (engine) {
            job = engine.queue.peek();
        }
        if (job == null || (job.event != event && job.reply != event)) {
            throw new IllegalStateException("Job no longer current");
        }
        return job;
    }
}
