/*
 * A runtime exception that, in mode 0, hands its message, localized message, stack trace, printing
 * and toString over to its cause. Any other mode uses Throwable's own behaviour for each of these.
 * The XMLStreamException constructor fixes mode 0, so a checked stream error can pass through
 * unchecked code yet still read as the original.
 */
package app.error;

import java.io.PrintStream;
import java.io.PrintWriter;

import javax.xml.stream.XMLStreamException;

public final class DelegatingRuntimeException extends RuntimeException {
    /**
     * Selects the behaviour of every override: 0 forwards to the cause and any other value uses
     * Throwable's own behaviour.
     */
    public final int mMode;

    /**
     * Sets no cause, so only a nonzero mode gives Throwable's default behaviour here.
     */
    public DelegatingRuntimeException(int mode) {
        super();
        mMode = mode;
    }

    /**
     * Keeps the XMLStreamException as the cause and forces mode 0, so messages and traces come
     * from it.
     */
    public DelegatingRuntimeException(XMLStreamException nestedException) {
        super(nestedException);
        mMode = 0;
    }

    @Override // java.lang.Throwable
    public final String getLocalizedMessage() {
        switch (mMode) {
            case 0:
                return getCause().getLocalizedMessage();
            default:
                return super.getLocalizedMessage();
        }
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        switch (mMode) {
            case 0:
                return getCause().getMessage();
            default:
                return super.getMessage();
        }
    }

    /**
     * In mode 0 the frames come from the cause, showing where the XML error arose rather than
     * where it was wrapped.
     */
    @Override // java.lang.Throwable
    public final StackTraceElement[] getStackTrace() {
        switch (mMode) {
            case 0:
                return getCause().getStackTrace();
            default:
                return super.getStackTrace();
        }
    }

    @Override // java.lang.Throwable
    public final void printStackTrace() {
        switch (mMode) {
            case 0:
                getCause().printStackTrace();
                return;
            default:
                super.printStackTrace();
                return;
        }
    }

    @Override // java.lang.Throwable
    public final void printStackTrace(PrintStream printStream) {
        switch (mMode) {
            case 0:
                getCause().printStackTrace(printStream);
                return;
            default:
                super.printStackTrace(printStream);
                return;
        }
    }

    @Override // java.lang.Throwable
    public final void printStackTrace(PrintWriter printWriter) {
        switch (mMode) {
            case 0:
                getCause().printStackTrace(printWriter);
                return;
            default:
                super.printStackTrace(printWriter);
                return;
        }
    }

    /**
     * In mode 0 the printed class name and message are the cause's, not this class's.
     */
    @Override // java.lang.Throwable
    public final String toString() {
        switch (mMode) {
            case 0:
                return getCause().toString();
            default:
                return super.toString();
        }
    }
}
