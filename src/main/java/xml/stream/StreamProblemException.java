/*
 * XML stream exception that keeps its own message in a field. When a location is known, getMessage
 * adds the location to that message on a new line.
 */
package xml.stream;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

public class StreamProblemException extends XMLStreamException {

    @Override
    public final String getMessage() {
        Location location = this.getLocation();
        String locationText;
        if (location == null) {
            locationText = null;
        } else {
            locationText = location.toString();
        }

        // With no location, or a location whose string is null, the superclass message is
        // returned. Otherwise message "bad tag" at location L gives "bad tag", a newline, then "
        // at L".
        if (locationText == null) {
            return super.getMessage();
        } else {
            String message = this.message;
            // The builder is sized for both texts, the five-character separator, and some spare
            // room.
            StringBuilder builder = new StringBuilder(message.length() + locationText.length() + 20);
            return builder.append(message).append("\n at ").append(locationText).toString();
        }
    }

    public StreamProblemException(String message, Location location) {
        super(message, location);
        this.message = message;
    }

    public StreamProblemException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * The cause must not be null, because its message is read first.
     */
    public StreamProblemException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.message = cause.getMessage();
        // initCause throws if a cause is already set, and super(message, cause) normally sets one,
        // so the cause is attached only when it is still missing.
        if (this.getCause() == null) {
            this.initCause(cause);
        }
    }

    @Override
    public final String toString() {
        return this.getClass().getName() + ": " + this.getMessage();
    }

    public final String message;
}
