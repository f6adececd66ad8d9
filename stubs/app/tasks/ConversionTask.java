// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

public final class ConversionTask {
    public BillingConnection client;

    public void deliverResult(BillingResult billingResult) {}
}
