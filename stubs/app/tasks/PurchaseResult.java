// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import java.util.List;

public final class PurchaseResult {
    public PurchaseResult(BillingResult billingResult, List list) {
    }
}
