/*
 * Checks Utility's score formulas on one site's hand-made data. Before each test, once AppTest has
 * cleared the database, the site ids go into default shared preferences and two audits with their
 * categories, questions and scores are inserted from JSON. Each test then records answers with
 * iAudit_InsertCatData and reads the scores back. Passing "False" instead of "True" to the same
 * methods gives null or zero here.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.priraria.i2i.priraria.Utility.Utility;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The score rules: audit 1 has questions weighted 40 and 60 with scores 5/0/NA, audit 2 one
 * question weighted 2.5 with scores 4/NA.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest extends AppTest {
    private Context context;
    private DatabaseHandler db;
    private final Utility utility = new Utility();

    @Before
    public void auditsOfOneSite() {
        context = RuntimeEnvironment.getApplication();
        db = DatabaseHandler.getInstance(context);
        // The same site ids (sbu 3, company 5, location 7, sector 9) that audit() and answer()
        // write.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("sp_str_sbuid", "3")
                .putString("sp_str_companyid", "5").putString("sp_str_locationid", "7").putString("sp_str_sectorid", "9").apply();
        db.InsertAudit("[" + audit(1) + "," + audit(2) + "]");
        db.InsertCategory("[{\"categoryid\":11,\"categoryname\":\"Floors\",\"auditid\":\"1\",\"companyid\":\"5\"},"
                + "{\"categoryid\":12,\"categoryname\":\"Soap\",\"auditid\":\"2\",\"companyid\":\"5\"}]");
        // Category 11 belongs to audit 1 and holds questions 111 and 112, weighted 40 and 60;
        // category 12 belongs to audit 2 and holds 121, weighted 2.5.
        db.InsertQuestion("[" + question(111, 11, "40") + "," + question(112, 11, "60") + "," + question(121, 12, "2.5") + "]");
        // Audit 1 offers 51 scoring 5, 52 scoring 0 and 53 marked not applicable; audit 2 offers
        // 61 scoring 4 and 62 marked not applicable.
        db.InsertScore("[" + score(51, "5", 1, "False", 11) + "," + score(52, "0", 1, "False", 11) + "," + score(53, "0", 1, "True", 11) + ","
                + score(61, "4", 2, "False", 12) + "," + score(62, "0", 2, "True", 12) + "]");
    }

    static String audit(int id) {
        return "{\"auditid\":\"" + id + "\",\"sectorid\":\"9\",\"auditname\":\"A" + id + "\",\"startdate\":\"\",\"enddate\":\"\",\"companyid\":\"5\","
                + "\"isdefaultscore\":\"True\",\"Orderno\":\"" + id + "\",\"Building\":\"\",\"LocationID\":\"7\",\"ScoreTypeName\":\"T\"}";
    }

    static String question(int id, int category, String weight) {
        return "{\"auditqid\":" + id + ",\"auditqname\":\"Q" + id + "\",\"qdescription\":\"\",\"categoryid\":\"" + category + "\",\"weightageid\":\"" + weight + "\"}";
    }

    /**
     * na goes in as the isnotapplicable text, "True" or "False"; value is the score as text.
     */
    static String score(int id, String value, int audit, String na, int category) {
        return "{\"scoreid\":" + id + ",\"scorename\":\"S" + id + "\",\"score\":\"" + value + "\",\"auditid\":\"" + audit + "\",\"isdefault\":\"0\","
                + "\"isnotapplicable\":\"" + na + "\",\"IsDefaultScore\":\"true\",\"Categoryid\":\"" + category + "\"}";
    }

    void answer(int audit, int category, int question, int score, String weight) {
        // Records one answer for site 3/5/7/9 with the given audit, category, question, score id
        // and weight; the other arguments are blank or fixed.
        db.iAudit_InsertCatData("3", "5", "7", "" + audit, "9", "" + category, "", "" + question, "Q", "" + score, "", "", "", "", weight, "true");
    }

    /**
     * Question 112 gets secondScore, 52 for a zero answer or 53 for not applicable; the other two
     * answers are fixed at 5 and 4.
     */
    void answerAll(int secondScore) {
        answer(1, 11, 111, 51, "40");
        answer(1, 11, 112, secondScore, "60");
        answer(2, 12, 121, 61, "2.5");
    }

    @Test
    public void normalScoreAveragesEachAuditsWeightedPercentageWithWeightsTruncated() {
        answerAll(52);
        // audit 1: (40*5 + 60*0) / 100 * 100 = 200; audit 2: weight 2.5 counts as 2, 2*4 / 2 * 100 = 400
        assertEquals("300", utility.getNormalScore(context, "True"));
        assertNull(utility.getNormalScore(context, "False"));
    }

    @Test
    public void naAnswersLeaveTheScoresAndTheirWeights() {
        answerAll(53);
        // audit 1 keeps only 40*5 / 40 * 100 = 500
        assertEquals("450", utility.getNormalScore(context, "True"));
        // With the NA answer left out, both remaining answers are non-zero: 2 of 2.
        assertEquals("100.0", utility.getModernNormalScore(context, "True"));
    }

    @Test
    public void categoryWiseScoreDividesTheEarnedByTheHighestPossible() {
        answerAll(52);
        // earned 5*40/100 + 0 + 4*2.5/100 = 2.1; highest 5*40/100 + 5*60/100 + 4*2.5/100 = 5.1
        assertEquals(41, utility.getCategoryWiseScore(context, "True"));
        assertEquals(0, utility.getCategoryWiseScore(context, "False"));
    }

    @Test
    public void singleAuditAndModernScoresCountAnswers() {
        answerAll(52);
        // (5 + 0) / (highest 5 * 2 questions) * 100
        assertEquals(50.0, utility.getSingleAuditScore(context, "False", "1"), 0.001);
        // Audit 3 has no answers, which gives 0.
        assertEquals(0.0, utility.getSingleAuditScore(context, "False", "3"), 0.001);
        // non-zero answers 2 of 3
        assertEquals(66.666, Double.parseDouble(utility.getModernNormalScore(context, "True")), 0.001);
        assertNull(utility.getModernNormalScore(context, "False"));
    }
}
