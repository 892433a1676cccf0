package unnamed;

import android.view.View;

/**
 * The core text field composable and its restart block. The field shows its value (through the
 * visual transformation) inside the decoration box; a tap opens an IME session on the host view,
 * whose edits come back as new values to onValueChange; a value the caller changes itself is
 * passed on to the IME. The restart block re-runs the field with the same arguments.
 */
public final class CoreTextFieldRestart implements BiActionHandler {
    public final TextFieldValue value;
    public final Parser onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final Masker visualTransformation;
    public final Parser onTextLayout;
    public final InteractionSource interactionSource;
    public final Brush cursorBrush;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ImeOptions imeOptions;
    public final IterableSource keyboardActions;
    public final boolean enabled;
    public final ComposableLambda decorationBox;
    public final int changed;
    public final int changed1;

    public CoreTextFieldRestart(TextFieldValue value, Parser onValueChange, Modifier modifier, TextStyle textStyle, Masker visualTransformation, Parser onTextLayout, InteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines, ImeOptions imeOptions, IterableSource keyboardActions, boolean enabled, ComposableLambda decorationBox, int changed, int changed1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.imeOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.enabled = enabled;
        this.decorationBox = decorationBox;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        coreTextField(this.value, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.softWrap, this.maxLines, this.minLines, this.imeOptions, this.keyboardActions, this.enabled, this.decorationBox, (Composer) composer, this.changed | 1, this.changed1);
        return Unit.INSTANCE;
    }

    /**
     * The remembered state of one field: the value last composed, the latest callback, and the
     * IME session while the field is being edited.
     */
    public static final class Field {
        public TextFieldValue value;
        public Parser onValueChange;
        public ImeOptions imeOptions;
        public boolean enabled;
        public TextInputServiceRef textInput;
        public SessionHandle session;

        /** Whether this field's IME session is the open one. */
        public boolean isEditing() {
            SessionHandle session = this.session;
            return session != null && session.open && this.textInput != null && this.textInput.session == session;
        }

        /** Opens an IME session for this field (replacing any other field's) and shows the keyboard. */
        public void startEditing() {
            if (!this.enabled || this.textInput == null) return;
            // The host view takes focus on a tap, which the IME needs to connect to it.
            this.textInput.view.setFocusableInTouchMode(true);
            if (!isEditing()) {
                this.session = this.textInput.startInput(this.value, this.imeOptions, (java.util.function.Function<Object, Object>) this::onEdited, null, (java.util.function.Function<Object, Object>) this::onImeAction);
            }
            this.session.showSoftwareKeyboard();
        }

        /** Ends this field's session, if it is still the open one. */
        public void stopEditing() {
            if (isEditing()) this.textInput.stopInput();
            this.session = null;
        }

        /** A value edited by the IME: reported to the caller, who composes the field with it. */
        public Object onEdited(Object edited) {
            TextFieldValue newValue = (TextFieldValue) edited;
            if (!newValue.equals(this.value)) {
                Parser callback = this.onValueChange;
                if (callback != null) callback.invoke(newValue);
            }
            return Unit.INSTANCE;
        }

        /** The IME's action key: Done, Go, Search and Send close the keyboard. */
        public Object onImeAction(Object action) {
            int code = ((ImeOptionValue) action).value;
            if (code == 3 || code == 4 || code == 5 || code == 8 || (code == 1 && this.imeOptions != null && this.imeOptions.singleLine)) {
                SessionHandle session = this.session;
                if (session != null) session.hideSoftwareKeyboard();
            }
            return Unit.INSTANCE;
        }

        /** The field was composed with a value: a value the IME has not seen is passed on to it. */
        public void update(TextFieldValue value) {
            this.value = value;
            SessionHandle session = this.session;
            if (isEditing() && !value.equals(session.value)) {
                session.updateState(session.value, value);
            }
        }
    }

    /** The core text field: see the class comment. Null style, options and decoration take the defaults. */
    public static void coreTextField(TextFieldValue value, Parser onValueChange, Modifier modifier, TextStyle textStyle, Masker visualTransformation, Parser onTextLayout, InteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines, ImeOptions imeOptions, IterableSource keyboardActions, boolean enabled, ComposableLambda decorationBox, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(31062401);
        final Object empty = Opcodes.LIST_TYPE;
        Object fieldRef = composer.rememberedValue();
        if (fieldRef == empty) {
            fieldRef = new Field();
            composer.updateRememberedValue(fieldRef);
        }
        final Field field = (Field) fieldRef;
        View view = (View) composer.consume(CompositionLocals.localView);
        field.textInput = view == null ? null : TextInputServiceRef.forView(view);
        field.onValueChange = onValueChange;
        field.imeOptions = imeOptions == null ? ImeOptions.Default : imeOptions;
        field.enabled = enabled;
        field.update(value);
        if (!enabled) field.stopEditing();
        // The session ends when the field leaves the composition.
        ConfigUtils.disposableEffect(field, (ConfigSource) scope -> (DisposableResource) field::stopEditing, composer);

        AnnotatedText shown = value.annotated;
        if (visualTransformation != null) shown = visualTransformation.mask(shown).text;
        final String text = shown.text;
        final TextStyle style = textStyle == null ? TextStyle.Default : textStyle;
        final int lines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        final int minimum = Math.max(1, Math.min(minLines, lines));
        final boolean wrap = softWrap;
        Modifier outer = modifier == null ? EmptyModifier.INSTANCE : modifier;
        Modifier fieldModifier = MiniMaxSpeechUtils.clickable(outer, interactionSource, null, enabled, () -> {
            field.startEditing();
            return Unit.INSTANCE;
        });
        // The inner text field: the text laid out under the field's style and line limits.
        final BiActionHandler innerTextField = (c, ch) -> {
            MiniMaxSpeechUtils.basicText(text, EmptyModifier.INSTANCE, style, 1, wrap, lines, minimum, (Composer) c, 0, 0);
            return Unit.INSTANCE;
        };
        LayoutPlacer.emit(fieldModifier, ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0), () -> {
            if (decorationBox != null) {
                decorationBox.invokeWithComposer(innerTextField, composer, 6);
            } else {
                innerTextField.invoke(composer, 0);
            }
        }, composer);

        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CoreTextFieldRestart(value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush, softWrap, maxLines, minLines, imeOptions, keyboardActions, enabled, decorationBox, changed, changed1);
        }
    }
}
