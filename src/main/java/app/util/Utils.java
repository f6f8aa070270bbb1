package app.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Utility methods for threads, bitmap sizes, collections and hex encoding.
 */
public final class Utils {

  public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
  /**
   * Shared output buffer; 64 chars hold two hex digits for each of 32 bytes.
   */
  public static final char[] hexBuffer = new char[64];

  /**
   * @throws IllegalArgumentException if this is not called on the main thread
   */
  public static void assertMainThread() {
    if (!isOnMainThread()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
  }

  /**
   * @see #isOnMainThread()
   */
  public static boolean isNotOnMainThread() {
    return !isOnMainThread();
  }

  /**
   * @see #isOnMainThread()
   */
  public static boolean isOnMainThread() {
    // A thread without a Looper gets null here and counts as not the main thread.
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Returns a copy of the given collection as a list.
   *
   * <p>This method has undefined behavior if the given collection is modified while this method is
   * running.
   *
   * @param other The collection to copy.
   * @param <T>   The type of data in the collection.
   */
  public static <T> List<T> copyOf(Collection<T> other) {
    // Sized up front so the list does not grow while copying.
    List<T> result = new ArrayList<>(other.size());
    for (T value : other) {
      result.add(value);
    }

    return result;
  }

  /**
   * Returns the number of bytes needed for a bitmap of the given dimensions and config.
   *
   * @see Bitmap#getByteCount()
   * @see Bitmap#getAllocationByteCount()
   */
  public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
    // Example: 100 x 50 with ARGB_8888 is 100 * 50 * 4 = 20,000 bytes.
    return width * height * getBytesPerPixel(config);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static int getBitmapByteCount(Bitmap bitmap) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        // For a reused bitmap the allocation size can be larger than the size of its current
        // contents.
        return bitmap.getAllocationByteCount();
      } catch (NullPointerException e) {
        // Fall back to the row bytes calculation below.
      }
    }
    return bitmap.getHeight() * bitmap.getRowBytes();
  }

  private static int getBytesPerPixel(Bitmap.Config config) {
    // A null config is treated as ARGB_8888.
    Bitmap.Config desired = config == null ? Bitmap.Config.ARGB_8888 : config;
    // Configs not listed fall to default and count as 4 bytes.
    switch (desired) {
      case ALPHA_8:
        return 1;
      case RGB_565:
      case ARGB_4444:
        return 2;
      case ARGB_8888:
      default:
        return 4;
    }
  }


  /**
   * Converts the given bytes to a lower-case hex string, using a shared 64-character buffer.
   *
   * @param bytes The bytes to convert, at most 32.
   * @return The 64-character hex string held in the buffer.
   */
  public static String sha256BytesToHex(byte[] bytes) {
    synchronized (hexBuffer) {
      for (int i = 0; i < bytes.length; i++) {
        // Masking to 0-255 keeps negative bytes from giving negative table indices. Example: byte
        // -1 becomes 255, written as "ff".
        int index = bytes[i] & 0xFF;
        // High nibble first, then low: 0x3c gives '3' then 'c'.
        hexBuffer[i * 2] = HEX_DIGITS[index >>> 4];
        hexBuffer[i * 2 + 1] = HEX_DIGITS[index & 0xF];
      }
      // Copied into a new String while the lock is still held, so later calls do not change the
      // returned value.
      return new String(hexBuffer);
    }
  }


  /**
   * Return true if width and height are each either > 0 or {@link Integer#MIN_VALUE}.
   *
   * @param width  The width to validate.
   * @param height The height to validate.
   */
  public static boolean areDimensionsPositive(int width, int height) {
    // Integer.MIN_VALUE passes along with positive values; zero and all other negatives fail.
    boolean isPositiveWidthOrOriginal = width > 0 || width == Integer.MIN_VALUE;
    boolean isPositiveHeightOrOriginal = height > 0 || height == Integer.MIN_VALUE;
    return isPositiveWidthOrOriginal && isPositiveHeightOrOriginal;
  }
}
