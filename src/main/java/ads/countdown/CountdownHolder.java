/*
 * Bundles a conversion callback with the countdown timer and the text view it updates; timer and
 * timerText stay null until they are assigned from outside.
 */
package ads.countdown;

import android.widget.TextView;

import app.tasks.ConversionCallback;

public final class CountdownHolder {
    public final ConversionCallback callback;
    public AdCountdownTimer timer;
    public TextView timerText;

    /**
     * The duration is not stored here.
     */
    public CountdownHolder(long durationMillis, ConversionCallback conversionCallback) {
        this.callback = conversionCallback;
    }
}
