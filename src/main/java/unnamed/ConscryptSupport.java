package unnamed;

import org.conscrypt.Conscrypt;

/** Whether Conscrypt is usable: present, its native part loaded, and version 2.1 or newer. */
public final class ConscryptSupport {
    public static final boolean supported;

    static {
        boolean usable;
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
            Conscrypt.Version version = Conscrypt.isAvailable() ? Conscrypt.version() : null;
            usable = version != null && (version.major() > 2 || (version.major() == 2 && version.minor() >= 1));
        } catch (ClassNotFoundException | LinkageError e) {
            usable = false;
        }
        supported = usable;
    }

    private ConscryptSupport() {
    }
}
