/*
 * A back handler for the speech editor with three levels. If a clip action is open, it is cleared.
 * Otherwise, on any page other than home, pending session work is cancelled, the busy flag is
 * reset and the page moves to its parent route. On home, the outer onBack callback runs instead.
 */
package unnamed;

public final class SpeechEditorBackAction extends FunctionReference implements Action {
    public final Action $onBack;
    public final SpeechExportSession $session;
    public final MutableState<SpeechField> $clipAction;
    public final MutableState<String> $currentPage;
    public final MutableState<Boolean> $busy;

    public SpeechEditorBackAction(Action function0, SpeechExportSession speechPreviewSession, MutableState<SpeechField> mutableState, MutableState<String> mutableState2, MutableState<Boolean> mutableState3) {
        // Sets arity 0 and records the name and signature of the function this reference stands
        // for.
        super(0, AppUtils.class, "back", "SpeechEditor$back(Lkotlin/jvm/functions/Function0;Lio/github/lorvelin/ui/SpeechPreviewSession;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.$onBack = function0;
        this.$session = speechPreviewSession;
        this.$clipAction = mutableState;
        this.$currentPage = mutableState2;
        this.$busy = mutableState3;
    }

    @Override
    public final Object invoke() {
        // Closing an open clip action uses up the back press without touching the page or the
        // session.
        if (this.$clipAction.getValue() != null) {
            this.$clipAction.setValue(null);
            return Unit.INSTANCE;
        }
        if (!ArrayEquals.areEqual(this.$currentPage.getValue(), "home")) {
            // Cancelling and resetting busy happen before the route changes, on every non-home
            // page.
            this.$session.cancelPending();
            TtsSettingsKt.updateState(this.$busy, false);
            // Sub-pages return to their parent page, everything else to "home".
            String route = "home";
            // Example: "voice_manual" goes to "voice", while "advanced", "voice" and any unlisted
            // page go to "home".
            switch (this.$currentPage.getValue()) {
                case "effects":
                case "language":
                case "audio":
                    route = "advanced";
                    break;
                case "voice_interface":
                case "voice_manual":
                case "voice_choices":
                    route = "voice";
                    break;
                case "model_manual":
                    route = "models";
                    break;
                default:
                    break;
            }
            this.$currentPage.setValue(route);
        } else {
            this.$onBack.invoke();
        }
        return Unit.INSTANCE;
    }
}
