/*
 * Tests LoginActivity both online and offline, plus the logout prompt on SelectClient. An online
 * login checks the user with AuditService on a background task, stores the user and the company
 * logo, and opens SyncData. A later login without a network is checked against that stored user
 * and opens SelectClient. Remember me fills in the user name next time. Tests wait with idleUntil
 * wherever the service is called.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.priraria.i2i.priraria.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** Types the user name and password and taps Login, as the user does. */
    static LoginActivity logIn(String user, String password, boolean remember) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_email, user);
        type(login, R.id.input_password, password);
        // Remember me is a checkbox tapped once, so it ends up ticked.
        if (remember) tap(login, R.id.ch_rememberme);
        tap(login, R.id.btn_login);
        return login;
    }

    static void networkDown() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app takes the offline path, as the offline test shows.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineLoginStoresTheUserAndItsLogoAndOpensSync() throws Exception {
        LoginActivity login = logIn("auditor", "audit123", true);
        // Peeks rather than gets, so the started intent is still there for the assertion below.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(SyncData.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The online login stored this user, and the stored check matches its password.
        assertEquals(1, DatabaseHandler.getInstance(login).iAudit_CheckUsers("auditor", "audit123"));
        String logo = PreferenceManager.getDefaultSharedPreferences(login).getString("CompanyLogo", "");
        // The logo is kept in the default shared preferences under CompanyLogo, as more than 20
        // characters of text.
        assertTrue(logo.length() > 20);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Remember me was ticked, so the next login screen starts with the user name filled in.
        assertEquals("auditor", ((EditText) again.findViewById(R.id.input_email)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsStayOnTheLoginScreen() throws Exception {
        LoginActivity login = logIn("auditor", "wrong", false);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login Failed!"));
        assertNull(shadowOf(login).getNextStartedActivity());

        LoginActivity empty = logIn("auditor", "", false);
        // An empty password is refused on the spot with this toast, without waiting for the
        // service.
        assertEquals("Enter all values", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void aLoginWhoseLogoCallFailsSaysSoAndStays() throws Exception {
        // The service knows guest's login but not guest's company, so the logo call fails.
        LoginActivity login = logIn("guest", "guest123", false);
        // Waits until the latest toast is exactly this text, and fails once idleUntil's 20 seconds
        // run out.
        idleUntil(() -> "Sorry!\nPlease Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void offlineLoginKnowsOnlyAUserStoredOnline() throws Exception {
        LoginActivity online = logIn("auditor", "audit123", false);
        // The online login first stores the user, which the offline login below needs.
        idleUntil(() -> shadowOf(online).getNextStartedActivity() != null);
        networkDown();

        LoginActivity offline = logIn("auditor", "audit123", false);
        // Offline, the stored user opens SelectClient at once, with no wait.
        assertEquals(SelectClient.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        // No users row holds the password exactly as typed, yet iAudit_CheckUsers matched it in
        // the first test.
        assertEquals(0, AlarmReceiverTest.count(DatabaseHandler.getInstance(offline), "SELECT * FROM iaudit_users WHERE user_userpassword = ?", "audit123"));
        // Without remember me, the next login screen's name field is empty.
        assertEquals("", ((EditText) Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.input_email)).getText().toString());

        LoginActivity unknown = logIn("stranger", "x", false);
        assertNull(shadowOf(unknown).getNextStartedActivity());
        // An unknown user logging in offline gets an error on both fields and stays on the login
        // screen.
        assertNotNull(((EditText) unknown.findViewById(R.id.input_email)).getError());
        assertNotNull(((EditText) unknown.findViewById(R.id.input_password)).getError());
    }

    @Test
    public void backOnTheSitePickerAsksToLogOutAndOnlyYesOpensLogin() throws Exception {
        SelectClient site = SelectClientTest.siteScreen();
        // Presses back and answers No the first time, then presses back and answers Yes.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            site.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do you want to logout application?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            // A condition that is already true makes idleUntil idle the main looper once, which
            // runs the dialog's click.
            idleUntil(() -> true);
        }
        Intent login = shadowOf(site).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login opens with CLEAR_TOP, so the screens above it in the task are dropped.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Only one screen started across both rounds, so answering No started none.
        assertNull(shadowOf(site).getNextStartedActivity());
    }
}
