package app.security.cert;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // Retrieve the candidate chain from the presented chain.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The chain must be non-empty, or removeFirst throws NoSuchElementException. The first
        // certificate is the leaf and always stays first.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        // Append trusted signing certificates to the result. Stop as soon as we reach a trusted cert.
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            // Look up a trusted root for the current certificate.
            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself the trusted root is not added twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A trusted root that signed itself ends the chain. Otherwise the search continues
                // for its issuer.
                if (verifySignedBy(trustedCert, trustedCert)) {
                    return result; // We reached a self-signed root.
                }
                foundTrustedCertificate = true;
                continue;
            }

            // Find the certificate that signed the current certificate. Typically, this just looks for
            // the next certificate in the chain. But other combinations may apply.
            boolean foundCert = false;
            // The presented order is not relied on: any remaining certificate that signed the
            // current one is used, and removing it stops it from being used twice.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignedBy(toVerify, signingCert)) {
                    i.remove();
                    result.add(signingCert);
                    foundCert = true;
                    break;
                }
            }
            if (foundCert) {
                continue;
            }

            // We didn't find another certificate in the chain that signed this certificate.
            if (foundTrustedCertificate) {
                // With no further signer, the chain is accepted only because a trusted certificate
                // was already reached.
                return result;
            }

            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Checks whether {@code toVerify} was issued and signed by {@code signingCert}.
     *
     * @param toVerify the certificate to check.
     * @param signingCert the candidate signing certificate.
     * @return <tt>true</tt> if the certificate was signed by the specified signer, <tt>false</tt> otherwise.
     */
    public boolean verifySignedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // The cheap DN comparison comes first, so the signature check runs only for a matching
        // issuer.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }

        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            // Any verification failure, such as a bad signature or an unsupported algorithm,
            // counts as not signed.
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality and the hash depend on trustRootIndex alone.
        if (other == this) return true;
        return other instanceof CertificateChainCleaner
                && ((CertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
