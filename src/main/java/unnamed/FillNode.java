package unnamed;

/**
 * The node of a draw-with-cache modifier. source builds the draw from a DrawCacheScope (for the
 * current size, density and direction); the result is kept and reused on every draw until the
 * size or direction changes, or onUpdate/invalidate drops it.
 */
public final class FillNode extends ModifierNode implements DrawNode, ObserverNode {
    public final DrawCacheScope cacheScope;
    public Parser source;
    private DrawCacheScope.DrawResult cached;

    /** scope is the cache scope the element made; any other value gets a fresh one. */
    public FillNode(Object scope, Parser source) {
        this.cacheScope = scope instanceof DrawCacheScope ? (DrawCacheScope) scope : new DrawCacheScope();
        this.source = source;
    }

    /** The block changed: the cached draw is dropped. */
    public void onUpdate() {
        cached = null;
    }

    @Override
    public void invalidate() {
        cached = null;
    }

    @Override
    public void onEvent(DrawContentDelegate scope) {
        DrawCacheScope.Params params = cacheScope.cacheParams;
        if (cached == null || params.size != scope.getSize() || params.layoutDirection != scope.getLayoutDirection()) {
            params.size = scope.getSize();
            params.layoutDirection = scope.getLayoutDirection();
            params.density = scope;
            cacheScope.drawResult = null;
            Object result = Composer.invokeLambda(source, cacheScope);
            cached = result instanceof DrawCacheScope.DrawResult ? (DrawCacheScope.DrawResult) result : cacheScope.drawResult;
        }
        DrawCacheScope.DrawResult draw = cached;
        if (draw == null) {
            scope.drawContent();
            return;
        }
        if (!draw.withContent) {
            scope.drawContent();
        }
        Composer.invokeLambda(draw.block, scope);
    }
}
