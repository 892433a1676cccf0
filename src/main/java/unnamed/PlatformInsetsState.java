package unnamed;

import android.view.WindowInsets;

/** Window insets backed by the platform's WindowInsets. */
public final class PlatformInsetsState extends InsetsState {
    public final WindowInsets insets;

    public PlatformInsetsState(WindowInsets insets) {
        this.insets = insets;
    }

    @Override
    public InsetsCompat getInsets(int typeMask) {
        return InsetsCompat.fromPlatform(insets.getInsets(typeMask));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return insets.isVisible(typeMask);
    }
}
