/*
 * Stands for an incomplete-input event from an asynchronous parser. It is one shared instance with
 * an empty location and type EVENT_INCOMPLETE, and it writes nothing when output.
 */
package xml.stax.events;

import java.io.Writer;

import org.codehaus.stax2.XMLStreamWriter2;
import org.codehaus.stax2.ri.evt.BaseEventImpl;

import com.fasterxml.aalto.AsyncXMLStreamReader;
import com.fasterxml.aalto.impl.LocationImpl;

/**
 * Shared event of type EVENT_INCOMPLETE that writes nothing.
 */
public final class NullEvent extends BaseEventImpl {

    /**
     * LocationCachingAllocator returns this instance for incomplete input instead of allocating a
     * new event.
     */
    public final static NullEvent INSTANCE = new NullEvent();

    public NullEvent() {
        super(LocationImpl.getEmptyLocation());
    }

    @Override
    public final int getEventType() {
        return AsyncXMLStreamReader.EVENT_INCOMPLETE;
    }

    @Override
    public final void writeAsEncodedUnicode(Writer writer) {
        // nothing
    }

    @Override
    public final void writeUsing(XMLStreamWriter2 sw) {
        //no op
    }

    /**
     * Equality is identity, so the constant hash code still agrees with equals.
     */
    @Override
    public final boolean equals(Object o) {
        return (o == this);
    }

    @Override
    public final int hashCode() {
    	return 42;
    }

}
