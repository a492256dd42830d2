/*
 * Returns the MD5 digest of a string as a lowercase hex string, or an empty string if the runtime
 * has no MD5 implementation.
 */
package prilatia.net.optixapp.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * ************************************************
     * Method to generate md5 hash
     **************************************************
     */
    public static final String md5(final String s) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.getBytes uses the platform default charset, so the digest depends on that
            // encoding for non-ASCII text.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF keeps negative bytes positive, and the padding loop makes
                // every byte exactly two hex digits, giving 32 characters in all.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
