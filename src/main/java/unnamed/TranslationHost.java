package unnamed;

/**
 * The view that hosts a compose hierarchy, as view translation sees it: its current semantics
 * nodes, keyed by the virtual view id each node is reported under (HookSupport.applyTranslations
 * writes translated text back through them).
 */
public interface TranslationHost {
    /** The current semantics nodes of the hierarchy. */
    Nodes semanticsNodes();

    /** Semantics nodes by virtual view id. */
    interface Nodes {
        /** The entry of the node reported under id, or null when there is none. */
        SemanticsEntry nodeAt(int id);
    }

    /** Nodes kept in a sparse array of entries. */
    final class SparseNodes implements Nodes {
        public final android.util.SparseArray<SemanticsEntry> entries = new android.util.SparseArray<>();

        /** Records entry under id, replacing what was there. */
        public void put(int id, SemanticsEntry entry) {
            entries.put(id, entry);
        }

        @Override
        public SemanticsEntry nodeAt(int id) {
            return entries.get(id);
        }
    }
}
