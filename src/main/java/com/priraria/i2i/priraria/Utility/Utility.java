/*
 * Computes audit scores as percentages from answers stored through DatabaseHandler, filtering the
 * queries by the sbu, location, sector and company ids held in the default SharedPreferences. Five
 * of the six public methods load the audit rows for the given audit id, then load the scored
 * questions for each row's item id and fold score and weight into a total. The category-wise
 * methods divide that total by a maximum built from getMaxScoreForAudit and
 * getMaxScoreForCategory. getNewNormalScore and getSingleAuditScore instead scale against
 * getMaxScoreForQuestions. Only getNormalScore touches the double_totalscore field.
 */
package com.priraria.i2i.priraria.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSetQuestions;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Utility {

    /**
     * Running sum of the per-audit percentages for getNormalScore. It is reset at the start of
     * each call, so results don't carry over between calls on the same instance.
     */
    private double double_totalscore=0;


    /**
     * Returns the mean of the per-audit weighted averages, truncated to an integer and given as
     * text. It returns null when no audit rows load.
     */
    public String getNormalScore(Context mContext, String strAuditId) {

        String strNormalScore=null;
        double_totalscore=0;

        // A missing key yields an empty string, which is passed unchanged into the database
        // queries.
        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(mContext);
        String strSbuId= settings.getString("sp_str_sbuid","");
        String strLocationId= settings.getString("sp_str_locationid","");
        String strSectorId= settings.getString("sp_str_sectorid","");
        String strCompanyId= settings.getString("sp_str_companyid","");

        DatabaseHandler db = DatabaseHandler.getInstance(mContext);
        List<GetList> getLists= db.LoadAuditData(strSectorId,strCompanyId,strAuditId);
        if(getLists.size()>0) {

            for (int i = 0; i < getLists.size(); i++) {

                String strAuditCode = "" + getLists.get(i).getItemId();
                List<GetSetQuestions> getSetQuestions = db.GetScoreWeightageAuditWise(strSbuId, strCompanyId, strLocationId, strAuditCode, "");
                if (getSetQuestions.size() > 0) {

                    // Each audit's value is sum(weight*score)/sum(weight)*100. For example, scores
                    // 3 and 5 with weights 2 and 1 give (6+5)/3*100 ≈ 366.67.
                    int int_weightsum = 0, int_score = 0, int_totalscore = 0,int_weightage=0;

                    for (GetSetQuestions getSetQuestion : getSetQuestions) {
                        String strScore = getSetQuestion.getScore();
                        String strWeightage = getSetQuestion.getWeight();
                        int_score = Integer.parseInt(strScore);

                        // The weight text is parsed as a double and then truncated toward zero, so
                        // "1.5" counts as 1 and "0.9" as 0.
                        int_weightage = (int) Double.parseDouble(strWeightage);

                        int_weightsum = int_weightsum + (int_weightage);
                        int_totalscore = int_totalscore + (int_weightage * int_score);
                    }

                    // The cast to double before dividing keeps the fraction; integer division
                    // would drop it.
                    double dblval = ((double) int_totalscore / int_weightsum) * 100;
                    double_totalscore = double_totalscore + dblval;
                }
            }
            // The divisor counts every audit row, including audits with no questions, which add
            // nothing to the sum. For example, 80.0 and 65.5 over two rows give 72.75, which
            // becomes "72".
            int score=(int)(double_totalscore / getLists.size());
            strNormalScore =  ""+score;
        }
        return strNormalScore;
    }

    /**
     * Returns the weighted scores of all audits as an integer percentage of the combined maximum
     * from getMaxScoreForAudit. It returns 0 when no audit rows load.
     */
    public int getCategoryWiseScore(Context mContext, String strAuditId) {

        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(mContext);
        String strSbuId= settings.getString("sp_str_sbuid","");
        String strLocationId= settings.getString("sp_str_locationid","");
        String strSectorId= settings.getString("sp_str_sectorid","");
        String strCompanyId= settings.getString("sp_str_companyid","");

        double dblCatgoryWiseSum=0;
        int int_Score=0;

        DatabaseHandler db = DatabaseHandler.getInstance(mContext);
        List<GetList> getLists= db.LoadAuditData(strSectorId,strCompanyId,strAuditId);
        if(getLists.size()>0) {
            double dblMaxOfAllCategory = 0;
            String strCatWiseSumPoint = null;
            for (int i = 0; i < getLists.size(); i++) {
                String strAuditCode = "" + getLists.get(i).getItemId();
                // Each audit's attainable maximum is added to the shared denominator before its
                // answers are summed.
                double dblMaxSumAudit = getMaxScoreForAudit(mContext, strAuditCode);
                dblMaxOfAllCategory = dblMaxOfAllCategory + dblMaxSumAudit;

                List<GetSetQuestions> getSetQuestions = db.GetScoreWeightageAuditWise(strSbuId, strCompanyId, strLocationId, strAuditCode, "");
                double dblScoreSum = 0;
                for (GetSetQuestions getSetQuestion : getSetQuestions) {
                    String strScore = getSetQuestion.getScore();
                    String strWeightage = getSetQuestion.getWeight();
                    double dblWeightage = Double.parseDouble(strWeightage);
                    int_Score = Integer.parseInt(strScore);
                    // Each answer contributes score*weight/100, the same scaling
                    // getMaxScoreForAudit applies to the best score, so the numerator and
                    // denominator are comparable. For example, score 4 with weight 25 adds 1.0.
                    double dblValWithPerView = (int_Score * dblWeightage) / 100;
                    dblScoreSum = dblScoreSum + dblValWithPerView;
                }

                // Always a point as the decimal mark, so that parseDouble below reads it back.
                DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

                dblCatgoryWiseSum = dblCatgoryWiseSum + dblScoreSum;
                // Only the string from the last pass is read below, so the two-decimal rounding
                // applies once, to the grand total; the unrounded sum keeps accumulating.
                strCatWiseSumPoint = format.format(dblCatgoryWiseSum);

            }
            // For example, a rounded sum of 7.50 against a maximum of 10 gives 75.0, returned as
            // 75.
            double dblPerValueCategoryWise = (Double.parseDouble(strCatWiseSumPoint) / dblMaxOfAllCategory) * 100;
            Log.e("TotalCategoryPerceValue", "" + dblPerValueCategoryWise);

            return (int)dblPerValueCategoryWise;
        }
        return 0;
    }

    /**
     * For each category of the audit, takes that category's highest score value and adds
     * highest*weight/100 for every question LoadQuestions returns for the category. For example, a
     * highest score of 5 with weights 40 and 60 gives 2+3=5. The result is 0 when the audit has no
     * categories.
     */
    private double getMaxScoreForAudit(Context mContext, String strAuditCode) {

        DatabaseHandler db = DatabaseHandler.getInstance(mContext);
        List<GetList> categoryLists=db.getCategoryData(strAuditCode);
        double dblMaxScoreTotal=0;
        if(categoryLists.size()>0) {
            for (int i = 0; i < categoryLists.size(); i++) {
                String strCategoryId = categoryLists.get(i).getCategoryId();
                double dblMaxVal = getMaxScoreForCategory(mContext, strAuditCode, strCategoryId);
                List<GetList> getLists=db.LoadQuestions(strCategoryId);
                if(getLists.size()>0){
                    for(int j=0;j<getLists.size();j++){
                        String strWeightage=getLists.get(j).getQuestionWeightage();
                        double dblWeightage=Double.parseDouble(strWeightage);
                        dblMaxScoreTotal=dblMaxScoreTotal+(dblMaxVal*dblWeightage)/100;
                    }
                }
            }
        }
        return dblMaxScoreTotal;
    }

    /**
     * Returns the largest score value among the rows LoadScoree returns for this audit item and
     * category, or 0 when there are none. The size check matters because Collections.max throws on
     * an empty list.
     */
    private double getMaxScoreForCategory(Context mContext, String strAuditItemcode, String strCategoryId) {

        DatabaseHandler db = DatabaseHandler.getInstance(mContext);
        double dblMaxScore=0;
        List<GetList> getLists=db.LoadScoree(strAuditItemcode,strCategoryId);
        if(getLists.size()>0) {
            List<Double> doubleList = new ArrayList<>();
            for (int i = 0; i < getLists.size(); i++) {
                double dblValue=Double.parseDouble(getLists.get(i).getScore());
                doubleList.add(dblValue);
            }
             dblMaxScore= Collections.max(doubleList);

        }
        return dblMaxScore;
    }

    //Logs the score totals of each audit; always returns null
    public String getNewNormalScore(Context context, String auditIds) {

        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(context);
        String strSbuId= settings.getString("sp_str_sbuid","");
        String strLocationId= settings.getString("sp_str_locationid","");
        String strSectorId= settings.getString("sp_str_sectorid","");
        String strCompanyId= settings.getString("sp_str_companyid","");

        DatabaseHandler db = DatabaseHandler.getInstance(context);
        List<GetList> getListTR=db.LoadAuditData(strSectorId,strCompanyId,auditIds);
        if(getListTR.size()>0){

            for(int i=0;i<getListTR.size();i++) {
                String strId = "" + getListTR.get(i).getItemId();
                List<GetSetQuestions> getListFT = db.GetScoreWeightageAuditWise(strSbuId, strCompanyId, strLocationId, strId, "");
                // The per-question maximum for this audit is truncated to an int before use.
                int TotalScore=(int) getMaxScoreForQuestions(context, strId);
                Log.e("TotalScore", ""+ TotalScore);
                if(getListFT.size()>0){

                    int int_FTScoreSum=0,int_TotalScorePoint=0;
                    for(GetSetQuestions getSetQuestions:getListFT){

                        String strScorevw=getSetQuestions.getScore();

                        int int_score=Integer.parseInt(strScorevw);

                        int_FTScoreSum=int_FTScoreSum+int_score;
                    }
                    Log.e("SumOfSelectedScore", ""+ int_FTScoreSum);
                    // The attainable total is the per-question maximum times the number of
                    // answered questions. For example, a maximum of 5 over 4 questions gives 20.
                    int_TotalScorePoint=TotalScore*getListFT.size();
                    Log.e("TotalMaxScore", ""+ int_TotalScorePoint);
                    int int_NAAuditPoint=int_TotalScorePoint>0?int_FTScoreSum/int_TotalScorePoint:0;
                }
            }
        }
        return  null;
    }

    //Percentage of questions with a non-zero score over all audits
    public String getModernNormalScore(Context context, String auditIds) {

        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(context);
        String strSbuId= settings.getString("sp_str_sbuid","");
        String strLocationId= settings.getString("sp_str_locationid","");
        String strSectorId= settings.getString("sp_str_sectorid","");
        String strCompanyId= settings.getString("sp_str_companyid","");

        String strModernScore=null;

        double dblSum=0;

        int iFrameCount=0;

        DatabaseHandler db = DatabaseHandler.getInstance(context);
        List<GetList> getListTR=db.LoadAuditData(strSectorId,strCompanyId,auditIds);
        if(getListTR.size()>0){

            for(int i=0;i<getListTR.size();i++) {

                String strId = "" + getListTR.get(i).getItemId();
                List<GetSetQuestions> getListFT = db.GetScoreWeightageAuditWise(strSbuId, strCompanyId, strLocationId, strId, "");
                if(getListFT.size()>0){

                    int int_NonZeroCount=0;
                    for(GetSetQuestions getSetQuestions:getListFT){

                        String strScorevw=getSetQuestions.getScore();
                        // The comparison is on text, so only the exact string "0"
                        // (case-insensitive) counts as a zero score.
                        if(!strScorevw.equalsIgnoreCase("0")){
                            int_NonZeroCount++;
                        }
                    }
                    // Counts are pooled across audits rather than averaged per audit, so larger
                    // audits weigh more. For example, 3 of 4 in one audit and 1 of 1 in another
                    // give 4/5 = 80.0, not the mean of 75 and 100.
                    iFrameCount=iFrameCount+getListFT.size();
                    dblSum=dblSum+int_NonZeroCount;
                }
            }
            double dblModernVal=iFrameCount>0?(dblSum/iFrameCount)*100:0;
            // The value is returned as unformatted double text, for example "80.0", and "0.0"
            // when no question is answered. The method returns null when no audit rows load.
            strModernScore=""+dblModernVal;

        }
        return  strModernScore;
    }

    /**
     * Runs the same steps as getCategoryWiseScore and so returns the same value for the same
     * inputs and stored data.
     */
    public int getModernCategoryWiseScore(Context mContext, String strAuditId) {

        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(mContext);
        String strSbuId= settings.getString("sp_str_sbuid","");
        String strLocationId= settings.getString("sp_str_locationid","");
        String strSectorId= settings.getString("sp_str_sectorid","");
        String strCompanyId= settings.getString("sp_str_companyid","");

        double dblCatgoryWiseSum=0;
        int int_Score=0;

        DatabaseHandler db = DatabaseHandler.getInstance(mContext);
        List<GetList> getLists= db.LoadAuditData(strSectorId,strCompanyId,strAuditId);
        if(getLists.size()>0) {
            double dblMaxOfAllCategory = 0;
            String strCatWiseSumPoint = null;
            for (int i = 0; i < getLists.size(); i++) {
                String strAuditCode = "" + getLists.get(i).getItemId();
                double dblMaxSumAudit = getMaxScoreForAudit(mContext, strAuditCode);
                dblMaxOfAllCategory = dblMaxOfAllCategory + dblMaxSumAudit;

                List<GetSetQuestions> getSetQuestions = db.GetScoreWeightageAuditWise(strSbuId, strCompanyId, strLocationId, strAuditCode, "");
                double dblScoreSum = 0;
                for (GetSetQuestions getSetQuestion : getSetQuestions) {
                    String strScore = getSetQuestion.getScore();
                    String strWeightage = getSetQuestion.getWeight();
                    double dblWeightage = Double.parseDouble(strWeightage);
                    int_Score = Integer.parseInt(strScore);
                    double dblValWithPerView = (int_Score * dblWeightage) / 100;
                    dblScoreSum = dblScoreSum + dblValWithPerView;
                }

                // Always a point as the decimal mark, so that parseDouble below reads it back.
                DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

                dblCatgoryWiseSum = dblCatgoryWiseSum + dblScoreSum;
                strCatWiseSumPoint = format.format(dblCatgoryWiseSum);

            }
            double dblPerValueCategoryWise = (Double.parseDouble(strCatWiseSumPoint) / dblMaxOfAllCategory) * 100;
            Log.e("TotalCategoryPerceValue", "" + dblPerValueCategoryWise);

            return (int)dblPerValueCategoryWise;
        }
        return 0;
    }

    /**
     * Scores the single audit item named by itemIds; auditIds is not read. It returns the sum of
     * the scores as a percentage of the per-question maximum times the question count, and 0 when
     * no questions load. For example, scores 3, 5 and 4 with a maximum of 5 give 12/15*100 = 80.0.
     */
    public double getSingleAuditScore(Context context, String auditIds,String itemIds) {

        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(context);
        String strSbuId= settings.getString("sp_str_sbuid","");
        String strLocationId= settings.getString("sp_str_locationid","");
        String strSectorId= settings.getString("sp_str_sectorid","");
        String strCompanyId= settings.getString("sp_str_companyid","");

        double dblSum=0;

        DatabaseHandler db = DatabaseHandler.getInstance(context);
        List<GetSetQuestions> getListFT = db.GetScoreWeightageAuditWise(strSbuId, strCompanyId, strLocationId, itemIds, "");

        // The truncation to int happens before the multiplication below, so a maximum of 4.5
        // counts as 4.
        int TotalScore=(int) getMaxScoreForQuestions(context, itemIds);
        Log.e("TotalScore", ""+ TotalScore);
        if(getListFT.size()>0) {
            for (GetSetQuestions getSetQuestions : getListFT) {

                String strScorevw=getSetQuestions.getScore();
                // The score text is parsed as an int and then widened, so it must be a whole
                // number.
                double int_score=Integer.parseInt(strScorevw);
                dblSum=dblSum+int_score;
            }
            Log.e("SumOfSelectedScore", ""+ dblSum);
            double dblModernVal=TotalScore*getListFT.size();
            Log.e("TotalMaxScore", ""+ dblModernVal);

            dblSum=(dblSum / dblModernVal) * 100;
            Log.e("SingleAuditScore", ""+ dblSum);
        }

        return dblSum;
    }

    /**
     * Works like getMaxScoreForCategory but takes the highest score over every score row for the
     * audit item, without a category filter.
     */
    private double getMaxScoreForQuestions(Context mContext, String strAuditItemcode) {

        DatabaseHandler db = DatabaseHandler.getInstance(mContext);
        double dblMaxScore=0;
        List<GetList> getLists=db.LoadScoree(strAuditItemcode);
        if(getLists.size()>0) {
            List<Double> doubleList = new ArrayList<>();
            for (int i = 0; i < getLists.size(); i++) {
                double dblValue=Double.parseDouble(getLists.get(i).getScore());
                doubleList.add(dblValue);
            }
            dblMaxScore= Collections.max(doubleList);

        }
        return dblMaxScore;
    }

}
