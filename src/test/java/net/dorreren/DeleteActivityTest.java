/*
 * Checks the account-deletion screen against TestServer. The delete button asks for confirmation
 * in a dialog, and a cancel leaves the stored session alone. A confirm shows the loading view and
 * calls the server; on success it clears the preferences and starts the login screen. A refused
 * call keeps the screen open with its message, and the close button only finishes the screen.
 * Dialog buttons are pressed with MainActivityTest.click, which also idles the main looper.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.loader.TaggedHolder;

@RunWith(RobolectricTestRunner.class)
public class DeleteActivityTest {
    @Test
    public void deleteCancelledChangesNothingAndConfirmedRemovesTheAccount() throws Exception {
        TestServer.signIn("delete-confirm");
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        activity.findViewById(R.id.btn_delete).performClick();
        // Cancelling never shows the loading view and keeps the token.
        MainActivityTest.click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertFalse(App.prefs.getString("token", "").isEmpty());

        activity.findViewById(R.id.btn_delete).performClick();
        MainActivityTest.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // The screen finishes only after the server has answered, so the test waits for that.
        TestServer.await(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Deletion clears every stored preference, not just the token.
        assertTrue(App.prefs.getAll().isEmpty());
        // the name is free again: another password signs in as a new account
        assertEquals(1, ((MyAPI) TaggedHolder.getInstance().payload).login("delete-confirm", "other1").execute().body().status);
    }

    @Test
    public void refusalShowsItsMessageAndHidesLoading() throws Exception {
        TestServer.signIn("delete-refused");
        // Replacing the stored token makes the server refuse the deletion.
        App.prefs.edit().putString("token", "expired").commit();
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        activity.findViewById(R.id.btn_delete).performClick();
        MainActivityTest.click(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("Please sign in again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused deletion leaves the stored token as it was.
        assertEquals("expired", App.prefs.getString("token", ""));
    }

    @Test
    public void closeLeavesTheScreen() {
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
        // Closing starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
