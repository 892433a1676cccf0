/*
 * Abstract source tree whose children field holds a list of entries, a placeholder object or null,
 * depending on the constructor mode. containsSource walks a SourceInfo's nested children depth
 * first looking for one source, adding an entry for the match and one for each enclosing level on
 * the way back up. transferTo moves this tree's entries into another tree, repointing their owner
 * first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SourceTree {
    public Object children;

    public SourceTree(int mode) {
        switch (mode) {
            case 1:
                children = null;
                return;
            case 2:
                children = new Object();
                return;
            default:
                children = new ArrayList<>();
                return;
        }
    }

    public boolean containsSource(int number, SourceInfo sourceInfo, Object possibleSource){
        List<Object> nestedSources = sourceInfo.children;
        // A SourceInfo with no nested list counts as a match by itself.
        if (nestedSources == null) {
            addEntry(number, sourceInfo, null);
            return true;
        }
        for (int i = 0; i < nestedSources.size(); i++) {
            Object nested = nestedSources.get(i);
            if (nested instanceof LayoutSpanKey) {
                if (nested == possibleSource) {
                    addEntry(number, sourceInfo, nested);
                    return true;
                }
            } else if (nested instanceof SourceInfo) {
                if (containsSource(number, (SourceInfo) nested, possibleSource)) {
                    // Ancestors are recorded with number 0 after the nested match, so entries
                    // appear innermost first.
                    addEntry(0, sourceInfo, nested);
                    return true;
                }
            } else {
                Logger.log(nested, "Unexpected child source info ");
                return false;
            }
        }
        return false;
    }

    public void addEntry(int number, SourceInfo info, Object src) {
        SourceEntry entry = new SourceEntry(number, null, null);
        ((List)children).add(entry);
    }

    public void transferTo(SourceTree src, LayoutCursor receiver) {
        if (src == this) {
            return;
        }
        List<Object> children = (List<Object>) this.children;
        if (children == null) {
            return;
        }
        for (Object child : children) {
            ((SourceNode)child).owner = receiver;
        }
        // This tree's entries come first and the target's existing entries follow; the merged list
        // replaces the target's, and this tree is left with null children.
        List<Object> newChildren = (List<Object>) this.children;
        children = (List<Object>) src.children;
        if (children == null) {
            children = Collections.emptyList();
        }
        newChildren.addAll(children);

        src.children = newChildren;
        this.children = null;
    }

    public void addEntryOnMatch(int number, Object src, SourceInfo info, Object owner) {
        if (ObjectUtils.equal(src, Opcodes.LIST_TYPE)) {
            addEntry(number, info, null);
        }
    }

    public abstract void attach(Resolver resolver);

    public abstract void start();

    public abstract void stop();

    public abstract String describe();

    public abstract Parser createFilter(Resolver resolver);

    public abstract void handleEvent(LazyHolder event);
}
