/*
 * Robolectric tests of the site picker reached after login and sync as the manager. pick opens a
 * picker's dialog fragment, tagged "dialog", types an optional search, lays out the list and
 * clicks the row whose label matches; pickSite chains five picks from SBU down to audit type. The
 * tests check what Next saves to shared preferences, the errors Next sets when nothing is picked,
 * and that reopening a higher picker clears the picks below it. They also check that a search
 * matching nothing empties each picker, that a paused screen unregisters its AlarmReceiver, and
 * that the tower switch asks for the tower and shows it. Other test classes reuse these static
 * helpers.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.priraria.i2i.priraria.database.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectClientTest extends AppTest {

    /** Login and sync as the manager (no QR scan); Next opens the site picker. */
    static SelectClient siteScreen() throws Exception {
        SyncData sync = SyncTest.loginAndSync("manager", "manage123");
        tap(sync, R.id.button_next);
        return next(sync, SelectClient.class);
    }

    /** Opens a picker with its button, types the search text if any, and taps the row showing the name. */
    static void pick(SelectClient site, int button, String search, String name) throws Exception {
        tap(site, button);
        // The picker is looked up by the fragment tag "dialog"; its Dialog, not the activity,
        // holds the search box and the list.
        Dialog dialog = ((DialogFragment) site.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The search is typed before the list is laid out, so only the filtered rows get views.
        if (search != null) ((EditText) dialog.findViewById(R.id.inputSearch)).setText(search);
        ListView list = dialog.findViewById(R.id.list);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows show their name in either a product_name or a category view, depending on the
            // picker, so both ids are tried in turn.
            TextView label = row.findViewById(R.id.product_name) != null ? row.findViewById(R.id.product_name) : row.findViewById(R.id.category);
            if (label.getText().toString().equals(name)) {
                // The position doubles as the row id, which is what the picker receives in its
                // click callback.
                list.performItemClick(row, i, i);
                idleUntil(() -> true);
                return;
            }
        }
        // Failing with the missing name makes it clear which picker lacked the entry.
        throw new AssertionError(name + " is not in the picker");
    }

    /** Picks the manager's site, Acme Tower's Block A, and the given audit type. */
    static SelectClient pickSite(String auditType) throws Exception {
        // Picks go from SBU down to audit type, since reopening a higher picker clears the picks
        // below it.
        SelectClient site = siteScreen();
        pick(site, R.id.button_sbu, null, "North");
        pick(site, R.id.button_company, null, "Acme Facilities");
        // Searching "tow" narrows the location list first, so filtering is exercised along with
        // picking.
        pick(site, R.id.button_location, "tow", "Acme Tower");
        pick(site, R.id.btnBuilding, null, "Block A");
        pick(site, R.id.button_audit, null, auditType);
        return site;
    }

    @Test
    public void pickingTheSiteAndAuditTypeOpensTheAudits() throws Exception {
        SelectClient site = pickSite("Housekeeping");
        assertEquals("Sector : Facility Management", ((TextView) site.findViewById(R.id.textview_sector)).getText().toString());
        assertEquals("Housekeeping", ((Button) site.findViewById(R.id.button_audit)).getText().toString());
        tap(site, R.id.button_next);
        next(site, SelectAudit.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(site);
        // The ids are saved as strings, and IsDefaultScore is the string "True" with a capital T.
        assertEquals("1", prefs.getString("sp_str_sbuid", ""));
        assertEquals("10", prefs.getString("sp_str_companyid", ""));
        assertEquals("1000", prefs.getString("sp_str_locationid", ""));
        assertEquals("100", prefs.getString("sp_str_sectorid", ""));
        assertEquals("Block A", prefs.getString("sp_str_Tower", ""));
        assertEquals("True", prefs.getString("IsDefaultScore", ""));
    }

    @Test
    public void nextWithoutPicksMarksEveryButtonAndReopeningAPickerClearsThePicksBelow() throws Exception {
        SelectClient site = siteScreen();
        tap(site, R.id.button_next);
        // With nothing picked, Next starts no screen and sets an error on each picker button.
        assertNull(shadowOf(site).getNextStartedActivity());
        assertEquals("Select SBU", ((Button) site.findViewById(R.id.button_sbu)).getError().toString());
        assertEquals("Select Audit", ((Button) site.findViewById(R.id.button_audit)).getError().toString());

        pick(site, R.id.button_sbu, null, "North");
        pick(site, R.id.button_company, null, "Acme Facilities");
        // Picking a new SBU resets the company button to its prompt, and the Next below flags it
        // again as unpicked.
        pick(site, R.id.button_sbu, null, "South");
        assertEquals("Select Company", ((Button) site.findViewById(R.id.button_company)).getText().toString());
        tap(site, R.id.button_next);
        assertEquals("Select Company", ((Button) site.findViewById(R.id.button_company)).getError().toString());
    }

    @Test
    public void aSearchThatMatchesNothingEmptiesEachPicker() throws Exception {
        SelectClient site = siteScreen();
        // Each pair holds a picker button's id as a string and the entry to choose after the empty
        // search.
        String[][] picks = {{"" + R.id.button_sbu, "North"}, {"" + R.id.button_company, "Acme Facilities"},
                {"" + R.id.button_location, "Acme Tower"}, {"" + R.id.btnBuilding, "Block A"}, {"" + R.id.button_audit, "Housekeeping"}};
        for (String[] picked : picks) {
            tap(site, Integer.parseInt(picked[0]));
            DialogFragment picker = (DialogFragment) site.getSupportFragmentManager().findFragmentByTag("dialog");
            ((EditText) picker.getDialog().findViewById(R.id.inputSearch)).setText("zzz");
            // The picker's name is the failure message, so a nonempty list shows which picker
            // ignored the search.
            assertEquals(picked[1], 0, ((ListView) picker.getDialog().findViewById(R.id.list)).getAdapter().getCount());
            picker.dismiss();
            idleUntil(() -> true);
            // Choosing the entry after the empty search sets this level, so the next picker in the
            // loop has entries to show.
            pick(site, Integer.parseInt(picked[0]), null, picked[1]);
        }
    }

    @Test
    public void aPausedSiteScreenLetsGoOfItsAlarmReceiver() throws Exception {
        siteScreen();
        // Registrations are counted for the whole application, so the first screen's receiver is
        // part of the baseline.
        int before = alarmReceivers();
        // A resumed site screen holds one registration; a pause lets it go.
        ActivityController<SelectClient> again = Robolectric.buildActivity(SelectClient.class).setup();
        // setup resumes once, and two more resumes follow two pauses: three registrations and two
        // releases leave one more than before, while a screen that never released would leave
        // three more.
        again.pause().resume().pause().resume();
        assertEquals(before + 1, alarmReceivers());
    }

    static int alarmReceivers() {
        int registered = 0;
        // Only receivers that are AlarmReceiver instances count; other registered receivers are
        // skipped.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof AlarmReceiver) registered++;
        }
        return registered;
    }

    @Test
    public void towerSwitchAsksForTheTowerAndShowsIt() throws Exception {
        SelectClient site = siteScreen();
        // Turning the tower switch on opens a dialog asking for the tower name; Submit shows the
        // typed name on the screen.
        tap(site, R.id.radiogroup_yesno);
        Dialog tower = ShadowDialog.getLatestDialog();
        assertTrue(tower.isShowing());
        ((EditText) tower.findViewById(R.id.input_tower)).setText("Tower 3");
        tower.findViewById(R.id.button_submit_tower).performClick();
        TextView shown = site.findViewById(R.id.textview_tower);
        assertEquals("Tower 3", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());

        // Off, on again, and Cancel in the dialog: the feedback saves no tower.
        tap(site, R.id.radiogroup_yesno);
        tap(site, R.id.radiogroup_yesno);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel_tower).performClick();
        assertEquals(View.GONE, shown.getVisibility());
        pick(site, R.id.button_sbu, null, "North");
        pick(site, R.id.button_company, null, "Acme Facilities");
        pick(site, R.id.button_location, null, "Acme Tower");
        tap(site, R.id.imageview_feedback);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(site);
        // Both values are saved as strings: "false" for the switch and "NA" for the tower.
        assertEquals("false", prefs.getString("sp_str_isTowerAvailable", ""));
        assertEquals("NA", prefs.getString("sp_str_Tower", ""));
    }
}
