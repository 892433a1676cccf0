package unnamed;

/** Whether Bouncy Castle's TLS provider is on the class path. */
public final class AlpnFlags {
    public static final boolean ENABLED;

    static {
        boolean present;
        try {
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, AlpnFlags.class.getClassLoader());
            present = true;
        } catch (ClassNotFoundException | LinkageError e) {
            present = false;
        }
        ENABLED = present;
    }

    private AlpnFlags() {
    }
}
