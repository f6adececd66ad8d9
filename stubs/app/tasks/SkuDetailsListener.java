// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(BillingResult billingResult, List list);
}
