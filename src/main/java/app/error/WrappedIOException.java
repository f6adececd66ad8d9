/*
 * Passes an IOException to the StreamProblemException constructor.
 */
package app.error;

import java.io.IOException;

import xml.stream.StreamProblemException;

public final class WrappedIOException extends StreamProblemException {
    public WrappedIOException(IOException e) {
        super(e);
    }
}
