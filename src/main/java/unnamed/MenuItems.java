package unnamed;

import java.util.ArrayList;

/** The items of a text context menu being built, in order. */
public final class MenuItems extends ArrayList {
    /** Adds an item; a separator is not added first or twice in a row. */
    @Override
    public boolean add(Object item) {
        if (item instanceof MenuEntry && ((MenuEntry) item).isSeparator()) {
            if (isEmpty()) return false;
            Object last = get(size() - 1);
            if (last instanceof MenuEntry && ((MenuEntry) last).isSeparator()) return false;
        }
        return super.add(item);
    }

    /** The items without a trailing separator. */
    public ArrayList finished() {
        ArrayList out = new ArrayList(this);
        while (!out.isEmpty() && out.get(out.size() - 1) instanceof MenuEntry && ((MenuEntry) out.get(out.size() - 1)).isSeparator()) {
            out.remove(out.size() - 1);
        }
        return out;
    }
}
