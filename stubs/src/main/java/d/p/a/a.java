// Stand-in for an R8 bag of static helpers (shrunk d.p.a.a): FFmpeg-Android's getCpuArch (o) and inputStreamToFile (w).
package d.p.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import i.a.a.b_2;
import stubs.Media;

public class a {
    public static b_2 o() {
        String arch = System.getProperty("os.arch", "").toLowerCase();
        return arch.matches("x86.*|amd64|i[3-6]86") ? b_2.x86 : arch.matches("arm.*|aarch64") ? b_2.ARMv7 : b_2.NONE;
    }

    public static boolean w(InputStream in, File file) {
        try (InputStream i = in; OutputStream out = new FileOutputStream(file)) {
            Media.copy(i, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
