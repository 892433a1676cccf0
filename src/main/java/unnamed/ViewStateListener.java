package unnamed;

/** Marks views that take part in view-state callbacks (DefaultStaticView and its subclasses). */
public interface ViewStateListener {
}
