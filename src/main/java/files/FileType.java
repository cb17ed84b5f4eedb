package files;

/**
 * Where a app.fileio.FileHandle's path is resolved: Classpath (resources), Internal and Local (disk, falling
 * back to the classpath when absent), External (not readable through FileHandle), Absolute (disk path as given).
 */
public enum FileType {
    Classpath, Internal, External, Absolute, Local
}
