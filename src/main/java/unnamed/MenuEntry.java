package unnamed;

/** One item of a text context menu: its key, label, leading icon attribute (0 for none) and click action. */
public final class MenuEntry {
    public final Object key;
    public final String label;
    public final int leadingIcon;
    /** Called with the menu session when clicked. */
    public final Object onClick;

    public MenuEntry(Object key, String label, int leadingIcon, Object onClick) {
        this.key = key;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
    }

    public boolean isSeparator() {
        return this.key == MenuKeys.SEPARATOR;
    }

    @Override
    public String toString() {
        return "TextContextMenuItem(key=" + key + ", label=\"" + label + "\")";
    }
}
