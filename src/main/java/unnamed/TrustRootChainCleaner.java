/*
 * Rebuilds a presented certificate chain so that it ends at a certificate from the trust store.
 * Starting from the first certificate, it repeatedly seeks a signer for the last certificate kept.
 * It tries a trusted certificate whose key verifies it, and failing that a remaining presented
 * certificate with a matching subject that verifies it. The walk ends at a self-signed trusted
 * certificate, or at a dead end once a trusted one has been reached. A dead end before any trusted
 * certificate, or a tenth signer needed, throws SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.auth.x500.X500Principal;

public final class TrustRootChainCleaner extends CertificateChainCleaner {
   public TrustRootChainCleaner(CertificateIndex trustStore) {
      super();
      // A null store fails here with NullPointerException.
      trustStore.getClass();
      this.trustStore = trustStore;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if (other == this) {
         same = true;
      } else if (other instanceof TrustRootChainCleaner && ObjectUtils.areEqual(((TrustRootChainCleaner)other).trustStore, this.trustStore)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      return this.trustStore.hashCode();
   }

   @Override
   public List cleanCertificateChain(String hostname, List chain) {
      try {
         // A null chain or hostname fails here with NullPointerException; hostname is not used
         // otherwise.
         chain.getClass();
         hostname.getClass();
         // The deque copy lets matched certificates be removed without touching the caller's list.
         // An empty chain makes removeFirst throw NoSuchElementException.
         ArrayDeque queue = new ArrayDeque(chain);
         ArrayList result = new ArrayList();
         Object first = queue.removeFirst();
         first.getClass();
         result.add(first);
         // Becomes true once a trusted certificate has joined the result. It decides whether
         // running out of signers returns the result or throws.
         boolean foundTrustedCertificate = false;

         followIssuerChain:
         for (int signerCount = 0; signerCount < 9; signerCount++) {
            Object last = result.get(result.size() - 1);
            last.getClass();
            X509Certificate toVerify = (X509Certificate)last;
            CertificateIndex index = this.trustStore;
            index.getClass();
            X500Principal issuer = toVerify.getIssuerX500Principal();
            // Trusted candidates are looked up by a subject equal to this certificate's issuer; a
            // null set means none.
            Set trusted = (Set)index.certificatesBySubject.get(issuer);
            X509Certificate trustedCert = null;
            if (trusted != null) {
               for (Object candidate : trusted) {
                  X509Certificate signer = (X509Certificate)candidate;
                  try {
                     // The first candidate whose public key verifies the signature is taken; any
                     // exception from verify just moves on to the next candidate.
                     toVerify.verify(signer.getPublicKey());
                     trustedCert = signer;
                  } catch (Exception e) {
                     continue;
                  }
                  break;
               }
            }

            if (trustedCert == null) {
               // With no trusted signer, the presented certificates still in the deque are
               // searched, matching issuer DN to subject DN before checking the signature.
               Iterator iterator = queue.iterator();
               iterator.getClass();
               while (iterator.hasNext()) {
                  Object next = iterator.next();
                  next.getClass();
                  X509Certificate signingCert = (X509Certificate)next;
                  if (!ObjectUtils.areEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN())) {
                     continue;
                  }

                  try {
                     toVerify.verify(signingCert.getPublicKey());
                  } catch (GeneralSecurityException e) {
                     continue;
                  }

                  // Removing the certificate keeps it from being used twice. The labelled continue
                  // restarts the outer loop with it as the new last certificate.
                  iterator.remove();
                  result.add(signingCert);
                  continue followIssuerChain;
               }

               // After a trusted certificate is in place, a dead end returns what has been built;
               // before that it is an error.
               if (!foundTrustedCertificate) {
                  throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
               }
               return result;
            }

            // When the first certificate is itself the trusted signer and nothing else has been
            // added, it is not appended a second time.
            if (result.size() > 1 || !toVerify.equals(trustedCert)) {
               result.add(trustedCert);
            }

            // A self-signed trusted certificate ends the chain.
            if (ObjectUtils.areEqual(trustedCert.getIssuerDN(), trustedCert.getSubjectDN())) {
               try {
                  // Matching DNs are not enough: the certificate must verify with its own key. If
                  // it doesn't, the walk goes on and looks for its issuer.
                  trustedCert.verify(trustedCert.getPublicKey());
                  return result;
               } catch (GeneralSecurityException e) {
               }
            }

            // The next pass looks for the issuer of the trusted certificate just added.
            foundTrustedCertificate = true;
         }

         throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
      } catch (Throwable thrown) {
         // Every throwable, SSLPeerUnverifiedException included, is rethrown as the same object
         // without wrapping, although the method declares no checked exceptions.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased at runtime, so the original object is thrown as it is and no value is ever
      // returned.
      throw (T) thrown;
   }

   public final CertificateIndex trustStore;
}
