package unnamed;

/** The window insets of the composition's view by type: status and navigation bars, cutout, IME, gestures. */
public final class PlatformHolder {
    public final InsetsOwner owner;
    public final InsetsValue status;
    public final InsetsValue navigation;
    public final InsetsValue cutout;
    public final InsetsValue ime;
    public final InsetsValue gestures;

    public PlatformHolder(InsetsOwner owner) {
        this.owner = owner;
        this.status = owner.statusBars;
        this.navigation = owner.navigationBars;
        this.cutout = owner.displayCutout;
        this.ime = owner.primary;
        this.gestures = owner.systemGestures;
    }

    /** The insets of the composition's view (LocalView), listened to from the first read on. */
    public static PlatformHolder current(Composer composer) {
        return new PlatformHolder(Spec2.current(composer).owner);
    }
}
