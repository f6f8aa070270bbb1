/*
 * Once mark is called, counts the mark's read limit down as bytes are read or skipped and reports
 * end of stream when it reaches zero, keeping reads within the readLimit given to mark. reset
 * returns to unlimited mode.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Limits reads and skips after {@link InputStream#mark(int)} to the given read limit.
 */
public class MarkLimitInputStream extends FilterInputStream {
  /**
   * Integer.MIN_VALUE means no mark is active; any other value is the bytes still allowed.
   */
  public int limit = Integer.MIN_VALUE;

  public MarkLimitInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int available() throws IOException {
    return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
  }

  /**
   * Example: limit 10 and a request for 50 gives 10; limit 0 gives -1 for end of stream; with no
   * mark the request passes unchanged.
   */
  public final long clampToLimit(long byteCount) {
    if (limit == 0) {
      return -1;
    } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
      return limit;
    }
    return byteCount;
  }

  public final void updateLimit(long bytesRead) {
    // Skipping -1 keeps end of stream from adding a byte back to the limit.
    if (limit != Integer.MIN_VALUE && bytesRead != -1) {
      limit -= bytesRead;
    }
  }

  @Override
  public void mark(int readLimit) {
    super.mark(readLimit);
    limit = readLimit;
  }

  @Override
  public int read() throws IOException {
    // At limit 0 this returns -1 without touching the wrapped stream.
    if (clampToLimit(1) == -1) {
      return -1;
    }
    int result = super.read();
    updateLimit(1);
    return result;
  }

  @Override
  public void reset() throws IOException {
    super.reset();
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clampToLimit(byteCount);
    // Skip reports no end of stream: with the limit used up, nothing is skipped.
    if (byteCount == -1) {
      return 0;
    }
    long result = super.skip(byteCount);
    updateLimit(result);
    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // The cast can't overflow, since the result is either the int request or the int limit.
    byteCount = (int) clampToLimit(byteCount);
    if (byteCount == -1) {
      return -1;
    }
    int result = super.read(buffer, byteOffset, byteCount);
    updateLimit(result);
    return result;
  }
}
