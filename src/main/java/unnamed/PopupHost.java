package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The window of a popup: a platform popup window over the anchor view that composes the popup
 * content. Its position comes from the position provider once both the anchor and the content
 * size are known; until then the content is laid out but not shown.
 */
public final class PopupHost {
    public final View anchor;
    public final ComposeView view;
    public final Cancellable.ViewContent host;
    public final PopupWindow window;
    public Object positionProvider;
    public PopupSettings settings;
    public Object onDismiss;
    /** Size of the content, packed (width high, height low); -1 until measured. */
    public long popupContentSize = -1L;

    public PopupHost(View anchor, Object positionProvider, PopupSettings settings, Object onDismiss) {
        this.anchor = anchor;
        this.view = new ComposeView(anchor.getContext());
        this.host = new Cancellable.ViewContent(view);
        this.window = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.positionProvider = positionProvider;
        this.settings = settings;
        this.onDismiss = onDismiss;
        window.setClippingEnabled(settings == null || settings.clippingEnabled);
        window.setFocusable(settings != null && settings.focusable);
        window.setOnDismissListener(() -> {
            if (this.onDismiss != null) {
                Composer.invokeLambda0(this.onDismiss);
            }
        });
    }

    /** True once the anchor is laid out and the content has a size. */
    public boolean getCanCalculatePosition() {
        return anchor.isAttachedToWindow() && anchor.getWidth() > 0 && popupContentSize != -1L;
    }

    /** Composes content (composer, changed) into the popup. */
    public void setContent(Object content) {
        host.setContent(content);
    }

    /** Records the measured content size and moves the popup where the provider puts it. */
    public void setPopupContentSize(long size) {
        boolean first = popupContentSize == -1L;
        popupContentSize = size;
        if (first) {
            view.post(this::updatePosition);
        } else {
            updatePosition();
        }
    }

    /** Shows or moves the popup at the provider's position over the anchor. */
    public void updatePosition() {
        if (!getCanCalculatePosition()) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int width = (int) (popupContentSize >> 32);
        long position;
        if (positionProvider instanceof HandlePositionProvider) {
            position = ((HandlePositionProvider) positionProvider).calculatePosition(location[0], location[1], width);
        } else {
            position = ((long) location[0] << 32) | (location[1] & 0xffffffffL);
        }
        int x = (int) (position >> 32);
        int y = (int) position;
        if (window.isShowing()) {
            window.update(x, y, -1, -1);
        } else {
            window.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        }
    }

    /** Closes the popup window and ends its composition. */
    public void dismiss() {
        if (window.isShowing()) {
            window.setOnDismissListener(null);
            window.dismiss();
        }
        host.dispose();
    }
}
