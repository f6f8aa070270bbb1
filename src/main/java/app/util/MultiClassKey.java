/*
 * A mutable pair of Class objects used as a key: equals needs the same concrete class and equal
 * first and second, and hashCode is 31 times first's hash plus second's, so order matters and (A,
 * B) differs from (B, A). The fields are public, so changing them after use as a hash key changes
 * its hash.
 */
package app.util;

/**
 * 一个保存两个类的键。此类不是线程安全的。
 * <p>
 * 两个类都不能为 null，否则 equals 和 hashCode 会抛出异常。
 */
public class MultiClassKey {
  public Class<?> first;
  public Class<?> second;

  /**
   * Empty constructor.
   */
  public MultiClassKey() {
    // Do nothing.
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || MultiClassKey.class != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    if (!first.equals(that.first)) {
      return false;
    }
    if (!second.equals(that.second)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }

  public MultiClassKey(Class<?> first, Class<?> second) {
    this.first = first;
    this.second = second;
  }
}
