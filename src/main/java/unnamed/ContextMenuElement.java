package unnamed;

/**
 * Builds the context menu of an editable text field (kind 20): called with a {@link MenuScope},
 * it adds Cut and Copy while text is selected, Paste, and Select all while not all of the text
 * is selected; each item runs on the field's selection manager and then closes the menu.
 */
public final class ContextMenuElement implements Parser {
    public final int kind;
    public final PlayerViewModel manager;
    /** The scope the field's suspending work runs in. */
    public final CoroutineScope scope;

    public ContextMenuElement(int kind, PlayerViewModel manager, CoroutineScope scope) {
        this.kind = kind;
        this.manager = manager;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object scopeArg) {
        MenuScope menu = (MenuScope) scopeArg;
        final PlayerViewModel manager = this.manager;
        TextFieldValue value = manager.value;
        boolean selected = !SeekPosition.isCollapsed(value.selection);
        boolean editable = (Boolean) manager.editable.getValue() && (Boolean) manager.enabled.getValue();
        if (selected && editable) {
            menu.items.add(new MenuEntry(MenuKeys.CUT, "Cut", 0, (ConfigSource) session -> close(session, manager::cut)));
        }
        if (selected) {
            menu.items.add(new MenuEntry(MenuKeys.COPY, "Copy", 0, (ConfigSource) session -> close(session, () -> manager.copy(true))));
        }
        if (editable) {
            menu.items.add(new MenuEntry(MenuKeys.PASTE, "Paste", 0, (ConfigSource) session -> close(session, manager::paste)));
        }
        if (SeekPosition.maxOf(value.selection) - SeekPosition.minOf(value.selection) != value.annotated.text.length()) {
            menu.items.add(new MenuEntry(MenuKeys.SELECT_ALL, "Select all", 0, (ConfigSource) session -> close(session, manager::selectAll)));
        }
        return Unit.INSTANCE;
    }

    /** Runs the item's work, then closes the menu it was clicked in. */
    private static Object close(Object session, Runnable work) {
        work.run();
        if (session instanceof MenuCallback) {
            ((MenuCallback) session).close();
        }
        return Unit.INSTANCE;
    }
}
