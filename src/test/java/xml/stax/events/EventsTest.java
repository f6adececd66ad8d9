/*
 * Tests the StAX event helpers on top of Aalto readers: ForwardingEventReader, the NullEvent
 * singleton and LocationCachingAllocator. The forwarding test checks that a reported problem
 * becomes a StreamProblemException and that property calls reach the wrapped stream. The allocator
 * test builds events at two positions of a real reader and compares their Location objects. It
 * also gives an async reader no input, to get the null event.
 */
package xml.stax.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.stream.Location;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import org.junit.Test;

import com.fasterxml.aalto.AsyncXMLStreamReader;
import com.fasterxml.aalto.impl.LocationImpl;
import com.fasterxml.aalto.stax.InputFactoryImpl;
import org.codehaus.stax2.XMLStreamReader2;

import xml.stream.StreamProblemException;

public class EventsTest {
    @Test
    public void forwardingReader() throws Exception {
        XMLStreamReader2 stream = (XMLStreamReader2) new InputFactoryImpl().createXMLStreamReader(new StringReader("<a/>"));
        ForwardingEventReader reader = new ForwardingEventReader(null, stream);
        Location loc = LocationImpl.fromZeroBased(null, "f.xml", 0, 0, 0);
        try {
            reader.reportProblem("oops", loc);
            throw new AssertionError("expected StreamProblemException");
        } catch (StreamProblemException e) {
            // The message is the text, a newline, " at " and then the location's string.
            assertEquals("oops\n at " + loc, e.getMessage());
        }
        assertNull(reader.getErrorDesc(1, 2));
        assertTrue(reader.isPropertySupported(XMLInputFactory.IS_COALESCING));
        assertFalse(reader.isPropertySupported("x"));
        // The setting is expected to land on the wrapped stream, since the next line reads it back
        // from there.
        assertTrue(reader.setProperty(XMLInputFactory.IS_COALESCING, true));
        assertTrue((Boolean) stream.getProperty(XMLInputFactory.IS_COALESCING));
    }

    @Test
    public void nullEvent() throws Exception {
        NullEvent e = NullEvent.INSTANCE;
        // 257 is the same code that the async reader's next() returns below when it has no input.
        assertEquals(257, e.getEventType());
        assertEquals(42, e.hashCode());
        assertTrue(e.equals(NullEvent.INSTANCE));
        // Only the singleton compares equal; a separately built NullEvent does not.
        assertFalse(e.equals(new NullEvent()));
        StringWriter sw = new StringWriter();
        e.writeAsEncodedUnicode(sw);
        assertEquals("", sw.toString());
        assertEquals("[row,col,system-id]: [-1,-1,\"\"]", e.getLocation().toString());
    }

    /**
     * Allocates one event in the start state and one after a single next(), so the two come from
     * different positions.
     */
    private static XMLEvent[] twoEvents(LocationCachingAllocator allocator) throws Exception {
        XMLStreamReader r = new InputFactoryImpl().createXMLStreamReader(new StringReader("<a>x</a>"));
        XMLEvent first = allocator.allocate(r);
        r.next();
        return new XMLEvent[] {first, allocator.allocate(r)};
    }

    @Test
    public void allocatorLocations() throws Exception {
        XMLEvent[] cached = twoEvents(new LocationCachingAllocator(false));
        // With false, both events are expected to share one Location object, though their
        // positions differ.
        assertSame(cached[0].getLocation(), cached[1].getLocation());
        XMLEvent[] fresh = twoEvents(LocationCachingAllocator.shared);
        assertNotSame(fresh[0].getLocation(), fresh[1].getLocation());
        AsyncXMLStreamReader async = new InputFactoryImpl().createAsyncForByteArray();
        assertEquals(257, async.next());
        // An async reader given no bytes reports 257, and the allocator maps that to the
        // singleton.
        assertSame(NullEvent.INSTANCE, LocationCachingAllocator.shared.allocate(async));
        // newInstance is expected to carry preserveLocation false over.
        assertFalse(((LocationCachingAllocator) new LocationCachingAllocator(false).newInstance()).preserveLocation);
    }
}
