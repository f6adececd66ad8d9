// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import org.json.JSONObject;

public final class ProductInfo {
    public ProductInfo(JSONObject json) {
    }
}
