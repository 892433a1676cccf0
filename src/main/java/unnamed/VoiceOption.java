package unnamed;

/** A voice that can be chosen for speech: its id and the name shown. */
public final class VoiceOption {
    public final String id;
    public final String name;

    public VoiceOption(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
