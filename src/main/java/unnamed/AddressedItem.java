package unnamed;

/**
 * The shared part of debug items: the code address they apply from. Items report their kind
 * under getDebugItemType or one of the other names below, whose defaults report -1 for "not
 * supplied here".
 */
public abstract class AddressedItem implements DebugInfoItem {
    public final int codeAddress;

    public AddressedItem(int codeAddress) {
        this.codeAddress = codeAddress;
    }

    @Override
    public int getCodeAddress() {
        return codeAddress;
    }

    @Override
    public int getDebugItemType() {
        int type = getCode();
        if (type < 0) {
            type = getViewType();
        }
        if (type < 0) {
            type = getItemType();
        }
        return type;
    }

    public int getCode() {
        return -1;
    }

    public int getViewType() {
        return -1;
    }

    public int getItemType() {
        return -1;
    }
}
