package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * "Save all" of the download sheet: every media entry (kind 0: all media, kind 1: the open
 * category) is replaced by the quality chosen for it, if any, and the list goes to the sheet's
 * save callback.
 */
public final class SaveAllTask implements Action {
    public final Object sink;
    public final List entries;
    public final ConfigStore chosenVariants;
    public final int kind;

    public SaveAllTask(Object sink, List entries, ConfigStore chosenVariants, int kind) {
        this.sink = sink;
        this.entries = entries;
        this.chosenVariants = chosenVariants;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ArrayList picked = new ArrayList(entries.size());
        for (Object item : entries) {
            CompositeKey entry = (CompositeKey) item;
            Object chosen = chosenVariants.get(entry.tag);
            picked.add(chosen instanceof CompositeKey ? chosen : entry);
        }
        List result = List.copyOf(picked);
        if (sink instanceof Parser) {
            ((Parser) sink).invoke(result);
        } else {
            ((Consumer) sink).accept(result);
        }
        return Unit.INSTANCE;
    }
}
