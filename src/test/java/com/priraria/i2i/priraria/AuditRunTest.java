/*
 * Drives an audit through its screens as a user would. SelectAudit lists the site's audits,
 * Selectchecklist lists one audit's categories, and QuestionActivity shows one category's
 * questions; each screen is opened from the intent the previous one started. Answers are read back
 * from iaudit_category_data, and the done and partial marks that SelectAudit and Selectchecklist
 * draw are checked after each step. A test starts with auditsOfTheSite and reaches the questions
 * through openCategory. Submitting with a category left undone must be refused even when the
 * undone row is off screen.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.priraria.i2i.priraria.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics gives the photo Bitmap real pixels to fill and encode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuditRunTest extends AppTest {

    /** The row of a list showing the text in its R.id.category view. */
    static View row(ListView list, String name) {
        // The list has had no layout pass in the test, so its rows are created here to give the
        // loop below children to search.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.category);
            if (label.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " is not listed");
    }

    /** SelectAudit's mark for an audit: "true" done, "false" with the exclamation mark partial, else not done. */
    static String mark(SelectAudit audits, String name) {
        View row = row(audits.findViewById(R.id.listview_audit), name);
        String done = ((TextView) row.findViewById(R.id.categorydone)).getText().toString();
        // A categorydone text of "true" gives done. Any other text gives partial when the
        // R.id.next view is visible, and not done when it is hidden.
        return done.equals("true") ? "done" : row.findViewById(R.id.next).getVisibility() == View.VISIBLE ? "partial" : "not done";
    }

    /** Taps a category of an audit, from SelectAudit through Selectchecklist, and opens its questions. */
    static QuestionActivity openCategory(SelectAudit audits, String audit, String category) {
        // The click goes to the row's fulllayout view, which opens Selectchecklist.
        row(audits.findViewById(R.id.listview_audit), audit).findViewById(R.id.fulllayout).performClick();
        Selectchecklist checklist = next(audits, Selectchecklist.class);
        ListView categories = checklist.findViewById(R.id.listview_category);
        View row = row(categories, category);
        // Categories open through the list's item click, so the row is passed with its position
        // among the list's children.
        categories.performItemClick(row, categories.indexOfChild(row), 0);
        return next(checklist, QuestionActivity.class);
    }

    /** Lays the list out one pixel high, so only its first row is on screen. */
    static void showFirstRowOnly(ListView list) {
        // At exactly 480 by 1 pixels only the first row fits. A submit check that looked only at
        // on-screen rows would therefore see every category as done.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1);
    }

    static void answer(QuestionActivity questions, int question, String score) {
        // Questions are children of my_table in order, so question 0 is the first one shown.
        RadioGroup group = ((TableLayout) questions.findViewById(R.id.my_table)).getChildAt(question).findViewById(R.id.radio_group1);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // Clicks the radio button whose label equals the score text, such as "Good". A score
            // that matches no label clicks nothing.
            if (button.getText().toString().equals(score)) button.performClick();
        }
    }

    static SelectAudit auditsOfTheSite() throws Exception {
        // pickSite chooses the site of the Housekeeping audit type, and Next then opens that
        // site's audits.
        SelectClient site = SelectClientTest.pickSite("Housekeeping");
        tap(site, R.id.button_next);
        return next(site, SelectAudit.class);
    }

    /** The stored answers of a category, "question:score:remarks", in question order. */
    static String answers(Activity activity, String categoryId) {
        StringBuilder out = new StringBuilder();
        // Rows come back ordered by question id, and each one adds "question:score:remarks ". trim
        // drops the final space, so an empty remark leaves the entry ending in a bare colon, as in
        // "401:501:".
        try (Cursor c = DatabaseHandler.getInstance(activity).getReadableDatabase().rawQuery(
                "SELECT cat_questionid, cat_scoreid, cat_remarks FROM iaudit_category_data WHERE cat_categoryid = ? ORDER BY cat_questionid",
                new String[]{categoryId})) {
            while (c.moveToNext()) out.append(c.getString(0)).append(':').append(c.getString(1)).append(':').append(c.getString(2)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void answeringACategoryStoresScoresRemarksAndPhotoAndMarksItDone() throws Exception {
        SelectAudit audits = auditsOfTheSite();
        assertEquals("not done", mark(audits, "Cleanliness"));
        QuestionActivity questions = openCategory(audits, "Cleanliness", "Floors");
        // Good and Fair are stored as score ids 500 and 501, as the assertion further down shows.
        answer(questions, 0, "Good");
        answer(questions, 1, "Fair");
        View first = ((TableLayout) questions.findViewById(R.id.my_table)).getChildAt(0);
        ((EditText) first.findViewById(R.id.edtNotes)).setText("Corridor mopped");
        // The photo button starts the camera. takePicture hands the bitmap back to the screen,
        // which puts it, base64-encoded, into the row's textview_imagebase64.
        first.findViewById(R.id.btnPhoto).performClick();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ScanTest.takePicture(questions, photo);
        assertTrue(((TextView) first.findViewById(R.id.textview_imagebase64)).getText().length() > 20);
        tap(questions, R.id.btn_next);
        assertEquals("Audit Saved Successfully", ShadowToast.getTextOfLatestToast());

        // Category 300 is Floors: question 400 was scored Good with its remark, and question 401
        // was scored Fair with no remark.
        assertEquals("400:500:Corridor mopped 401:501:", answers(questions, "300"));
        DatabaseHandler db = DatabaseHandler.getInstance(questions);
        // Saving the category queues the photo as one row in iaudit_images.
        assertEquals(1, AlarmReceiverTest.count(db, "SELECT * FROM iaudit_images"));
        Selectchecklist checklist = next(questions, Selectchecklist.class);
        // Floors, done, is the only row on screen; Windows below it is not done.
        showFirstRowOnly(checklist.findViewById(R.id.listview_category));
        tap(checklist, R.id.btn_submitaudit);
        assertEquals("Please Complete Audit for all Categories", ShadowToast.getTextOfLatestToast());
        // No screen opens while the Windows category is still unanswered.
        assertNull(shadowOf(checklist).getNextStartedActivity());
        assertEquals("true", ((TextView) row(checklist.findViewById(R.id.listview_category), "Floors").findViewById(R.id.categorydone)).getText().toString());
        // A newly built SelectAudit reads the stored answers, and one of the two Cleanliness
        // categories being done gives partial.
        assertEquals("partial", mark(Robolectric.buildActivity(SelectAudit.class).setup().get(), "Cleanliness"));
    }

    @Test
    public void nextRefusesAnUnansweredQuestionAndNaAnswersTheRest() throws Exception {
        SelectAudit audits = auditsOfTheSite();
        QuestionActivity questions = openCategory(audits, "Cleanliness", "Windows");
        // With no answer chosen, Next puts an error on the first question's text and opens
        // nothing.
        tap(questions, R.id.btn_next);
        TextView question = ((TableLayout) questions.findViewById(R.id.my_table)).getChildAt(0).findViewById(R.id.question);
        assertNotNull(question.getError());
        assertNull(shadowOf(questions).getNextStartedActivity());

        // The NA menu item answers every question with score id 503, saves, and returns to
        // Selectchecklist.
        shadowOf(questions).clickMenuItem(R.id.action_na);
        next(questions, Selectchecklist.class);
        assertEquals("402:503:", answers(questions, "301"));
        QuestionActivity again = openCategory(Robolectric.buildActivity(SelectAudit.class).setup().get(), "Cleanliness", "Windows");
        ((RadioGroup) ((TableLayout) again.findViewById(R.id.my_table)).getChildAt(0).findViewById(R.id.radio_group1)).clearCheck();
        // With one answer cleared, Next shows the toast and leaves the answer already stored for
        // Windows unchanged.
        tap(again, R.id.btn_next);
        assertEquals("Please Answer All the Questions", ShadowToast.getTextOfLatestToast());
        assertEquals("402:503:", answers(again, "301"));
        // The mark stays partial, because Floors has no answers yet.
        assertEquals("partial", mark(Robolectric.buildActivity(SelectAudit.class).setup().get(), "Cleanliness"));
        QuestionActivity floors = openCategory(Robolectric.buildActivity(SelectAudit.class).setup().get(), "Cleanliness", "Floors");
        // NA on Floors completes both Cleanliness categories, so Cleanliness reads done while
        // Washrooms stays not done.
        shadowOf(floors).clickMenuItem(R.id.action_na);
        next(floors, Selectchecklist.class);
        SelectAudit after = Robolectric.buildActivity(SelectAudit.class).setup().get();
        assertEquals("done", mark(after, "Cleanliness"));
        assertEquals("not done", mark(after, "Washrooms"));
        // Cleanliness, done, is the only row on screen; Washrooms below it is not done.
        SelectAudit unfinished = Robolectric.buildActivity(SelectAudit.class).setup().get();
        showFirstRowOnly(unfinished.findViewById(R.id.listview_audit));
        tap(unfinished, R.id.btn_submitaudit);
        assertEquals("Please Complete Audit for all Categories", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unfinished).getNextStartedActivity());
    }
}
