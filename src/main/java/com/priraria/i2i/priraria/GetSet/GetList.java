/*
 * Carries one record of item, category, question, score and score-type values, along with NA,
 * deleted and critical-observation flags and an image count. Every value except the item ID is a
 * String, and each getter and setter stores and returns its value unchanged. An object is built
 * either empty or with an item name and ID, and is then filled field by field through the setters.
 */
package com.priraria.i2i.priraria.GetSet;

public class GetList {
    /**
     * These fields, like every field here not marked private, are package-private, so other
     * classes in the GetSet package can read or assign them directly and bypass the accessors.
     */
    String string_item_name,string_categoryauditid,string_ssano,string_categorydone,string_auditid;
     /**
      * Kept separate from string_defaultscore: setString_isdefaultscore writes only this field,
      * and setDefaultScore writes only the other.
      */
     String string_isdefaultscore;
   private String ImgCount;

    public String getImgCount() {
        return ImgCount;
    }

    public void setImgCount(String imgCount) {
        ImgCount = imgCount;
    }

    /**
     * Holds 0 after the no-argument constructor, so a 0 here cannot by itself tell an unset item
     * from one whose ID is 0.
     */
    int int_item_id;
    private String Groupid, Companyid,ScoreTypeName, IsDeleted,IsCriticalObservation;
    /**
     * Leaves every String field null and the item ID at 0; values arrive later through the
     * setters.
     */
    public GetList(){}
    /**
     * Sets only the item name and ID; for example, new GetList("Fire exits", 3) gives
     * getItemName() "Fire exits" and getItemId() 3, while every other field stays null.
     */
    public GetList(String item_name, int item_id) {
        this.string_item_name = item_name;
        this.int_item_id = item_id;
    }

    public String getQuestionId() {return string_questionid;}
    public void setQuestionId(String questionid) {
        this.string_questionid = questionid;
    }

    public String getQuestionName() {return string_questionname;}
    public void setQuestionName(String questionname) {
        this.string_questionname = questionname;
    }

    /**
     * Weightage, score and the dates are kept as the strings given; nothing here parses them, so
     * callers must convert them and handle null or non-numeric text themselves.
     */
    public String getQuestionWeightage() {return string_questionweightage;}
    public void setQuestionWeightage(String questionweightage) {
        this.string_questionweightage = questionweightage;
    }

    public String getScoreId() {return string_scoreid;}
    public void setScoreId(String scoreid) {
        this.string_scoreid = scoreid;
    }

    public String getScore() {return string_score;}
    public void setScore(String score) {
        this.string_score = score;
    }

    public String getScoreName() {return string_scorename;}

    public void setDefaultScore(String defaultscore) {this.string_defaultscore = defaultscore;}
    public String getDefaultScore() {return string_defaultscore;}

    String string_defaultscore;

    public void setNA(String isNA) {this.string_isNA = isNA;}
    public String getNA() {return string_isNA;}
    String string_isNA;


    public void setScoreName(String scorename) {
        this.string_scorename = scorename;
    }

    public String getStartDate( ) {
        return string_startdate;
    }
    public void setStartDate(String startdate) { this.string_startdate = startdate; }

    public String getEndDate( ) {return string_enddate;}
    public void setEndDate(String enddate) {
        this.string_enddate = enddate;
    }

    public String getCategoryName( ) {return string_categoryname;}
    public void setCategoryName(String categoryname) {
        this.string_categoryname = categoryname;
    }

    public String getCategoryId( ) {
        return string_categoryid;
    }
    public void setCategoryId(String categoryid) {
        this.string_categoryid = categoryid;
    }

    public String getItemName( ) {
        return string_item_name;
    }
    public void setItemName(String itemname) {
        this.string_item_name = itemname;
    }

    public int getItemId( ) {
        return int_item_id;
    }
    public void setItemId(int itemid) {
        this.int_item_id = itemid;
    }
    public String getItemSSANO( ) {
        return string_ssano;
    }
    public void setItemSSANO(String itemSSANO) {
        this.string_ssano = itemSSANO;
    }

    /**
     * These accessors keep the field's own name, as in getString_auditid for string_auditid,
     * unlike the shorter names used elsewhere.
     */
    public String getString_categorydone() {
        return string_categorydone;
    }

    public void setString_categorydone(String string_categorydone) {
        this.string_categorydone = string_categorydone;
    }
    public String getString_auditid() {
        return string_auditid;
    }

    public void setString_auditid(String string_auditid) {
        this.string_auditid = string_auditid;
    }

    public String getString_isdefaultscore() {
        return string_isdefaultscore;
    }

    public void setString_isdefaultscore(String string_isdefaultscore) {
        this.string_isdefaultscore = string_isdefaultscore;
    }

    public String getGroupid() {
        return Groupid;
    }

    public void setGroupid(String Groupid) {
        this.Groupid = Groupid;
    }

    public String getCompanyid() {
        return Companyid;
    }

    public void setCompanyid(String Companyid) {
        this.Companyid = Companyid;
    }

    public String getScoreTypeName() {
        return ScoreTypeName    ;
    }

    public void setScoreTypeName(String ScoreTypeName) {
        this.ScoreTypeName = ScoreTypeName;
    }
    public String getIsDeleted() {
        return IsDeleted    ;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
    public String getIsCriticalObservation() {
        return IsCriticalObservation    ;
    }

    public void setIsCriticalObservation(String isCriticalObservation) {
        this.IsCriticalObservation = isCriticalObservation;
    }

    /**
     * The accessors above use these fields before they are declared, which Java allows for
     * instance fields anywhere in the class body.
     */
    String string_scorename,string_scoreid,string_score;

    String string_questionid,string_questionname,string_questionweightage;
    String string_enddate;
    String string_startdate,string_categoryname,string_categoryid;

}
