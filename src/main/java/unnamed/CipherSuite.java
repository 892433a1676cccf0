package unnamed;

/** A TLS cipher suite, by its JSSE name (e.g. "TLS_AES_128_GCM_SHA256"). */
public final class CipherSuite {
    public final String value;

    public CipherSuite(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CipherSuite && value.equals(((CipherSuite) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
