/*
 * Item type that always reports view type 7 and hands its int straight to AddressedItem.
 */
package unnamed;

public final class DefaultSevenItem extends AddressedItem implements SuspendableSource {
    public DefaultSevenItem(int value) {
        super(value);
    }

    @Override
    public final int getViewType() {
        return 7;
    }
}
