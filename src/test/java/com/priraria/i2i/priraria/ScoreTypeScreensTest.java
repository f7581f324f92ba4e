/*
 * Robolectric tests of the two score-type screens, opened by an explicit intent that the manifest
 * must resolve. The first test finishes every Housekeeping category by marking it N/A and checks
 * that submit refuses while Safety is unfinished. It then passes Safety, lays out the score-type
 * list under a locale that writes decimals with a comma, and checks each type's score, the
 * average, and the total saved on submit. The second test checks that NewAuditScore groups each
 * audit under its score type.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreTypeScreensTest extends AppTest {

    /** The screen that the manifest resolves for its class name, as another app's intent opens it. */
    static <T extends android.app.Activity> T openByIntent(Class<T> screen) {
        // The class is named inside the app's package, so the intent is resolved the way another
        // app's intent would be.
        Intent intent = new Intent().setClassName("com.priraria.i2i.priraria", screen.getName());
        // A screen that the manifest does not resolve for a default intent fails here, before any
        // activity is built.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void auditCategoryListsTheScoreTypesAndSubmitsTheirAverage() throws Exception {
        SelectClient site = SelectClientTest.pickSite("Housekeeping");
        tap(site, R.id.button_next);
        SelectAudit audits = next(site, SelectAudit.class);
        String[][] housekeeping = {{"Cleanliness", "Floors"}, {"Cleanliness", "Windows"}, {"Washrooms", "Toilets"}};
        for (String[] category : housekeeping) {
            QuestionActivity questions = AuditRunTest.openCategory(audits, category[0], category[1]);
            // Marking a category N/A finishes it and returns to the checklist, so Housekeeping
            // ends with every category done but no scored answer.
            shadowOf(questions).clickMenuItem(R.id.action_na);
            next(questions, Selectchecklist.class);
        }
        // Safety not done yet, and the list not laid out: submit reads every row and refuses.
        AuditCategory unfinished = openByIntent(AuditCategory.class);
        tap(unfinished, R.id.btn_submitaudit);
        assertEquals("Please Complete for all Audit Type", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unfinished).getNextStartedActivity());
        // The same site screen is switched to Safety; passSafety then taps Next and passes both of
        // that type's categories.
        SelectClientTest.pick(site, R.id.button_audit, null, "Safety");
        SubmitAuditTest.passSafety(site);

        // A device whose language writes decimals with a comma
        Locale kept = Locale.getDefault();
        // The locale is restored in finally, so later tests keep the default even if laying out
        // the list throws.
        Locale.setDefault(Locale.GERMANY);
        AuditCategory types = openByIntent(AuditCategory.class);
        ListView list = types.findViewById(R.id.listview_audit);
        try {
            // populateItems lays out the rows, so each row's view is built while the German locale
            // is in effect.
            shadowOf(list).populateItems();
        } finally {
            Locale.setDefault(kept);
        }
        // Housekeeping scores 0 with all categories N/A and Safety scores 100, so the total
        // checked below is (0 + 100) / 2 = 50, shown without decimals.
        assertEquals(2, list.getChildCount());
        assertEquals("Housekeeping", ((TextView) list.getChildAt(0).findViewById(R.id.category)).getText().toString());
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.textview_auditscore)).getText().toString());
        assertEquals("100", ((TextView) list.getChildAt(1).findViewById(R.id.textview_auditscore)).getText().toString());
        list.getAdapter().getView(1, null, list);
        assertEquals("50", ((TextView) types.findViewById(R.id.textview_totalscore)).getText().toString());
        tap(types, R.id.btn_submitaudit);
        next(types, SubmitData.class);
        // The total is saved as the string "50" under sp_str_totalscore once submit opens
        // SubmitData.
        assertEquals("50", PreferenceManager.getDefaultSharedPreferences(types).getString("sp_str_totalscore", ""));
    }

    @Test
    public void newAuditScoreGroupsTheAuditsUnderTheirScoreTypes() throws Exception {
        SelectClient site = SelectClientTest.pickSite("Housekeeping");
        tap(site, R.id.button_next);
        // The screen is opened by intent after the site's Next, so it reads the site and audit
        // type just saved.
        NewAuditScore screen = openByIntent(NewAuditScore.class);
        ExpandableListAdapter groups = ((ExpandableListView) screen.findViewById(R.id.lvExp)).getExpandableListAdapter();
        // Group and child indexes follow list order: Housekeeping first with two audits, Washrooms
        // second; Safety next, with Fire Safety first.
        assertEquals(2, groups.getGroupCount());
        assertEquals("Housekeeping", groups.getGroup(0));
        assertEquals(2, groups.getChildrenCount(0));
        assertEquals("Washrooms", groups.getChild(0, 1));
        assertEquals("Safety", groups.getGroup(1));
        assertEquals("Fire Safety", groups.getChild(1, 0));
    }
}
