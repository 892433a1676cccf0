/*
 * Modifier node that registers itself as the single active node of an InputSession while attached.
 * It records layout positions it receives into the observable coordinates holder.
 */
package unnamed;

public final class TextInputModifierNode
extends ModifierNode
implements SourceHolder2,
EventHandler {
    public PlayerViewModel styleSource;
    public TextFieldState layoutResult;
    public InputSession inputSession;
    public final ParcelableMutableState coordinates;

    @Override
    public final boolean usesParentLayout() {
        return false;
    }

    @Override
    public final void handleEvent(LayoutNodeRef layoutNodeRef) {
        this.coordinates.setValue(layoutNodeRef);
    }

    @Override
    public final void onAttach() {
        // A session accepts only one attached node, so attaching a second node before the first
        // detaches throws.
        if (this.inputSession.activeNode != null) {
            StateChecks.throwIllegalState("Expected textInputModifierNode to be null");
        }
        this.inputSession.activeNode = this;
    }

    @Override
    public final void onDetach() {
        // Detaching goes through the session's unregister rather than clearing activeNode here.
        this.inputSession.unregister(this);
    }

    public TextInputModifierNode(InputSession inputSession, TextFieldState textLayoutHolder, PlayerViewModel playerViewModel) {
        this.inputSession = inputSession;
        this.layoutResult = textLayoutHolder;
        this.styleSource = playerViewModel;
        this.coordinates = ApiHelpers.newValueHolder(null);
    }
}
