// A stand-in for Play Billing's ProductDetails of a one-time ("inapp") product: JSON (b), id (c),
// type (d), title (e), details token (f), docid (g, none), subscription offers (h, none) and its
// one-time offer (a()).
package p1;

import org.json.JSONException;
import org.json.JSONObject;

public class j_2 {
    public final JSONObject b = new JSONObject();
    public final String c, d = "inapp", e, f, g = null;
    public final Object h = null;
    private final i_2 offer;

    public j_2(String id, String title, String price, String packageName) {
        this.c = id;
        this.e = title;
        this.f = "details-" + id;
        this.offer = new i_2(price, "offer-" + id);
        try {
            b.put("productId", id).put("type", d).put("title", title).put("packageName", packageName);
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    public i_2 a() {
        return offer;
    }
}
