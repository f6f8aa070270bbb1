/*
 * Forwards each call to wrapped, but the read and skip methods catch IOException, keep it in
 * exception and report -1 for reads or 0 for skip, so a caller must check exception to tell a
 * failure from a real end of stream. available, close, mark and reset still throw. release clears
 * both fields and queues the instance in POOL under its lock.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 包装一个 InputStream：读取或跳过时发生的 IOException 会被记录下来而不是抛出，
 * 实例可以被放回池中复用。
 */
public class RecyclableInputStream extends InputStream {

  public static final Queue<RecyclableInputStream> POOL = new ArrayDeque<>(0);

  public InputStream wrapped;
  /**
   * Holds the latest caught failure; a later failure overwrites it, successful reads leave it, and
   * only release clears it.
   */
  public IOException exception;

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  /**
   * Reset internal state and publish to the pool for further reuse.
   */
  public void release() {
    // Clearing first keeps a pooled instance from holding the old stream or error; after release,
    // any forwarded call hits the null wrapped field.
    exception = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public void mark(int readLimit) {
    wrapped.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    int read;
    try {
      read = wrapped.read(buffer);
    } catch (IOException e) {
      // The failure looks like end of stream to the caller.
      read = -1;
      exception = e;
    }
    return read;
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long n) throws IOException {
    long skipped;
    try {
      skipped = wrapped.skip(n);
    } catch (IOException e) {
      // Zero bytes skipped is reported rather than an error.
      skipped = 0;
      exception = e;
    }
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int read;
    try {
      read = wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      read = -1;
      exception = e;
    }
    return read;
  }

  @Override
  public int read() throws IOException {
    int read;
    try {
      read = wrapped.read();
    } catch (IOException e) {
      read = -1;
      exception = e;
    }
    return read;
  }
}
