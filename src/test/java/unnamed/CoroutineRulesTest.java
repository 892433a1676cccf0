package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coroutine rules the program's launches rest on, through launchCoroutine as screens call it. */
@RunWith(RobolectricTestRunner.class)
public class CoroutineRulesTest {
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the cause a job completed with ("none" for a normal end). */
    private static AtomicReference<Object> onCompletion(Job job) {
        AtomicReference<Object> cause = new AtomicReference<>();
        job.registerHandler(false, true, new Parser() {
            @Override
            public Object invoke(Object value) {
                cause.set(value == null ? "none" : value);
                return Unit.INSTANCE;
            }
        });
        return cause;
    }

    /**
     * A collector launched on the main dispatcher gets the state flow's current value and then each
     * new one in order, on the main thread; cancelling the scope ends the suspended collector and
     * runs its completion handler.
     */
    @Test
    public void collectorOnMainGetsValuesInOrderAndScopeCancelEndsIt() {
        ContextScope scope = MiniMaxSpeechUtils.scopeOf(MainDispatcherHolder.instance);
        StateFlowImpl state = HookSupport.newStateFlow("a");
        List<Object> seen = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        Job job = FontConfig.launchCoroutine(scope, null, (receiver, cont) -> state.collect((value, step) -> {
            seen.add(value);
            threads.add(Thread.currentThread());
            return Unit.INSTANCE;
        }, (Continuation) cont), 3);
        AtomicReference<Object> done = onCompletion(job);
        idleMain();
        state.setValue("b");
        idleMain();
        state.setValue("c");
        idleMain();
        assertEquals(List.of("a", "b", "c"), seen);
        for (Thread thread : threads) {
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
        assertTrue(job.isActive());

        MiniMaxSpeechUtils.cancelScope(scope, null);
        idleMain();
        assertFalse(job.isActive());
        assertTrue(String.valueOf(done.get()), done.get() instanceof CancellationException);
    }

    /**
     * A failing child fails its parent coroutine, that one's scope job and its waiting sibling
     * (whose handler runs); the failure, which the root job does not handle, reaches the thread's
     * uncaught handler, and a block launched in the cancelled scope never runs. A failing scope
     * function throws to its caller instead. The default dispatcher, and one of limited
     * parallelism, run blocks off the main thread.
     */
    @Test
    public void failingChildCancelsParentAndSiblingsAndDispatchersRunOnTheirThreads() throws Exception {
        TerminalNode parent = new TerminalNode(null);
        ContextScope scope = MiniMaxSpeechUtils.scopeOf(MainDispatcherHolder.instance.plus(parent));
        Job sibling = FontConfig.launchCoroutine(scope, null, (receiver, cont) -> CoroutineSupport.awaitCancellation((Continuation) cont), 3);
        AtomicReference<Object> siblingDone = onCompletion(sibling);
        idleMain();
        assertTrue(sibling.isActive());
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = main.getUncaughtExceptionHandler();
        AtomicReference<Throwable> reported = new AtomicReference<>();
        main.setUncaughtExceptionHandler((thread, error) -> reported.set(error));
        Job failing;
        try {
            // The block's receiver is its coroutine's scope: a child launched there fails it.
            failing = FontConfig.launchCoroutine(scope, null, (receiver, cont) -> FontConfig.launchCoroutine((CoroutineScope) receiver, null,
                    (childScope, childCont) -> {
                        throw new IllegalStateException("boom");
                    }, 3), 3);
            idleMain();
        } finally {
            main.setUncaughtExceptionHandler(previous);
        }
        assertEquals("boom", reported.get().getMessage());
        assertFalse(failing.isActive());
        assertFalse(parent.isActive());
        assertTrue(parent.isCancelled());
        assertTrue(String.valueOf(siblingDone.get()), siblingDone.get() instanceof CancellationException);
        AtomicReference<Object> late = new AtomicReference<>();
        FontConfig.launchCoroutine(scope, null, (receiver, cont) -> {
            late.set(receiver);
            return Unit.INSTANCE;
        }, 3);
        idleMain();
        assertEquals(null, late.get());

        // A scope function's failure goes to its caller, who may catch it, not to the caller's job.
        Job caller = FontConfig.launchCoroutine(MiniMaxSpeechUtils.scopeOf(MainDispatcherHolder.instance), null, (receiver, cont) -> {
            try {
                return MiniMaxSpeechUtils.runInScope((scope2, cont2) -> {
                    throw new IllegalStateException("inner");
                }, (Continuation) cont);
            } catch (IllegalStateException e) {
                return "recovered";
            }
        }, 3);
        AtomicReference<Object> callerDone = onCompletion(caller);
        idleMain();
        assertEquals("none", callerDone.get());

        for (CoroutineDispatcherBase dispatcher : new CoroutineDispatcherBase[] {
                DispatcherDefaults.defaultDispatcher, DispatcherDefaults.defaultDispatcher.limitParallelism(1)}) {
            CountDownLatch ran = new CountDownLatch(1);
            AtomicReference<Thread> thread = new AtomicReference<>();
            Job job = FontConfig.launchCoroutine(MiniMaxSpeechUtils.scopeOf(dispatcher), null, (receiver, cont) -> {
                thread.set(Thread.currentThread());
                ran.countDown();
                return "done";
            }, 3);
            assertTrue(ran.await(5, TimeUnit.SECONDS));
            assertNotNull(thread.get());
            assertFalse(thread.get() == Looper.getMainLooper().getThread());
            long end = System.currentTimeMillis() + 5000;
            while (job.isActive() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertFalse(job.isActive());
        }
    }
}
