package unnamed;

/** Shapes shared by the components: DEFAULT is the circle (every corner half of the shorter side). */
public final class Shapes {
    public static final ShapeType DEFAULT = new ShapeType(new PercentCornerSize(50f));

    private Shapes() {
    }
}
