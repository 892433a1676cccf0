package unnamed;

/** Saves a selectable id (kind 8): the id is saved as it is, so a restored text keeps its id. */
public final class RegistrarSaveLambda implements BiActionHandler {
    public final int kind;
    public final TaskQueueHolder registrar;

    public RegistrarSaveLambda(int kind, TaskQueueHolder registrar) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public Object invoke(Object saverScope, Object id) {
        return id;
    }
}
