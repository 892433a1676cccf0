/*
 * Composable lambda body that builds a key-event modifier for a text field. It remembers two
 * holders across calls and builds a dispatcher from its captured fields and those holders. It also
 * remembers a function reference to the dispatcher's process method, which is recreated only when
 * the dispatcher instance counts as changed or nothing has been remembered yet. The replace group
 * opened first is closed by composer.end before the modifier is returned.
 */
package unnamed;

public final class KeyEventHandlerContent implements ComposableLambda3 {
    public final TextFieldState scope;
    public final PlayerViewModel focusState;
    public final TextFieldValue value;
    public final boolean enabled;
    public final boolean active;
    public final OffsetMapping feedback;
    public final EditHistory clock;
    public final Parser fallback;
    public final int flags;

    public KeyEventHandlerContent(TextFieldState scope, PlayerViewModel focusState, TextFieldValue value, boolean enabled, boolean active, OffsetMapping feedback, EditHistory clock, Parser fallback, int flags) {
        this.scope = scope;
        this.focusState = focusState;
        this.value = value;
        this.enabled = enabled;
        this.active = active;
        this.feedback = feedback;
        this.clock = clock;
        this.fallback = fallback;
        this.flags = flags;
    }

    @Override // unnamed.ComposableLambda3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        composer.startReplaceGroup(851809892);
        // The remembered slots are read in the same order on every call: the interact-mode holder,
        // the keyboard state, then the handler. Each read is paired with its own update.
        Object rememberedMode = composer.rememberedValue();
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        // A new object is created only when composer.rememberedValue() returns SlotDefaults.EMPTY; otherwise the
        // earlier one is reused.
        if (rememberedMode == empty) {
            rememberedMode = new FloatHolder();
            composer.updateRememberedValue(rememberedMode);
        }
        FloatHolder interactMode = (FloatHolder) rememberedMode;
        Object rememberedState = composer.rememberedValue();
        if (rememberedState == empty) {
            rememberedState = new KeyboardState();
            composer.updateRememberedValue(rememberedState);
        }
        KeyboardState keyboardState = (KeyboardState) rememberedState;

        // A new dispatcher is built on every call, and changedInstance decides whether the
        // remembered handler is replaced.
        LayoutRequest keyEventDispatcher = new LayoutRequest(this.scope, this.focusState, this.value, this.enabled, this.active, interactMode, this.feedback, this.clock, keyboardState, this.fallback, this.flags);

        boolean changed = composer.changedInstance(keyEventDispatcher);
        Object rememberedHandler = composer.rememberedValue();
        if (changed || rememberedHandler == empty) {
            FunctionRef processRef = new FunctionRef(1, keyEventDispatcher, LayoutRequest.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 0, 5);
            composer.updateRememberedValue(processRef);
            rememberedHandler = processRef;
        }
        Parser keyHandler = (Parser) ((FunctionRef) rememberedHandler);
        // The result chains only the remembered key handler onto EmptyModifier.base.
        Modifier result = InputModifiers.onKeyEvent(EmptyModifier.base, keyHandler);
        composer.end(false);
        return result;
    }
}
