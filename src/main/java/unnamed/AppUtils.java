package unnamed;

/**
 * Text buttons (see Buttons.textButton) under the names the pages use, and small geometry and
 * colour-matrix helpers (3x3 matrices are column-major: entry r + 3c is row r, column c).
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Opens the module's settings page (AppScreens.root) as a full-screen dialog over activity,
     * inside X; hostVersion is the X version the hooks were installed for (statusMap's
     * "host_version"). A finishing activity gets no page.
     */
    public static Cancellable buildSettingsPage(android.app.Activity activity, StorageHelper settings, String hostVersion, StartupStatusMap statusMap) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        Cancellable dialog = new Cancellable(activity, null);
        dialog.setContent((ComposableLambda3) (receiver, c, f) -> {
            AppScreens.root(activity, (Composer) c, 0);
            return Unit.INSTANCE;
        });
        Analytics.logEvent("settings", "host_settings_page", "OPENED", "host_version=" + (hostVersion == null ? "" : hostVersion));
        return dialog;
    }

    public static void button(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void textButton(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void actionButton(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void actionRow(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void renderTitledPanel(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    /** True when (x, y) lies in the rectangle: left and top inclusive, right and bottom exclusive. */
    public static boolean containsPoint(FocusRectResult rect, float x, float y) {
        return x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
    }

    /** The product a * b of two 3x3 matrices. */
    public static float[] multiplyMatrix3x3(float[] a, float[] b) {
        float[] out = new float[9];
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                out[r + 3 * c] = a[r] * b[3 * c] + a[r + 3] * b[3 * c + 1] + a[r + 6] * b[3 * c + 2];
            }
        }
        return out;
    }

    /** The inverse of a 3x3 matrix (by cofactors). */
    public static float[] invertMatrix3x3(float[] m) {
        float a = m[0], b = m[3], c = m[6];
        float d = m[1], e = m[4], f = m[7];
        float g = m[2], h = m[5], i = m[8];
        float A = e * i - f * h;
        float B = f * g - d * i;
        float C = d * h - e * g;
        float det = a * A + b * B + c * C;
        float[] out = new float[9];
        out[0] = A / det;
        out[1] = B / det;
        out[2] = C / det;
        out[3] = (c * h - b * i) / det;
        out[4] = (a * i - c * g) / det;
        out[5] = (b * g - a * h) / det;
        out[6] = (b * f - c * e) / det;
        out[7] = (c * d - a * f) / det;
        out[8] = (a * e - b * d) / det;
        return out;
    }

    /**
     * The von Kries adaptation from white point srcWhite to dstWhite (XYZ) through the cone
     * matrix: inverse(matrix) * diag(dstLms / srcLms) * matrix.
     */
    public static float[] chromaticAdaptation(float[] matrix, float[] srcWhite, float[] dstWhite) {
        float[] src = multiplyVector3(matrix, srcWhite);
        float[] dst = multiplyVector3(matrix, dstWhite);
        float[] diag = {dst[0] / src[0], 0, 0, 0, dst[1] / src[1], 0, 0, 0, dst[2] / src[2]};
        return multiplyMatrix3x3(invertMatrix3x3(matrix), multiplyMatrix3x3(diag, matrix));
    }

    static float[] multiplyVector3(float[] m, float[] v) {
        return new float[]{
            m[0] * v[0] + m[3] * v[1] + m[6] * v[2],
            m[1] * v[0] + m[4] * v[1] + m[7] * v[2],
            m[2] * v[0] + m[5] * v[1] + m[8] * v[2]
        };
    }

    /** modifier drawn in a graphics layer (see GraphicsSupport.graphicsLayer for the mask bits). */
    public static Modifier graphicsLayer(Modifier modifier, float alpha, float unused, Object shape, boolean clip, int mask) {
        return GraphicsSupport.graphicsLayer(modifier, alpha, unused, shape, clip, mask);
    }

    /** Marks "no value yet" where null is a value (a flow's last emitted value). */
    public static final Object nullMarker = new Object();

    /** The display name of a translation language code (see SetUtils.languageName). */
    public static String getLanguageDisplayName(String code) {
        return SetUtils.languageName(code);
    }

    /** Text worth translating: not blank and not over the length limit. */
    public static boolean canTranslate(String text) {
        return SetUtils.isTranslatable(text);
    }

    /** Same as canTranslate. */
    /** True when text has a non-whitespace character. */
    public static boolean isPresent(String text) {
        return text != null && !text.isBlank();
    }

    public static boolean isValidText(String text) {
        return SetUtils.isTranslatable(text);
    }

    /** The translation provider named by value ("ai" or "system"), or null for anything else. */
    public static String parseOrNull(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        return "ai".equals(v) || "system".equals(v) ? v : null;
    }

    /** The Android bitmap a BitmapHolder wraps. */
    public static android.graphics.Bitmap unwrapBitmap(BitmapHolder holder) {
        return holder.bitmap;
    }

    // ---- coroutine context helpers for context elements

    /**
     * first plus second (CoroutineContext.plus): the elements of both, an element of second
     * replacing the one of first under the same key. Elements call this from their own plus.
     */
    public static CoroutineContext reduceEntries(CoroutineContext first, CoroutineContext second) {
        if (second == EmptyContext.INSTANCE) {
            return first;
        }
        if (first instanceof Element) {
            return (CoroutineContext) second.fold(new FunctionDispatcher(16), first);
        }
        return first.plus(second);
    }

    /** element when its key is key, else null (CoroutineContext.get of a single element). */
    public static ContextElement findEntryByKey(ContextElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    /** The context without element when its key is key (CoroutineContext.minusKey of one element). */
    public static CoroutineContext filterByKey(ContextElement element, ContextKey key) {
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }
}
