package unnamed;

/** Draws into a draw scope (the body of a canvas or draw-behind modifier). */
public interface DrawCallback {
    void onDraw(DrawContentDelegate scope);
}
