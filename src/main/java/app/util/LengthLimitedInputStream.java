/*
 * Counts bytes read through the wrapped stream and throws an IOException when it reports end of
 * stream before expectedLength bytes arrived. Every read path passes its result through
 * onBytesRead, which adds non-negative counts and checks the shortfall only on -1.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 包装一个InputStream，如果流在读取到预期长度之前结束，则抛出异常
 */
public final class LengthLimitedInputStream extends FilterInputStream {

  public final long expectedLength;
  public int bytesRead;

  public LengthLimitedInputStream(InputStream in, long length) {
    super(in);
    expectedLength = length;
  }

  @Override
  public synchronized int available() throws IOException {
    // Example: expected 100, read 40, wrapped stream reports 10, so this returns 60.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  public final int onBytesRead(int read) throws IOException {
    if (read < 0) {
      // Allowed - detecting the end of the input stream is valid.
    } else {
      bytesRead += read;
    }
    // Check that the stream did not end before the expected length.

    final long bytesRemaining = expectedLength - bytesRead;

    // Example: expected 100 with 60 read and -1 gives a shortfall of 40 and throws; with 100 read,
    // -1 returns normally. Reads past expectedLength are not stopped.
    if (bytesRemaining > 0 && read < 0) {
      throw new IOException(
          "Failed to read all expected data"
              + ", expected: "
              + expectedLength
              + ", but read: "
              + bytesRead);
    }

    return read;
  }

  @Override
  public synchronized int read() throws IOException {
    int value = super.read();
    // The byte value isn't a count, so it's turned into 1 or -1 before counting.
    onBytesRead(value >= 0 ? 1 : -1);
    return value;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset */, buffer.length /* byteCount */);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
      throws IOException {
    return onBytesRead(super.read(buffer, byteOffset, byteCount));
  }
}
