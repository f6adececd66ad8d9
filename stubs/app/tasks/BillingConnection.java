// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

public final class BillingConnection {
    public ReaderBillingHelper broadcastManager;
    public ReaderBillingHelper logger;
    public int state;
    public Object service;
}
