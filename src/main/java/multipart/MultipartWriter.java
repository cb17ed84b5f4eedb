/*
 * Writes a multipart/form-data body into one of two public streams: the gzip stream when useGzip
 * is set, otherwise the plain data output. The constructor assigns neither stream, so the caller
 * sets the one in use before any add call. Each add call appends one part: "--" plus the shared
 * boundary, its headers, a blank line, the content and a closing CRLF. Parts may be added in any
 * order, but all must come before finish, which writes the closing delimiter and closes the
 * stream.
 */
package multipart;

import android.text.TextUtils;

import com.bytedance.services.apm.api.HttpResponse;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class MultipartWriter implements network.MultipartBuilder {
    /**
     * Built once per writer from "AAA", the current time in milliseconds and "AAA", so two writers
     * created in the same millisecond share a boundary.
     */
    public final String boundary;
    public GZIPOutputStream gzipStream;
    public DataOutputStream output;
    public String charset;
    public boolean useGzip;

    public MultipartWriter(String charset, boolean useGzip) {
        this.charset = charset;
        this.useGzip = useGzip;
        boundary = "AAA" + System.currentTimeMillis() + "AAA";
    }

    @Override
    public void addFile(String name, File file, String contentType, Map<String, String> headers) {
        // Delegates with no transfer encoding, so no Content-Transfer-Encoding line is written.
        addFile(name, file, contentType, null, headers);
    }

    @Override
    public void addField(String key, String value) {
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append("--").append(boundary).append("\r\n");
        stringBuilder.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append("\r\n");
        stringBuilder.append("Content-Type: text/plain; charset=").append(charset).append("\r\n");
        stringBuilder.append("\r\n");
        stringBuilder.append(value).append("\r\n");
        try {
            if (useGzip) {
                // Encoded in the charset declared in the part header.
                gzipStream.write(stringBuilder.toString().getBytes(charset));
                return;
            }
            output.write(stringBuilder.toString().getBytes(charset));
            return;
        } catch (IOException e) {
            // Unlike the other add methods, a write failure here is printed and swallowed rather
            // than rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void addFile(String name, File file, String contentType, String transferEncoding, Map<String, String> headers) {
        try {
            String filename = file.getName();
            StringBuilder boundaryBuilder = new StringBuilder(100);
            boundaryBuilder.append("--").append(boundary).append("\r\n");
            boundaryBuilder.append("Content-Disposition: form-data; name=\"").append(name).append("\"; filename=\"").append(filename).append("\"");
            // The headers map must be non-null; each entry becomes an extra Content-Disposition
            // parameter, so a map {size=12} appends ; size="12".
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                boundaryBuilder.append("; ").append(entry.getKey()).append("=\"").append(entry.getValue()).append("\"");
            }
            if (!TextUtils.isEmpty(contentType)) {
                boundaryBuilder.append("\r\n");
                boundaryBuilder.append("Content-Type: ").append(contentType).append("\r\n");
            }
            if (!TextUtils.isEmpty(transferEncoding)) {
                // This CRLF ends the Content-Disposition line when no Content-Type line was written.
                if (TextUtils.isEmpty(contentType)) {
                    boundaryBuilder.append("\r\n");
                }
                boundaryBuilder.append("Content-Transfer-Encoding: ").append(transferEncoding).append("\r\n");
            }
            // After a Content-Type or Content-Transfer-Encoding line, which already ends in CRLF,
            // this yields the empty line separating the part headers from the file bytes.
            boundaryBuilder.append("\r\n");
            if (useGzip) {
                gzipStream.write(boundaryBuilder.toString().getBytes());
            } else {
                // Header bytes here use the platform default encoding, not the charset field that
                // addField uses.
                output.write(boundaryBuilder.toString().getBytes());
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                // Copies the file in 8192-byte chunks, writing only the i bytes each read filled;
                // read returns -1 at end of file.
                byte[] buffer = new byte[8192];
                while (true) {
                    int i = fileInputStream.read(buffer);
                    if (i == -1) {
                        break;
                    }
                    if (useGzip) {
                        gzipStream.write(buffer, 0, i);
                    } else {
                        output.write(buffer, 0, i);
                    }
                }
            } finally {
                // Closed whether the copy completes or throws.
                fileInputStream.close();
            }
            // Nothing is flushed on the gzip path, so data stays in the compressor until finish;
            // the plain path flushes after every file part.
            if (useGzip) {
                gzipStream.write("\r\n".getBytes());
                return;
            }
            output.write("\r\n".getBytes());
            output.flush();
        } catch (Throwable th) {
            // Any failure, including a checked IOException from opening or reading the file,
            // leaves unchecked through rethrow, possibly after the part was partly written.
            throw rethrow(th);
        }
    }

    @Override
    public void addFileContent(String name, String filename, String content, String contentType, Map<String, String> headers) {
        try {
            StringBuilder stringBuilder = new StringBuilder(100);
            stringBuilder.append("--").append(this.boundary).append("\r\n");
            // Unlike addFile, the filename comes from the caller and the body is a string rather
            // than file bytes, and no transfer-encoding line is written.
            stringBuilder.append("Content-Disposition: form-data; name=\"").append(name).append("\"; filename=\"").append(filename).append("\"");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                stringBuilder.append("; ").append(entry.getKey()).append("=\"").append(entry.getValue()).append("\"");
            }
            if (!TextUtils.isEmpty(contentType)) {
                stringBuilder.append("\r\n");
                stringBuilder.append("Content-Type: ").append(contentType).append("\r\n");
            }
            stringBuilder.append("\r\n");
            if (this.useGzip) {
                this.gzipStream.write(stringBuilder.toString().getBytes());
            } else {
                this.output.write(stringBuilder.toString().getBytes());
            }
            // A null content is sent as an empty body, so the part still gets its closing CRLF.
            if (content == null) {
                content = "";
            }
            if (this.useGzip) {
                this.gzipStream.write(content.getBytes());
            } else {
                this.output.write(content.getBytes());
            }
            if (this.useGzip) {
                this.gzipStream.write("\r\n".getBytes());
            } else {
                this.output.write("\r\n".getBytes());
                this.output.flush();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public HttpResponse finish() {
        try {
            // The final delimiter is CRLF, "--", the boundary, "--", CRLF; no add call may follow,
            // since the stream is closed next.
            byte[] trailer = ("\r\n--" + boundary + "--" + "\r\n").getBytes();
            if (useGzip) {
                gzipStream.write(trailer);
                // Writes the remaining compressed data and the gzip trailer before close releases
                // the stream.
                gzipStream.finish();
                gzipStream.close();
            } else {
                output.write(trailer);
                output.flush();
                output.close();
            }
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // callers write throw rethrow(th) so the compiler sees that the statement ends abruptly.
        throw (T) thrown;
    }
}
