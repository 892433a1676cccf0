/*
 * Context wrapper whose resources come from a supplied AssetManager and configuration but keep the
 * base context's display metrics; createConfigurationContext returns another such wrapper over the
 * same base context and assets.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Objects;

public final class LocalizedContextWrapper extends ContextWrapper {

    public final AssetManager assets;
    public final Resources resources;

    public LocalizedContextWrapper(Context base, AssetManager assets, Configuration configuration) {
        super(base);
        this.assets = Objects.requireNonNull(assets);
        // The configuration is copied, so later changes to the caller's object do not reach these
        // resources.
        this.resources = new Resources(
                assets,
                base.getResources().getDisplayMetrics(),
                new Configuration(configuration)
        );
    }

    @Override
    public final Context createConfigurationContext(Configuration configuration) {
        Objects.requireNonNull(configuration);
        return new LocalizedContextWrapper(Objects.requireNonNull(getBaseContext()), assets, configuration);
    }

    @Override
    public final AssetManager getAssets() {
        // Assets are read back from the built resources, not from the stored field.
        return resources.getAssets();
    }

    @Override
    public final Resources getResources() {
        return resources;
    }

}
