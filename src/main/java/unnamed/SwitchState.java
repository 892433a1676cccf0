package unnamed;

/** The state of a toggleable control: on, off, or neither (a tri-state checkbox). */
public enum SwitchState {
    On,
    Off,
    Indeterminate
}
