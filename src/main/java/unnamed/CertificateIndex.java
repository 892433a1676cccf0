package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Groups certificates by subject principal. Several certificates with one subject share an
 * insertion-ordered set, and duplicates collapse into one entry.
 */
public final class CertificateIndex {
    public final LinkedHashMap certificatesBySubject = new LinkedHashMap();

    public CertificateIndex(X509Certificate... x509CertificateArr) {
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            subjectX500Principal.getClass();
            LinkedHashMap linkedHashMap = this.certificatesBySubject;
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
    }

    public final boolean equals(Object obj) {
        // Two indexes are equal when they map the same subjects to equal sets. Neither map nor set
        // equality depends on insertion order.
        return obj == this || ((obj instanceof CertificateIndex) && ArrayEquals.areEqual(((CertificateIndex) obj).certificatesBySubject, this.certificatesBySubject));
    }

    public final int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
