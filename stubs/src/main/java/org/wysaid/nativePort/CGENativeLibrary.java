// Stand-in for android-gpuimage-plus's CGENativeLibrary: a_4 = its static state, read to load the class.
package org.wysaid.nativePort;

public class CGENativeLibrary {
    public static int a_4;
}
