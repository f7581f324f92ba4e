/*
 * Tests the client survey. SelectClient's feedback icon opens Feedback for the picked location,
 * which asks for one star rating per question. Submit then opens SubmitFeedback showing the total
 * and its percentage. SubmitFeedback checks the client's details and signature, stores one row in
 * iaudit_feedback and returns to SelectClient. rateAndSubmit takes both tests as far as
 * SubmitFeedback, each starting from the same three questions.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eralp.circleprogressview.CircleProgressView;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackSurveyTest extends AppTest {

    /** Picks the site, opens the survey from the feedback icon, rates every question and submits. */
    static SubmitFeedback rateAndSubmit(float... stars) throws Exception {
        // The survey questions name the location picked here.
        SelectClient site = SelectClientTest.siteScreen();
        SelectClientTest.pick(site, R.id.button_sbu, null, "North");
        SelectClientTest.pick(site, R.id.button_company, null, "Acme Facilities");
        SelectClientTest.pick(site, R.id.button_location, null, "Acme Tower");
        tap(site, R.id.imageview_feedback);
        Feedback survey = next(site, Feedback.class);
        RecyclerView questions = survey.findViewById(R.id.recyclerview_feedbackquesetion);
        // A layout 1200 pixels tall fits every question row, so the child count equals the number
        // of questions. Callers pass one rating per question, which makes three here.
        questions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 480, 1200);
        assertEquals(stars.length, questions.getChildCount());
        assertEquals("How satisfied are you with the cleaning at Acme Tower?",
                ((TextView) questions.getChildAt(0).findViewById(R.id.textview_questionname)).getText().toString());
        for (int i = 0; i < stars.length; i++) {
            ((RatingBar) questions.getChildAt(i).findViewById(R.id.ratingbar_feedback)).setRating(stars[i]);
        }
        // The first row's view bound to the second question, as when rows are recycled, shows its stars.
        RecyclerView.ViewHolder first = questions.getChildViewHolder(questions.getChildAt(0));
        RecyclerView.Adapter adapter = questions.getAdapter();
        // Binding the first row's holder at position 1 must show the second rating, so ratings are
        // kept per question and not per view. Binding it back at 0 restores the first row before
        // Submit.
        adapter.onBindViewHolder(first, 1);
        assertEquals(stars[1], ((RatingBar) first.itemView.findViewById(R.id.ratingbar_feedback)).getRating(), 0f);
        adapter.onBindViewHolder(first, 0);
        // Yes is chosen before Submit, and Submit then opens SubmitFeedback.
        tap(survey, R.id.rb_yes);
        tap(survey, R.id.button_submit);
        return next(survey, SubmitFeedback.class);
    }

    @Test
    public void ratedSurveyWithClientDetailsAndSignatureIsStored() throws Exception {
        SubmitFeedback details = rateAndSubmit(4, 3, 2);
        // Ratings of 4, 3 and 2 add up to 9 out of 12 for three questions, which is 75 percent.
        assertEquals("Total Score : 9.0/12", ((TextView) details.findViewById(R.id.textview_totalscore)).getText().toString());
        CircleProgressView circle = details.findViewById(R.id.circle_progress_view);
        // Three seconds of main-looper time let the circle's animation reach its final value.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(75f, circle.getProgress(), 0.01f);
        type(details, R.id.edittext_clientrname, "Ravi Kumar");
        type(details, R.id.edittext_designation, "Facility Manager");
        type(details, R.id.edittext_mobileno, "9876543210");
        type(details, R.id.edittext_emailid, "ravi@client.example");
        type(details, R.id.edittext_auditorname, "Mohan");
        type(details, R.id.edittext_clientfeedback, "Keep it up");
        // SubmitAuditTest.sign draws a signature on the client sign view.
        SubmitAuditTest.sign(details, R.id.imgclientsign);
        tap(details, R.id.button_submit);
        next(details, SelectClient.class);

        try (Cursor c = DatabaseHandler.getInstance(details).getReadableDatabase().rawQuery("SELECT * FROM iaudit_feedback", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            String row = android.database.DatabaseUtils.dumpCurrentRowToString(c);
            // dumpCurrentRowToString prints each column as name=value on its own line, so these
            // checks find values without naming columns. The XML holds question 1 with score 4.
            assertTrue(row, row.contains("<DocumentElement><ClientFeedback><questionid>1</questionid><score>4</score></ClientFeedback>"));
            assertTrue(row, row.contains("=75\n"));
            assertTrue(row, row.contains("=9\n"));
            assertTrue(row, row.contains("=true\n"));
            assertTrue(row, row.contains("=ravi@client.example\n"));
        }
    }

    @Test
    public void submitChecksTheMobileNumberEmailNameAndDesignation() throws Exception {
        SubmitFeedback details = rateAndSubmit(1, 1, 1);
        // A five-digit mobile number and an email without an @ are both rejected. The empty name
        // and designation get errors too, and nothing is stored.
        type(details, R.id.edittext_mobileno, "98765");
        type(details, R.id.edittext_emailid, "ravi-at-client");
        tap(details, R.id.button_submit);
        assertNotNull(((EditText) details.findViewById(R.id.edittext_mobileno)).getError());
        assertNotNull(((EditText) details.findViewById(R.id.edittext_emailid)).getError());
        assertNotNull(((EditText) details.findViewById(R.id.edittext_clientrname)).getError());
        assertNotNull(((EditText) details.findViewById(R.id.edittext_designation)).getError());
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(0, DatabaseHandler.getInstance(details).iAudit_GetFeedbackCount());
    }
}
