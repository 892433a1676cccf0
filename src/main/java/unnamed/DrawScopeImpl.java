package unnamed;

/** A free-standing canvas draw scope, kept by caches that draw into their own bitmaps. */
public final class DrawScopeImpl extends CanvasDrawScope {
}
