/*
 * Tests how StreamProblemException builds its message and cause, and how StreamPropertiesBase
 * answers property lookups and keeps flags. Each StreamPropertiesBase is an empty anonymous
 * subclass built with the ints 0b0101 and 0.
 */
package xml.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import com.fasterxml.aalto.impl.LocationImpl;

public class StreamTest {
    @Test
    public void problemMessages() {
        assertEquals("bad", new StreamProblemException("bad").getMessage());
        StreamProblemException located = new StreamProblemException("bad", LocationImpl.fromZeroBased(null, "f.xml", 10, 2, 3));
        // Row 2 and column 3 print as 3 and 4, so the zero-based position shows one-based; the
        // offset 10 does not appear.
        assertEquals("bad\n at [row,col,system-id]: [3,4,\"f.xml\"]", located.getMessage());
        assertEquals("xml.stream.StreamProblemException: " + located.getMessage(), located.toString());
        IOException ioe = new IOException("io");
        StreamProblemException wrapped = new StreamProblemException(ioe);
        assertEquals("io", wrapped.getMessage());
        assertSame(ioe, wrapped.getCause());
        try {
            // A null location is expected to throw NullPointerException rather than drop the
            // location suffix.
            new StreamProblemException("bad", null);
            throw new AssertionError("expected NullPointerException");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void properties() {
        StreamPropertiesBase p = new StreamPropertiesBase(0b0101, 0) {};
        assertEquals("aalto", p.getProperty("org.codehaus.stax2.implName", false));
        assertEquals("aalto", p.getProperty("http://java.sun.com/xml/stream/properties/implementation-name", false));
        assertEquals("0.9", p.getProperty("org.codehaus.stax2.implVersion", false));
        assertEquals(false, p.getProperty("org.codehaus.stax2.supportsXml11", false));
        assertEquals(false, p.getProperty("org.codehaus.stax2.supportXmlId", false));
        // An unknown name gives null when the second argument is false, and
        // IllegalArgumentException when it is true.
        assertNull(p.getProperty("x", false));
        // A known read-only name makes setProperty return false rather than throw.
        assertFalse(p.setProperty("org.codehaus.stax2.implName", "other"));
        for (Runnable call : new Runnable[] {() -> p.getProperty("x", true), () -> p.setProperty("x", null)}) {
            try {
                call.run();
                throw new AssertionError("expected IllegalArgumentException");
            } catch (IllegalArgumentException e) {
                assertEquals("Unrecognized property 'x'", e.getMessage());
            }
        }
    }

    @Test
    public void flags() {
        StreamPropertiesBase p = new StreamPropertiesBase(0b0101, 0) {};
        // Clearing 0b0100 from 0b0101 leaves 1, and the cleared bit, 4, is recorded in
        // modifiedFlags.
        p.setFlag(0b0100, false);
        assertEquals(1, p.flags);
        assertEquals(4, p.modifiedFlags);
        assertFalse(p.isFlagSet(4));
        assertTrue(p.isFlagSet(1));
    }
}
