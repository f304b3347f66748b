/*
 * Adapts a seekable byte reader to Android's MediaDataSource, so the media framework can pull
 * bytes at arbitrary offsets. Seeks happen only when a request doesn't continue from the tracked
 * offset.
 */
package media.io;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaSource extends MediaDataSource {

    /**
     * Reader offset, or -1 after a failure or end of data; -1 forces a seek on the next read.
     */
    public long position;
    public final MediaSources.ByteReader reader;

    public StreamMediaSource(MediaSources.ByteReader byteReader) {
        super();
        this.reader = byteReader;
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final long getSize() throws IOException {
        // Tells the framework the total size is unknown.
        return -1L;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            if (this.position != position) {
                // Targets past the bytes available ahead are treated as end of data without
                // seeking: at 100 with 50 available, a read at 150 returns -1.
                if (this.position >= 0 && position >= this.position + this.reader.available()) {
                    return -1;
                }
                this.reader.seek(position);
                this.position = position;
            }
            // Clamps the request to the available count.
            if (size > this.reader.available()) {
                size = this.reader.available();
            }
            int iRead = this.reader.read(buffer, offset, size);
            if (iRead < 0) {
                this.position = -1L;
                return -1;
            }
            this.position += iRead;
            return iRead;
        } catch (IOException unused) {
            this.position = -1L;
            return -1;
        }
    }
}
