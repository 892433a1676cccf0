/*
 * An immutable pair of two nullable objects with component-wise equality and a 31-based hash.
 */
package unnamed;

public final class ObjectPair {

    public final Object first;
    public final Object second;

    public final boolean matches(Object left, Object right) {
        // Unlike equals, matches calls equals on the arguments themselves, so a null left or right
        // throws NullPointerException.
        if (left.equals(this.first) && right.equals(this.second)) {
            return true;
        }
        return false;
    }

    public final boolean equals(Object object) {
        if (object instanceof ObjectPair) {
            ObjectPair other = (ObjectPair)object;
            if (ObjectUtils.areEqual(this.first, other.first) && ObjectUtils.areEqual(this.second, other.second)) return true;
            return false;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        int v = 0;
        Object obj = this.first;
        int v2 = obj == null ? 0 : obj.hashCode();
        obj = this.second;
        if (obj != null) {
            v = obj.hashCode();
        }
        // Null components hash as 0. If first hashes to 2 and second to 3, the result is 2*31+3 =
        // 65.
        return v2 * 0x1F + v;
    }

    public ObjectPair(Object obj, Object obj2) {
        super();
        this.first = obj;
        this.second = obj2;
    }
}
