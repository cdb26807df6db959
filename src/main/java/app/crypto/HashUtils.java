/*
 * Hashes text to a 32-character lower-case hex MD5 string; null text, and a runtime without MD5,
 * both give an empty string instead of an exception.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures for the web pages (GsWebApi.getSignHeader).
 */
public class HashUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            // MD5 gives 16 bytes, each written as two hex digits, so 32 characters are reserved.
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 becomes 255, "ff"; %02x pads
                // small values, 10 giving "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
