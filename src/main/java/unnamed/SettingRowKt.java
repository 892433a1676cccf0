/*
 * Wraps a core text field so callers pass a plain String while selection and composition survive
 * recomposition. SettingRow folds per-argument change checks into two dirty bitmasks and skips its
 * body when nothing changed. Otherwise it keeps a remembered TextFieldValue state, resyncs its
 * text from value, and routes edits through a remembered handler built with onValueChange. On exit
 * it gives the restart scope a block that replays the call with the same arguments.
 */
package unnamed;

public abstract class SettingRowKt
{
    static {
        SettingItems.dpSize(40.0f, 40.0f);
    }
    
    public static final void SettingRow(final String value, final Parser onValueChange, final Modifier modifier, final boolean enabled, final TextStyle textStyle, final KeyboardOptions keyboardOptions, final IterableSource keyboardActions, final boolean singleLine, final int maxLines, final int minLines, final Masker visualTransformation, final Parser onTextLayout, final InteractionSource interactionSource, final Brush cursorBrush, final ComposableLambda decorationBox, final Composer composer, final int changed, final int changed1) {
        composer.startRestartGroup(2026950908);
        // Each argument owns a three-bit slot; when the caller left a slot at zero it becomes 4 if
        // composer.changed reports a difference and 2 if not. Example: value is slot 0 under mask
        // 0x6, giving 4 or 2; onValueChange is slot 1 under mask 0x30, giving 32 or 16.
        int dirty = ((changed & 0x6) == 0x0) ? ((composer.changed(value) ? 4 : 2) | changed) : changed;
        if ((changed & 0x30) == 0x0) {
            dirty |= composer.changedInstance(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0x0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0x0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0x0) {
            dirty |= composer.changed(false) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0x0) {
            dirty |= composer.changed(textStyle) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0x0) {
            dirty |= composer.changed(keyboardOptions) ? 1048576 : 524288;
        }
        if ((changed & 0xC00000) == 0x0) {
            dirty |= composer.changed(keyboardActions) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0x0) {
            dirty |= composer.changed(singleLine) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0x0) {
            dirty |= composer.changed(maxLines) ? 536870912 : 268435456;
        }
        // The second mask repeats the scheme for the six trailing arguments, starting again at
        // slot 0 with minLines.
        int dirty1 = ((changed1 & 0x6) == 0x0) ? (changed1 | (composer.changed(minLines) ? 4 : 2)) : changed1;
        if ((changed1 & 0x30) == 0x0) {
            dirty1 |= composer.changed(visualTransformation) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0x0) {
            dirty1 |= composer.changedInstance(onTextLayout) ? 256 : 128;
        }
        if ((changed1 & 0xC00) == 0x0) {
            dirty1 |= composer.changed(interactionSource) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0x0) {
            dirty1 |= composer.changed(cursorBrush) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0x0) {
            dirty1 |= composer.changedInstance(decorationBox) ? 131072 : 65536;
        }
        // Executes if bit 0 is set or any slot lacks its unchanged bit; with all ten slots of
        // dirty at 2 the masked value equals 0x12492492 exactly, and likewise 0x12492 for dirty1,
        // so the body is skipped.
        if (composer.shouldExecute(dirty & 0x1, (dirty & 0x12492493) != 0x12492492 || (dirty1 & 0x12493) != 0x12492)) {
            composer.startDefaults();
            if ((changed & 0x1) != 0x0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            final AdjustmentMode empty = Opcodes.LIST_TYPE;
            // Created once from the first value; later passes reuse it, so the selection and
            // composition it holds are not reset.
            Object textStateRef = composer.rememberedValue();
            if (textStateRef == empty) {
                textStateRef = ApiHelpers.mutableStateOf(new TextFieldValue(value, 0L, 6));
                composer.updateRememberedValue(textStateRef);
            }
            final MutableState textState = (MutableState) textStateRef;
            final TextFieldValue current = (TextFieldValue) textState.getValue();
            final long selection = current.selection;
            final SeekPosition composition = current.composition;
            // Rebuilt every pass from the current value with the held selection and composition,
            // so a new value replaces the text but keeps the cursor state.
            final TextFieldValue textValue = new TextFieldValue(new AnnotatedText(value), selection, composition);
            final boolean textValueChanged = composer.changed(textValue);
            Object sync = composer.rememberedValue();
            // The sync action is recreated whenever textValue differs and handed to sideEffect
            // together with textState.
            if (textValueChanged || sync == empty) {
                sync = new TextFieldValueSyncAction(11, textValue, textState);
                composer.updateRememberedValue(sync);
            }
            ConfigUtils.sideEffect((Action) sync, composer);
            // True only when slot 0 of dirty holds 4, meaning value changed; lastValue then
            // restarts from the new string.
            final boolean valueChanged = (dirty & 0xE) == 0x4;
            Object lastValueRef = composer.rememberedValue();
            if (valueChanged || lastValueRef == empty) {
                lastValueRef = ApiHelpers.mutableStateOf(value);
                composer.updateRememberedValue(lastValueRef);
            }
            final MutableState lastValue = (MutableState) lastValueRef;
            // A null keyboardOptions falls back to KeyboardOptions.Default.
            final ImeOptions imeOptions = (keyboardOptions == null ? KeyboardOptions.Default : keyboardOptions).toImeOptions(singleLine);
            final boolean softWrap = !singleLine;
            // Single-line mode forces both line limits to 1 and turns wrapping off, ignoring
            // minLines and maxLines.
            final int effectiveMinLines = singleLine ? 1 : minLines;
            final int effectiveMaxLines = singleLine ? 1 : maxLines;
            // The edit handler is rebuilt when lastValue is a new state object or slot 1 of dirty
            // holds 0x20, meaning onValueChange changed.
            final boolean handlerChanged = composer.changed(lastValue) | (dirty & 0x70) == 0x20;
            Object handlerRef = composer.rememberedValue();
            if (handlerChanged || handlerRef == empty) {
                handlerRef = new TextChangeHandler(2, textState, lastValue, onValueChange);
                composer.updateRememberedValue(handlerRef);
            }
            final Parser handler = (Parser) handlerRef;
            final int shifted = dirty1 << 9;
            // The flags of forwarded arguments are shifted into the slot positions coreTextField
            // reads, so it can compare them without checking again.
            FontConfig.coreTextField(textValue, handler, modifier, textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush, softWrap, effectiveMaxLines, effectiveMinLines, imeOptions, keyboardActions, enabled, decorationBox, composer, dirty & 0x380 | dirty >> 6 & 0x1C00 | shifted & 0xE000 | shifted & 0x70000 | 0x380000 & shifted | shifted & 0x1C00000, dirty & 0xE000 | (dirty >> 15 & 0x380 | dirty & 0x1C00) | dirty1 & 0x70000);
        }
        else {
            composer.skipToGroupEnd();
        }
        // A null scope needs no restart block; otherwise the block keeps every argument and both
        // incoming flag words so SettingRow can be called again.
        final RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingRowRestarter(value, onValueChange, modifier, enabled, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, changed, changed1);
        }
    }
}
