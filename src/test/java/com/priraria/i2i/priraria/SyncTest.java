/*
 * Runs the login-then-sync flow against the AuditService test service and checks what the sync
 * leaves behind. Each test logs in through LoginTest, takes the SyncData screen that LoginActivity
 * started, and pumps the paused main looper until the sync shows its Next button or fails. The
 * auditor account's Next opens ScanActivity and the manager's opens SelectClient. With the service
 * address on a closed port, the sync ends on a failure toast and Next stays gone.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTest {

    /** Logs in online and runs the sync to its end, as the user does after login. */
    static SyncData loginAndSync(String user, String password) throws Exception {
        LoginActivity login = LoginTest.logIn(user, password, false);
        // peek leaves the Intent queued, so next() below can still take and check it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SyncData sync = next(login, SyncData.class);
        // The sync counts as done once button_next turns visible.
        idleUntil(() -> sync.findViewById(R.id.button_next).getVisibility() == View.VISIBLE);
        return sync;
    }

    @Test
    public void syncFillsEveryTableAndNextOpensTheScanner() throws Exception {
        SyncData sync = loginAndSync("auditor", "audit123");
        DatabaseHandler db = DatabaseHandler.getInstance(sync);
        // Each pair is a table and the number of rows the auditor's sync should leave in it.
        String[][] expected = {{"iaudit_sbu", "2"}, {"iaudit_company", "2"}, {"iaudit_location", "3"}, {"iaudit_audit", "5"},
                {"iaudit_category", "6"}, {"iaudit_question", "8"}, {"iaudit_score", "14"}, {"iaudit_sector", "3"},
                {"iaudit_scoretype", "3"}, {"iaudit_building", "3"}};
        for (String[] table : expected) {
            assertEquals(table[0], Integer.parseInt(table[1]), AlarmReceiverTest.count(db, "SELECT * FROM " + table[0]));
        }
        Preferences prefs = new Preferences(sync);
        assertTrue(prefs.getString("CriticalObs").contains("Shift handover not recorded"));
        assertTrue(prefs.getString("FeedbackQuestions").contains("How prompt is the staff?"));

        tap(sync, R.id.button_next);
        next(sync, ScanActivity.class);
    }

    @Test
    public void aSyncWhoseCallsFailShowsNoNext() throws Exception {
        // Login runs against the usual test address first, so only the SyncData calls below meet
        // the unreachable one.
        LoginActivity login = LoginTest.logIn("auditor", "audit123", false);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        serviceUnreachable(() -> {
            SyncData sync = next(login, SyncData.class);
            // This toast is how the failed sync shows; waiting for it keeps the Next check from
            // running too early.
            idleUntil(() -> "Sorry!\nPlease Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, sync.findViewById(R.id.button_next).getVisibility());
            return null;
        });
    }

    @Test
    public void withoutQrNextOpensTheSitePicker() throws Exception {
        SyncData sync = loginAndSync("manager", "manage123");
        // The manager's sync leaves 2 score types where the auditor's leaves 3.
        assertEquals(2, AlarmReceiverTest.count(DatabaseHandler.getInstance(sync), "SELECT * FROM iaudit_scoretype"));
        tap(sync, R.id.button_next);
        next(sync, SelectClient.class);
    }
}
