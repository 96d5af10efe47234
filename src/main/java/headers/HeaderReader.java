/*
 * Reads header lines from a buffered source until the first empty line and collects them into a
 * Headers object. A byte budget that starts at 262144 is shared by every readLine call, so each
 * line read shrinks the limit for the next.
 */
package headers;

import java.io.IOException;

import okio.BufferedSource;
import okhttp3.Headers;

/**
 * Reads header lines from a source up to the first empty line, within a byte limit.
 */
public final class HeaderReader {
    public long byteLimit;

    public final BufferedSource source;

    public final Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();

        while(true) {
            String line = this.readLine();
            if (line.length() == 0) {
                return builder.build();
            }

            builder.addLenient$okhttp(line);
        }
    }

    public final String readLine() throws IOException {
        String line = this.source.readUtf8LineStrict(this.byteLimit);
        // Charges the line's length against the shared budget; after a 100-character line the next
        // read allows 262044.
        this.byteLimit -= (long)line.length();
        return line;
    }

    public HeaderReader(BufferedSource source) {
        this.source = source;
        this.byteLimit = 262144L;
    }
}
