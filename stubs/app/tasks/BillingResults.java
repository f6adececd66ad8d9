// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

public final class BillingResults {
    public static final BillingResult DEFAULT_RESULT = new BillingResult();
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult();
}
