package unnamed;

/** Gives a new selectable id from a selection registrar (kind 8), ids counting up from its counter. */
public final class RegistrarIdLambda implements Callback0 {
    public final int kind;
    public final TaskQueueHolder registrar;

    public RegistrarIdLambda(int kind, TaskQueueHolder registrar) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public Object invoke() {
        long id = this.registrar.counter.getAndIncrement();
        return id;
    }
}
