/*
 * Runnable that logs a failure event with the default billing result through the connection's
 * logger, then passes that same result, with a token from the signature provider, to the consent
 * callback.
 */
package app.tasks;

import logging.BillingEvents;

public final class DelayedCallbackTask implements Runnable {
    public final BillingConnection connection;
    public final app.ads.ConsentSuccessListener callback;
    public final SignatureProvider tokenSource;

    public DelayedCallbackTask(BillingConnection connection, app.ads.ConsentSuccessListener callback, SignatureProvider tokenSource) {
        this.connection = connection;
        this.callback = callback;
        this.tokenSource = tokenSource;
    }

    @Override
    public final void run() {
        ReaderBillingHelper logger = connection.logger;
        BillingResult defaultResult = BillingResults.DEFAULT_RESULT;
        // The log is written before the callback runs, so the failure is recorded even if the
        // callback throws.
        logger.logFailure(BillingEvents.createFailureEvent(24, 4, defaultResult));
        String token = tokenSource.getToken();
        callback.onBillingResult(defaultResult, token);
    }
}
