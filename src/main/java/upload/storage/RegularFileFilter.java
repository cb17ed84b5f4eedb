/*
 * Filter that accepts only regular files, so directories and other entries are rejected.
 */
package upload.storage;

import java.io.File;
import java.io.FileFilter;

public class RegularFileFilter implements FileFilter {
    public RegularFileFilter(CloudUploadCache cache) {
    }

    public boolean accept(File f) {
        return f.isFile();
    }
}
