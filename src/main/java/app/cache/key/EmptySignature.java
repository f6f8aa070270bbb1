/*
 * Supplies a Key whose update feeds no bytes to the digest, so adding it leaves any computed hash
 * unchanged.
 */
package app.cache.key;

import app.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 一个无操作的签名，共享单个实例以避免创建多个空签名
 */
public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void update(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // 实际上没有任何操作
    }
}
