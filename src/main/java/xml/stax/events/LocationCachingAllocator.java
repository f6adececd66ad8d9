package xml.stax.events;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.XMLEventAllocator;

import com.fasterxml.aalto.AsyncXMLStreamReader;

import org.codehaus.stax2.ri.evt.Stax2EventAllocatorImpl;

/**
 * Event allocator that, when {@code preserveLocation} is false, reuses the
 * first {@link Location} it obtains for all later events; otherwise every
 * event gets the reader's current location.
 */
public final class LocationCachingAllocator extends Stax2EventAllocatorImpl {

    /**
     * Shared instance gives every event the reader's current location.
     */
    public static final LocationCachingAllocator shared = new LocationCachingAllocator(true);

    public final boolean preserveLocation;

    /**
     * This is the shared Location object instance for lazy cases.
     */
    public Location cachedLocation = null;

    public LocationCachingAllocator(boolean preserveLocation) {
        this.preserveLocation = preserveLocation;
    }

    @Override
    public final XMLEvent allocate(XMLStreamReader reader) throws XMLStreamException {
        // EVENT_INCOMPLETE maps to the shared NullEvent instead of the base allocation.
        if (reader.getEventType() == AsyncXMLStreamReader.EVENT_INCOMPLETE) {
            return NullEvent.INSTANCE;
        }
        return super.allocate(reader);
    }
    
    @Override
    public final Location getLocation(XMLStreamReader r)
    {
        // True means no caching: each call asks the reader again.
        if (preserveLocation) {
            return r.getLocation();
        }
        // The first location obtained is kept and returned for every later event from this
        // instance.
        Location l = cachedLocation;
        if (l == null) {
            l =  r.getLocation();
            cachedLocation = l;
        }
        return l;
    }
    
    @Override
    public final XMLEventAllocator newInstance() {
        // The new instance copies the flag but starts with no cached location.
        return new LocationCachingAllocator(preserveLocation);
    }
}
