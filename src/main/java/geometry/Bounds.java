/*
 * Holds four public, mutable integer edge coordinates with no validation or ordering enforced.
 */
package geometry;

public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
