package unnamed;

/**
 * System facts the coroutine settings start from: the number of available processors, read once.
 */
public final class SystemProps {
    public static final int value = Runtime.getRuntime().availableProcessors();
    public static final int INIT_VALUE = value;

    private SystemProps() {
    }
}
