package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import io.github.libxposed.api.XposedFramework;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

/** The guard that marks a thread as inside a hooked call, as installed through the framework. */
public class ReentrantHookGuardTest {
    static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);
    static final ThreadLocal<Boolean> INSIDE = ThreadLocal.withInitial(() -> false);
    static int seenDepth;
    static boolean seenInside;

    public static String work(boolean fail) {
        seenDepth = DEPTH.get();
        seenInside = INSIDE.get();
        if (fail) {
            throw new IllegalStateException("boom");
        }
        return "done";
    }

    @After
    public void reset() {
        XposedFramework.reset();
    }

    @Test
    public void depthAndFlagHoldDuringTheCallAndAreClearedAfter() throws Throwable {
        XposedModule module = new XposedModule() { };
        Method work = ReentrantHookGuardTest.class.getMethod("work", boolean.class);
        module.hook(work).setPriority(50).intercept(new ReentrantHookGuard(DEPTH, 0));
        module.hook(work).setPriority(40).intercept(new ReentrantHookGuard(INSIDE, 1));

        assertEquals("done", XposedFramework.invoke(work, null, false));
        assertEquals(1, seenDepth);
        assertEquals(true, seenInside);
        try {
            XposedFramework.invoke(work, null, true);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }
        assertEquals(true, seenInside);
        assertEquals(Integer.valueOf(0), DEPTH.get());
        assertEquals(Boolean.FALSE, INSIDE.get());
    }
}
