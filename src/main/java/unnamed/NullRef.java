package unnamed;

/**
 * The epilogue-begin debug item: the method's epilogue starts at its code address.
 */
public final class NullRef extends AddressedItem {
    public NullRef(int codeAddress) {
        super(codeAddress);
    }

    @Override
    public int getDebugItemType() {
        return 8;
    }
}
