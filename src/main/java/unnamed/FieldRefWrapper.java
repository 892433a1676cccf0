package unnamed;

/**
 * The end-local debug item: the local variable in a register goes out of scope at the code
 * address. It carries the name, type and signature the variable had.
 */
public class FieldRefWrapper extends AddressedItem implements Described {
    /** The restart-local debug item: a variable that ended comes back into scope. */
    public static final class Restart extends FieldRefWrapper {
        public Restart(int codeAddress, int register, String name, String type, String signature) {
            super(codeAddress, register, name, type, signature);
        }

        @Override
        public int getDebugItemType() {
            return 6;
        }
    }

    public final int register;
    public final String name;
    public final String type;
    public final String signature;

    public FieldRefWrapper(int codeAddress, int register, String name, String type, String signature) {
        super(codeAddress);
        this.register = register;
        this.name = name;
        this.type = type;
        this.signature = signature;
    }

    @Override
    public int getDebugItemType() {
        return 5;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The type descriptor. */
    @Override
    public String getDescription() {
        return type;
    }

    /** The generic signature. */
    @Override
    public String getUrl() {
        return signature;
    }
}
