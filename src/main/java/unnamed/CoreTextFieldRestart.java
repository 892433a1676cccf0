package unnamed;

import android.view.View;

/**
 * The core text field composable and its restart block. The field shows its value (through the
 * visual transformation) inside the decoration box, with the caret or the selection drawn over it
 * while edited; a tap opens an IME session on the host view and places the caret, the IME's edits
 * come back as new values to onValueChange, and a value the caller changes itself is passed on to
 * the IME. The restart block re-runs the field with the same arguments.
 */
public final class CoreTextFieldRestart extends TextFieldArgs<Parser> {
    public CoreTextFieldRestart(TextFieldValue value, Parser onValueChange, Modifier modifier, TextStyle textStyle, Masker visualTransformation, Parser onTextLayout, InteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines, ImeOptions imeOptions, IterableSource keyboardActions, boolean enabled, ComposableLambda decorationBox, int changed, int changed1) {
        super(value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush, softWrap, maxLines, minLines, imeOptions, keyboardActions, enabled, decorationBox, changed, changed1);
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
        /** The shown (transformed) text and its offset mapping from the value's text. */
        public AnnotatedText shown;
        public OffsetMapping mapping = OffsetMapping.IDENTITY;
        public TextStyle style;
        public int maxLines;
        public boolean softWrap;
        /** The last layout of the shown text, made for the caret and for taps. */
        public TextLayout layout;
        /**
         * The value while editing, else null: read while drawing, so the caret is drawn again
         * when it changes.
         */
        public final ParcelableMutableState drawnValue = StateFactory.mutableStateOf(null);

        private void refreshDrawn() {
            this.drawnValue.setValue(isEditing() ? this.value : null);
        }

        /** Whether this field's IME session is the open one. */
        public boolean isEditing() {
            SessionHandle session = this.session;
            return session != null && session.open && this.textInput != null && this.textInput.session == session;
        }

        /** Whether the field is ready for a cursor: its IME session is the open one. */
        public boolean isReady() {
            return isEditing();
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
            refreshDrawn();
        }

        /** Ends this field's session, if it is still the open one. */
        public void stopEditing() {
            if (isEditing()) this.textInput.stopInput();
            this.session = null;
            refreshDrawn();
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

        /** The layout of the shown text at a width (the inner text's), kept while it fits. */
        public TextLayout layoutAt(float width, float density, float fontScale) {
            TextLayout layout = this.layout;
            TextLayout.Input input = layout == null ? null : layout.input;
            if (input == null || input.content != this.shown || input.maxWidth != width || input.style != this.style
                    || input.density != density || input.fontScale != fontScale) {
                layout = TextLayout.layout(this.shown, this.style, width, this.maxLines, this.softWrap, false, density, fontScale);
                this.layout = layout;
            }
            return layout;
        }

        /**
         * Draws the caret (a collapsed selection) or the selection highlight over the inner text
         * while the field is being edited.
         */
        public void drawSelection(DrawContentDelegate scope) {
            if (this.drawnValue.getValue() == null || !isEditing() || this.shown == null) return;
            long size = scope.getSize();
            float width = Float.intBitsToFloat((int) (size >> 32));
            TextLayout layout = layoutAt(width, scope.getDensity(), scope.getFontScale());
            long selection = this.value.selection;
            int length = this.shown.text.length();
            int start = Math.max(0, Math.min(length, this.mapping.originalToTransformed(SeekPosition.minOf(selection))));
            int end = Math.max(0, Math.min(length, this.mapping.originalToTransformed(SeekPosition.maxOf(selection))));
            if (start == end) {
                FocusRectResult caret = layout.getCursorRect(start);
                float caretWidth = scope.ToPx(CURSOR_WIDTH_DP);
                float left = Math.min(Math.max(0f, caret.left - caretWidth / 2f), Math.max(0f, width - caretWidth));
                scope.fillRect(CURSOR_COLOR, Offset.pack(left, caret.top), Offset.pack(caretWidth, caret.bottom - caret.top), 1f, null, 0);
            } else {
                for (int i = start; i < end; i++) {
                    FocusRectResult box = layout.boxAt(i);
                    scope.fillRect(SELECTION_COLOR, Offset.pack(box.left, box.top), Offset.pack(box.right - box.left, box.bottom - box.top), 1f, null, 0);
                }
            }
        }

        /** A tap on the inner text (at a position in its coordinates) puts the caret there. */
        public void placeCursor(long position) {
            TextLayout layout = this.layout;
            if (!this.enabled || this.value == null) return;
            int length = this.value.annotated.text.length();
            // Before the first caret was drawn (the first tap) the caret goes to the end.
            int offset = layout == null || !isEditing() ? length
                    : Math.max(0, Math.min(length, this.mapping.transformedToOriginal(layout.offsetAt(position))));
            long selection = SeekPosition.pack(offset, offset);
            if (selection == this.value.selection) return;
            TextFieldValue moved = new TextFieldValue(this.value.annotated, selection, this.value.composition);
            Parser callback = this.onValueChange;
            if (callback != null) callback.invoke(moved);
        }

        /** The field was composed with a value: a value the IME has not seen is passed on to it. */
        public void update(TextFieldValue value) {
            this.value = value;
            SessionHandle session = this.session;
            if (isEditing() && !value.equals(session.value)) {
                session.updateState(session.value, value);
            }
            refreshDrawn();
        }
    }

    /** Width of the caret, in dp. */
    public static final float CURSOR_WIDTH_DP = 2f;
    /** The caret color (opaque blue) and the selection highlight (the same blue, translucent). */
    public static final long CURSOR_COLOR = ColorValue.fromArgb(0xFF1E88E5);
    public static final long SELECTION_COLOR = ColorValue.fromArgb(0x661E88E5);

    /** The pointer input of the inner text: a tap (press and release close together) places the caret. */
    public static final class TapToCursor implements androidx.compose.ui.input.pointer.PointerInputEventHandler {
        public static final float TAP_SLOP = 18f;
        public final Field field;
        public boolean down;
        public long downPosition;

        public TapToCursor(Field field) {
            this.field = field;
        }

        @Override
        public Object invoke(xq1 scope, Continuation continuation) {
            return scope.runGesture(new Parser() {
                @Override
                public Object invoke(Object event) {
                    PointerEventBatch batch = (PointerEventBatch) event;
                    if (batch.changes.isEmpty()) return Unit.INSTANCE;
                    PointerChange change = (PointerChange) batch.changes.get(0);
                    if (change.pressed && !change.previousPressed) {
                        down = true;
                        downPosition = change.position;
                    } else if (down && change.pressed) {
                        if (Offset.getDistance(Offset.minus(change.position, downPosition)) > TAP_SLOP) down = false;
                    } else if (down) {
                        down = false;
                        LayoutNodeRef coordinates = scope.node.coordinator;
                        if (coordinates != null) field.placeCursor(coordinates.rootToLocal(change.position));
                    }
                    return Unit.INSTANCE;
                }
            }, continuation);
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
        OffsetMapping mapping = OffsetMapping.IDENTITY;
        if (visualTransformation != null) {
            TransformedText transformed = visualTransformation.mask(shown);
            shown = transformed.text;
            if (transformed.offsetMapping != null) mapping = transformed.offsetMapping;
        }
        final String text = shown.text;
        final TextStyle style = textStyle == null ? TextStyle.Default : textStyle;
        final int lines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        final int minimum = Math.max(1, Math.min(minLines, lines));
        final boolean wrap = softWrap;
        if (field.shown == null || !field.shown.equals(shown)) field.shown = shown;
        field.mapping = mapping;
        field.style = style;
        field.maxLines = lines;
        field.softWrap = wrap;
        // The inner text draws the caret or selection over itself, and a tap on it moves the caret.
        final Modifier innerModifier = PointerInputs.pointerInput(
                DrawModifiers.drawWith(EmptyModifier.INSTANCE, (DrawCallback) field::drawSelection),
                field, new TapToCursor(field));
        Modifier outer = modifier == null ? EmptyModifier.INSTANCE : modifier;
        Modifier fieldModifier = MiniMaxSpeechUtils.clickable(outer, interactionSource, null, enabled, () -> {
            field.startEditing();
            return Unit.INSTANCE;
        });
        // The inner text field: the text laid out under the field's style and line limits.
        final BiActionHandler innerTextField = (c, ch) -> {
            MiniMaxSpeechUtils.basicText(text, innerModifier, style, 1, wrap, lines, minimum, (Composer) c, 0, 0);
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
