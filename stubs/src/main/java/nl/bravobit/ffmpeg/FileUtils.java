// Stand-in for FFmpeg-Android's FileUtils: inputStreamToFile.
package nl.bravobit.ffmpeg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import stubs.Media;

public class FileUtils {
    public static boolean inputStreamToFile(InputStream in, File file) {
        try (InputStream i = in; OutputStream out = new FileOutputStream(file)) {
            Media.copy(i, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
