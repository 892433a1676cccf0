package unnamed;

/** The platform pointer icons used as defaults (1000 is the default arrow). */
public final class CursorIcons {
    public static final PointerIcon DEFAULT = new PointerIcon(1000);

    private CursorIcons() {
    }
}
