// A stand-in for Play Billing's constant BillingResults.
package p1;

public class t_2 {
    public static final f_2 a = new f_2(0, "");
    public static final f_2 e = new f_2(-2, "Client does not support extra params.");
    public static final f_2 h = new f_2(-1, "Service connection is disconnected.");
    public static final f_2 i = new f_2(-3, "Timeout communicating with service.");
    public static final f_2 j = new f_2(-2, "Client does not support subscriptions.");
    public static final f_2 k = new f_2(-2, "Client does not support multi-item purchases.");
    public static final f_2 l = new f_2(-2, "Client does not support offer tokens.");
    public static final f_2 m = new f_2(-2, "Client does not support ProductDetails.");
    public static final f_2 o = new f_2(-1, "Service is not connected.");

    public static f_2 a(String message, int code) {
        return new f_2(code, message);
    }
}
