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
    public void showsTheReferralThenCopiesSharesAndCloses() {
        App.prefs.edit().putString("h", "ABC123").putString("j", "4").putString("a", "250").putString("i", "50").commit();
        ReferActivity activity = Robolectric.buildActivity(ReferActivity.class).setup().get();

        assertEquals("ABC123", text(activity, R.id.tv_refer_code));
        assertEquals(activity.getString(R.string.des_invite, 50), text(activity, R.id.tv_refer_text));
        assertEquals(activity.getString(R.string.des_invited, "4"), text(activity, R.id.tv_refer_stat));
        assertEquals("250", text(activity, R.id.tv_coin));

        activity.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.des_share, "ABC123", 50), share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    static String text(ReferActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
