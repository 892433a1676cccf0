/*
 * Builds one shared MeasuredLazyPage with no items, zero sizes and offsets, vertical orientation,
 * a task scope on the empty context and default density, created once at class load.
 */
package unnamed;

public abstract class LazyPageDefaults {
    public static final MeasuredLazyPage EMPTY;

    static {
        PageLayoutInfo pageLayout = new PageLayoutInfo();
        TaskScope scope = ComposeUtil.createScope(EmptyContext.INSTANCE);
        SimpleDensity defaultDensity = UiHelpers.defaultDensity();
        // All four bounds are zero; the last argument is passed through as given.
        long constraints = ConstraintMath.create(0, 0, 0, 0, 15);
        EMPTY = new MeasuredLazyPage(null, 0, false, 0.0f, pageLayout, 0.0f, false, scope, defaultDensity, constraints, 0, EmptyItems.INSTANCE, 0, 0, 0, LayoutOrientation.Vertical, 0, 0);
    }
}
