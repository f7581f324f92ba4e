/*
 * Every field is private and each accessor is a single read or write of one field, so an instance
 * is filled by a run of setter calls and its values can be read back in any order afterwards. The
 * fields form separate groups: audit header, feedback question, user, image, SBU and a set of
 * FBI-prefixed values, and nothing ties one group to another. A getter for a field never set
 * returns null, or 0 for the int fields. Accessor names follow three case patterns (Get_/Set_,
 * getString_/setString_, getstring_/setstring_), so each must be called exactly as written.
 */
package com.priraria.i2i.priraria.GetSet;

/**
 * Mutable holder for users, SBUs, pending audits, their images and feedback questions, as DatabaseHandler fills it. No value is parsed or checked.
 */
public class GetSet {
    /**
     * The followup date, total score and tower name are the only audit values with capitalised
     * Get_/Set_ accessors; the date is kept as text, so any format a caller passes is stored
     * unchanged.
     */
    private String string_audit_followupdate;
    /**
     * A score held as text compares as text: "9" sorts after "85", so callers that rank or add
     * scores must parse them to numbers first.
     */
    private String string_audit_totalscore;
    private String string_audit_towername;
    /**
     * Feedback question fields are all strings, the number and score included, so ordering
     * questions by FB_QuestionNo as text would place "10" before "2".
     */
    private String FB_Question;
    private String FB_QuestionID;
    private String FB_QuestionNo;
    private String FB_QuestionScore;
    /**
     * The user id is an int, so it reads 0 until setIntUserID is called, and a stored id of 0
     * can't be told apart from an unset one; the name and mail id beside it read null instead.
     */
    private int IntUserID;
    private String StrFName;
    private String Strmailid;
    /**
     * One image record: its content as Base64 text, with the device id, guid and file name that go
     * with it; each is set on its own, so setting the content leaves the other three as they were.
     */
    private String String_Image_Base64;
    private String String_Image_deviceid;
    private String String_Image_guid;
    /**
     * Its getter is getstring_image_filename while its setter is setString_Image_Filename, so the
     * two accessors differ in case and a search for one name misses the other.
     */
    private String string_image_filename;
    /**
     * SBU list entry, separate from the audit's own String_string_audit_sbuid and
     * String_string_audit_sbuname; filling one pair leaves the other null.
     */
    private String String_sbuid;
    private String String_sbuname;
    /**
     * Audit header block: every value is a String, the ids (auditid, companyid, locationid, sbuid,
     * sectorid, userid) included, and each accessor keeps the doubled String_string_ prefix of its
     * field.
     */
    private String String_string_audit_XMLIs;
    private String String_string_audit_aomname;
    private String String_string_audit_auditeename;
    private String String_string_audit_auditid;
    private String String_string_audit_auditname;
    private String String_string_audit_auditorname;
    private String String_string_audit_auditsign;
    private String String_string_audit_clientname;
    private String String_string_audit_clientperson;
    private String String_string_audit_clientsign;
    private String String_string_audit_companyid;
    private String String_string_audit_companyname;
    private String String_string_audit_deviceID;
    private String String_string_audit_guiD;
    private String String_string_audit_locationid;
    private String String_string_audit_locationname;
    private String String_string_audit_sbuid;
    private String String_string_audit_sbuname;
    private String String_string_audit_sectorid;
    private String String_string_audit_sitename;
    private String String_string_audit_ssano;
    private String String_string_audit_uploadfileGUID;
    private String String_string_audit_uploadfilename;
    private String String_string_audit_userid;
    /**
     * These three audit fields use lower-case getstring_/setstring_ accessors, unlike the
     * String_string_ block above them.
     */
    private String string_audit_additionalinformation;
    private String string_audit_auditdate;
    private String string_audit_clientfeedback;
    private int FBIid;
    private String FBICOBINO;
    private String FBIimage;
    private String FBIimagename;
    private String FBInoa;
    private String FBIspecid;
    private String FBIstatus;

    /**
     * Returns the reference last stored by Set_string_audit_followupdate, or null if it was never
     * called or was last called with null.
     */
    public String Get_string_audit_followupdate() {
        return string_audit_followupdate;
    }

    /**
     * Each call replaces the earlier value outright; there is no merge, so passing null clears it.
     */
    public void Set_string_audit_followupdate(String string_audit_followupdate) {
        this.string_audit_followupdate = string_audit_followupdate;
    }

    public String Get_string_audit_totalscore() {
        return string_audit_totalscore;
    }

    public void Set_string_audit_totalscore(String string_audit_totalscore) {
        this.string_audit_totalscore = string_audit_totalscore;
    }

    public String Get_string_audit_towername() {
        return string_audit_towername;
    }

    public void Set_string_audit_towername(String string_audit_towername) {
        this.string_audit_towername = string_audit_towername;
    }

    public String getFB_Question() {
        return FB_Question;
    }

    public void setFB_Question(String FB_Question) {
        this.FB_Question = FB_Question;
    }

    public String getFB_QuestionID() {
        return FB_QuestionID;
    }

    public void setFB_QuestionID(String FB_QuestionID) {
        this.FB_QuestionID = FB_QuestionID;
    }

    public String getFB_QuestionNo() {
        return FB_QuestionNo;
    }

    public void setFB_QuestionNo(String FB_QuestionNo) {
        this.FB_QuestionNo = FB_QuestionNo;
    }

    public String getFB_QuestionScore() {
        return FB_QuestionScore;
    }

    public void setFB_QuestionScore(String FB_QuestionScore) {
        this.FB_QuestionScore = FB_QuestionScore;
    }

    public int getIntUserID() {
        return IntUserID;
    }

    /**
     * Overwrites the id; as a primitive it can never be set to null, only to some int value.
     */
    public void setIntUserID(int IntUserID) {
        this.IntUserID = IntUserID;
    }

    public String getStrFName() {
        return StrFName;
    }

    public void setStrFName(String StrFName) {
        this.StrFName = StrFName;
    }

    public String getStrmailid() {
        return Strmailid;
    }

    public void setStrmailid(String Strmailid) {
        this.Strmailid = Strmailid;
    }

    public String getString_Image_Base64() {
        return String_Image_Base64;
    }

    /**
     * Keeps the Base64 text as passed; a reader that needs the image bytes must decode it, and a
     * malformed string only fails at that point, not here.
     */
    public void setString_Image_Base64(String String_Image_Base64) {
        this.String_Image_Base64 = String_Image_Base64;
    }

    public String getString_Image_deviceid() {
        return String_Image_deviceid;
    }

    public void setString_Image_deviceid(String String_Image_deviceid) {
        this.String_Image_deviceid = String_Image_deviceid;
    }

    public String getString_Image_guid() {
        return String_Image_guid;
    }

    public void setString_Image_guid(String String_Image_guid) {
        this.String_Image_guid = String_Image_guid;
    }

    public String getstring_image_filename() {
        return string_image_filename;
    }

    public void setString_Image_Filename(String string_image_filename) {
        this.string_image_filename = string_image_filename;
    }

    /**
     * Returns the SBU id as text, so an id such as "007" keeps its leading zeros, which a numeric
     * field would drop.
     */
    public String getString_sbuid() {
        return String_sbuid;
    }

    public void setString_sbuid(String String_sbuid) {
        this.String_sbuid = String_sbuid;
    }

    public String getString_sbuname() {
        return String_sbuname;
    }

    public void setString_sbuname(String String_sbuname) {
        this.String_sbuname = String_sbuname;
    }

    public String getString_string_audit_XMLIs() {
        return String_string_audit_XMLIs;
    }

    /**
     * Stores the whole text as one reference; a long value stays in memory for as long as this
     * object is reachable.
     */
    public void setString_string_audit_XMLIs(String String_string_audit_XMLIs) {
        this.String_string_audit_XMLIs = String_string_audit_XMLIs;
    }

    public String getString_string_audit_aomname() {
        return String_string_audit_aomname;
    }

    public void setString_string_audit_aomname(String String_string_audit_aomname) {
        this.String_string_audit_aomname = String_string_audit_aomname;
    }

    public String getString_string_audit_auditeename() {
        return String_string_audit_auditeename;
    }

    public void setString_string_audit_auditeename(String String_string_audit_auditeename) {
        this.String_string_audit_auditeename = String_string_audit_auditeename;
    }

    /**
     * Ids are returned as String objects, so two audit ids must be compared with equals; ==
     * compares references and can be false for equal text.
     */
    public String getString_string_audit_auditid() {
        return String_string_audit_auditid;
    }

    public void setString_string_audit_auditid(String String_string_audit_auditid) {
        this.String_string_audit_auditid = String_string_audit_auditid;
    }

    public String getString_string_audit_auditname() {
        return String_string_audit_auditname;
    }

    public void setString_string_audit_auditname(String String_string_audit_auditname) {
        this.String_string_audit_auditname = String_string_audit_auditname;
    }

    public String getString_string_audit_auditorname() {
        return String_string_audit_auditorname;
    }

    public void setString_string_audit_auditorname(String String_string_audit_auditorname) {
        this.String_string_audit_auditorname = String_string_audit_auditorname;
    }

    public String getString_string_audit_auditsign() {
        return String_string_audit_auditsign;
    }

    public void setString_string_audit_auditsign(String String_string_audit_auditsign) {
        this.String_string_audit_auditsign = String_string_audit_auditsign;
    }

    public String getString_string_audit_clientname() {
        return String_string_audit_clientname;
    }

    public void setString_string_audit_clientname(String String_string_audit_clientname) {
        this.String_string_audit_clientname = String_string_audit_clientname;
    }

    public String getString_string_audit_clientperson() {
        return String_string_audit_clientperson;
    }

    public void setString_string_audit_clientperson(String String_string_audit_clientperson) {
        this.String_string_audit_clientperson = String_string_audit_clientperson;
    }

    public String getString_string_audit_clientsign() {
        return String_string_audit_clientsign;
    }

    public void setString_string_audit_clientsign(String String_string_audit_clientsign) {
        this.String_string_audit_clientsign = String_string_audit_clientsign;
    }

    public String getString_string_audit_companyid() {
        return String_string_audit_companyid;
    }

    public void setString_string_audit_companyid(String String_string_audit_companyid) {
        this.String_string_audit_companyid = String_string_audit_companyid;
    }

    public String getString_string_audit_companyname() {
        return String_string_audit_companyname;
    }

    public void setString_string_audit_companyname(String String_string_audit_companyname) {
        this.String_string_audit_companyname = String_string_audit_companyname;
    }

    /**
     * The mixed case of the field names (deviceID here, guiD below) carries into the accessor
     * names unchanged.
     */
    public String getString_string_audit_deviceID() {
        return String_string_audit_deviceID;
    }

    public void setString_string_audit_deviceID(String String_string_audit_deviceID) {
        this.String_string_audit_deviceID = String_string_audit_deviceID;
    }

    public String getString_string_audit_guiD() {
        return String_string_audit_guiD;
    }

    public void setString_string_audit_guiD(String String_string_audit_guiD) {
        this.String_string_audit_guiD = String_string_audit_guiD;
    }

    public String getString_string_audit_locationid() {
        return String_string_audit_locationid;
    }

    public void setString_string_audit_locationid(String String_string_audit_locationid) {
        this.String_string_audit_locationid = String_string_audit_locationid;
    }

    public String getString_string_audit_locationname() {
        return String_string_audit_locationname;
    }

    public void setString_string_audit_locationname(String String_string_audit_locationname) {
        this.String_string_audit_locationname = String_string_audit_locationname;
    }

    public String getString_string_audit_sbuid() {
        return String_string_audit_sbuid;
    }

    public void setString_string_audit_sbuid(String String_string_audit_sbuid) {
        this.String_string_audit_sbuid = String_string_audit_sbuid;
    }

    public String getString_string_audit_sbuname() {
        return String_string_audit_sbuname;
    }

    public void setString_string_audit_sbuname(String String_string_audit_sbuname) {
        this.String_string_audit_sbuname = String_string_audit_sbuname;
    }

    public String getString_string_audit_sectorid() {
        return String_string_audit_sectorid;
    }

    public void setString_string_audit_sectorid(String String_string_audit_sectorid) {
        this.String_string_audit_sectorid = String_string_audit_sectorid;
    }

    public String getString_string_audit_sitename() {
        return String_string_audit_sitename;
    }

    public void setString_string_audit_sitename(String String_string_audit_sitename) {
        this.String_string_audit_sitename = String_string_audit_sitename;
    }

    public String getString_string_audit_ssano() {
        return String_string_audit_ssano;
    }

    public void setString_string_audit_ssano(String String_string_audit_ssano) {
        this.String_string_audit_ssano = String_string_audit_ssano;
    }

    /**
     * The upload file guid and name are independent fields; neither setter updates the other.
     */
    public String getString_string_audit_uploadfileGUID() {
        return String_string_audit_uploadfileGUID;
    }

    public void setString_string_audit_uploadfileGUID(String String_string_audit_uploadfileGUID) {
        this.String_string_audit_uploadfileGUID = String_string_audit_uploadfileGUID;
    }

    public String getString_string_audit_uploadfilename() {
        return String_string_audit_uploadfilename;
    }

    public void setString_string_audit_uploadfilename(String String_string_audit_uploadfilename) {
        this.String_string_audit_uploadfilename = String_string_audit_uploadfilename;
    }

    public String getString_string_audit_userid() {
        return String_string_audit_userid;
    }

    public void setString_string_audit_userid(String String_string_audit_userid) {
        this.String_string_audit_userid = String_string_audit_userid;
    }

    /**
     * Returns the free text as stored, null until setstring_audit_additionalinformation runs;
     * empty text set by a caller comes back as empty, not null.
     */
    public String getstring_audit_additionalinformation() {
        return string_audit_additionalinformation;
    }

    public void setstring_audit_additionalinformation(String string_audit_additionalinformation) {
        this.string_audit_additionalinformation = string_audit_additionalinformation;
    }

    /**
     * The audit date comes back as the exact text stored; with no date type here, comparing two
     * audits by date needs both strings parsed with the same format.
     */
    public String getstring_audit_auditdate() {
        return string_audit_auditdate;
    }

    public void setstring_audit_auditdate(String string_audit_auditdate) {
        this.string_audit_auditdate = string_audit_auditdate;
    }

    /**
     * Client feedback is a single String; nothing here splits or trims it, so leading or trailing
     * spaces survive a round trip.
     */
    public String getstring_audit_clientfeedback() {
        return string_audit_clientfeedback;
    }

    public void setstring_audit_clientfeedback(String string_audit_clientfeedback) {
        this.string_audit_clientfeedback = string_audit_clientfeedback;
    }

    public void setFBIid(int FBIid) {
        this.FBIid = FBIid;
    }

    public void setFBICOBINO(String FBICOBINO) {
        this.FBICOBINO = FBICOBINO;
    }

    public void setFBIimage(String FBIimage) {
        this.FBIimage = FBIimage;
    }

    public void setFBIimagename(String FBIimagename) {
        this.FBIimagename = FBIimagename;
    }

    public void setFBInoa(String FBInoa) {
        this.FBInoa = FBInoa;
    }

    public void setFBIspecid(String FBIspecid) {
        this.FBIspecid = FBIspecid;
    }

    public void setFBIstatus(String FBIstatus) {
        this.FBIstatus = FBIstatus;
    }
}
