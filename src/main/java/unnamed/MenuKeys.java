package unnamed;

/** Keys of the standard text context menu items. */
public final class MenuKeys {
    public static final Object CUT = new Key("Cut");
    public static final Object COPY = new Key("Copy");
    public static final Object PASTE = new Key("Paste");
    public static final Object SELECT_ALL = new Key("SelectAll");
    public static final Object AUTOFILL = new Key("Autofill");
    /** Marks a separator between groups of items. */
    public static final Object SEPARATOR = new Key("Separator");

    private MenuKeys() {
    }

    private static final class Key {
        private final String name;

        Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "TextContextMenuKey." + this.name;
        }
    }
}
