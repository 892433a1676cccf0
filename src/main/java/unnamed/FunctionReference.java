/*
 * Function reference that adds an arity to MemberReference and compares, hashes and prints itself
 * from name, signature, receiver and owner. The short constructor supplies NoReceiver.INSTANCE and
 * zero implicit references. toString goes through the cached delegate that resolve fills, and
 * resolve returns this object; otherwise toString falls back to a plain text description.
 */
package unnamed;

public class FunctionReference extends MemberReference implements IndexedNode, OpcodeType2, BaseConverter {
    public final int arity;

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, NoReceiver.INSTANCE, owner, name, signature, flags, 0);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int implicitRefs) {
        // Only bit 0 of flags reaches the superclass as a boolean: flags 3 gives true and flags 2
        // gives false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final OpcodeType2 resolve() {
        ClassReflection.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        FunctionReference ref = this;
        if (other != ref) {
            if (other instanceof FunctionReference) {
                FunctionReference that = (FunctionReference) other;
                // Equal when name, signature, receiver (compared through ArrayEquals.areEqual) and
                // owner all match.
                return name.equals(that.name) && signature.equals(that.signature) && ArrayEquals.areEqual(receiver, that.receiver) && getOwner().equals(that.getOwner());
            } else if (other instanceof FunctionReference) {
                Resolvable reflected = cachedDelegate;
                if (reflected == null) {
                    reflected = resolve();
                    cachedDelegate = ref;
                }
                return other.equals(reflected);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        getOwner();
        // The hash folds the owner, then the name, then the signature, using multiplier 31.
        int ownerHash = getOwner().hashCode() * 31;
        int mixed = Format.hashField(name, ownerHash, 31);
        return signature.hashCode() + mixed;
    }

    @Override
    public final String toString() {
        Resolvable reflected = cachedDelegate;
        if (reflected == null) {
            reflected = resolve();
            cachedDelegate = FunctionReference.this;
        }
        if (reflected != FunctionReference.this) {
            return reflected.toString();
        }
        // Constructors carry the JVM name <init> and get a description without a name.
        if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return CommonUtils.concat3("function ", name, " (Kotlin reflection is not available)");
    }
}
