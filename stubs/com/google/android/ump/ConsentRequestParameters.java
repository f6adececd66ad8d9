// Stand-in for Google UMP (com.google.android.ump): consent request parameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        /**
         * Ignored, unlike in UMP.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
