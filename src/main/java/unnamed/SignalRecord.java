package unnamed;

/**
 * One entry of a multiplexed content host: the state its disposal is keyed on and the composable
 * content (a BiActionHandler of composer and flags) it currently shows.
 */
public final class SignalRecord {
    public final MutableState state;
    public final MutableState content;

    public SignalRecord(MutableState state, MutableState content) {
        this.state = state;
        this.content = content;
    }
}
