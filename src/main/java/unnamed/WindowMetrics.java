/*
 * Immutable window bounds and density. The Rect is copied into IntBounds at construction, and each
 * getBounds builds a fresh Rect, so callers cannot change the stored bounds through either one.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetrics {
    public final IntBounds bounds;
    public final float density;

    public final Rect getBounds() {
        final IntBounds bounds = this.bounds;
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        final Class<?> objectClass;
        if (object != null) {
            objectClass = object.getClass();
        } else {
            objectClass = null;
        }

        // This requires an exact class match rather than instanceof. A null argument gives a null
        // class and so returns false.
        if (!WindowMetrics.class.equals(objectClass)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.bounds, ((WindowMetrics) object).bounds)) {
            return false;
        }
        // Density is compared with ==, so two distinct instances with NaN density are unequal.
        return this.density == ((WindowMetrics) object).density;
    }

    @Override
    public final int hashCode() {
        // With bounds hash 2 and density 1.0f, Float.hashCode(1.0f) is 1065353216, and adding 2*31
        // gives 1065353278.
        return Float.hashCode(this.density) + this.bounds.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "WindowMetrics(_bounds=" + this.bounds + ", density=" + this.density + ")";
    }

    public WindowMetrics(final Rect rect, final float density) {
        this.bounds = new IntBounds(rect.left, rect.top, rect.right, rect.bottom);
        this.density = density;
    }
}
