/*
 * Immutable metadata record behind FieldRef: package, name, signature, flags, owner, annotations
 * and permissions. All are fixed when it is built, and the getters return the stored values.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ClassMetadata extends AbstractMetadata implements FieldRef {
    public static final TypeTag TYPE_TAG = new TypeTag(6);
    public final Set annotations;
    public final String name;
    public final int flags;
    public final String signature;
    public final Orderable ownerClass;
    public final Set permissions;
    public final String packageName;

    /**
     * Parameters arrive in this order: package, name, signature, flags, owner, annotations,
     * permissions.
     */
    public ClassMetadata(String str, String str2, String str3, int i, Ranked ranked, Set set, Set set2) {
        this.packageName = str;
        this.name = str2;
        this.signature = str3;
        this.flags = i;
        // A null owner stays null. Any other owner is stored as its ValueTypeAdapter.adapt form.
        this.ownerClass = ranked == null ? null : ValueTypeAdapter.adapt(ranked);
        this.annotations = SetFactory.INSTANCE.copyOf(set);
        // A null permissions set becomes the empty set. Otherwise the set is copied into a new
        // HashSet and wrapped read-only, so later changes to the caller's set do not show here.
        this.permissions = set2 == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(new HashSet(set2));
    }

    @Override
    public final String getSignature() {
        return this.signature;
    }

    @Override
    public final int getFlags() {
        return this.flags;
    }

    @Override
    public final Set getPermissions() {
        return this.permissions;
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final Set getAnnotations() {
        return this.annotations;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Ranked getOwnerClass() {
        return this.ownerClass;
    }
}
