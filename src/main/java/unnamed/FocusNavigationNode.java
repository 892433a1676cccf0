/*
 * Turns hardware key presses into focus moves for a ComposeView host. It first searches through
 * the host's focus owner. For next or previous moves that search cannot place, it falls back to
 * the platform FocusFinder, and then to wrap-around inside the owner. It also scrolls requested
 * focus rectangles into view through the host. Its layout step measures the child with unchanged
 * constraints and hands the result to compose.layout together with insetsRulers. onKeyPreview
 * never consumes; all handling happens in onKeyEvent.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class FocusNavigationNode extends ModifierNode implements BringIntoViewHandler, ContentActions, KeyInputNode, LayoutModifier, TraversableKeyNode {
    public final ComposeView host;
    public final NodeFunction insetsRulers = new NodeFunction(5, this);

    public FocusNavigationNode(ComposeView composeView) {
        super();
        this.host = composeView;
    }

    /**
     * Returns true when the key is consumed. Keys that map to no move return false before any
     * focus state is touched.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        FocusMove focusMove;
        int[] directionTable = FocusDirections.table;
        long keyId = KeyCodes.toKeyId(keyEvent);
        // 将按键映射为焦点移动方向
        if (KeyCodes.matches(keyId, KeyCodes.NAVIGATE_PREVIOUS)) {
            focusMove = new FocusMove(2);
        } else if (KeyCodes.matches(keyId, KeyCodes.NAVIGATE_NEXT)) {
            focusMove = new FocusMove(1);
        } else if (KeyCodes.matches(keyId, KeyCodes.TAB)) {
            // Tab reuses the previous/next codes: 2 when Shift is held, otherwise 1.
            focusMove = new FocusMove(keyEvent.isShiftPressed() ? 2 : 1);
        } else if (KeyCodes.matches(keyId, KeyCodes.DIRECTION_RIGHT)) {
            focusMove = new FocusMove(4);
        } else if (KeyCodes.matches(keyId, KeyCodes.DIRECTION_LEFT)) {
            focusMove = new FocusMove(3);
        } else if (KeyCodes.matches(keyId, KeyCodes.DIRECTION_UP) || KeyCodes.matches(keyId, KeyCodes.PAGE_UP)) {
            focusMove = new FocusMove(5);
        } else if (KeyCodes.matches(keyId, KeyCodes.DIRECTION_DOWN) || KeyCodes.matches(keyId, KeyCodes.PAGE_DOWN)) {
            focusMove = new FocusMove(6);
        } else if (KeyCodes.matches(keyId, KeyCodes.DIRECTION_CENTER) || KeyCodes.matches(keyId, KeyCodes.ENTER) || KeyCodes.matches(keyId, KeyCodes.NUMPAD_ENTER)) {
            focusMove = new FocusMove(7);
        } else {
            focusMove = (KeyCodes.matches(keyId, KeyCodes.BACK) || KeyCodes.matches(keyId, KeyCodes.ESCAPE)) ? new FocusMove(8) : null;
        }
        if (focusMove == null) {
            return false;
        }
        int direction = focusMove.value;
        // A mapped key with any event type other than 2 also returns false, without searching.
        if (KeyCodes.getKeyEventType(keyEvent) != 2) {
            return false;
        }
        ComposeView owner = this.host;
        // The focus state is refreshed before the search, and the host's embedded-view rect is
        // passed along as the search's rect.
        owner.getFocusOwner().refreshFocusState();
        FocusRectResult rect = owner.getEmbeddedViewFocusRect();
        Boolean moved = owner.getFocusOwner().focusSearch(direction, rect, new NodeFunction(4, focusMove));
        // A null result from focusSearch counts as consumed, with no sound and no fallback.
        if (moved == null) {
            return true;
        }
        if (moved.booleanValue()) {
            // A successful move plays the navigation sound and flags it as repeated when the key
            // is auto-repeating (repeat count above 0).
            owner.getPlayNavigationSoundEffect$ui().invoke(focusMove, keyEvent.getRepeatCount() > 0);
            return true;
        }
        // Only next (1) and previous (2) fall back to the view hierarchy. A failed arrow, enter or
        // back move returns false.
        if (direction != 1 && direction != 2) {
            return false;
        }
        Integer viewDirection = FocusDirections.toViewDirection(direction);
        // Uses 2 when toViewDirection has no mapping for the move.
        int searchDirection = viewDirection != null ? viewDirection.intValue() : 2;
        FocusFinder instance = FocusFinder.getInstance();
        View rootView = owner.getRootView();
        rootView.getClass();
        View nextFocus = instance.findNextFocus((ViewGroup) rootView, owner.getView(), searchDirection);
        // If FocusFinder finds no view, or only the host itself, focus wraps inside the host's
        // focus owner. If another view would take focus, the event is returned as unconsumed.
        if (nextFocus == null || nextFocus.equals(owner)) {
            return owner.getFocusOwner().wrapAroundFocus(direction);
        }
        return false;
    }

    @Override
    public final void bindProperties(ResultCallback m) {
    }

    /**
     * Offsets the rect from localRect by the screen position of the local origin, truncates the
     * edges to int, and asks the host for a non-immediate requestRectangleOnScreen. A null rect
     * does nothing.
     */
    @Override
    public final Object modifyFocusRect(LayoutNodeRef coordinates, TaskDispatcher2 localRect, AbstractNode clipBounds) {
        long clipOffset = coordinates.localToScreen(0L);
        FocusRectResult localBounds = (FocusRectResult) localRect.call();
        FocusRectResult boundsInScreen = localBounds != null ? localBounds.translate(clipOffset) : null;
        if (boundsInScreen != null) {
            Rect bounds = new Rect((int) boundsInScreen.left, (int) boundsInScreen.top, (int) boundsInScreen.right, (int) boundsInScreen.bottom);
            this.host.requestRectangleOnScreen(bounds, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final LayoutResult measure(MeasureScope compose, Measurable measurable, long constraints) {
        // The child is measured with the incoming constraints. Its centerX and centerY are passed
        // to compose.layout, and PlaceAction kind 0 does the placing.
        SizedLayoutNode placeable = measurable.place(constraints);
        return compose.layout(placeable.centerX, placeable.centerY, MapConstants.EMPTY_MAP, this.insetsRulers, new PlaceAction(placeable, 0));
    }

    @Override
    public final boolean onKeyPreview(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final Object getDebugName() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }
}
