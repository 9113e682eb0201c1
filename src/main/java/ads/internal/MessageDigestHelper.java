/*
 * Base class for string hashers. Subclasses implement hash, and getDigest lazily obtains a
 * MessageDigest that is kept in a static field shared by every instance.
 */
package ads.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class MessageDigestHelper {
    public static MessageDigest digest;
    public Object lock = new Object();

    public abstract byte[] hash(String str);

    public final MessageDigest getDigest() {
        synchronized (this.lock) {
            if (digest != null) {
                MessageDigest messageDigest = digest;
                return messageDigest;
            }
            // The lookup is attempted twice and any NoSuchAlgorithmException is swallowed. If no
            // attempt succeeds, digest stays null, so callers of getDigest must handle null.
            for (int i = 0; i < 2; i++) {
                try {
                    digest = MessageDigest.getInstance("");
                } catch (NoSuchAlgorithmException unused) {
                }
            }
            MessageDigest messageDigest = digest;
            return messageDigest;
        }
    }
}
