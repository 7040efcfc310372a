/*
 * Tests the main menu screen under Robolectric with a user signed in on TestServer. open() copies
 * the signed-in coin count into App before building the screen, so the balance label starts from
 * it. Later balance changes and messages reach the screen through shared values it observes, so
 * the controller is destroyed after each test. The static click helper presses a button of the
 * latest dialog and is also used by DeleteActivityTest.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Signs a new user in, stored as the login screen stores it, and opens the main screen. */
    private void open(String username) throws Exception {
        App.setCoin(TestServer.signIn(username).coin);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Stops observing, so that no later test's values reach this screen. */
    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void showsTheBalanceAndAnimatesANewOne() throws Exception {
        open("main-balance");
        TextView balance = activity.findViewById(R.id.tv_balance);
        // A fresh account's balance of 200 is shown at once.
        assertEquals("200", balance.getText().toString());

        App.setCoin(12345);
        // A new balance does not change the label at once; the label animates to it.
        assertEquals("200", balance.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After one second of looper time the animation has ended on 12345, printed with grouping
        // as 12,345.
        assertEquals("12,345", balance.getText().toString());
    }

    @Test
    public void showsAMessageWhileVisibleThenClearsIt() throws Exception {
        open("main-message");
        ToastUtil.showMessage("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // A message that has been shown is cleared from the shared value, so it is not shown
        // again.
        assertNull(ToastUtil.messages.getValue());

        controller.pause();
        ToastUtil.showMessage("Later");
        // While the screen is paused the message is not shown: the count stays at the one Hello
        // toast, and the message waits in the shared value.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Later", ToastUtil.messages.getValue());
        ToastUtil.messages.h(null);
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        open("main-buttons");
        int[] buttons = {R.id.btn_create, R.id.btn_campaigns, R.id.btn_earn, R.id.btn_delete, R.id.btn_buy};
        Class<?>[] screens = {CreateActivity.class, CampaignActivity.class, EarnActivity.class, DeleteActivity.class,
                PurchaseActivity.class};
        // The button and screen arrays pair up by index.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void storeButtonWithoutAStoreAppShowsTheError() throws Exception {
        open("main-store");
        // With activity checking on, Robolectric refuses to start an Intent that no installed
        // activity resolves, as on a device without a store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_store).performClick();
        assertEquals(activity.getString(R.string.des_error_occurred), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signOutCancelledChangesNothingAndConfirmedReturnsToLogin() throws Exception {
        open("main-sign-out");
        activity.findViewById(R.id.btn_sign_out).performClick();
        // Cancelling leaves the screen open and the session stored.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(App.prefs.getString("token", "").isEmpty());

        activity.findViewById(R.id.btn_sign_out).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Signing out clears every stored preference.
        assertTrue(App.prefs.getAll().isEmpty());
    }

    /** Clicks a button of the dialog on screen. */
    static void click(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails the test early if the dialog never opened or was already dismissed.
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Idling runs the work the click posted, such as the dialog's dismissal and the action it
        // triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
