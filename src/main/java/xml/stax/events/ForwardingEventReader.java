package xml.stax.events;

import javax.xml.stream.Location;
import javax.xml.stream.util.XMLEventAllocator;

import org.codehaus.stax2.XMLStreamReader2;
import org.codehaus.stax2.ri.Stax2EventReaderImpl;

import xml.stream.StreamProblemException;

/**
 * Event reader that forwards property queries and updates to the
 * underlying {@link XMLStreamReader2}.
 */
public final class ForwardingEventReader extends Stax2EventReaderImpl {

    /**
     * Keeps the allocator and the stream reader that the property methods forward to.
     */
    public ForwardingEventReader(XMLEventAllocator allocator, XMLStreamReader2 reader) {
        super(allocator, reader);
    }

    @Override
    public final boolean isPropertySupported(String name) {
        // The cast assumes the stream reader is an XMLStreamReader2.
        return ((XMLStreamReader2) getStreamReader()).isPropertySupported(name);
    }

    @Override
    public final boolean setProperty(String name, Object value) {
        return ((XMLStreamReader2) getStreamReader()).setProperty(name, value);
    }

    @Override
    public final void reportProblem(String message,
                                    Location loc) throws StreamProblemException {
        // Every reported problem becomes an exception; none are ignored.
        throw new StreamProblemException(message, loc);
    }

    @Override
    public final String getErrorDesc(int errorType, int currentDepth) {
        // No error description is produced for any error type.
        return null;
    }
}
