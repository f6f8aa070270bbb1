/*
 * Sorts files newest first by last-modified time, through one shared stateless instance.
 */
package app.ads;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by last-modified time.
public class FileDateComparator implements Comparator<File> {
    public static final FileDateComparator instance = new FileDateComparator();

    @Override
    public final int compare(File first, File second) {
        long secondModified = second.lastModified();
        long firstModified = first.lastModified();
        // The second file's time is compared against the first's, so the larger time sorts
        // earlier; for example first 200 and second 100 give -1, placing the 200 file first.
        return secondModified < firstModified ? -1 : secondModified == firstModified ? 0 : 1;
    }
}
