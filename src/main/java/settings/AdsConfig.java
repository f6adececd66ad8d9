package settings;

/**
 * Ads configuration value held by SharedConfigHolder; the default is built from three nulls and
 * nothing reads it.
 */
public final class AdsConfig {
    /**
     * The three arguments are not stored, so every instance is alike.
     */
    public AdsConfig(Object a, Object b, Object c) {
    }
}
