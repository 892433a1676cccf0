package unnamed;

/**
 * Click and dismiss callbacks over one MutableState, chosen by kind: open a settings group or tab
 * by name (0-5, 8-14), flip a Boolean (6, 20, 27), dismiss by writing false (15, 18, 26), enter a mode by writing true (21), provide
 * the state's current value (22, 29), call the Action the state holds now, if any (19), or build a
 * lazy list's items by running the list content the state holds on a fresh Items scope (23).
 */
public final class StateAction implements Action, Provider3 {
    private static final String[] TARGETS = {
            "interface", "conversation", "parameters", "contact", "profiles", "contacts", null, null,
            "content", "limits", "scope", "tasks", "records", "status", "relations"
    };

    public final Object state;
    public final int kind;

    public StateAction(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        MutableState target = (MutableState) state;
        switch (kind) {
            case 6:
            case 20:
            case 27:
                target.setValue(!Boolean.TRUE.equals(target.getValue()));
                return Unit.INSTANCE;
            case 15:
            case 18:
            case 26:
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                // Enters a selection mode (the download sheet's "select items to save").
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
            case 29:
                return target.getValue();
            case 23:
                LazyListConfig.Items items = new LazyListConfig.Items();
                Object listContent = target.getValue();
                if (listContent instanceof Parser) {
                    ((Parser) listContent).parse(items);
                } else {
                    Composer.invokeLambda(listContent, items);
                }
                return items;
            case 19:
                Object current = target.getValue();
                if (current != null) {
                    ((Action) current).invoke();
                }
                return Unit.INSTANCE;
            default:
                if (kind >= 0 && kind < TARGETS.length && TARGETS[kind] != null) {
                    target.setValue(TARGETS[kind]);
                    return Unit.INSTANCE;
                }
                throw new IllegalStateException("StateAction kind " + kind);
        }
    }
}
