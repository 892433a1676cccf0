package unnamed;

import android.view.WindowInsets;

/**
 * The insets state of a window backed by platform insets, remembering the compat insets it was
 * made from: the insets and visibility by type come from the platform insets when there are some,
 * else from the previous compat insets.
 */
public class BaseWindowInsetsImpl extends InsetsState {
    public final WindowInsetsWrapper previous;
    public final WindowInsets platformInsets;

    public BaseWindowInsetsImpl(WindowInsetsWrapper previous, WindowInsets platformInsets) {
        this.previous = previous;
        this.platformInsets = platformInsets;
    }

    @Override
    public InsetsCompat getInsets(int typeMask) {
        if (platformInsets != null) {
            return InsetsCompat.fromPlatform(platformInsets.getInsets(typeMask));
        }
        return previous != null ? previous.state.getInsets(typeMask) : super.getInsets(typeMask);
    }

    @Override
    public boolean isVisible(int typeMask) {
        if (platformInsets != null) {
            return platformInsets.isVisible(typeMask);
        }
        return previous != null ? previous.state.isVisible(typeMask) : super.isVisible(typeMask);
    }
}
