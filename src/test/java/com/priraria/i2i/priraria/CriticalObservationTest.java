/*
 * Covers ClientFeedback, the screen that SelectAudit's Critical Observation row opens once every
 * category of the site's audits is answered. Each function field opens a dialog of observations to
 * tick, plus an optional note. Submitting the dialog writes the ticked texts into the field,
 * joined by commas. Next checks every function field and that the audits are done. It then saves
 * the functions as a JSON array in the default shared preferences and opens AuditScore.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priraria.i2i.priraria.database.DatabaseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CriticalObservationTest extends AppTest {

    /** Opens a function's observation list, ticks the observations shown with these texts, adds a note, submits. */
    static void observe(ClientFeedback screen, int field, String note, String... picks) {
        // Tapping a function field shows the observation list in a DialogFragment tagged "dialog".
        tap(screen, field);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerview_obs);
        // The RecyclerView is measured and laid out at 480 by 800 so that it creates its rows;
        // before a layout pass it has no children to tick.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (String pick : picks) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Each pick clicks the matching row's checkbox, so picking an observation that is
                // already ticked unticks it.
                if (((TextView) row.findViewById(R.id.textview_criticalobs)).getText().toString().equals(pick)) {
                    ((CheckBox) row.findViewById(R.id.checkbox_criticalobs)).performClick();
                }
            }
        }
        // Each row scrolled away and back is bound again.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rebinds each visible holder at its own adapter position; the test's later assertions
            // then show that the ticks survive a bind.
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(row, row.getAdapterPosition());
        }
        // A null note leaves the note field as it was.
        if (note != null) ((EditText) dialog.findViewById(R.id.edittext_criticalobs)).setText(note);
        dialog.findViewById(R.id.button_submit).performClick();
        // Idling runs whatever the submit posted to the main thread before the caller reads the
        // field.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The site and audit type with critical observations; every category answered NA so the audits are done. */
    static ClientFeedback criticalObservationScreen() throws Exception {
        // Each category is answered with NA and SelectAudit is rebuilt after each one, so the last
        // SelectAudit shows both audits done.
        SelectAudit audits = AuditRunTest.auditsOfTheSite();
        for (String[] category : new String[][] {{"Cleanliness", "Floors"}, {"Cleanliness", "Windows"}, {"Washrooms", "Toilets"}}) {
            QuestionActivity questions = AuditRunTest.openCategory(audits, category[0], category[1]);
            shadowOf(questions).clickMenuItem(R.id.action_na);
            next(questions, Selectchecklist.class);
            audits = Robolectric.buildActivity(SelectAudit.class).setup().get();
        }
        // This row opens ClientFeedback rather than a category list.
        AuditRunTest.row(audits.findViewById(R.id.listview_audit), "Critical Observation").findViewById(R.id.fulllayout).performClick();
        return next(audits, ClientFeedback.class);
    }

    @Test
    public void observationsPerFunctionAndFeedbackAreSavedAndTheScoreOpens() throws Exception {
        ClientFeedback screen = criticalObservationScreen();
        observe(screen, R.id.et_function_operations, null, "Shift handover not recorded", "Cleaning schedule not displayed");
        observe(screen, R.id.et_function_training, null, "Staff not trained on chemicals");
        // This is the only call with a note. SCM is saved below as the ticked observation followed
        // by the note, joined by a comma.
        observe(screen, R.id.et_function_scm, "Mops worn out", "Consumables short");
        observe(screen, R.id.et_function_complaince, null, "Attendance register missing");
        observe(screen, R.id.et_function_hr, null, "Wages paid late");
        // Two ticks appear in the field as one comma-joined line with no space after the comma.
        assertEquals("Shift handover not recorded,Cleaning schedule not displayed",
                ((TextView) screen.findViewById(R.id.et_function_operations)).getText().toString());
        // Opened again, both are ticked; one untick survives its row being bound again.
        observe(screen, R.id.et_function_operations, null, "Shift handover not recorded");
        assertEquals("Cleaning schedule not displayed", ((TextView) screen.findViewById(R.id.et_function_operations)).getText().toString());
        type(screen, R.id.et_function_others, "Lift lobby unlit");
        type(screen, R.id.edittext_clientfeedback, "Happy with the team");
        tap(screen, R.id.button_next);

        next(screen, AuditScore.class);
        // ClientFeedback stores the functions as a one-element JSON array whose keys start with
        // JS_.
        JSONObject saved = new org.json.JSONArray(PreferenceManager.getDefaultSharedPreferences(screen)
                .getString("sp_str_additionalinfo", "")).getJSONObject(0);
        assertEquals("Consumables short,Mops worn out", saved.getString("JS_SCM"));
        assertEquals("Wages paid late", saved.getString("JS_HR"));
        assertEquals("Lift lobby unlit", saved.getString("JS_Others"));
        assertEquals("Happy with the team", PreferenceManager.getDefaultSharedPreferences(screen).getString("sp_str_clientfeedback", ""));
    }

    @Test
    public void nextNeedsEveryFunctionAndTheAuditsDone() throws Exception {
        ClientFeedback screen = criticalObservationScreen();
        tap(screen, R.id.button_next);
        // With every field empty, the error lands on the operations field and no screen opens.
        assertNotNull(((TextView) screen.findViewById(R.id.et_function_operations)).getError());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Cleanliness, the first audit, undone again; Washrooms, the last audit, stays done.
        DatabaseHandler.getInstance(screen).getWritableDatabase().delete("iaudit_category_data", "cat_auditid = ?", new String[] {"200"});
        // All five function fields and Others are filled, so the field check passes. The refusal
        // below therefore comes from the audits, because audit 200 no longer has any stored
        // answers.
        int[] fields = {R.id.et_function_operations, R.id.et_function_training, R.id.et_function_scm, R.id.et_function_complaince, R.id.et_function_hr};
        for (int field : fields) ((TextView) screen.findViewById(field)).setText("Noted");
        type(screen, R.id.et_function_others, "None");
        tap(screen, R.id.button_next);
        assertEquals("Please Complete Audit for all Categories", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
