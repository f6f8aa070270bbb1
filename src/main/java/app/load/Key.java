/*
 * Implementers add their bytes to a digest owned by the caller; turning text into bytes may throw
 * UnsupportedEncodingException.
 */
package app.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A key that identifies cached data; its bytes are added to a digest.
 */
public interface Key {
    void update(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
