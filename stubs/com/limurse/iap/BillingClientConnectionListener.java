// Stand-in for the limurse in-app purchase library (com.limurse.iap): billing connection result.
package com.limurse.iap;

public interface BillingClientConnectionListener {
    void onConnected(boolean connected, int responseCode);
}
