package unnamed;

/** How a popup behaves: whether it takes focus (and back presses), its capture policy, and whether it is kept on screen. */
public final class PopupSettings {
    public final boolean focusable;
    public final FlagSecureMode securePolicy;
    public final boolean clippingEnabled;

    public PopupSettings(boolean focusable, FlagSecureMode securePolicy, boolean clippingEnabled) {
        this.focusable = focusable;
        this.securePolicy = securePolicy;
        this.clippingEnabled = clippingEnabled;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PopupSettings && ((PopupSettings) other).focusable == focusable
                && ((PopupSettings) other).securePolicy == securePolicy && ((PopupSettings) other).clippingEnabled == clippingEnabled;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(focusable) * 31 + securePolicy.hashCode()) * 31 + Boolean.hashCode(clippingEnabled);
    }
}
