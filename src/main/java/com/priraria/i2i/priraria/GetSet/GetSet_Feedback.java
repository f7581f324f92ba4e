/*
 * Every field is a String stored as given by its setter, so counts, percentages and dates such as
 * Score, Scorepercentage, Totalscore and Auditdate arrive as text, and a never-set field reads
 * null.
 */
package com.priraria.i2i.priraria.GetSet;

/**
 * Mutable holder for one stored client feedback record.
 */
public class GetSet_Feedback {
    private String Auditdate;
    private String Auditorname;
    private String Clientname;
    private String Clientsign;
    /**
     * CompanyID, LocationID and SbuID are separate from the Company, Location and Sbu fields at
     * the end; setting an id does not fill the matching name.
     */
    private String CompanyID;
    private String Designation;
    /**
     * Email and Mobileno hold contact text exactly as entered; no format is enforced, so a mobile
     * number with spaces or a country prefix is kept as is.
     */
    private String Email;
    private String Guid;
    private String LocationID;
    private String Mobileno;
    private String Periodicquestion;
    private String SbuID;
    /**
     * Score, Scorepercentage and Totalscore are stored independently and nothing derives the
     * percentage, so a caller setting Score "45" of Totalscore "50" must also set "90" itself.
     */
    private String Score;
    private String Scorepercentage;
    private String Suggestion;
    private String Totalscore;
    /**
     * Transactionxml is kept as a single string; this class neither builds nor parses its content.
     */
    private String Transactionxml;
    private String Company;
    private String Location;
    private String Sbu;

    /**
     * Returns the date text as stored; comparing two records by date needs both parsed with the
     * same format first.
     */
    public String getAuditdate() {
        return Auditdate;
    }

    public void setAuditdate(String Auditdate) {
        this.Auditdate = Auditdate;
    }

    public String getAuditorname() {
        return Auditorname;
    }

    public void setAuditorname(String Auditorname) {
        this.Auditorname = Auditorname;
    }

    public String getClientname() {
        return Clientname;
    }

    public void setClientname(String Clientname) {
        this.Clientname = Clientname;
    }

    public String getClientsign() {
        return Clientsign;
    }

    public void setClientsign(String Clientsign) {
        this.Clientsign = Clientsign;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String Designation) {
        this.Designation = Designation;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getGuid() {
        return Guid;
    }

    /**
     * The guid is plain text, so matching records by guid needs equals rather than ==.
     */
    public void setGuid(String Guid) {
        this.Guid = Guid;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String LocationID) {
        this.LocationID = LocationID;
    }

    public String getMobileno() {
        return Mobileno;
    }

    public void setMobileno(String Mobileno) {
        this.Mobileno = Mobileno;
    }

    public String getPeriodicquestion() {
        return Periodicquestion;
    }

    public void setPeriodicquestion(String Periodicquestion) {
        this.Periodicquestion = Periodicquestion;
    }

    public String getSbuID() {
        return SbuID;
    }

    public void setSbuID(String SbuID) {
        this.SbuID = SbuID;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getScorepercentage() {
        return Scorepercentage;
    }

    public void setScorepercentage(String Scorepercentage) {
        this.Scorepercentage = Scorepercentage;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String Suggestion) {
        this.Suggestion = Suggestion;
    }

    public String getTotalscore() {
        return Totalscore;
    }

    public void setTotalscore(String Totalscore) {
        this.Totalscore = Totalscore;
    }

    public String getTransactionxml() {
        return Transactionxml;
    }

    public void setTransactionxml(String Transactionxml) {
        this.Transactionxml = Transactionxml;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setSbu(String Sbu) {
        this.Sbu = Sbu;
    }
}
