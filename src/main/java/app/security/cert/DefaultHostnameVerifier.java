/*
 * Checks that an HTTPS peer's leaf certificate names the requested host. verify takes the first
 * peer certificate, and verifyHost compares the host with its subject alternative names: IP
 * entries for literal addresses, DNS entries otherwise. verifyHostname allows one leading wildcard
 * label. The static helpers read alternative names by type and return an empty list when there are
 * none or parsing fails. The subject common name is never consulted, so a certificate without a
 * matching alternative name is rejected.
 */
package app.security.cert;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class DefaultHostnameVerifier implements HostnameVerifier {
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

    // Alt name type 7 is an IP address, type 2 a DNS name.
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        List<String> ipAltNames = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsAltNames = getSubjectAltNamesOfType(certificate, 2);
        // Sized to hold both lists exactly, with the IP names placed first.
        List<String> allSubjectAltNames = new ArrayList<>(ipAltNames.size() + dnsAltNames.size());
        allSubjectAltNames.addAll(ipAltNames);
        allSubjectAltNames.addAll(dnsAltNames);
        return allSubjectAltNames;
    }

    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Iterator<?> it = subjectAltNames.iterator(); it.hasNext(); ) {
                List<?> entry = (List<?>) it.next();
                // Entries with fewer than two elements have no value to read and are skipped.
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // A parse failure is treated as having no names, so verifyHost then returns false.
            return Collections.emptyList();
        }
    }

    public boolean verifyHost(String host, X509Certificate certificate) {
        // Literal addresses need an exact case-insensitive match; wildcards never apply to them.
        if (Util.verifyAsIpAddress(host)) {
            List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
            for (int i = 0, size = subjectAltNames.size(); i < size; ++i) {
                if (host.equalsIgnoreCase(subjectAltNames.get(i))) {
                    return true;
                }
            }
            return false;
        }
        // Locale.US keeps lowercasing independent of the device locale, as in Turkish dotted and
        // dotless i.
        String hostLower = host.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);
        for (int i = 0, size = subjectAltNames.size(); i < size; ++i) {
            if (verifyHostname(hostLower, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyHostname(String hostname, String pattern) {
        // Empty names, a leading dot or a doubled trailing dot are rejected outright.
        if (hostname == null
                || hostname.length() == 0
                || hostname.startsWith(".")
                || hostname.endsWith("..")) {
            return false;
        }
        if (pattern == null
                || pattern.length() == 0
                || pattern.startsWith(".")
                || pattern.endsWith("..")) {
            return false;
        }
        // Appending a final dot makes "example.com" and "example.com." compare equal.
        if (!hostname.endsWith(".")) {
            hostname += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        pattern = pattern.toLowerCase(Locale.US);
        if (!pattern.contains("*")) {
            return hostname.equals(pattern);
        }
        // Only a single wildcard, standing as the whole first label, is accepted.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }
        if (hostname.length() < pattern.length()) {
            return false;
        }
        // A bare "*" becomes "*." after the dot is appended and would otherwise match every name.
        if ("*.".equals(pattern)) {
            return false;
        }
        // The suffix keeps its leading dot, e.g. ".example.com." for "*.example.com.".
        String suffix = pattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }
        // The wildcard covers exactly one label. For "a.example.com." the suffix starts at 1 and
        // no dot precedes it, so it matches. For "b.a.example.com." the suffix starts at 3 and
        // there is a dot at index 1, so it fails.
        int suffixStartIndexInHostname = hostname.length() - suffix.length();
        if (suffixStartIndexInHostname > 0) {
            int lastDotBeforeSuffixIndex = hostname.lastIndexOf('.', suffixStartIndexInHostname - 1);
            if (lastDotBeforeSuffixIndex != -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Only the leaf certificate is checked; an unverified session throws an SSLException
            // here, which yields false.
            return verifyHost(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
