package unnamed;

/** Something a button or task can wake: signal() is called once per event. */
public interface SignalTarget {
    void signal();
}
