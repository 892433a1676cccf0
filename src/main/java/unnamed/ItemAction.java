package unnamed;

/** Opens one section of the speech settings: kind names the section written to the section state. */
public final class ItemAction implements Action {
    /** Sections by kind. */
    public static final String[] SECTIONS = {"home", "audio", "language", "effects", "model_manual", "voice_choices", "voice_manual", "voice_interface", "interface", "reading", "voice", "models", "advanced", "parameters"};

    public final MutableState section;
    public final int kind;

    public ItemAction(MutableState section, int kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        section.setValue(SECTIONS[kind]);
        return Unit.INSTANCE;
    }
}
