package unnamed;

/**
 * Click on one quality of the download sheet: remembers the variant as the choice for its media
 * (keyed by the media's stable tag) and returns from the quality list.
 */
public final class ProcessToggleLambda implements Action {
    public final ConfigStore chosenVariants;
    public final CompositeKey variant;
    public final Readable selectedKeyState;
    public final int kind;

    public ProcessToggleLambda(ConfigStore chosenVariants, CompositeKey variant, Readable selectedKeyState, int kind) {
        this.chosenVariants = chosenVariants;
        this.variant = variant;
        this.selectedKeyState = selectedKeyState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        chosenVariants.put(variant.tag, variant);
        ((MutableState) selectedKeyState).setValue(null);
        return Unit.INSTANCE;
    }
}
