package unnamed;

/** Queries on a selection registrar. */
public final class TaskQueues {
    private TaskQueues() {
    }

    /** Whether the selectable with this id has a part of the current selection. */
    public static boolean accepts(TaskQueueHolder registrar, long selectableId) {
        return registrar.getState().get(selectableId) != null;
    }
}
