package unnamed;

import java.util.ArrayList;

/**
 * The scope a composable context menu is built in: each item is a composable of the menu's colours
 * ({@link RenderTarget}), and render composes them in order.
 */
public final class ItemCollector {
    public final ArrayList<ComposableLambda3> items = new ArrayList<>();

    /** Composes every item with colors. */
    public void render(RenderTarget colors, Composer composer, int changed) {
        composer.startReplaceGroup(-1137553210);
        for (int i = 0; i < items.size(); i++) {
            composer.startMovableGroup(-1137553211, i);
            items.get(i).invoke(colors, composer, 0);
            composer.endGroup();
        }
        composer.endReplaceGroup();
    }
}
