package unnamed;

public interface SessionFactory {
   /**
    * Creates a session for the given size, layout direction and density.
    */
   ComposeHelpers createSession(long size, LayoutDirection layoutDirection, DensityConverter density);
}
