package unnamed;

/** A mouse pointer icon. The companion holds the standard icons (system icon types). */
public interface PointerIconType {
    Companion companion = new Companion();

    /** The standard pointer icons. */
    final class Companion {
        public final PointerIcon Default = new PointerIcon(1000);
        public final PointerIcon Crosshair = new PointerIcon(1007);
        public final PointerIcon Text = new PointerIcon(1008);
        public final PointerIcon Hand = new PointerIcon(1002);
    }
}
