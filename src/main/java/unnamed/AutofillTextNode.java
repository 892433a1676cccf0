/*
 * Publishes an editable text node's properties and actions to a ResultCallback, and supplies a
 * static helper that replaces a field's whole text. bindProperties reads annotatedText, imeAction,
 * textState, readOnly and singleLine. It registers NodeActionLambda, SwitchLambda and
 * NodeCommandLambda objects that hold a reference back to this node, so those actions work on the
 * node's state as it is when they run. applyTextChange sends the new text through the live session
 * when there is one; otherwise it hands the listener a fresh value.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class AutofillTextNode extends BaseState implements ContentActions {
    public TransformedText imeAction;
    public TextFieldValue annotatedText;
    public TextFieldState editState;
    public OffsetMapping textInput;
    public boolean readOnly;
    public boolean singleLine;
    public HandleState selectionHandle;
    public ImeOptions textState;
    public PlayerViewModel layoutNode;


    /**
     * Returns at once when isUiSet is false. With a session, the commands are applied through the
     * dispatcher, and the same resulting value goes to the session and then to valueListener. With
     * no session, the listener gets a value whose selection is collapsed at the end of the text.
     * For example, "abc" gives a selection packed from (3, 3).
     */
    public static void applyTextChange(TextFieldState state, String newText, boolean isUiSet) {
        if (!isUiSet) return;
        SessionHandle session = state.session;
        Parser startHandleListener = state.valueListener;
        if (session != null) {
            // DeleteAllCommand comes before the insert, so newText replaces the old content
            // instead of being added to it.
            List editCommands = SharedHelpers.listOfVarargs(new EditCommand[]{new DeleteAllCommand(), new TextInsertCommand(newText, 1)});
            TextFieldValue newTextInputSession = state.dispatcher.applyCommands(editCommands);
            session.updateState(null, newTextInputSession);
            startHandleListener.parse(newTextInputSession);
        } else {
            int l = newText.length();
            startHandleListener.parse(new TextFieldValue(newText, SeekPosition.pack(l, l), 4));
        }
    }

    @Override
    public final void bindProperties(ResultCallback resultCallback) {


        final boolean readOnly = this.readOnly;

        // TEXT_VALUE comes from annotatedText, while DISPLAY_TEXT comes from imeAction, so the two
        // published strings can differ.
        resultCallback.onResult(PropertyKeys.TEXT_VALUE, this.annotatedText.text);
        resultCallback.onResult(PropertyKeys.DISPLAY_TEXT, this.imeAction.text);
        resultCallback.onResult(PropertyKeys.SELECTION_RANGE, new SeekPosition(this.annotatedText.selection));
        PropertySetters.setCategory(resultCallback, ContentCategory.EDITABLE);

        PropertySetters.setAutofill(resultCallback, new AutofillValueHolder(AutofillValue.forText(this.annotatedText.text)));
        PropertySetters.setTextAction(resultCallback, new NodeActionLambda(this, 0));

        // Input type 6 maps to EMAIL, 7 or 8 to PASSWORD, and 4 to PHONE. Any other value sets no
        // input kind.
        final int i = this.textState.inputType;
        if (i == 6) {
            PropertySetters.setInputKind(resultCallback, InputKinds.EMAIL);
        } else if (i == 7 || i == 8) {
            PropertySetters.setInputKind(resultCallback, InputKinds.PASSWORD);
        } else if (i == 4) {
            PropertySetters.setInputKind(resultCallback, InputKinds.PHONE);
        }

        if (!this.singleLine) {
            PropertySetters.markInactive(resultCallback);
        }

        if (readOnly) {
            resultCallback.onResult(PropertyKeys.READ_ONLY, Unit.a);
        }

        resultCallback.onResult(PropertyKeys.SINGLE_LINE, this.singleLine);
        PropertySetters.setTextLayoutAction(resultCallback, new NodeActionLambda(this, 1));

        // singleLine decides which entries are registered. The edit, insert and paste actions are
        // registered only when it is true, and so is cut.
        if (this.singleLine) {
            final NodeActionLambda action = new NodeActionLambda(this, 2);
            final LabeledAction editAction = new LabeledAction(null, action);
            resultCallback.onResult(ActionKeys.EDIT_ACTION, editAction);

            // This insert action also holds resultCallback, not only this node.
            final LabeledAction insertAction = new LabeledAction(null, new NodeActionLambda(this, resultCallback));
            resultCallback.onResult(ActionKeys.INSERT_ACTION, insertAction);
        }

        final SwitchLambda action1 = new SwitchLambda(6, this);
        final LabeledAction selectionAction = new LabeledAction(null, action1);
        resultCallback.onResult(ActionKeys.SELECTION_ACTION, selectionAction);

        final int i2 = this.textState.actionType;
        final NodeCommandLambda action2 = new NodeCommandLambda(this, 6);
        resultCallback.onResult(PropertyKeys.INPUT_ACTION, new ImeOptionValue(i2));
        final LabeledAction imeActionEntry = new LabeledAction(null, action2);
        resultCallback.onResult(ActionKeys.IME_ACTION, imeActionEntry);

        final NodeCommandLambda action3 = new NodeCommandLambda(this, 7);
        final LabeledAction clickAction = new LabeledAction(null, action3);
        resultCallback.onResult(ActionKeys.CLICK_ACTION, clickAction);

        final NodeCommandLambda action4 = new NodeCommandLambda(this, 1);
        resultCallback.onResult(ActionKeys.LONG_CLICK_ACTION, new LabeledAction(null, action4));

        // Copy needs a non-collapsed selection and a field that is not readOnly, and cut also
        // needs singleLine. A selection (2, 5) on an editable singleLine node registers both. A
        // selection (3, 3) registers neither.
        if (!SeekPosition.isCollapsed(this.annotatedText.selection)) {
            if (!readOnly) {
                final NodeCommandLambda action5 = new NodeCommandLambda(this, 2);
                resultCallback.onResult(ActionKeys.COPY_ACTION, new LabeledAction(null, action5));

                if (this.singleLine) {
                    final NodeCommandLambda action6 = new NodeCommandLambda(this, 3);
                    resultCallback.onResult(ActionKeys.CUT_ACTION, new LabeledAction(null, action6));
                }
            }
        }

        if (this.singleLine) {
            final NodeCommandLambda action7 = new NodeCommandLambda(this, 5);
            resultCallback.onResult(ActionKeys.PASTE_ACTION, new LabeledAction(null, action7));
        }
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    public final boolean isSticky() {
        return true;
    }
}
