/*
 * Checks that HeaderReader.readHeaders stops at the first blank line and leaves the body unread.
 * It also checks that each header line is deducted from byteLimit, and that running out of the
 * limit ends in EOFException.
 */
package headers;

import static org.junit.Assert.*;

import java.io.EOFException;

import okhttp3.Headers;
import okio.Buffer;

import org.junit.Test;

public class HeaderReaderTest {
    @Test
    public void blankLineEndsTheBlockAndEachLineIsCharged() throws Exception {
        Buffer source = new Buffer().writeUtf8("A: 1\r\nB: two\r\n\r\nbody");
        HeaderReader reader = new HeaderReader(source);
        Headers headers = reader.readHeaders();
        assertEquals(2, headers.size());
        assertEquals("two", headers.get("B"));
        assertEquals("body", source.readUtf8());
        // The limit starts at 262144. "A: 1" costs 4 and "B: two" costs 6, so 262144 − 10 remains.
        // Neither the CRLFs nor the blank line is charged.
        assertEquals(262144L - 4 - 6, reader.byteLimit);

        reader = new HeaderReader(new Buffer().writeUtf8("A: 1\r\nB: two\r\n\r\n"));
        // A limit of 8 covers the 4-byte first line but leaves only 4 for the 6-byte second line,
        // so the read fails with EOFException.
        reader.byteLimit = 8;
        assertThrows(EOFException.class, reader::readHeaders);
    }
}
