/*
 * A validation exception whose message appends the problem's location, when one is known, after
 * the validation problem's own text. toString prefixes that message with this class's name.
 */
package app.error;

import javax.xml.stream.Location;

import org.codehaus.stax2.validation.XMLValidationException;

public final class ValidationLocationException extends XMLValidationException {
    public static final int DEFAULT_CODE = 0;

    // Appends the location to the problem message when one is known.
    @Override
    public final String getMessage() {
        String s;
        Location location = getLocation();
        if (location == null) {
            s = null;
        } else {
            s = location.toString();
        }
        // With no location, or a location whose text is null, the superclass message is used
        // unchanged.
        if (s == null) {
            return super.getMessage();
        }
        String message = getValidationProblem().getMessage();
        int length = message.length();
        // The extra 20 characters cover the five-character "\n at " separator with room to spare.
        int length2 = s.length() + length + 20;
        StringBuilder sb = new StringBuilder(length2);
        sb.append(message);
        sb.append("\n at ");
        sb.append(s);
        return sb.toString();
    }

    @Override
    public final String toString() {
        return ValidationLocationException.class.getName() + ": " + getMessage();
    }

    protected ValidationLocationException() {
        super(null);
    }
}
