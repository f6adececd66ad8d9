// Stand-in for Google UMP (com.google.android.ump): a consent form error.
package com.google.android.ump;

public final class FormError {
}
