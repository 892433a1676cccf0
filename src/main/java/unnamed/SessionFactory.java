package unnamed;

public interface SessionFactory {
   /**
    * Creates a session for the given size, layout direction and density.
    */
   ComposeHelpers createSession(long size, LayoutDirection layoutDirection, DensityConverter density);

   /** Same as createSession, under the name the painter node's outline task uses. */
   default ComposeHelpers createPainter(long size, LayoutDirection layoutDirection, DensityConverter density) {
      return createSession(size, layoutDirection, density);
   }
}
