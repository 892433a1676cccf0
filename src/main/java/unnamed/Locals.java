package unnamed;

/** The composition locals of the UI layer under the short names some callers use. */
public final class Locals {
    public static final StaticValueLocal DENSITY = CompositionLocals.DENSITY;
    public static final StaticValueLocal LAYOUT_DIRECTION = CompositionLocals.LAYOUT_DIRECTION;
    public static final StaticValueLocal FONT_RESOLVER = CompositionLocals.FONT_RESOLVER;
    public static final StaticValueLocal FOCUS_MANAGER = CompositionLocals.FOCUS_MANAGER;
    public static final StaticValueLocal WINDOW_INFO = CompositionLocals.WINDOW_INFO;
    public static final StaticValueLocal TEXT_INPUT = CompositionLocals.TEXT_INPUT;
    public static final StaticValueLocal CLIPBOARD = CompositionLocals.CLIPBOARD;
    public static final StaticValueLocal HAPTICS = CompositionLocals.HAPTICS;
    public static final StaticValueLocal TOOLBAR = CompositionLocals.TOOLBAR;
    public static final StaticValueLocal GRAPHICS = CompositionLocals.GRAPHICS;
    public static final StaticValueLocal INSPECTION = CompositionLocals.INSPECTION;

    private Locals() {
    }
}
