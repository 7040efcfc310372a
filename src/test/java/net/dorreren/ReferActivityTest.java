/*
 * Checks the referral screen end to end under Robolectric. A user is signed in on the test server
 * and saved the way the login screen saves it. The screen is then started from an intent, and its
 * code, texts and coins are compared before the copy, share and back buttons are pressed in turn.
 * The sign-in steps come first so that the stored user exists before the screen is created.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferActivityTest {
    @Test
    public void showsTheReferralThenCopiesSharesAndCloses() throws Exception {
        // signed in as the login screen stores it, then started by an intent
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Data data = TestServer.signIn("refer-user");
        login.onResult(data);
        String code = data.referCode;
        ReferActivity activity = Robolectric.buildActivity(ReferActivity.class,
                new Intent(login, ReferActivity.class)).setup().get();

        assertEquals(code, text(activity, R.id.tv_refer_code));
        assertEquals(activity.getString(R.string.des_invite, 50), text(activity, R.id.tv_refer_text));
        // Expected texts are built from the same string resources and arguments, so a change of
        // wording in the resources keeps the test passing. A freshly signed-in user is expected to
        // show no invites and 200 coins.
        assertEquals(activity.getString(R.string.des_invited, "0"), text(activity, R.id.tv_refer_stat));
        assertEquals("200", text(activity, R.id.tv_coin));

        activity.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_share).performClick();
        // getNextStartedActivity hands back the share intent the click started, which Robolectric
        // records instead of launching.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.des_share, code, 50), share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    static String text(ReferActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
