package unnamed;

import java.util.List;

/**
 * What a tap on a draft-settings switch does (variant 0): nothing while the panel is busy;
 * otherwise it flips config.key in the draft store from enabled, switches off the other keys of
 * the group (items) when the switch is exclusive and turned on, marks the draft changed, records
 * which switch was flipped and shows label (on) or hint (off) as the panel's message.
 */
public final class PreviewUpdateLambda extends FunctionReference implements Action {
    public final String label;
    public final String hint;
    public final boolean enabled;
    public final List items;
    public final MutableState busyState;
    public final PreviewConfig config;
    public final ConfigStore store;
    public final MutableState messageState;
    public final MutableState changedState;
    public final MutableState lastKeyState;
    public final int variant;

    public PreviewUpdateLambda(String label, String hint, boolean enabled, List items, MutableState busyState, PreviewConfig config, ConfigStore store,
            MutableState messageState, MutableState changedState, MutableState lastKeyState, int variant) {
        super(0, PreviewUpdateLambda.class, "toggle", "toggle()V", 0);
        this.label = label;
        this.hint = hint;
        this.enabled = enabled;
        this.items = items;
        this.busyState = busyState;
        this.config = config;
        this.store = store;
        this.messageState = messageState;
        this.changedState = changedState;
        this.lastKeyState = lastKeyState;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        if (Boolean.TRUE.equals(busyState.getValue())) {
            return Unit.INSTANCE;
        }
        boolean on = !enabled;
        store.put(config.key, String.valueOf(on));
        if (on && config.exclusive && items != null) {
            for (Object other : items) {
                if (!config.key.equals(other)) {
                    store.put(other, "false");
                }
            }
        }
        changedState.setValue(Boolean.TRUE);
        lastKeyState.setValue(config.key);
        messageState.setValue(on ? label : hint);
        return Unit.INSTANCE;
    }
}
