/*
 * onCreate sets the static instance, prefs and id, so every static helper needs the application to
 * be created first. Coins and the invite bonus are kept as decimal strings and parsed again on
 * each read; getData bundles the stored credentials for server calls.
 */
package net.dorreren;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.lifecycle.y_2;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The application. Keeps the signed-in user's values in prefs: "userId", "token", the coins
 * under "a", the referral code under "h", the friends invited under "j" and the invite bonus
 * under "i".
 */
public class App extends Application {
    public static App instance;
    public static SharedPreferences prefs;
    public static String id;
    /** The coin balance as a live value: setCoin tells its observers. */
    public static final y_2 coinData = new y_2();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences("app", MODE_PRIVATE);
        // the device's id; a device without one (as under Robolectric) gets a new one each start
        id = Objects.requireNonNullElseGet(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                () -> UUID.randomUUID().toString());
    }

    public static Data getData() {
        // userId and token are null until a sign-in has stored them.
        Data data = new Data();
        data.userId = prefs.getString("userId", null);
        data.token = prefs.getString("token", null);
        data.coin = getCoin();
        return data;
    }

    public static int getCoin() {
        // Missing coins read as 0; a stored value that is not an integer throws
        // NumberFormatException.
        return Integer.parseInt(prefs.getString("a", "0"));
    }

    public static void setCoin(Integer coin) {
        // apply writes prefs in the background, while coinData is handed the value at once.
        prefs.edit().putString("a", String.valueOf(coin)).apply();
        coinData.h(coin);
    }

    public static void savePurchases(Map tokensByProduct) {
        // The map is stored as one JSON object string under "purchases", replacing the previous
        // one.
        prefs.edit().putString("purchases", new JSONObject(tokensByProduct).toString()).apply();
    }

    public String getValue(String key) {
        // A missing key reads as the empty string.
        return prefs.getString(key, "");
    }

    public int getInviteBonus() {
        // A missing bonus reads as 0.
        return Integer.parseInt(prefs.getString("i", "0"));
    }
}
