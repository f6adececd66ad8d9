/*
 * Abstract step that reports whether it is ready, then acts on a billing connector and listener.
 */
package app.tasks;

public abstract class Action {
    public abstract boolean isReady();

    public abstract void apply(BillingConnector billingConnector, SkuDetailsListener skuDetailsListener);
}
