/*
 * Contract for a measurable surface exposing position, controller, listener, layout state and
 * view, plus release, refresh and relayout.
 */
package unnamed;

public interface ChatSurface extends Measurable {
   int getPosition();

   void release();

   SurfaceController getController();

   void setListener(SurfaceListener listener);

   SurfaceLayoutState getLayoutState();

   ChatSurface getView();

   void refresh();

   void requestLayout();
}
