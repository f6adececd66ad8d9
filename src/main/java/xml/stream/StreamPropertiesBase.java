/*
 * Base for stream settings. A fixed table maps known property names to small ids, getProperty
 * answers those ids with constant values, and two int bit masks track on/off flags and which flags
 * were set explicitly. Unknown names throw IllegalArgumentException, except in a non-mandatory
 * getProperty, which returns null.
 */
package xml.stream;

import java.util.HashMap;

public abstract class StreamPropertiesBase {

    public StreamPropertiesBase(int flags, int modifiedFlags) {
        this.flags = flags;
        this.modifiedFlags = modifiedFlags;
    }

    public Object getProperty(String name, boolean mandatory) {
        Integer id = (Integer) supportedProperties.get(name);
        // The implName key and the Java implementation-name key both map to id 1, so either one
        // returns "aalto".
        if (id != null) {
            switch (id) {
                case 1:
                    return "aalto";

                case 2:
                    return "0.9";

                case 3:
                    return false;

                case 4:
                    return false;
            }
        }
        if (mandatory) {
            String message = "Unrecognized property '" + name + "'";
            throw new IllegalArgumentException(message);
        }
        return null;
    }

    /**
     * A known name is accepted but not stored, and the method returns false.
     */
    public boolean setProperty(String name, Object value) {
        if (supportedProperties.get(name) != null) {
            return false;
        } else {
            String message = "Unrecognized property '" + name + "'";
            throw new IllegalArgumentException(message);
        }
    }

    public static final HashMap supportedProperties;

    static {
        HashMap map = new HashMap(16);
        supportedProperties = map;
        Integer implName = 1;
        map.put("org.codehaus.stax2.implName", implName);
        map.put("org.codehaus.stax2.implVersion", 2);
        map.put("org.codehaus.stax2.supportsXml11", 3);
        map.put("org.codehaus.stax2.supportXmlId", 4);
        map.put("http://java.sun.com/xml/stream/properties/implementation-name", implName);
    }

    public int flags;
    /**
     * Bits passed to setFlag, whether turned on or off, are OR-ed in here and never cleared.
     */
    public int modifiedFlags;

    public final boolean isFlagSet(int flag) {
        // True if any bit of flag is set. For example, flags 0b0110 with flag 0b0010 gives true.
        return (this.flags & flag) != 0;
    }

    public final void setFlag(int flag, boolean enabled) {
        if (enabled) {
            this.flags |= flag;
        } else {
            // Clears only the given bits. For example, flags 0b0111 with flag 0b0010 becomes
            // 0b0101.
            this.flags &= ~flag;
        }

        // remember that this flag was changed explicitly
        this.modifiedFlags = flag | this.modifiedFlags;
    }
}
