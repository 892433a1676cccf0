package unnamed;

/** A paint a canvas draws with; paint is the android.graphics.Paint it wraps. */
public class PaintHolder {
    public final Object paint;

    public PaintHolder(Object paint) {
        this.paint = paint;
    }
}
