/*
 * Property reference whose equality, hash and text come from its accessor, name, signature and
 * receiver, with the reflection object resolved lazily and cached.
 */
package unnamed;

public abstract class PropertyReferenceBase extends MemberReference implements PropertyLike {
    public final boolean isOwnGetter;

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int i) {
        // Only bit 0 of i reaches the superclass, as a boolean.
        super(receiver, owner, name, signature, (i & 1) == 1);
        this.isOwnGetter = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PropertyReferenceBase)) {
            // A PropertyLike that is not a PropertyReferenceBase is compared against this
            // reference's resolved reflection object instead.
            return (other instanceof PropertyLike) && other.equals(resolveReflection());
        }
        PropertyReferenceBase propertyReferenceBase = (PropertyReferenceBase) other;
        return createAccessor().equals(propertyReferenceBase.createAccessor()) && name.equals(propertyReferenceBase.name) && signature.equals(propertyReferenceBase.signature) && ArrayEquals.equal(receiver, propertyReferenceBase.receiver);
    }

    public final Resolvable resolveReflection() {
        Resolvable resolve;
        // The constructor always sets isOwnGetter to false, so resolve() runs on the first call
        // and its result is reused through cachedDelegate afterwards.
        if (isOwnGetter) {
            return this;
        }
        Resolvable propertyAccessor = this.cachedDelegate;
        if (propertyAccessor == null) {
            resolve = resolve();
            this.cachedDelegate = resolve;
        } else {
            resolve = propertyAccessor;
        }
        return resolve;
    }

    @Override
    public final int hashCode() {
        return this.signature.hashCode() + Format.combine(name, createAccessor().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        Resolvable accessor = resolveReflection();
        // When resolution gives back this reference itself, a fixed text built from name is
        // returned instead of delegating.
        return accessor != this ? accessor.toString() : CommonUtils.appendBoth(new StringBuilder("property "), name, " (Kotlin reflection is not available)");
    }
}
