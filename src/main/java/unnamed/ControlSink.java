package unnamed;

/** Receives feedback codes (haptic feedback types) to perform: apply and send do the same. */
public interface ControlSink {
    void apply(int code);

    void send(int code);
}
