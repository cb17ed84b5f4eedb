/*
 * Wraps a java.io.File with a FileType that decides how the file is read. openStream picks the
 * source. Classpath handles are read as classpath resources, and so are Internal or Local handles
 * whose file is missing on disk; all others are read through a FileInputStream. Both reader
 * methods build on openStream. Paths are compared, hashed and printed with forward slashes, so
 * handles that differ only in separator style are equal.
 */
package app.fileio;

import utils.GdxRuntimeException;
import utils.StreamUtils;
import files.FileType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class FileHandle {
    public FileType fileType;
    public File file;

    /**
     * Leaves file and fileType null, so both must be set before use: most methods dereference
     * file, and hashCode dereferences fileType.
     */
    public FileHandle () {
    }

    /**
     * The String and File constructors default to Absolute.
     */
    public FileHandle (String fileName) {
        this.file = new File(fileName);
        this.fileType = FileType.Absolute;
    }

    public FileHandle (File file) {
        this.file = file;
        this.fileType = FileType.Absolute;
    }

    public FileHandle (File file, FileType type) {
        this.file = file;
        this.fileType = type;
    }

    /** Returns the name of the file without parent paths or the extension. */
    public String nameWithoutExtension () {
        String name = file.getName();
        // Cuts at the last dot, so "archive.tar.gz" gives "archive.tar" and ".hidden" gives an
        // empty string.
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex == -1) return name;
        return name.substring(0, dotIndex);
    }

    public String getPathUnixStyle() {
        return file.getPath().replace('\\', '/');
    }

    /** Returns a java.io.File that represents this file handle. */
    public File getFile () {
        if (fileType == FileType.External) throw null;
        return file;
    }

    @Override
    public boolean equals (Object obj) {
        if (!(obj instanceof FileHandle)) return false;
        FileHandle other = (FileHandle)obj;
        return fileType == other.fileType && getPathUnixStyle().equals(other.getPathUnixStyle());
    }

    @Override
    public int hashCode () {
        int hash = 1;
        hash = hash * 37 + fileType.hashCode();
        hash = hash * 67 + getPathUnixStyle().hashCode();
        return hash;
    }

    @Override
    public String toString () {
        return getPathUnixStyle();
    }

    public FileHandle child (String name) {
        // An empty parent path is skipped because new File(File, String) with an empty parent
        // resolves the child against a system default directory, which would make a relative name
        // absolute.
        if (this.file.getPath().length() == 0) return new FileHandle(new File(name), this.fileType);
        return new FileHandle(new File(this.file, name), this.fileType);
    }

    public BufferedReader reader(int bufferSize) {
        // Decodes with the platform default charset.
        return new BufferedReader(new InputStreamReader(this.openStream()), bufferSize);
    }

    public Reader reader (String charset) {
        InputStream stream = openStream();
        try {
            return new InputStreamReader(stream, charset);
        } catch (UnsupportedEncodingException e) {
            // Closes the stream that is already open, so it is not leaked when the charset name is
            // rejected.
            StreamUtils.closeQuietly(stream);
            throw new GdxRuntimeException("Error reading file: " + this, e);
        }
    }

    /** Returns an InputStream to read this file handle. */
    public InputStream openStream () {
        if (fileType == FileType.Classpath || (fileType == FileType.Internal && !getFile().exists())
                || (fileType == FileType.Local && !getFile().exists())) {
            // Resource names use only '/', and the leading "/" starts the lookup at the classpath
            // root rather than in this class's package.
            String path = file.getPath().replace('\\', '/');
            InputStream input = FileHandle.class.getResourceAsStream("/" + path);
            if (input == null) throw new GdxRuntimeException("File not found: " + file + " (" + fileType + ")");
            return input;
        }
        try {
            return new FileInputStream(getFile());
        } catch (Exception ex) {
            // Checked only after opening fails, so that a directory gets its own message.
            if (getFile().isDirectory())
                throw new GdxRuntimeException("Cannot open a stream to a directory: " + file + " (" + fileType + ")", ex);
            throw new GdxRuntimeException("Error reading file: " + file + " (" + fileType + ")", ex);
        }
    }

    /** Returns the parent of this file handle, e.g. "dir/subdir" for "dir/subdir/file.txt". This is the path without the name. If
     * there is no parent, "/" is returned for absolute file handles and "" for all others. */
    public FileHandle parent () {
        File parent = file.getParentFile();
        if (parent == null) {
            // For example, "file.txt" has no parent File, so an Absolute handle gets "/" and an
            // Internal one gets "".
            if (fileType == FileType.Absolute)
                parent = new File("/");
            else
                parent = new File("");
        }

        return new FileHandle(parent, fileType);
    }
}
