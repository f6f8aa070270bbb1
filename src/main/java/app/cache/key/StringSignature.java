package app.cache.key;

import app.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A simple {@link Key} implementation using a {@link String} parameter to differentiate keys.
 */
public class StringSignature implements Key {
    public final String signature;

    /**
     * Construct a new String signature, using the given String parameter to differentiate this
     * key from other keys.
     *
     * @param signature A unique string used to differentiate this key from other keys.
     */
    public StringSignature(String signature) {
        // Rejected here so that equals, hashCode and update can use signature without null checks.
        if (signature == null) {
            throw new NullPointerException("Signature cannot be null!");
        }
        this.signature = signature;
    }

    @Override
    public void update(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // Encoded as UTF-8 so the digest bytes do not depend on the platform default charset.
        messageDigest.update(signature.getBytes("UTF-8"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match means a subclass instance never equals a StringSignature, which keeps
        // equals symmetric.
        if (o == null || StringSignature.class != o.getClass()) {
            return false;
        }

        StringSignature that = (StringSignature) o;

        return signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: both depend only on the signature text.
        return signature.hashCode();
    }

    @Override
    public String toString() {
        return "StringSignature{"
            + "signature='"
            + signature
            + '\''
            + '}';
    }
}
