package unnamed;

/** The stability marker read before a view's accessibility state is copied into node info. */
public final class AccessibilityViewState {
    public static final int flags = 0;

    private AccessibilityViewState() {
    }
}
