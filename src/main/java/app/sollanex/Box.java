/*
 * An MP4-style box that knows its parent container, reports its size and writes itself to a
 * channel.
 */
package app.sollanex;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Box {
    void setContainer(BoxContainer parent);

    long getSize();

    void write(WritableByteChannel writableByteChannel) throws IOException;
}
