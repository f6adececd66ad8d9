// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult billingResult, List list);
}
