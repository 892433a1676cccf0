package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Snapshot state written outside composition, as the screens' state holders and effects use it. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotStateRulesTest {
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes are read back at once and reach the apply observers once applied; a snapshot flow
     * collected in a launched coroutine (as ImeEffect does) gets each new value in order and stops
     * observing when its coroutine is cancelled.
     */
    @Test
    public void writesReachApplyObserversAndSnapshotFlowCollectorsInOrder() {
        ParcelableMutableState state = StateFactory.mutableStateOf(1);
        SnapshotStateList list = new SnapshotStateList();
        List<Set<?>> applied = new ArrayList<>();
        BiActionHandler observer = (changed, snapshot) -> {
            applied.add(Set.copyOf((Set<?>) changed));
            return Unit.INSTANCE;
        };
        Snapshots.registerApplyObserver(observer);
        state.setValue(2);
        list.add("x");
        assertEquals(2, state.getValue());
        assertEquals(List.of("x"), list);
        idleMain();
        assertTrue(applied.stream().anyMatch(set -> set.contains(state) && set.contains(list)));

        int observers = Snapshots.observers.size();
        ContextScope scope = MiniMaxSpeechUtils.scopeOf(MainDispatcherHolder.instance);
        List<Object> seen = new ArrayList<>();
        Job job = FontConfig.launchCoroutine(scope, null, (receiver, cont) -> new FlowBody(state::getValue, null)
                .invoke((FlowCollector) (value, step) -> {
                    seen.add(value);
                    return Unit.INSTANCE;
                }, cont), 3);
        idleMain();
        state.setValue(3);
        idleMain();
        state.setValue(4);
        idleMain();
        assertEquals(List.of(2, 3, 4), seen);

        MiniMaxSpeechUtils.cancelScope(scope, null);
        idleMain();
        assertFalse(job.isActive());
        assertEquals(observers, Snapshots.observers.size());
        Snapshots.observers.remove(observer);
    }
}
