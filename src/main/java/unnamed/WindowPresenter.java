package unnamed;

/**
 * Presents full-screen windows ({@link Cancellable}); owner of their back-press function.
 */
public final class WindowPresenter {
    private WindowPresenter() {
    }

    /** Back press: hides the overlay when it shows, else dismisses the window. */
    public static void back(Cancellable window, MutableState overlayVisible) {
        if (((Boolean) overlayVisible.getValue()).booleanValue()) {
            overlayVisible.setValue(Boolean.FALSE);
        } else {
            window.dismiss();
        }
    }
}
