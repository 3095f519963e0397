/*
 * Computes the SHA-1 fingerprint of an installed package's first signing certificate as
 * colon-separated uppercase hex. getSignatureSha1 reads the signature through the package manager
 * and parses it as an X.509 certificate. It then hands the certificate to getCertificateSha1,
 * which digests the DER encoding with sha1 and converts the digest with HexEncoder. For the
 * failure types it catches, getSignatureSha1 returns an empty string instead of throwing.
 */
package auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public abstract class SignatureUtil {

    /**
     * Returns the fingerprint, a semicolon, then the package name; the fingerprint part is empty
     * when it could not be read.
     */
    public static String getSignatureAndPackage(Context context) {
        String pkg = context.getPackageName();
        return getSignatureSha1(context, pkg) + ";" + pkg;
    }

    public static String getSignatureSha1(final Context context, final String pkg) {
        String sha1;
        StringBuffer sb = new StringBuffer();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature is used.
            Signature sign = signs[0];

            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(sign.toByteArray()));
            sha1 = getCertificateSha1(cert);
            // Puts a colon after each odd index except the last character. For "AB12CD", colons go
            // after indexes 1 and 3, giving "AB:12:CD".
            for (int i = 0; i < sha1.length(); i++) {
                sb.append(sha1.charAt(i));
                if (i > 0 && i % 2 == 1 && i < sha1.length() - 1) {
                    sb.append(":");
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns the raw 20-byte SHA-1 digest, or null when the algorithm is unavailable or a
     * NullPointerException is raised.
     */
    static byte[] sha1(byte[] der) {
        byte[] ret;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA1");
            ret = md.digest(der);
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
        return ret;
    }

    abstract static class HexEncoder {
        /**
         * Each byte becomes two uppercase hex digits, high nibble first. Masking before the shift
         * keeps negative bytes in range, so (byte) 0xF3 gives "F3". A null input returns null.
         */
        public static String toHex(byte[] raw) {
            final char[] HEX = "0123456789ABCDEF".toCharArray();
            if (raw == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder(2 * raw.length);
            for (int i = 0; i < raw.length; i++) {
                sb.append(HEX[(raw[i] & 0xF0) >> 4]).append(HEX[(raw[i] & 0x0F)]);
            }
            return sb.toString();
        }
    }

    /**
     * Returns null when the certificate cannot be encoded or is null.
     */
    static String getCertificateSha1(X509Certificate cert) {
        try {
            byte[] encodedCert = cert.getEncoded();
            return HexEncoder.toHex(sha1(encodedCert));
        } catch (CertificateEncodingException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

}
