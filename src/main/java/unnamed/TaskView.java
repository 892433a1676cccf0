package unnamed;

/** A composable view of a task: render composes the task's content. */
public interface TaskView {
    void render(Task task, Composer composer, int changed);
}
