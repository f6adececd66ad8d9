// Stand-in for Google UMP (com.google.android.ump): consent debug settings.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    public static final class Builder {
        public Builder(Context context) {}

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
