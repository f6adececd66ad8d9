/*
 * Static slot for the shared ads config, with a null-argument default.
 */
package app.config;

import settings.AdsConfig;

public abstract class SharedConfigHolder {

    public static AdsConfig config = null;

    public static final AdsConfig defaultConfig = new AdsConfig(null, null, null);
}
