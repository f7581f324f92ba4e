/*
 * Robolectric tests from a finished Safety audit through signing, local storage and upload.
 * childOfType finds views by type and optional label, sign draws one stroke on the signature pad
 * and returns its result, passSafety passes both Safety categories with a remark, and
 * scoreOfAFinishedAudit chains these up to the score screen. The first test signs, names both
 * parties and confirms, then checks the pending row in the database, the pending count and list,
 * and the refusal to audit the same site again. It then broadcasts to AlarmReceiver and checks
 * that the uploaded XML keeps the remark. The second test checks that short or missing fields
 * block submit without a dialog or a stored row.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.priraria.i2i.priraria.database.AlarmReceiver;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubmitAuditTest extends AppTest {

    static View childOfType(View view, Class<?> type, String text) {
        // The search is depth-first and returns the first match in layout order; a label check
        // casts to TextView, so a non-null text must come with a TextView type.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = childOfType(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a signature button, draws a stroke on the pad, saves, and hands the result back. */
    static void sign(Activity screen, int button) {
        tap(screen, button);
        // The request is only peeked, so it stays queued for next(), which opens the pad; the
        // intent routes the pad's result back to the screen.
        Intent toPad = shadowOf(screen).peekNextStartedActivityForResult().intent;
        GetSignatureActivity pad = next(screen, GetSignatureActivity.class);
        View root = pad.findViewById(android.R.id.content);
        View surface = childOfType(root, GetSignatureActivity.SignaturePad.class, null);
        // The three events share one down time and run over 90 ms, from (10,10) through (80,40) to
        // (150,20), giving the pad a stroke with a bend.
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, 150, 20, 0));
        // Save is found by its label, since the pad's button is located by text rather than by id.
        childOfType(root, Button.class, "Save").performClick();
        assertTrue(pad.isFinishing());
        shadowOf(screen).receiveResult(toPad, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    /**
     * The ampersand has to be escaped in the XML and unescaped on parsing, which the final check
     * of the first test relies on.
     */
    static final String REMARK = "Soap & towels refilled";

    /** Opens the audits of the site's Safety score type and passes each audit's category with a remark. */
    static SelectAudit passSafety(SelectClient site) {
        tap(site, R.id.button_next);
        SelectAudit audits = next(site, SelectAudit.class);
        for (String[] category : new String[][] {{"Fire Safety", "Extinguishers"}, {"First Aid", "Kits"}}) {
            QuestionActivity questions = AuditRunTest.openCategory(audits, category[0], category[1]);
            AuditRunTest.answer(questions, 0, "Pass");
            ((EditText) ((TableLayout) questions.findViewById(R.id.my_table)).getChildAt(0).findViewById(R.id.edtNotes)).setText(REMARK);
            tap(questions, R.id.btn_next);
            next(questions, Selectchecklist.class);
            // A new SelectAudit is built after each category, and the last one is returned for the
            // caller to submit.
            audits = Robolectric.buildActivity(SelectAudit.class).setup().get();
        }
        return audits;
    }

    /** A finished Safety score type of two audits: SelectAudit's submit opens AuditScore. */
    static AuditScore scoreOfAFinishedAudit() throws Exception {
        SelectAudit audits = passSafety(SelectClientTest.pickSite("Safety"));
        tap(audits, R.id.btn_submitaudit);
        return next(audits, AuditScore.class);
    }

    @Test
    public void signedAuditIsStoredPendingAndListed() throws Exception {
        AuditScore score = scoreOfAFinishedAudit();
        // The score screen shows the total with two decimals, unlike the whole number on the
        // score-type list.
        assertEquals("100.00", ((TextView) score.findViewById(R.id.textview_totalscore)).getText().toString());
        tap(score, R.id.button_next);
        SubmitData submit = next(score, SubmitData.class);
        assertEquals("Acme Facilities", ((EditText) submit.findViewById(R.id.input_clientname)).getText().toString());
        sign(submit, R.id.imgauditsign);
        sign(submit, R.id.imgcleintsign);
        type(submit, R.id.input_auditorname, "Mohan");
        type(submit, R.id.input_auditeename, "Vijay");
        tap(submit, R.id.btn_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        SelectClient site = next(submit, SelectClient.class);

        DatabaseHandler db = DatabaseHandler.getInstance(submit);
        // Status "0" selects the audits not yet uploaded, and exactly one such row must exist
        // after submit.
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT audit_auditid, audit_totalscore, audit_xmldata, audit_auditsign, audit_clientsign FROM iaudit_auditdata WHERE audit_status = ?", new String[] {"0"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("204", c.getString(0));
            assertEquals("100.00", c.getString(1));
            assertTrue(c.getString(2).startsWith("<root><facilityaudit  auditid=\"202\" categoryid=\"303\" questionid=\"405\" scoreid=\"520\""));
            // More than 100 characters in each signature column shows that the drawn signatures
            // were stored.
            assertTrue(c.getString(3).length() > 100);
            assertTrue(c.getString(4).length() > 100);
        }
        // The pending count is padded to two digits, so one audit shows as "01".
        assertEquals("01", ((TextView) site.findViewById(R.id.textview_pendingdatacount)).getText().toString());
        tap(site, R.id.pendingcount);
        PendingActivity pending = next(site, PendingActivity.class);
        ListView list = pending.findViewById(R.id.listview_pendingdata);
        shadowOf(list).populateItems();
        assertEquals("First Aid", ((TextView) list.getChildAt(0).findViewById(R.id.auditname)).getText().toString());
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.imagecount)).getText().toString());

        SelectClientTest.pick(site, R.id.button_sbu, null, "North");
        SelectClientTest.pick(site, R.id.button_company, null, "Acme Facilities");
        SelectClientTest.pick(site, R.id.button_location, null, "Acme Tower");
        SelectClientTest.pick(site, R.id.btnBuilding, null, "Block A");
        SelectClientTest.pick(site, R.id.button_audit, null, "Safety");
        tap(site, R.id.button_next);
        // The same site and audit type cannot be audited again while the earlier audit is stored.
        assertEquals("Audit already submitted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(site).getNextStartedActivity());

        // An explicit broadcast runs AlarmReceiver directly; the wait ends once the service has
        // received an InsertTransaction call.
        site.sendBroadcast(new Intent(site, AlarmReceiver.class));
        idleUntil(() -> !service.received("InsertTransaction").isEmpty());
        // The XMLIs parameter of that call is parsed as XML, and the first facilityaudit element
        // must carry the remark.
        NodeList answers = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(
                new StringReader(service.received("InsertTransaction").get(0).get("XMLIs")))).getElementsByTagName("facilityaudit");
        assertEquals(REMARK, ((Element) answers.item(0)).getAttribute("remarks"));
    }

    @Test
    public void submitRefusesAFieldWithFewerThanTwoCharacters() throws Exception {
        AuditScore score = scoreOfAFinishedAudit();
        tap(score, R.id.button_next);
        SubmitData submit = next(score, SubmitData.class);
        type(submit, R.id.input_auditorname, "Mohan");
        // A one-character name is below the two-character minimum, so submit sets an error on that
        // field.
        type(submit, R.id.input_auditeename, "V");
        // The latest dialog is kept so that assertSame shows submit opened no confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(submit, R.id.btn_submit);
        assertNotNull(((EditText) submit.findViewById(R.id.input_auditeename)).getError());
        assertSame(before, ShadowDialog.getLatestDialog());

        // A site without an SSA number: the hidden field shows, with its error, to be filled in.
        type(submit, R.id.input_auditeename, "Vijay");
        // Clearing the SSA number makes submit show the hidden field with an error, so it can be
        // filled in.
        type(submit, R.id.input_ssano, "");
        tap(submit, R.id.btn_submit);
        EditText ssa = submit.findViewById(R.id.input_ssano);
        assertEquals(View.VISIBLE, ssa.getVisibility());
        assertNotNull(ssa.getError());
        assertSame(before, ShadowDialog.getLatestDialog());
        // No audit row exists, so neither refused submit stored anything.
        assertEquals(0, DatabaseHandler.getInstance(submit).iAudit_GetAuditDataCount());
    }
}
