package unnamed;

/** Paints an area: a solid colour or a shader, applied to a paint for a given size and alpha. */
public abstract class Brush {
    /** Sets up paint to draw this brush over an area of the packed size at the given alpha. */
    public abstract void applyTo(float alpha, long size, PaintRuleSet paint);
}
