package unnamed;

import android.graphics.Insets;

/**
 * Compatibility implementation of the {@link Insets} class
 */
public final class InsetsCompat {
    /**
     * The minimum boundaries specified by this instance.
     */
    public final int left, top, right, bottom;

    /**
     * Shared instance that of() returns for all-zero insets.
     */
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

    /**
     * Create a new instance of the Insets object.
     *
     * @param left   the left inset.
     * @param top    the top inset.
     * @param right  the right inset.
     * @param bottom the bottom inset.
     * @return an Insets instance with the appropriate insets.
     */
    public static InsetsCompat of(final int left,
                                  final int top,
                                  final int right,
                                  final int bottom) {
        // All four zero returns the shared EMPTY; the public constructor can still create other
        // zero instances, so compare with equals, not ==.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }

        return new InsetsCompat(left, top, right, bottom);
    }

    /**
     * Creates a compatibility Insets object from a platform Insets.
     *
     * @param insets The platform Insets object.
     * @return The same insets in compatibility form.
     */
    public static InsetsCompat fromPlatform(final Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Converts this Insets to an instance of the API-relevant platform Insets.
     *
     * @return The same insets in platform form.
     */
    public final Insets toPlatform() {
        // Uses the platform Insets.of, so it works only where the platform Insets class is
        // available.
        return Insets.of(left, top, right, bottom);
    }


    /**
     * @param left   the left inset.
     * @param top    the top inset.
     * @param right  the right inset.
     * @param bottom the bottom inset.
     */
    public InsetsCompat(final int left,
                        final int top,
                        final int right,
                        final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final InsetsCompat insets = (InsetsCompat) obj;

        // All four sides must match; the order of these checks does not affect the result.
        if (bottom != insets.bottom) return false;
        if (left != insets.left) return false;
        if (right != insets.right) return false;

        return top == insets.top;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over left, top, right, bottom; for example (1,2,3,4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;

        return result;
    }

    @Override
    public String toString() {
        return "Insets{"
                + "left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + '}';
    }

    /** Sets (or with null removes) the listener that receives the view's window insets. */
    public static void setListener(android.view.View view, android.view.View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
