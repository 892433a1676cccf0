package unnamed;

/** Something that runs its work on one thread and can name it (an event loop's thread). */
public abstract class ThreadOwner {
    public abstract Thread getThread();
}
