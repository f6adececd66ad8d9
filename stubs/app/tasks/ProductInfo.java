// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import org.json.JSONObject;

public final class ProductInfo {
    public final JSONObject json;

    public ProductInfo(JSONObject json) {
        this.json = json;
    }
}
