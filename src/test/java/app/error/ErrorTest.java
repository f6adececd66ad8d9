/*
 * Tests two exception types: DelegatingRuntimeException, which either takes its message, toString
 * and stack trace from a wrapped cause or is built from an int, and ValidationLocationException,
 * whose no-argument constructor throws.
 */
package app.error;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.xml.stream.XMLStreamException;

import org.junit.Test;

public class ErrorTest {
    @Test
    public void delegatingToCause() {
        XMLStreamException cause = new XMLStreamException("boom");
        DelegatingRuntimeException e = new DelegatingRuntimeException(cause);
        assertEquals("boom", e.getMessage());
        // toString is the cause's own toString, so the wrapper's class name never appears.
        assertEquals("javax.xml.stream.XMLStreamException: boom", e.toString());
        assertArrayEquals(cause.getStackTrace(), e.getStackTrace());
    }

    @Test
    public void ownMode() {
        // Built from 1, the message is null and toString is the wrapper's class name; built from
        // 0, getMessage throws NullPointerException.
        DelegatingRuntimeException e = new DelegatingRuntimeException(1);
        assertNull(e.getMessage());
        assertEquals("app.error.DelegatingRuntimeException", e.toString());
        try {
            new DelegatingRuntimeException(0).getMessage();
            throw new AssertionError("expected NullPointerException");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void validationConstructorThrows() throws Exception {
        // Reflection reaches the constructor whether or not it is public, and it wraps the thrown
        // exception in InvocationTargetException, so its cause is checked.
        Constructor<ValidationLocationException> c = ValidationLocationException.class.getDeclaredConstructor();
        try {
            c.newInstance();
            throw new AssertionError("expected IllegalArgumentException");
        } catch (InvocationTargetException e) {
            assertEquals(IllegalArgumentException.class, e.getCause().getClass());
            assertEquals("Validation problem argument can not be null", e.getCause().getMessage());
        }
    }
}
