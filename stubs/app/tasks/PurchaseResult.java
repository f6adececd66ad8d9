// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import java.util.List;

public final class PurchaseResult {
    public final BillingResult billingResult;
    public final List list;

    public PurchaseResult(BillingResult billingResult, List list) {
        this.billingResult = billingResult;
        this.list = list;
    }
}
