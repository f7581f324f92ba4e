/*
 * Each of the twelve String fields has its own getter and setter that read or write it directly,
 * so an instance is filled field by field and read back in any order, with unset fields reading
 * null.
 */
package com.priraria.i2i.priraria.GetSet;

/**
 * Mutable holder for one answered question: its ids, score, weight, remarks and image.
 */
public class GetSetQuestions {
    private String Auditid;
    private String Categoryid;
    /**
     * Image content, its guid and its file name are independent fields; setting one never changes
     * the other two.
     */
    private String Image;
    private String Imageguid;
    private String Imagename;
    private String Questionid;
    private String Questionname;
    /**
     * Two weights are held, Questionweight and Weight, both as text; nothing here relates them, so
     * a reader must choose the one it means.
     */
    private String Questionweight;
    private String Remarks;
    /**
     * Score and Scoreid are separate, so changing Score leaves Scoreid as it was. Numbers stay
     * text, so a weighted score such as "4" times "2.5" needs both parsed first.
     */
    private String Score;
    private String Scoreid;
    private String Weight;

    public String getAuditid() {
        return Auditid;
    }

    public void setAuditid(String Auditid) {
        this.Auditid = Auditid;
    }

    public String getCategoryid() {
        return Categoryid;
    }

    public void setCategoryid(String Categoryid) {
        this.Categoryid = Categoryid;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getImageguid() {
        return Imageguid;
    }

    public void setImageguid(String Imageguid) {
        this.Imageguid = Imageguid;
    }

    public String getImagename() {
        return Imagename;
    }

    public void setImagename(String Imagename) {
        this.Imagename = Imagename;
    }

    public String getQuestionid() {
        return Questionid;
    }

    public void setQuestionid(String Questionid) {
        this.Questionid = Questionid;
    }

    public String getQuestionname() {
        return Questionname;
    }

    public void setQuestionname(String Questionname) {
        this.Questionname = Questionname;
    }

    public String getQuestionweight() {
        return Questionweight;
    }

    public void setQuestionweight(String Questionweight) {
        this.Questionweight = Questionweight;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getScoreid() {
        return Scoreid;
    }

    public void setScoreid(String Scoreid) {
        this.Scoreid = Scoreid;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }
}
