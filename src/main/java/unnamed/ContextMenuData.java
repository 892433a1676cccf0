/*
 * Holds a list of menu components in a final field; EMPTY is one shared instance built from
 * EmptyList.e, and toString separates components with a newline and tab.
 */
package unnamed;

import java.util.List;

public final class ContextMenuData {

    public static final ContextMenuData EMPTY = new ContextMenuData(EmptyList.e);

    public final List components;

    public ContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        return CommonUtils.concat("TextContextMenuData(components=",
                CollectionStrings.join(this.components, "\n\t", null, 56), ")");
    }
}
