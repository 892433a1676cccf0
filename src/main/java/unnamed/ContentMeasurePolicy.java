package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The measure policy of a screen scaffold (a subcompose layout): it composes and measures the top
 * bar, bottom bar, floating action button, floating toolbar, snackbar host and popup host slots,
 * sets the content's inner padding (bars and window insets, in dp) in the block state, then
 * composes the content at full size and places everything: content first, bars at the top and
 * bottom edges, the button, toolbar and snackbar inside the insets, the popup host on top.
 * fabPosition is 0 start, 1 center, 2 end; toolbarPosition is a 3x3 grid index (row * 3 +
 * column: rows top, center, bottom; columns start, center, end), so 7 is bottom center.
 */
public final class ContentMeasurePolicy implements BiActionHandler {
    private static final String TOP_BAR = "topBar";
    private static final String BOTTOM_BAR = "bottomBar";
    private static final String FAB = "floatingActionButton";
    private static final String TOOLBAR = "floatingToolbar";
    private static final String SNACKBAR = "snackbarHost";
    private static final String POPUP = "popupHost";
    private static final String CONTENT = "content";
    /** Space between the floating elements and the edges or bars, in dp. */
    private static final float MARGIN_DP = 12f;

    public final InsetsValue insets;
    public final BiActionHandler popupHost;
    public final BiActionHandler topBar;
    public final BiActionHandler bottomBar;
    public final BiActionHandler floatingToolbar;
    public final int fabPosition;
    public final BiActionHandler floatingActionButton;
    public final BiActionHandler snackbarHost;
    public final int toolbarPosition;
    public final ContentBlockState state;
    public final BiActionHandler content;

    public ContentMeasurePolicy(InsetsValue insets, BiActionHandler popupHost, BiActionHandler topBar, BiActionHandler bottomBar,
            BiActionHandler floatingToolbar, int fabPosition, BiActionHandler floatingActionButton, BiActionHandler snackbarHost,
            int toolbarPosition, ContentBlockState state, BiActionHandler content) {
        this.insets = insets;
        this.popupHost = popupHost;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.floatingToolbar = floatingToolbar;
        this.fabPosition = fabPosition;
        this.floatingActionButton = floatingActionButton;
        this.snackbarHost = snackbarHost;
        this.toolbarPosition = toolbarPosition;
        this.state = state;
        this.content = content;
    }

    @Override
    public Object invoke(Object scopeArg, Object constraintsArg) {
        final LazyMeasureScope scope = (LazyMeasureScope) scopeArg;
        long constraints = ((PackedConstraints) constraintsArg).value;
        int maxWidth = PackedConstraints.maxWidth(constraints);
        int maxHeight = PackedConstraints.maxHeight(constraints);
        final int width = maxWidth == Integer.MAX_VALUE ? PackedConstraints.minWidth(constraints) : maxWidth;
        final int height = maxHeight == Integer.MAX_VALUE ? PackedConstraints.minHeight(constraints) : maxHeight;
        final LayoutDirection direction = scope.getLayoutDirection();

        final int insetLeft = insets.getLeft(scope, direction);
        final int insetRight = insets.getRight(scope, direction);
        final int insetTop = insets.getTop(scope);
        final int insetBottom = insets.getBottom(scope);
        final int insetStart = direction == LayoutDirection.Ltr ? insetLeft : insetRight;
        final int insetEnd = direction == LayoutDirection.Ltr ? insetRight : insetLeft;
        final int margin = scope.roundToPx(MARGIN_DP);

        long loose = ConstraintMath.create(0, width, 0, height);
        long inner = ConstraintMath.create(0, Math.max(0, width - insetLeft - insetRight), 0, Math.max(0, height - insetTop - insetBottom));

        final List<SizedLayoutNode> top = measure(scope, TOP_BAR, topBar, loose);
        final List<SizedLayoutNode> bottom = measure(scope, BOTTOM_BAR, bottomBar, loose);
        final List<SizedLayoutNode> snackbar = measure(scope, SNACKBAR, snackbarHost, inner);
        final List<SizedLayoutNode> fab = measure(scope, FAB, floatingActionButton, inner);
        final List<SizedLayoutNode> toolbar = measure(scope, TOOLBAR, floatingToolbar, inner);

        final int topHeight = maxHeight(top);
        final int bottomHeight = maxHeight(bottom);
        final int topEdge = Math.max(topHeight, insetTop);
        final int bottomEdge = Math.max(bottomHeight, insetBottom);

        float density = scope.getDensity() > 0f ? scope.getDensity() : 1f;
        state.setPadding(new PaddingValues(insetStart / density, topEdge / density, insetEnd / density, bottomEdge / density));
        final List<SizedLayoutNode> body = measure(scope, CONTENT, content, loose);
        final List<SizedLayoutNode> popup = measure(scope, POPUP, popupHost, loose);

        final int fabWidth = maxWidth(fab);
        final int fabHeight = maxHeight(fab);

        return scope.layout(width, height, null, (MeasureScope.Placement) placement -> {
            for (SizedLayoutNode p : body) PlaceableNode.placeDirectional(placement, p, 0, 0);
            for (SizedLayoutNode p : top) PlaceableNode.placeDirectional(placement, p, 0, 0);
            for (SizedLayoutNode p : bottom) PlaceableNode.placeDirectional(placement, p, 0, height - p.getHeight());

            int fabY = height - bottomEdge - margin - fabHeight;
            for (SizedLayoutNode p : fab) {
                int x;
                if (fabPosition == 0) x = insetStart + margin;
                else if (fabPosition == 1) x = (width - p.getWidth()) / 2;
                else x = width - insetEnd - margin - p.getWidth();
                PlaceableNode.placeDirectional(placement, p, x, fabY + (fabHeight - p.getHeight()));
            }

            int row = Math.max(0, Math.min(2, toolbarPosition / 3));
            int column = Math.max(0, Math.min(2, toolbarPosition % 3));
            for (SizedLayoutNode p : toolbar) {
                int x = column == 0 ? insetStart + margin
                        : column == 1 ? (width - p.getWidth()) / 2 : width - insetEnd - margin - p.getWidth();
                int y = row == 0 ? topEdge + margin
                        : row == 1 ? (height - p.getHeight()) / 2 : height - bottomEdge - margin - p.getHeight();
                PlaceableNode.placeDirectional(placement, p, x, y);
            }

            // The snackbar sits above the bottom bar and above a button at the bottom.
            int snackbarBottom = height - bottomEdge - (fab.isEmpty() || fabHeight == 0 ? 0 : fabHeight + margin);
            for (SizedLayoutNode p : snackbar) {
                PlaceableNode.placeDirectional(placement, p, insetStart + (width - insetLeft - insetRight - p.getWidth()) / 2,
                        snackbarBottom - p.getHeight());
            }
            for (SizedLayoutNode p : popup) PlaceableNode.placeDirectional(placement, p, 0, 0);
        });
    }

    private static List<SizedLayoutNode> measure(LazyMeasureScope scope, Object slot, Object slotContent, long constraints) {
        List<SizedLayoutNode> placeables = new ArrayList<>();
        if (slotContent == null) return placeables;
        List measurables = scope.subcompose(slot, slotContent);
        for (int i = 0; i < measurables.size(); i++) {
            placeables.add(((Measurable) measurables.get(i)).measure(constraints));
        }
        return placeables;
    }

    private static int maxHeight(List<SizedLayoutNode> placeables) {
        int max = 0;
        for (SizedLayoutNode p : placeables) max = Math.max(max, p.getHeight());
        return max;
    }

    private static int maxWidth(List<SizedLayoutNode> placeables) {
        int max = 0;
        for (SizedLayoutNode p : placeables) max = Math.max(max, p.getWidth());
        return max;
    }
}
