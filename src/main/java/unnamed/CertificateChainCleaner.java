package unnamed;

import java.util.List;

/**
 * Turns the certificate chain a server presented into a clean chain from the leaf to a trusted
 * root, dropping certificates that do not belong to it; throws SSLPeerUnverifiedException (not
 * declared) when no trusted root signs the chain.
 */
public abstract class CertificateChainCleaner {
    protected CertificateChainCleaner() {
    }

    public abstract List cleanCertificateChain(String hostname, List chain);
}
