package app.util;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 一个单例、线程安全的字节数组池
 */
public final class ByteArrayPool {
  private static final String TAG = "ByteArrayPool";

  private static final int TEMP_BYTES_SIZE = 64 * 1024; // 64kb
  /**
   * Caps the arrays kept at 32; at 64 KiB each that is 2 MiB held at most.
   */
  private static final int MAX_POOL_SIZE = 32; // 64kb, 2 mb total



  public static final ByteArrayPool INSTANCE = new ByteArrayPool();

  public final Queue<byte[]> pool = new ArrayDeque<>(0);

  /**
   * Returns a byte array from the pool, or a new one if the pool is empty. Note - a release call
   * on this array is expected once this array is no longer needed.
   *
   * @return The byte array to use as the buffer.
   */
  public byte[] acquire() {
    byte[] result;
    // Only the poll is locked; a new array on a miss is allocated outside the lock.
    synchronized (pool) {
      result = pool.poll();
    }
    if (result == null) {
      result = new byte[TEMP_BYTES_SIZE];
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Created temp bytes");
      }
    }
    return result;
  }

  /**
   * Attempts to return a byte array to the pool so it can be reused and returns {@code true} if
   * the array was successfully returned.
   *
   * @param bytes The bytes to return.
   */
  public boolean release(byte[] bytes) {
    // Only arrays of exactly TEMP_BYTES_SIZE are pooled, so arrays pooled through release all have
    // the size acquire allocates.
    if (bytes.length != TEMP_BYTES_SIZE) {
      return false; // unable to release array since its size is different
    }

    synchronized (pool) {
      // When the pool is full the array is not kept and false is returned; the caller can let it
      // be collected.
      if (pool.size() < MAX_POOL_SIZE) {
        pool.offer(bytes);
        return true; // released
      }
    }
    return false; // unable to release array since the pool is full
  }
}
