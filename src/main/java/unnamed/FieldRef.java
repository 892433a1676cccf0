package unnamed;

import java.util.Set;

/**
 * A field defined in a dex class: its defining class (getPackageName), name, type descriptor
 * (getSignature), access flags (getFlags), static initial value (getOwnerClass, null when none),
 * annotations and hidden API restriction flags (getPermissions).
 */
public interface FieldRef {
    Set getAnnotations();

    int getFlags();

    String getName();

    Ranked getOwnerClass();

    String getPackageName();

    Set getPermissions();

    String getSignature();

    default int getAccessFlags() {
        return getFlags();
    }

    default Ranked getInitialValue() {
        return getOwnerClass();
    }
}
