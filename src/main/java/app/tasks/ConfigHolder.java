/*
 * Unpacks a ReaderBillingHelper's target and element into a typed StorageConfig and String token.
 */
package app.tasks;

public final class ConfigHolder {
    public final StorageConfig service;
    public final String token;

    public ConfigHolder(ReaderBillingHelper data) {
        this.service = (StorageConfig) data.target;
        this.token = (String) data.element;
    }
}
