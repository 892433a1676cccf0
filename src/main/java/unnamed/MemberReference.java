/*
 * Abstract serializable reference to a member by receiver, declaring class, name and signature.
 * Subclasses supply resolve, and getOwner builds an Accessor for the declaring class.
 */
package unnamed;

import java.io.Serializable;

public abstract class MemberReference implements Resolvable, Serializable {
    /**
     * Transient, so it is dropped on serialization and is null after deserialization.
     */
    public transient Resolvable cachedDelegate;
    public final Object receiver;
    public final String signature;
    public final String name;
    public final Class type;
    public final boolean isStatic;

    public MemberReference(Object obj, Class cls, String str, String str2, boolean z) {
        this.receiver = obj;
        this.type = cls;
        this.name = str;
        this.signature = str2;
        this.isStatic = z;
    }

    public final Accessor createAccessor() {
        Accessor directAccessor;
        Class cls = this.type;
        // When isStatic is set the class gets a DirectAccessor. Otherwise ClassReflection.forClass
        // supplies the accessor.
        if (this.isStatic) {
            directAccessor = new DirectAccessor(cls);
        } else {
            directAccessor = ClassReflection.forClass(cls);
        }
        return directAccessor;
    }

    public abstract Resolvable resolve();

    /** The class or package that declares the member (Kotlin's CallableReference.getOwner). */
    public Accessor getOwner() {
        return createAccessor();
    }
}
