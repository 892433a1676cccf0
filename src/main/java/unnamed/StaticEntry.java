package unnamed;

import java.util.ArrayList;

/** What a paused recompose scope remembered before it paused: resumed into by the frame state. */
public final class StaticEntry {
    public final ArrayList<Object> value = new ArrayList<>();
}
