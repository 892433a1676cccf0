package unnamed;

/**
 * The composition locals of the UI layer (density, layout direction, context, view, window info,
 * clipboard, …), each under the names callers use. Locals the host must provide fail with
 * "CompositionLocal … not present" when read without a provider; optional ones default to a value.
 */
public final class CompositionLocals {
    public static final StaticValueLocal DENSITY = required("LocalDensity");
    public static final StaticValueLocal LOCAL_DENSITY = DENSITY;
    public static final StaticValueLocal density = DENSITY;
    public static final StaticValueLocal DENSITY_KEY = DENSITY;
    public static final StaticValueLocal LAYOUT_DIRECTION = required("LocalLayoutDirection");
    public static final StaticValueLocal DIRECTION_KEY = LAYOUT_DIRECTION;
    public static final StaticValueLocal FONT_RESOLVER = required("LocalFontFamilyResolver");
    public static final StaticValueLocal VIEW_CONFIG = required("LocalViewConfiguration");
    public static final StaticValueLocal SIZE_KEY = VIEW_CONFIG;
    public static final StaticValueLocal LocalContext = required("LocalContext");
    public static final StaticValueLocal localView = required("LocalView");
    public static final StaticValueLocal VIEW = localView;
    public static final StaticValueLocal CONTEXT = LocalContext;
    public static final StaticValueLocal localWindowInfo = required("LocalWindowInfo");
    public static final StaticValueLocal WINDOW_INFO = localWindowInfo;
    public static final StaticValueLocal FOCUS_MANAGER = required("LocalFocusManager");
    public static final StaticValueLocal TEXT_INPUT = required("LocalTextInputService");
    public static final StaticValueLocal GRAPHICS = required("LocalGraphicsContext");
    public static final StaticValueLocal INSPECTION = optional(Boolean.FALSE);
    public static final StaticValueLocal CLIPBOARD = required("LocalClipboardManager");
    public static final StaticValueLocal HAPTICS = required("LocalHapticFeedback");
    public static final StaticValueLocal TOOLBAR = required("LocalTextToolbar");
    public static final StaticValueLocal pointerIconLocal = optional(null);
    public static final StaticValueLocal localController = optional(null);
    public static final StaticValueLocal localCursorBlink = optional(Boolean.TRUE);
    public static final StaticValueLocal popupFlag = optional(Boolean.FALSE);
    /** The pinnable container (a PinnedItem) of the enclosing lazy item, or null. */
    public static final StaticValueLocal PINNABLE_CONTAINER = optional(null);
    public static final StaticValueLocal local = optional(null);
    public static final StaticValueLocal localFirst = optional(null);
    public static final StaticValueLocal localSecond = optional(null);
    public static final StaticValueLocal localFirstList = optional(java.util.Collections.emptyList());
    public static final StaticValueLocal localSecondList = optional(java.util.Collections.emptyList());
    public static final StaticValueLocal localList1 = localFirstList;
    public static final StaticValueLocal localList2 = localSecondList;
    /** The text style provided to a row's content for its labels (null: the text's own). */
    public static final StaticValueLocal LOCAL_TEXT_STYLE = optional(null);

    private CompositionLocals() {
    }

    private static StaticValueLocal required(String name) {
        return new StaticValueLocal(() -> {
            throwNotPresent(name);
            return null;
        });
    }

    private static StaticValueLocal optional(Object value) {
        return new StaticValueLocal(() -> value);
    }

    /** Fails for a local read with no provider. */
    public static void throwNotPresent(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }

    /** Same as throwNotPresent. */
    public static void noLocalProvided(String name) {
        throwNotPresent(name);
    }
}
