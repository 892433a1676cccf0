/*
 * Placement callback that places every stored node at offset 0,0 in the given scope and returns
 * Unit; mode 0 uses placeWithDefaultLayer and any other mode uses placeAtOffset.
 */
package unnamed;

import java.util.ArrayList;

public final class ListActionFunction implements Parser {
    public final int mode;
    public final ArrayList items;

    public ListActionFunction(int mode, ArrayList items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object apply(Object scope) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ArrayList items = this.items;
        PlaceableNode placeableNode;
        int i;
        switch (mode) {
            case 0:
                placeableNode = (PlaceableNode) scope;
                // The size is read once before the loop, so nodes added during placement are
                // skipped, and removing nodes during placement would make get fail.
                i = items.size();
                for (int j = 0; j < i; j++) {
                    SizedLayoutNode sizedLayoutNode = (SizedLayoutNode) items.get(j);
                    PlaceableNode.placeWithDefaultLayer(placeableNode, sizedLayoutNode, 0, 0);
                }

                return unit;
            default:
                placeableNode = (PlaceableNode) scope;
                i = items.size();

                for (int j = 0; j < i; j++) {
                    SizedLayoutNode sizedLayoutNode = (SizedLayoutNode) items.get(j);
                    PlaceableNode.placeAtOffset(placeableNode, sizedLayoutNode, 0, 0);
                }
                return unit;
        }
    }
}
