package xtarget;

/** The type of X's timeline state holder (com.x.urt.y#G): getValue() the current state. */
public class TimelineState {
    public Object getValue() {
        return null;
    }
}
