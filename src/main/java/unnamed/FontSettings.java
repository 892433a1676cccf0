package unnamed;

import android.content.res.Configuration;

/** Platform font settings: the user's font weight adjustment (Configuration.fontWeightAdjustment). */
public final class FontSettings {
    public final int weightAdjustment;

    public FontSettings(int weightAdjustment) {
        this.weightAdjustment = weightAdjustment;
    }

    public static FontSettings of(Configuration configuration) {
        return new FontSettings(android.os.Build.VERSION.SDK_INT >= 31 ? configuration.fontWeightAdjustment : 0);
    }
}
