// Stand-in for an R8 bag of static helpers (shrunk b.u.a): r = PRDownloader's Utils.getTempPath(dirPath, fileName).
package b.u;

import java.io.File;

public class a {
    public static String r(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }
}
