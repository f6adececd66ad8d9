// Stand-in for the Google Play Billing library (obfuscated internal type).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzaf {
    // An unmodifiable copy of the collection.
    public static Object zzj(Collection collection) {
        return Collections.unmodifiableList(new ArrayList(collection));
    }

    // An empty list.
    public static List zzk() {
        return Collections.emptyList();
    }
}
