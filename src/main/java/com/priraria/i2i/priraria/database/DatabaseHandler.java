/*
 * Keeps one SQLite database of audit data in a file under external storage and gives the rest of
 * the app insert, query, mark and delete methods over it. Table and column names are string
 * constants. onCreate builds the current schema in one go, while onUpgrade walks numbered steps by
 * switch fall-through so an older file gains only what it lacks. Writes go through ContentValues
 * with CONFLICT_REPLACE or, for server JSON arrays, through one compiled INSERT OR REPLACE
 * statement inside a transaction; reads run raw SQL and copy columns, mostly by position, into
 * GetSet, GetList, GetSetQuestions, Building or GetSet_Feedback objects through their setters.
 * Every caller shares the single helper from getInstance, and most methods close the shared
 * connection when they finish, which the next get*Database call reopens.
 */
package com.priraria.i2i.priraria.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.priraria.i2i.priraria.GetSet.Building;
import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.GetSet.GetSetQuestions;
import com.priraria.i2i.priraria.GetSet.GetSet_Feedback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;

/**
 * SQLiteOpenHelper subclass with a private constructor, so getInstance is the only way to obtain
 * it and all callers share one helper and its cached connection.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Set lazily by getInstance and never reset, so the Context passed on the first call is the
     * one the helper keeps; the Context passed on any later call is ignored.
     */
    private static DatabaseHandler sInstance;
    // Database Version
    private static final int DATABASE_VERSION = 11;
    /**
     * The constructor joins this file name to the external-storage folder. Together with
     * DATABASE_VERSION it decides which file is opened and whether onCreate or onUpgrade runs
     * against it.
     */
    private static final String DATABASE_NAME = "iAudit_V2_2018.db";

    /**
     * Read once when the class loads. The constructor builds an absolute path from it, so the
     * database file lives in shared external storage rather than in the app's own database folder.
     */
    public static final File DATABASE_FILE_PATH = Environment.getExternalStorageDirectory();

    /**
     * The password column is written by iAudit_InsertUsers and rewritten by upgrade step 10, both
     * through passwordHash. iAudit_CheckUsers and iAudit_GetUsers read it back only by hash
     * equality. Most column constants are package-private, so other classes in the package can
     * name them.
     */
    private static final String TABLE_IAUDIT_USERS = "iaudit_users";
    static final String KEY_IAUDIT_USER_ID = "user_id";
    static final String KEY_IAUDIT_USER_USERID = "user_userid";
    static final String KEY_IAUDIT_USER_USERNAME = "user_username";
    static final String KEY_IAUDIT_USER_USERPASSWORD = "user_userpassword";
    static final String KEY_IAUDIT_USER_FIRSTNAME = "user_firstname";
    static final String KEY_IAUDIT_USER_COMPANYNAME = "user_companyname";
    static final String KEY_IAUDIT_USER_COMPANYID = "user_companyid";
    static final String KEY_IAUDIT_USER_LOCATIONNAME = "user_locationname";
    static final String KEY_IAUDIT_USER_LOCATIONID = "user_locationid";
    static final String KEY_IAUDIT_USER_EMAILID = "user_emailid";
    static final String KEY_IAUDIT_USER_MOBILENO = "user_mobileno";
    /**
     * Every table here uses an INTEGER PRIMARY KEY, which SQLite treats as the rowid: an insert
     * that leaves it out receives the next free id. No method in this class supplies user_id, so
     * CONFLICT_REPLACE never finds a clash, and saving the same user twice leaves two rows.
     */
    private String CREATE_iAUDIT_USERS_TABLE = "CREATE TABLE " + TABLE_IAUDIT_USERS + "("
            + KEY_IAUDIT_USER_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_USER_USERID + " TEXT,"
            + KEY_IAUDIT_USER_USERNAME + " TEXT,"
            + KEY_IAUDIT_USER_USERPASSWORD + " TEXT,"
            + KEY_IAUDIT_USER_FIRSTNAME + " TEXT,"
            + KEY_IAUDIT_USER_COMPANYNAME + " TEXT,"
            + KEY_IAUDIT_USER_COMPANYID + " TEXT,"
            + KEY_IAUDIT_USER_LOCATIONNAME + " TEXT,"
            + KEY_IAUDIT_USER_LOCATIONID + " TEXT,"
            + KEY_IAUDIT_USER_EMAILID + " TEXT,"
            + KEY_IAUDIT_USER_MOBILENO + " TEXT" + ")";

    /**
     * Sector rows come from iAudit_InsertSector and InsertSector. The bulk loader fills the
     * short-name column with a location id taken from its JSON, and that column is what GetSector
     * later matches.
     */
    private static final String TABLE_IAUDIT_SECTOR = "iaudit_sector";
    static final String KEY_IAUDIT_SECTOR_ID = "sector_id";
    static final String KEY_IAUDIT_SECTOR_SECTORID = "sector_sectorid";
    static final String KEY_IAUDIT_SECTOR_SECTORNAME = "sector_sectorname";
    static final String KEY_IAUDIT_SECTOR_SECTORSHORTNAME = "sector_sectorshortname";
    static final String KEY_IAUDIT_SECTOR_CREATEDATE = "sector_createddate";
    static final String KEY_IAUDIT_SECTOR_MODIFIEDDATE = "sector_modifieddate";
    String CREATE_iAUDIT_SECTOR_TABLE = "CREATE TABLE " + TABLE_IAUDIT_SECTOR + "("
            + KEY_IAUDIT_SECTOR_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_SECTOR_SECTORID + " TEXT,"
            + KEY_IAUDIT_SECTOR_SECTORNAME + " TEXT,"
            + KEY_IAUDIT_SECTOR_SECTORSHORTNAME + " TEXT,"
            + KEY_IAUDIT_SECTOR_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_SECTOR_MODIFIEDDATE + " TEXT" + ")";

    /**
     * Score-type rows loaded by InsertScoreType. Unlike most tables, the column names are private,
     * so only this class reads them. st_building receives the JSON 'Building' value, and the
     * two-argument getScoreTypeData compares it with a location id.
     */
    private static final String TABLE_IAUDIT_SCORETYPE = "iaudit_scoretype";
    private static final String KEY_ITS_ST_ID = "st_id";
    private static final String KEY_ITS_ST_GROUPID = "st_groupid";
    private static final String KEY_ITS_ST_COMPANYID = "st_companyid";
    private static final String KEY_ITS_ST_SCORETYPENAME = "st_scoretypename";
    private static final String KEY_ITS_ST_ISDEFAULTSCORE = "st_isdefaultscore";
    private static final String KEY_ITS_ST_ISDELETED = "st_isdeleted";
    private static final String KEY_ITS_ST_ISCRITICALOBSERVATION = "st_iscriticalobservation";
    private static final String KEY_ITS_ST_BUILDING = "st_building";
    /**
     * Already includes st_building. A file created by onCreate, or one that gains this table at
     * upgrade step 7, therefore has the column before step 8 tries to add it.
     */
    String CREATE_iAUDIT_SCORETYPE_TABLE = "CREATE TABLE " + TABLE_IAUDIT_SCORETYPE + "("
            + KEY_ITS_ST_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_ITS_ST_GROUPID + " TEXT,"
            + KEY_ITS_ST_COMPANYID + " TEXT,"
            + KEY_ITS_ST_SCORETYPENAME + " TEXT,"
            + KEY_ITS_ST_ISDEFAULTSCORE + " TEXT,"
            + KEY_ITS_ST_ISDELETED + " TEXT,"
            + KEY_ITS_ST_ISCRITICALOBSERVATION + " TEXT,"
            + KEY_ITS_ST_BUILDING + " TEXT" + ")";

    /**
     * The company column strings reuse the 'user_' prefix, so the company and users tables have
     * company id and name columns with the same names. The pending-audit joins qualify them with
     * the table name to keep them apart.
     */
    private static final String TABLE_IAUDIT_COMPANY = "iaudit_company";
    static final String KEY_IAUDIT_COMPANY_ID = "company_id";
    static final String KEY_IAUDIT_COMPANY_COMPANYID = "user_companyid";
    static final String KEY_IAUDIT_COMPANY_COMPANYNAME = "user_companyname";
    static final String KEY_IAUDIT_COMPANY_SECTORID = "user_sectorid";
    static final String KEY_IAUDIT_COMPANY_IMAGECOUNT = "user_imagecount";
    static final String KEY_IAUDIT_COMPANY_CREATEDATE = "user_createddate";
    static final String KEY_IAUDIT_COMPANY_MODIFIEDDATE = "user_modifieddate";
    /**
     * Image count is placed last, which is where upgrade step 9 appends it. Positional reads of
     * columns 1 and 2 therefore see the same data in fresh and upgraded files.
     */
    String CREATE_iAUDIT_COMPANY_TABLE = "CREATE TABLE " + TABLE_IAUDIT_COMPANY + "("
            + KEY_IAUDIT_COMPANY_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_COMPANY_COMPANYID + " TEXT,"
            + KEY_IAUDIT_COMPANY_COMPANYNAME + " TEXT,"
            + KEY_IAUDIT_COMPANY_SECTORID + " TEXT,"
            + KEY_IAUDIT_COMPANY_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_COMPANY_MODIFIEDDATE + " TEXT,"
            + KEY_IAUDIT_COMPANY_IMAGECOUNT + " TEXT" + ")";

    /**
     * Locations carry company id, sbu id, SSA number, client person and omam name. InsertLocation
     * and iAudit_InsertLocations fill this table, and the name, SSA number, client person and omam
     * lookups each read one column back.
     */
    private static final String TABLE_IAUDIT_LOCATION = "iaudit_location";
    static final String KEY_IAUDIT_LOCATION_ID = "location_id";
    static final String KEY_IAUDIT_LOCATION_COMPANYID = "location_companyid";
    static final String KEY_IAUDIT_LOCATION_LOCATIONID = "location_locationid";
    static final String KEY_IAUDIT_LOCATION_LOCATIONNAME = "location_locationname";
    static final String KEY_IAUDIT_LOCATION_LOCATIONSSANO = "location_ssano";
    static final String KEY_IAUDIT_LOCATION_CLIENTPERSONNAME = "location_clientpersonname";
    static final String KEY_IAUDIT_LOCATION_OMAMNAME = "location_omamname";
    static final String KEY_IAUDIT_LOCATION_SBUID = "location_sbuid";
    static final String KEY_IAUDIT_LOCATION_MODIFIEDDATE = "location_modifieddate";
    static final String KEY_IAUDIT_LOCATION_CREATEDATE = "location_createddate";
    /**
     * Column order fixes the positions LoadLocation reads: 2 is the location id and 3 the location
     * name. The created and modified date columns are never filled by the inserts in this class.
     */
    String CREATE_iAUDIT_LOCATION_TABLE = "CREATE TABLE " + TABLE_IAUDIT_LOCATION + "("
            + KEY_IAUDIT_LOCATION_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_LOCATION_COMPANYID + " TEXT,"
            + KEY_IAUDIT_LOCATION_LOCATIONID + " TEXT,"
            + KEY_IAUDIT_LOCATION_LOCATIONNAME + " TEXT,"
            + KEY_IAUDIT_LOCATION_SBUID + " TEXT,"
            + KEY_IAUDIT_LOCATION_LOCATIONSSANO + " TEXT,"
            + KEY_IAUDIT_LOCATION_CLIENTPERSONNAME + " TEXT,"
            + KEY_IAUDIT_LOCATION_OMAMNAME + " TEXT,"
            + KEY_IAUDIT_LOCATION_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_LOCATION_MODIFIEDDATE + " TEXT" + ")";

    /**
     * Audit definitions, one row per audit id per building or location as delivered by
     * InsertAudit. The audit-list queries filter this table by sector, company, building, location
     * and default-score text.
     */
    private static final String TABLE_IAUDIT_AUDIT = "iaudit_audit";
    static final String KEY_IAUDIT_AUDIT_ID = "audit_id";
    static final String KEY_IAUDIT_AUDIT_AUDITID = "audit_auditid";
    static final String KEY_IAUDIT_AUDIT_COMPANYID = "audit_companyid";
    static final String KEY_IAUDIT_AUDIT_AUDITNAME = "audit_auditname";
    static final String KEY_IAUDIT_AUDIT_SECTORID = "audit_sectorid";
    static final String KEY_IAUDIT_AUDIT_STARTDATE = "audit_auditstartdate";
    static final String KEY_IAUDIT_AUDIT_ENDDATE = "audit_auditenddate";
    static final String KEY_IAUDIT_AUDIT_CREATEDATE = "audit_createddate";
    static final String KEY_IAUDIT_AUDIT_MODIFIEDDATE = "audit_modifieddate";
    static final String KEY_IAUDIT_AUDIT_ISDEFAULTSCORE = "audit_isdefaultscore";
    static final String KEY_IAUDIT_AUDIT_ORDERNO = "audit_orderno";
    static final String KEY_IAUDIT_AUDIT_BUILDING = "audit_building";
    static final String KEY_IAUDIT_AUDIT_LOCATIONID = "audit_locationid";
    static final String KEY_IAUDIT_AUDIT_SCORETYPENAME = "audit_scoretypename";
    /**
     * Positions used elsewhere are 1 for the audit id, 5 for the start date and 6 for the end
     * date. The last five columns appear here in the same order that upgrade steps 7 and 8 append
     * them, so positions agree between fresh and upgraded files.
     */
    String CREATE_iAUDIT_AUDIT_TABLE = "CREATE TABLE " + TABLE_IAUDIT_AUDIT + "("
            + KEY_IAUDIT_AUDIT_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_AUDIT_AUDITID + " TEXT,"
            + KEY_IAUDIT_AUDIT_COMPANYID + " TEXT,"
            + KEY_IAUDIT_AUDIT_AUDITNAME + " TEXT,"
            + KEY_IAUDIT_AUDIT_SECTORID + " TEXT,"
            + KEY_IAUDIT_AUDIT_STARTDATE + " TEXT,"
            + KEY_IAUDIT_AUDIT_ENDDATE + " TEXT,"
            + KEY_IAUDIT_AUDIT_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_AUDIT_MODIFIEDDATE + " TEXT,"
            + KEY_IAUDIT_AUDIT_ISDEFAULTSCORE + " TEXT,"
            + KEY_IAUDIT_AUDIT_ORDERNO + " TEXT,"
            + KEY_IAUDIT_AUDIT_BUILDING + " TEXT,"
            + KEY_IAUDIT_AUDIT_LOCATIONID + " TEXT,"
            + KEY_IAUDIT_AUDIT_SCORETYPENAME + " TEXT" + ")";

    /**
     * Categories of an audit per company, loaded by InsertCategory or iAudit_InsertCategory.
     */
    private static final String TABLE_IAUDIT_CATEGORY = "iaudit_category";
    static final String KEY_IAUDIT_CATEGORY_ID = "category_id";
    static final String KEY_IAUDIT_CATEGORY_COMPANYID = "category_companyid";
    static final String KEY_IAUDIT_CATEGORY_CATEGORYID = "category_categoryid";
    static final String KEY_IAUDIT_CATEGORY_CATEGORYNAME = "category_categoryname";
    static final String KEY_IAUDIT_CATEGORY_AUDITID = "category_auditid";
    static final String KEY_IAUDIT_CATEGORY_CREATEDATE = "category_createddate";
    static final String KEY_IAUDIT_CATEGORY_MODIFIEDDATE = "category_modifieddate";
    /**
     * LoadCategory reads positions 2 and 3, and getCategoryData reads 1 to 4. These hold company
     * id, category id, name and audit id, in that order.
     */
    String CREATE_iAUDIT_CATEGORY_TABLE = "CREATE TABLE " + TABLE_IAUDIT_CATEGORY + "("
            + KEY_IAUDIT_CATEGORY_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_CATEGORY_COMPANYID + " TEXT,"
            + KEY_IAUDIT_CATEGORY_CATEGORYID + " TEXT,"
            + KEY_IAUDIT_CATEGORY_CATEGORYNAME + " TEXT,"
            + KEY_IAUDIT_CATEGORY_AUDITID + " TEXT,"
            + KEY_IAUDIT_CATEGORY_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_CATEGORY_MODIFIEDDATE + " TEXT" + ")";

    /**
     * Questions per category with a weightage; LoadQuestions and getCategoryWiseQuestions filter
     * them by category id as quoted text.
     */
    private static final String TABLE_IAUDIT_QUESTION = "iaudit_question";
    static final String KEY_IAUDIT_QUESTION_ID = "question_id";
    static final String KEY_IAUDIT_QUESTION_QUESTIONID = "question_questionid";
    static final String KEY_IAUDIT_QUESTION_QUESTIONNAME = "question_questionname";
    static final String KEY_IAUDIT_QUESTION_CATEGORYID = "question_categoryid";
    static final String KEY_IAUDIT_QUESTION_WEIGHTAGE = "question_weightage";
    static final String KEY_IAUDIT_QUESTION_CREATEDATE = "question_createddate";
    static final String KEY_IAUDIT_QUESTION_MODIFIEDDATE = "question_modifieddate";
    /**
     * Positions 1, 2 and 4 hold the question id, question name and weightage, which are the only
     * columns the readers copy.
     */
    String CREATE_iAUDIT_QUESTIONS_TABLE = "CREATE TABLE " + TABLE_IAUDIT_QUESTION + "("
            + KEY_IAUDIT_QUESTION_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_QUESTION_QUESTIONID + " TEXT,"
            + KEY_IAUDIT_QUESTION_QUESTIONNAME + " TEXT,"
            + KEY_IAUDIT_QUESTION_CATEGORYID + " TEXT,"
            + KEY_IAUDIT_QUESTION_WEIGHTAGE + " TEXT,"
            + KEY_IAUDIT_QUESTION_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_QUESTION_MODIFIEDDATE + " TEXT" + ")";

    /**
     * Score options per audit and category, including a not-applicable flag that GetNAScore and
     * the weightage joins test against the text 'True'.
     */
    private static final String TABLE_IAUDIT_SCORE = "iaudit_score";
    static final String KEY_IAUDIT_SCORE_CREATEDATE = "score_createddate";
    static final String KEY_IAUDIT_SCORE_MODIFIEDDATE = "score_modifieddate";
    static final String KEY_IAUDIT_SCORE_ID = "score_id";
    static final String KEY_IAUDIT_SCORE_SCOREID = "score_scoreid";
    static final String KEY_IAUDIT_SCORE_SCORENAME = "score_scorename";
    static final String KEY_IAUDIT_SCORE_SCORE = "score_score";
    static final String KEY_IAUDIT_SCORE_AUDITID = "score_auditid";
    /**
     * There are two similarly named columns. IsDefaultScore here takes the JSON 'IsDefaultScore'
     * value, while score_defaultid below takes the JSON 'isdefault' value or the sc_isdefaultscore
     * argument.
     */
    static final String KEY_IAUDIT_SCORE_ISDEFAULTSCORE = "IsDefaultScore";
    static final String KEY_IAUDIT_SCORE_ISDEFAULT = "score_defaultid";
    static final String KEY_IAUDIT_SCORE_ISNA = "score_isna";
    static final String KEY_IAUDIT_SCORE_CATEGORYID = "categoryid";
    /**
     * Fresh files get IsDefaultScore and categoryid before score_modifieddate. Upgraded files have
     * them appended after it by steps 4 and 5, so only positions 0 to 7 agree between the two
     * kinds of file.
     */
    String CREATE_iAUDIT_SCORE_TABLE = "CREATE TABLE " + TABLE_IAUDIT_SCORE + "("
            + KEY_IAUDIT_SCORE_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_SCORE_SCOREID + " TEXT,"
            + KEY_IAUDIT_SCORE_SCORENAME + " TEXT,"
            + KEY_IAUDIT_SCORE_SCORE + " TEXT,"
            + KEY_IAUDIT_SCORE_AUDITID + " TEXT,"
            + KEY_IAUDIT_SCORE_ISDEFAULT + " TEXT,"
            + KEY_IAUDIT_SCORE_ISNA + " TEXT,"
            + KEY_IAUDIT_SCORE_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_SCORE_ISDEFAULTSCORE + " TEXT,"
            + KEY_IAUDIT_SCORE_CATEGORYID + " TEXT,"
            + KEY_IAUDIT_SCORE_MODIFIEDDATE + " TEXT" + ")";

    /**
     * Filled by iAudit_InsertSBU and InsertSBU. LoadAllSBU reads the id at position 1 and the name
     * at position 2.
     */
    private static final String TABLE_IAUDIT_SBU = "iaudit_sbu";
    static final String KEY_IAUDIT_SBU_ID = "sbu_id";
    static final String KEY_IAUDIT_SBU_SBUID = "sbu_sbuid";
    static final String KEY_IAUDIT_SBU_SBUNAME = "sbu_sbuname";
    static final String KEY_IAUDIT_SBU_SBUSHORTNAME = "sbu_sbushortname";
    static final String KEY_IAUDIT_SBU_CREATEDATE = "sbu_createddate";
    static final String KEY_IAUDIT_SBU_MODIFIEDDATE = "sbu_modifieddate";
    String CREATE_iAUDIT_SBU_TABLE = "CREATE TABLE " + TABLE_IAUDIT_SBU + "("
            + KEY_IAUDIT_SBU_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_SBU_SBUID + " TEXT,"
            + KEY_IAUDIT_SBU_SBUNAME + " TEXT,"
            + KEY_IAUDIT_SBU_SBUSHORTNAME + " TEXT,"
            + KEY_IAUDIT_SBU_CREATEDATE + " TEXT,"
            + KEY_IAUDIT_SBU_MODIFIEDDATE + " TEXT" + ")";

    /**
     * One row per answered question within an sbu, company, location, audit, sector and category.
     * Each row holds the score id, remarks, image text with its name and guid, the weight, and a
     * text done flag in cat_catedone.
     */
    private static final String TABLE_IAUDIT_CAT_DATA = "iaudit_category_data";
    static final String KEY_IAUDIT_CAT_DATA_ID = "cat_dataid";
    static final String KEY_IAUDIT_CAT_SBUID = "cat_sbuid";
    static final String KEY_IAUDIT_CAT_COMPANYID = "cat_companyid";
    static final String KEY_IAUDIT_CAT_LOCATIONID = "cat_locationid";
    static final String KEY_IAUDIT_CAT_AUDITID = "cat_auditid";
    static final String KEY_IAUDIT_CAT_SECTORID = "cat_sectorid";
    static final String KEY_IAUDIT_CAT_CATEGORYID = "cat_categoryid";
    static final String KEY_IAUDIT_CAT_DATA = "cat_data";
    static final String KEY_IAUDIT_CAT_QUESTIONID = "cat_questionid";
    static final String KEY_IAUDIT_CAT_QUESTION = "cat_question";
    static final String KEY_IAUDIT_CAT_SCOREID = "cat_scoreid";
    static final String KEY_IAUDIT_CAT_REMARKS = "cat_remarks";
    static final String KEY_IAUDIT_CAT_IMAGE = "cat_image";
    static final String KEY_IAUDIT_CAT_IMAGENAME = "cat_imagename";
    static final String KEY_IAUDIT_CAT_IMAGEGUID = "cat_imageguid";
    static final String KEY_IAUDIT_CAT_WEIGHTAGE = "cat_weight";
    static final String KEY_IAUDIT_CAT_CATEDONE = "cat_catedone";
    /**
     * Positions matter to readers that use SELECT *: 12 is cat_image for iAudit_GetImagesByQnsId,
     * 16 is cat_catedone for isCategorySelect, and 0 is the row id that LoadCatDATAA collects.
     */
    String CREATE_iAUDIT_CATDATA_TABLE = "CREATE TABLE " + TABLE_IAUDIT_CAT_DATA + "("
            + KEY_IAUDIT_CAT_DATA_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_CAT_SBUID + " TEXT,"
            + KEY_IAUDIT_CAT_COMPANYID + " TEXT,"
            + KEY_IAUDIT_CAT_LOCATIONID + " TEXT,"
            + KEY_IAUDIT_CAT_AUDITID + " TEXT,"
            + KEY_IAUDIT_CAT_SECTORID + " TEXT,"
            + KEY_IAUDIT_CAT_CATEGORYID + " TEXT,"
            + KEY_IAUDIT_CAT_DATA + " TEXT,"
            + KEY_IAUDIT_CAT_QUESTIONID + " TEXT,"
            + KEY_IAUDIT_CAT_QUESTION + " TEXT,"
            + KEY_IAUDIT_CAT_SCOREID + " TEXT,"
            + KEY_IAUDIT_CAT_REMARKS + " TEXT,"
            + KEY_IAUDIT_CAT_IMAGE + " TEXT,"
            + KEY_IAUDIT_CAT_IMAGENAME + " TEXT,"
            + KEY_IAUDIT_CAT_IMAGEGUID + " TEXT,"
            + KEY_IAUDIT_CAT_WEIGHTAGE + " TEXT,"
            + KEY_IAUDIT_CAT_CATEDONE + " TEXT" + ")";

    /**
     * Images saved per sbu, company, location, audit and category. Each is keyed for removal by
     * guid and device id in deleteimagedata.
     */
    private static final String TABLE_IAUDIT_IMAGES = "iaudit_images";
    static final String KEY_IAUDIT_IMAGE_ID = "image_id";
    static final String KEY_IAUDIT_IMAGE_SBUID = "image_sbuid";
    static final String KEY_IAUDIT_IMAGE_COMPANYID = "image_companyid";
    static final String KEY_IAUDIT_IMAGE_LOCATIONID = "image_locationid";
    static final String KEY_IAUDIT_IMAGE_AUDITID = "image_auditid";
    static final String KEY_IAUDIT_IMAGE_CATEGORYID = "image_categoryid";
    static final String KEY_IAUDIT_IMAGE_IMAGE = "image_image";
    static final String KEY_IAUDIT_IMAGE_IMAGEGUID = "image_imageguid";
    static final String KEY_IAUDIT_IMAGE_DEVICEID = "image_deviceid";
    /**
     * Positions 6, 7 and 8 are image, image guid and device id. Readers copy column 7 into both
     * the filename and guid setters because the table has no separate filename column.
     */
    String CREATE_iAUDIT_IMAGE_TABLE = "CREATE TABLE " + TABLE_IAUDIT_IMAGES + "("
            + KEY_IAUDIT_IMAGE_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_IMAGE_SBUID + " TEXT,"
            + KEY_IAUDIT_IMAGE_COMPANYID + " TEXT,"
            + KEY_IAUDIT_IMAGE_LOCATIONID + " TEXT,"
            + KEY_IAUDIT_IMAGE_AUDITID + " TEXT,"
            + KEY_IAUDIT_IMAGE_CATEGORYID + " TEXT,"
            + KEY_IAUDIT_IMAGE_IMAGE + " TEXT,"
            + KEY_IAUDIT_IMAGE_IMAGEGUID + " TEXT,"
            + KEY_IAUDIT_IMAGE_DEVICEID + " TEXT" + ")";

    /**
     * A finished audit awaiting sending: ids, the xml payload, client and auditor details,
     * signatures and totals. It also holds a text status that iAudit_InsertAuditData sets to '0'
     * and deleteaudittransactiondata changes to '1'.
     */
    private static final String TABLE_IAUDIT_AUDITDATA = "iaudit_auditdata";
    static final String KEY_IAUDIT_AUDITDATA_ID = "audit_id";
    static final String KEY_IAUDIT_AUDITDATA_SBUID = "audit_sbuid";
    static final String KEY_IAUDIT_AUDITDATA_COMPANYID = "audit_companyid";
    static final String KEY_IAUDIT_AUDITDATA_LOCATIONID = "audit_locationid";
    static final String KEY_IAUDIT_AUDITDATA_SECTORID = "audit_sectorid";
    static final String KEY_IAUDIT_AUDITDATA_AUDITID = "audit_auditid";
    static final String KEY_IAUDIT_AUDITDATA_CATEGORYID = "audit_categoryid";
    static final String KEY_IAUDIT_AUDITDATA_XMLDATA = "audit_xmldata";
    static final String KEY_IAUDIT_AUDITDATA_CLIENTNAME = "audit_clientname";
    static final String KEY_IAUDIT_AUDITDATA_SITENAME = "audit_sitename";
    static final String KEY_IAUDIT_AUDITDATA_SSANO = "audit_ssano";
    static final String KEY_IAUDIT_AUDITDATA_CLIENTPERSON = "audit_clientperson";
    static final String KEY_IAUDIT_AUDITDATA_SBUNAME = "audit_sbuname";
    static final String KEY_IAUDIT_AUDITDATA_AOMNAME = "audit_aomname";
    static final String KEY_IAUDIT_AUDITDATA_AUDITORNAME = "audit_auditorname";
    static final String KEY_IAUDIT_AUDITDATA_AUDITEENAME = "audit_auditeename";
    static final String KEY_IAUDIT_AUDITDATA_UPLOADFILENAME = "audit_uploadfilename";
    static final String KEY_IAUDIT_AUDITDATA_UPLOADGUID = "audit_uploadfileGUID";
    static final String KEY_IAUDIT_AUDITDATA_DEVICEID = "audit_deviceID";
    static final String KEY_IAUDIT_AUDITDATA_GUID = "audit_guiD";
    static final String KEY_IAUDIT_AUDITDATA_USERID = "audit_userid";
    static final String KEY_IAUDIT_AUDITDATA_AUDITDATE = "audit_auditdate";
    static final String KEY_IAUDIT_AUDITDATA_AUDITSIGN = "audit_auditsign";
    static final String KEY_IAUDIT_AUDITDATA_CLIENTSIGN = "audit_clientsign";
    static final String KEY_IAUDIT_AUDITDATA_ADDITIONALINFORMATION = "audit_additionalinformation";
    static final String KEY_IAUDIT_AUDITDATA_CLIENTFEEDBACK = "audit_clientfeedback";
    static final String KEY_IAUDIT_AUDITDATA_FOLLOWUPDATE = "audit_followupdate";
    static final String KEY_IAUDIT_AUDITDATA_TOTALSCORE = "audit_totalscore";
    static final String KEY_IAUDIT_AUDITDATA_TOWER = "audit_tower";
    static final String KEY_IAUDIT_AUDITDATA_STATUS = "audit_status";
    static final String KEY_IAUDIT_AUDITDATA_BUILDING = "audit_building";
    static final String KEY_IAUDIT_AUDITDATA_SCORETYPENAME = "audit_scoreTypeName";
    /**
     * Positions 1 to 28 follow this order and are what iAudit_GetAuditData and
     * iAudit_GetAllAuditData read. Status, building and score type name come last here and are
     * appended in the same order by upgrade step 8.
     */
    String CREATE_iAUDIT_AUDITDATA_TABLE = "CREATE TABLE " + TABLE_IAUDIT_AUDITDATA + "("
            + KEY_IAUDIT_AUDITDATA_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_AUDITDATA_SBUID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_COMPANYID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_LOCATIONID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_SECTORID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_AUDITID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_CATEGORYID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_XMLDATA + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_CLIENTNAME + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_SITENAME + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_SSANO + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_CLIENTPERSON + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_SBUNAME + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_AOMNAME + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_AUDITORNAME + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_AUDITEENAME + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_UPLOADFILENAME + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_UPLOADGUID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_DEVICEID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_GUID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_USERID + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_AUDITDATE + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_AUDITSIGN + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_CLIENTSIGN + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_ADDITIONALINFORMATION + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_CLIENTFEEDBACK + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_FOLLOWUPDATE + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_TOTALSCORE + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_TOWER + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_STATUS + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_BUILDING + " TEXT,"
            + KEY_IAUDIT_AUDITDATA_SCORETYPENAME + " TEXT" + ")";

    /**
     * Client feedback rows from iAudit_InsertFeedback. iAudit_GetFeedback reads them back whole,
     * iAudit_GetFeedbackCount counts them and deletefeedback removes them by guid.
     */
    private static final String TABLE_IAUDIT_FEEDBACK = "iaudit_feedback";
    private static final String KEY_IAUDIT_FEEDBACK_ID = "feedbackid";
    private static final String KEY_IAUDIT_FEEDBACK_SBUID = "sbuID";
    private static final String KEY_IAUDIT_FEEDBACK_SBU = "sbu";
    private static final String KEY_IAUDIT_FEEDBACK_COMPANYID = "companyID";
    private static final String KEY_IAUDIT_FEEDBACK_COMPANY = "company";
    private static final String KEY_IAUDIT_FEEDBACK_LOCATIONID = "locationID";
    private static final String KEY_IAUDIT_FEEDBACK_LOCATION = "location";
    private static final String KEY_IAUDIT_FEEDBACK_XML = "transactionxml";
    private static final String KEY_IAUDIT_FEEDBACK_SCORE = "score";
    private static final String KEY_IAUDIT_FEEDBACK_SCOREPERCENTAGE = "scorepercentage";
    private static final String KEY_IAUDIT_FEEDBACK_TOTALSCORE = "totalscore";
    private static final String KEY_IAUDIT_FEEDBACK_PERIODICQUESTION = "periodicquestion";
    private static final String KEY_IAUDIT_FEEDBACK_AUDITDATE = "auditdate";
    private static final String KEY_IAUDIT_FEEDBACK_AUDITORNAME = "auditorname";
    private static final String KEY_IAUDIT_FEEDBACK_CLIENTNAME = "clientname";
    private static final String KEY_IAUDIT_FEEDBACK_EMAIL = "email";
    private static final String KEY_IAUDIT_FEEDBACK_DESIGNATION = "designation";
    private static final String KEY_IAUDIT_FEEDBACK_MOBILE = "mobileno";
    private static final String KEY_IAUDIT_FEEDBACK_SUGGESTION = "suggestion";
    private static final String KEY_IAUDIT_FEEDBACK_CLIENTSIGN = "clientsign";
    private static final String KEY_IAUDIT_FEEDBACK_GUID = "guid";
    /**
     * iAudit_GetFeedback reads positions 1 to 20 in this order. Totalscore sits at 10, ahead of
     * periodicquestion, even though it is the last argument of iAudit_InsertFeedback.
     */
    String CREATE_iAUDIT_FEEDBACK_TABLE = "CREATE TABLE " + TABLE_IAUDIT_FEEDBACK + "("
            + KEY_IAUDIT_FEEDBACK_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_IAUDIT_FEEDBACK_SBUID + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_SBU + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_COMPANYID + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_COMPANY + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_LOCATIONID + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_LOCATION + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_XML + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_SCORE + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_SCOREPERCENTAGE + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_TOTALSCORE + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_PERIODICQUESTION + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_AUDITDATE + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_AUDITORNAME + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_CLIENTNAME + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_EMAIL + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_DESIGNATION + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_MOBILE + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_SUGGESTION + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_CLIENTSIGN + " TEXT,"
            + KEY_IAUDIT_FEEDBACK_GUID + " TEXT" + ")";

    // DAYAUDIT TABLE
    private static final String TABLE_IAUDIT_DAYAUDIT = "iaudit_dayaudit";
    /**
     * Day-audit rows record the sbu, company, location, sector, audit and date. iAudit_GetDayAudit
     * counts the rows for one audit on one date string.
     */
    private static final String KEY_DAYAUDIT_ID = "ID";
    private static final String KEY_DAYAUDIT_SBUID = "sbuID";
    private static final String KEY_DAYAUDIT_COMPANYID = "companyID";
    private static final String KEY_DAYAUDIT_LOCATIONID = "locationID";
    private static final String KEY_DAYAUDIT_SECTORID = "sectorID";
    private static final String KEY_DAYAUDIT_AUDITID = "auditID";
    private static final String KEY_DAYAUDIT_DATE = "auditdate";
    /**
     * Not run by name in onCreate: it is the first entry of CREATE_ITS_TABLES, which both onCreate
     * and upgrade step 10 execute.
     */
    String CREATE_DAYAUDIT_TABLE = "CREATE TABLE " + TABLE_IAUDIT_DAYAUDIT + "("
            + KEY_DAYAUDIT_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_DAYAUDIT_SBUID + " TEXT,"
            + KEY_DAYAUDIT_COMPANYID + " TEXT,"
            + KEY_DAYAUDIT_LOCATIONID + " TEXT,"
            + KEY_DAYAUDIT_SECTORID + " TEXT,"
            + KEY_DAYAUDIT_AUDITID + " TEXT,"
            + KEY_DAYAUDIT_DATE + " TEXT" + ")";

    //TABLE BUILDING
    private static final String TABLE_IAUDIT_BUILDING = "iaudit_building";
    /**
     * Buildings are matched by LocationID in LoadAllBuilding and by QRCode in getScannedData.
     * InsertBuilding fills every column except BuildingShortName, which stays NULL.
     */
    private static final String KEY_BUILDING_ID = "ID";
    private static final String KEY_BUILDING_BUILDINGID = "BuildingID";
    private static final String KEY_BUILDING_LOCATIONID = "LocationID";
    private static final String KEY_BUILDING_BUILDINGNAME = "BuildingName";
    private static final String KEY_BUILDING_BUILDINGSHORTNAME = "BuildingShortName";
    private static final String KEY_BUILDING_QRCODE = "QRCode";
    private static final String KEY_BUILDING_LOCATIONNAME = "LocationName";
    private static final String KEY_BUILDING_COMPANYID = "CompanyID";
    private static final String KEY_BUILDING_COMPANYNAME = "CompanyName";
    private static final String KEY_BUILDING_SBUID = "SBUID";
    private static final String KEY_BUILDING_SBUNAME = "SBUName";
    private static final String KEY_BUILDING_SECTORID = "sectorid";
    private static final String KEY_BUILDING_SECTORNAME = "SectorName";

    /**
     * getScannedData reads positions 1 to 3 and 5 to 12. Position 4, the short name, is skipped.
     */
    String CREATE_iAUDIT_BUILDING_TABLE = "CREATE TABLE " + TABLE_IAUDIT_BUILDING + "("
            + KEY_BUILDING_ID + " INTEGER PRIMARY KEY NOT NULL,"
            + KEY_BUILDING_BUILDINGID + " TEXT,"
            + KEY_BUILDING_LOCATIONID + " TEXT,"
            + KEY_BUILDING_BUILDINGNAME + " TEXT,"
            + KEY_BUILDING_BUILDINGSHORTNAME + " TEXT,"
            + KEY_BUILDING_QRCODE + " TEXT,"
            + KEY_BUILDING_LOCATIONNAME + " TEXT,"
            + KEY_BUILDING_COMPANYID + " TEXT,"
            + KEY_BUILDING_COMPANYNAME + " TEXT,"
            + KEY_BUILDING_SBUID + " TEXT,"
            + KEY_BUILDING_SBUNAME + " TEXT,"
            + KEY_BUILDING_SECTORID + " TEXT,"
            + KEY_BUILDING_SECTORNAME + " TEXT" + ")";


    /**
     * Tables of a second, separate data set used by the methods from InsertUsers onward. Their
     * names carry no prefix, unlike the iaudit_ tables, and the upgrade creates them together at
     * step 10.
     */
    private static final String TABLE_ITS_USERS = "users";
    private static final String TABLE_ITS_COMPANY = "company";
    private static final String TABLE_ITS_LOCATION = "location";
    private static final String TABLE_ITS_CHECKLIST = "checklist";
    private static final String TABLE_ITS_CATEGORY = "category";
    private static final String TABLE_ITS_SCORE = "score";
    private static final String TABLE_ITS_QUESTION = "question";
    private static final String TABLE_ITS_LOCATIONMAPPER = "locationmapper";
    private static final String TABLE_ITS_SCOREMAPPER = "scoremapper";
    private static final String TABLE_ITS_FEEDBACKDETAILS = "feedbackdetails";
    private static final String TABLE_ITS_FEEDSUBMITTED = "feedbacks";
    private static final String TABLE_ITS_FEEDBACKSPEC = "feedbackspec";
    private static final String TABLE_ITS_FEEDBACKIMAGE = "feedbackimage";

    /**
     * Column strings repeat across tables: its_companyid appears in most of them, and its_id is
     * the key of several. Each CREATE statement uses a name only once within its own table, so the
     * repeats do not clash.
     */
    static final String KEY_ITS_U_ID = "its_c_id";
    static final String KEY_ITS_U_USERNAME = "its_username";
    static final String KEY_ITS_U_USERPASSWORD = "its_userpassword";
    static final String KEY_ITS_U_USERID = "its_userid";
    static final String KEY_ITS_U_ROLEID = "its_roleid";
    static final String KEY_ITS_U_GROUPID = "its_groupid";
    static final String KEY_ITS_U_FNAME = "its_firstname";
    static final String KEY_ITS_U_LNAME = "its_lastnamename";
    static final String KEY_ITS_U_MAILID = "its_mailid";

    static final String KEY_ITS_C_ID = "its_c_id";
    static final String KEY_ITS_C_COMPANYID = "its_companyid";
    static final String KEY_ITS_C_COMPANYNAME = "its_companyname";

    static final String KEY_ITS_L_ID = "its_l_id";
    static final String KEY_ITS_L_COMPANYID = "its_companyid";
    static final String KEY_ITS_L_LOCATIONID = "its_locationid";
    static final String KEY_ITS_L_LOCATIONNAME = "its_locationname";

    static final String KEY_ITS_CL_ID = "its_cl_id";
    static final String KEY_ITS_CL_COMPANYID = "its_companyid";
    static final String KEY_ITS_CL_CHECKLISTID = "its_checklistid";
    static final String KEY_ITS_CL_CHECKLISTNAME = "its_checklistname";
    static final String KEY_ITS_CL_CHECKLISTDESC = "its_checklistdesc";

    static final String KEY_ITS_CAT_ID = "its_cat_id";
    static final String KEY_ITS_CAT_COMPANYID = "its_companyid";
    static final String KEY_ITS_CAT_CATEGORYID = "its_categoryid";
    static final String KEY_ITS_CAT_CATEGORYNAME = "its_categoryname";
    static final String KEY_ITS_CAT_CATEGORYSHORTNAME = "its_categoryshorname";
    static final String KEY_ITS_CAT_EMAILID = "its_emailid";
    static final String KEY_ITS_CAT_INSPECTIONID = "its_inspectionid";

    static final String KEY_ITS_S_ID = "its_s_id";
    static final String KEY_ITS_S_COMPANYID = "its_companyid";
    static final String KEY_ITS_S_INSPECTIONID = "its_inspectionid";
    static final String KEY_ITS_S_SCOREID = "its_scoreid";
    static final String KEY_ITS_S_SCORENAME = "its_scorename";
    static final String KEY_ITS_S_SCOREDESC = "its_scoredesc";

    static final String KEY_ITS_Q_ID = "its_q_id";
    static final String KEY_ITS_Q_INSPECTIONID = "its_inspectionid";
    static final String KEY_ITS_Q_CATEGORYID = "its_categoryid";
    static final String KEY_ITS_Q_QUESTIONID = "its_questionid";
    static final String KEY_ITS_Q_QUESTION = "its_question";
    static final String KEY_ITS_Q_DESC = "its_desc";

    /**
     * its_id is the location mapper's integer key. its_lm_id is a separate text column that holds
     * the lmid argument of InsertLocationMapper.
     */
    static final String KEY_ITS_LM_ID = "its_id";
    static final String KEY_ITS_LM_COMPANYID = "its_companyid";
    static final String KEY_ITS_LM_LOCATIONID = "its_locationid";
    static final String KEY_ITS_LM_INSPECTIONID = "its_inspectionid";
    static final String KEY_ITS_LM_CATEGORYID = "its_categoryid";
    static final String KEY_ITS_LM_QUESTIONID = "its_questionid";
    static final String KEY_ITS_LM_LMID = "its_lm_id";

    /**
     * KEY_ITS_SM_ID is the score-mapper table's integer key. InsertScoreMapper writes the caller's
     * mapper id straight into it, so CONFLICT_REPLACE replaces an existing row with that id
     * instead of adding another.
     */
    static final String KEY_ITS_SM_ID = "its_id";
    static final String KEY_ITS_SM_SMID = "its_sm_id";
    static final String KEY_ITS_SM_SCOREID = "its_score_id";
    static final String KEY_ITS_SM_COMPANYID = "its_companyid";
    static final String KEY_ITS_SM_LOCATIONID = "its_locationid";
    static final String KEY_ITS_SM_INSPECTIONID = "its_inspectionid";
    static final String KEY_ITS_SM_CATEGORYID = "its_categoryid";
    static final String KEY_ITS_SM_QUESTIONID = "its_questionid";
    static final String KEY_ITS_SM_DEFAULTID = "its_defaultid";

    /**
     * Columns of the feedbacks table. InsertFeedbackCheck writes it, and checkfeedback and
     * checkfeedbackbarcode count its rows by company, location, optionally category and
     * inspection, and date.
     */
    static final String KEY_ITS_CH_ID = "its_id";
    static final String KEY_ITS_CH_COMPANYID = "its_companyid";
    static final String KEY_ITS_CH_LOCATIONID = "its_locationid";
    static final String KEY_ITS_CH_INSPECTIONID = "its_inspectionid";
    static final String KEY_ITS_CH_CATEGORYID = "its_categoryid";
    static final String KEY_ITS_CH_DATE = "its_date";


    /**
     * Columns of feedbackdetails. Together, its_guid and its_deviceid pick out a row in deletefb
     * and deletefile.
     */
    static final String KEY_ITS_FD_ID = "its_id";
    static final String KEY_ITS_FD_SMID = "its_fb_id";
    static final String KEY_ITS_FD_COMPANYID = "its_companyid";
    static final String KEY_ITS_FD_LOCATIONID = "its_locationid";
    static final String KEY_ITS_FD_DEVICEID = "its_deviceid";
    static final String KEY_ITS_FD_GUID = "its_guid";
    static final String KEY_ITS_FD_XMLDATA = "its_xmldata";
    static final String KEY_ITS_FD_USERID = "its_userid";
    static final String KEY_ITS_FD_DATE = "its_date";
    static final String KEY_ITS_FD_CLIENTSIGN = "its_clientsign";
    static final String KEY_ITS_FD_CLIENTNAME = "its_clientname";
    static final String KEY_ITS_FD_CLIENTREMARKS = "its_clientremarks";
    static final String KEY_ITS_FD_AUDITORSIGN = "its_auditorsign";
    static final String KEY_ITS_FD_AUDITORNAME = "its_auditorname";
    static final String KEY_ITS_FD_AUDITORREMARKS = "its_auditorremarks";
    static final String KEY_ITS_FD_INSPECTIONID = "its_inspectionid";
    static final String KEY_ITS_FD_FROMBARCODE = "its_frombarcode";

    /**
     * Feedback spec columns written by InsertFeedbackSpec. Some of its arguments land in columns
     * whose names differ from the parameter names.
     */
    static final String KEY_ITS_FBS_ID = "its_fbsid";
    static final String KEY_ITS_FBS_FID = "its_fbs_specid";
    static final String KEY_ITS_FBS_QUESTIONID = "its_fbs_questionid";
    static final String KEY_ITS_FBS_ANSWER = "its_fbs_answer";
    static final String KEY_ITS_FBS_ANSWERID = "its_fbs_answerid";
    static final String KEY_ITS_FBS_INSPECTIONID = "its_fbs_inspectionid";
    static final String KEY_ITS_FBS_CATEGORYID = "its_fbs_categoryid";
    static final String KEY_ITS_FBS_LOCATIONID = "its_fbs_locationid";
    static final String KEY_ITS_FBS_COMPANYID = "its_fbs_companyid";
    static final String KEY_ITS_FBS_COMMENTS = "its_fbs_comments";


    /**
     * Feedback image columns. its_fbi_status is compared with the text "0" in LoadImages and "1"
     * in LoadPendingImages and pendingimagescount, and UpdateFeedbackImage sets it together with
     * its_fbi_noa.
     */
    static final String KEY_ITS_FBI_ID = "its_fbi_id";
    static final String KEY_ITS_FBI_SID = "its_fbi_specid";
    static final String KEY_ITS_FBI_IMAGE = "its_fbi_image";
    static final String KEY_ITS_FBI_IMAGEID = "its_fbi_imageid";
    static final String KEY_ITS_FBI_IMAGENAME = "its_fbi_imagename";
    static final String KEY_ITS_FBI_STATUS = "its_fbi_status";
    static final String KEY_ITS_FBI_NOA = "its_fbi_noa";
    static final String KEY_ITS_FBI_COBINO = "its_fbi_cobino";

    // The day-audit table and the inspection tables, created with the others
    String[] CREATE_ITS_TABLES = {CREATE_DAYAUDIT_TABLE,
            "CREATE TABLE " + TABLE_ITS_USERS + "(" + KEY_ITS_U_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_U_USERNAME + " TEXT," + KEY_ITS_U_USERPASSWORD + " TEXT,"
                    + KEY_ITS_U_USERID + " TEXT," + KEY_ITS_U_ROLEID + " TEXT,"
                    + KEY_ITS_U_GROUPID + " TEXT," + KEY_ITS_U_FNAME + " TEXT," + KEY_ITS_U_LNAME + " TEXT,"
                    + KEY_ITS_U_MAILID + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_COMPANY + "(" + KEY_ITS_C_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_C_COMPANYID + " TEXT," + KEY_ITS_C_COMPANYNAME + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_LOCATION + "(" + KEY_ITS_L_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_L_COMPANYID + " TEXT," + KEY_ITS_L_LOCATIONID + " TEXT,"
                    + KEY_ITS_L_LOCATIONNAME + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_CHECKLIST + "(" + KEY_ITS_CL_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_CL_COMPANYID + " TEXT," + KEY_ITS_CL_CHECKLISTID + " TEXT,"
                    + KEY_ITS_CL_CHECKLISTNAME + " TEXT," + KEY_ITS_CL_CHECKLISTDESC + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_CATEGORY + "(" + KEY_ITS_CAT_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_CAT_COMPANYID + " TEXT," + KEY_ITS_CAT_CATEGORYID + " TEXT,"
                    + KEY_ITS_CAT_CATEGORYNAME + " TEXT," + KEY_ITS_CAT_CATEGORYSHORTNAME + " TEXT,"
                    + KEY_ITS_CAT_EMAILID + " TEXT," + KEY_ITS_CAT_INSPECTIONID + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_SCORE + "(" + KEY_ITS_S_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_S_COMPANYID + " TEXT," + KEY_ITS_S_INSPECTIONID + " TEXT,"
                    + KEY_ITS_S_SCOREID + " TEXT," + KEY_ITS_S_SCORENAME + " TEXT,"
                    + KEY_ITS_S_SCOREDESC + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_QUESTION + "(" + KEY_ITS_Q_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_Q_INSPECTIONID + " TEXT," + KEY_ITS_Q_CATEGORYID + " TEXT,"
                    + KEY_ITS_Q_QUESTIONID + " TEXT," + KEY_ITS_Q_QUESTION + " TEXT,"
                    + KEY_ITS_Q_DESC + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_LOCATIONMAPPER + "(" + KEY_ITS_LM_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_LM_COMPANYID + " TEXT," + KEY_ITS_LM_LOCATIONID + " TEXT,"
                    + KEY_ITS_LM_INSPECTIONID + " TEXT," + KEY_ITS_LM_CATEGORYID + " TEXT,"
                    + KEY_ITS_LM_QUESTIONID + " TEXT," + KEY_ITS_LM_LMID + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_SCOREMAPPER + "(" + KEY_ITS_SM_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_SM_SMID + " TEXT," + KEY_ITS_SM_SCOREID + " TEXT,"
                    + KEY_ITS_SM_COMPANYID + " TEXT," + KEY_ITS_SM_LOCATIONID + " TEXT,"
                    + KEY_ITS_SM_INSPECTIONID + " TEXT," + KEY_ITS_SM_CATEGORYID + " TEXT,"
                    + KEY_ITS_SM_QUESTIONID + " TEXT," + KEY_ITS_SM_DEFAULTID + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_FEEDSUBMITTED + "(" + KEY_ITS_CH_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_CH_COMPANYID + " TEXT," + KEY_ITS_CH_LOCATIONID + " TEXT,"
                    + KEY_ITS_CH_INSPECTIONID + " TEXT," + KEY_ITS_CH_CATEGORYID + " TEXT,"
                    + KEY_ITS_CH_DATE + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_FEEDBACKDETAILS + "(" + KEY_ITS_FD_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_FD_SMID + " TEXT," + KEY_ITS_FD_COMPANYID + " TEXT,"
                    + KEY_ITS_FD_LOCATIONID + " TEXT," + KEY_ITS_FD_DEVICEID + " TEXT,"
                    + KEY_ITS_FD_GUID + " TEXT," + KEY_ITS_FD_XMLDATA + " TEXT,"
                    + KEY_ITS_FD_USERID + " TEXT," + KEY_ITS_FD_DATE + " TEXT,"
                    + KEY_ITS_FD_CLIENTSIGN + " TEXT," + KEY_ITS_FD_CLIENTNAME + " TEXT,"
                    + KEY_ITS_FD_CLIENTREMARKS + " TEXT," + KEY_ITS_FD_AUDITORSIGN + " TEXT,"
                    + KEY_ITS_FD_AUDITORNAME + " TEXT," + KEY_ITS_FD_AUDITORREMARKS + " TEXT,"
                    + KEY_ITS_FD_INSPECTIONID + " TEXT," + KEY_ITS_FD_FROMBARCODE + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_FEEDBACKSPEC + "(" + KEY_ITS_FBS_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_FBS_FID + " TEXT," + KEY_ITS_FBS_QUESTIONID + " TEXT,"
                    + KEY_ITS_FBS_ANSWER + " TEXT," + KEY_ITS_FBS_ANSWERID + " TEXT,"
                    + KEY_ITS_FBS_INSPECTIONID + " TEXT," + KEY_ITS_FBS_CATEGORYID + " TEXT,"
                    + KEY_ITS_FBS_LOCATIONID + " TEXT," + KEY_ITS_FBS_COMPANYID + " TEXT,"
                    + KEY_ITS_FBS_COMMENTS + " TEXT)",
            "CREATE TABLE " + TABLE_ITS_FEEDBACKIMAGE + "(" + KEY_ITS_FBI_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_ITS_FBI_SID + " TEXT," + KEY_ITS_FBI_IMAGE + " TEXT,"
                    + KEY_ITS_FBI_IMAGEID + " TEXT," + KEY_ITS_FBI_IMAGENAME + " TEXT,"
                    + KEY_ITS_FBI_STATUS + " TEXT," + KEY_ITS_FBI_NOA + " TEXT,"
                    + KEY_ITS_FBI_COBINO + " TEXT)"};


    /**
     * Passes an absolute file name, so the helper opens that file rather than one in the app's
     * database folder. With File.separator as '/', the joined string has a doubled slash before
     * the file name, which the file system treats as a single separator.
     */
    private DatabaseHandler(Context context) {

        super(context, DATABASE_FILE_PATH + "/PriraRia/Audit_DB/" + File.separator + DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Synchronized on the class, so two threads calling at the same moment cannot each build a
     * helper: the null check and the assignment happen under the same lock.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {

        if (sInstance == null) {

            sInstance = new DatabaseHandler(context);

        }

        return sInstance;

    }

    // Creating Tables

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when the file has no schema yet and builds the version-11 layout directly, so
        // none of the upgrade steps ever run on such a file. SQLiteOpenHelper wraps this call in a
        // transaction, so a failing statement leaves no half-built schema.
        db.execSQL(CREATE_iAUDIT_SBU_TABLE);
        db.execSQL(CREATE_iAUDIT_USERS_TABLE);
        db.execSQL(CREATE_iAUDIT_SECTOR_TABLE);
        db.execSQL(CREATE_iAUDIT_COMPANY_TABLE);
        db.execSQL(CREATE_iAUDIT_LOCATION_TABLE);
        db.execSQL(CREATE_iAUDIT_AUDIT_TABLE);
        db.execSQL(CREATE_iAUDIT_CATEGORY_TABLE);
        db.execSQL(CREATE_iAUDIT_QUESTIONS_TABLE);
        db.execSQL(CREATE_iAUDIT_SCORE_TABLE);
        db.execSQL(CREATE_iAUDIT_IMAGE_TABLE);
        db.execSQL(CREATE_iAUDIT_CATDATA_TABLE);
        db.execSQL(CREATE_iAUDIT_AUDITDATA_TABLE);
        db.execSQL(CREATE_iAUDIT_FEEDBACK_TABLE);
        db.execSQL(CREATE_iAUDIT_SCORETYPE_TABLE);
        db.execSQL(CREATE_iAUDIT_BUILDING_TABLE);
        // Adds the 14 statements of CREATE_ITS_TABLES, starting with the day-audit table. With the
        // 15 tables above, that makes 29 tables in all.
        for (String table : CREATE_ITS_TABLES) db.execSQL(table);

    }

    // Upgrading Tables; each step falls through to the next

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // No case ends in break, so control enters at the file's old version and falls through
        // every later step: a file at version 8 runs steps 8, 9 and 10. An old version outside 3
        // to 10 matches no case, and nothing runs before the helper records the new version.
        switch (oldVersion) {
            case 3:
                // Version-3 files lack the feedback table. The CREATE string already holds every
                // feedback column, so no later step alters this table.
                db.execSQL(CREATE_iAUDIT_FEEDBACK_TABLE);
            case 4:
                // Appended after score_modifieddate, which is why the score column order differs
                // between upgraded and fresh files.
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_SCORE + " ADD COLUMN " + KEY_IAUDIT_SCORE_ISDEFAULTSCORE + " TEXT");
            case 5:
                // Also appended at the end. A file entering at version 4 gets both columns by this
                // point and then reaches step 6.
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_SCORE + " ADD COLUMN " + KEY_IAUDIT_SCORE_CATEGORYID + " TEXT");
            case 6:
                // Step 6 adds both columns again, each inside its own try. A file that entered at
                // 4 or 5 already has them, so SQLite throws a duplicate-column SQLiteException and
                // the catch lets the upgrade continue. A file that entered at 6 gains the columns
                // here.
                try {
                    db.execSQL("ALTER TABLE " + TABLE_IAUDIT_SCORE + " ADD COLUMN " + KEY_IAUDIT_SCORE_ISDEFAULTSCORE + " TEXT");
                } catch (SQLiteException e1) {
                    e1.printStackTrace();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_IAUDIT_SCORE + " ADD COLUMN " + KEY_IAUDIT_SCORE_CATEGORYID + " TEXT");
                } catch (SQLiteException e1) {
                    e1.printStackTrace();
                }
            case 7:
                // The score-type table first appears at this step. The two audit columns that
                // follow are appended in the same order in which CREATE_iAUDIT_AUDIT_TABLE lists
                // them.
                db.execSQL(CREATE_iAUDIT_SCORETYPE_TABLE);
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDIT + " ADD COLUMN " + KEY_IAUDIT_AUDIT_ISDEFAULTSCORE + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDIT + " ADD COLUMN " + KEY_IAUDIT_AUDIT_ORDERNO + " TEXT");
            case 8:
                // The building table is new at step 8. The three audit columns and three auditdata
                // columns that follow are appended in the order their CREATE strings list them,
                // which keeps positional reads aligned.
                db.execSQL(CREATE_iAUDIT_BUILDING_TABLE);
                try {
                    // the table created at step 7 already has the building column
                    db.execSQL("ALTER TABLE " + TABLE_IAUDIT_SCORETYPE + " ADD COLUMN " + KEY_ITS_ST_BUILDING + " TEXT");
                } catch (SQLiteException e1) {
                    e1.printStackTrace();
                }
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDIT + " ADD COLUMN " + KEY_IAUDIT_AUDIT_BUILDING + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDIT + " ADD COLUMN " + KEY_IAUDIT_AUDIT_LOCATIONID + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDIT + " ADD COLUMN " + KEY_IAUDIT_AUDIT_SCORETYPENAME + " TEXT");
                // The status column is added without a default, so auditdata rows already in an
                // upgraded file get NULL status. Those rows match neither '0' nor '1' in the
                // queries that filter on status.
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDITDATA + " ADD COLUMN " + KEY_IAUDIT_AUDITDATA_STATUS + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDITDATA + " ADD COLUMN " + KEY_IAUDIT_AUDITDATA_BUILDING + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_AUDITDATA + " ADD COLUMN " + KEY_IAUDIT_AUDITDATA_SCORETYPENAME + " TEXT");
            case 9:
                // Image count goes last, the same place it has in the company CREATE string.
                db.execSQL("ALTER TABLE " + TABLE_IAUDIT_COMPANY + " ADD COLUMN " + KEY_IAUDIT_COMPANY_IMAGECOUNT + " TEXT");
            case 10:
                // Brings in the day-audit table and the separate data set's tables. These are
                // plain CREATE TABLE statements, so a file that already had one of them makes
                // execSQL throw, and the upgrade transaction is left uncommitted.
                for (String table : CREATE_ITS_TABLES) db.execSQL(table);
                // Reads every stored user's row id, username and password so that each password
                // can be replaced by its hash. From this version on, iAudit_CheckUsers and
                // iAudit_GetUsers compare only hashes, so rows left in the old form could no
                // longer pass a login check.
                Cursor users = db.rawQuery("SELECT " + KEY_IAUDIT_USER_ID + ", " + KEY_IAUDIT_USER_USERNAME + ", "
                        + KEY_IAUDIT_USER_USERPASSWORD + " FROM " + TABLE_IAUDIT_USERS, null);
                while (users.moveToNext()) {
                    // The hash and the row id are bound, not spliced into the SQL. Example: a row
                    // with username u and stored value p becomes passwordHash(u, p). Only the
                    // password column changes, so the row set the cursor walks stays the same.
                    db.execSQL("UPDATE " + TABLE_IAUDIT_USERS + " SET " + KEY_IAUDIT_USER_USERPASSWORD + " = ? WHERE " + KEY_IAUDIT_USER_ID + " = ?",
                            new Object[]{passwordHash(users.getString(1), users.getString(2)), users.getLong(0)});
                }
                users.close();
        }
    }

    /**
     * Inserts one feedback row and returns its new row id, or -1 when SQLite rejects the insert.
     * No key is supplied, so the replace policy never triggers and each call adds a row even for a
     * repeated guid; deletefeedback then removes every row with that guid.
     */
    public long iAudit_InsertFeedback(String sbuID, String sbuName, String companyId, String companyName, String LocationId, String locationName,
                                      String xmlData, String score, String score_percentage, String periodicquestion,
                                      String auditdate, String auditorname, String clientname, String email, String designation,
                                      String mobileno, String suggestion, String clientsign, String guid, String totalscore) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues feedback = new ContentValues();
        feedback.put(KEY_IAUDIT_FEEDBACK_SBUID, sbuID);
        feedback.put(KEY_IAUDIT_FEEDBACK_SBU, sbuName);
        feedback.put(KEY_IAUDIT_FEEDBACK_COMPANYID, companyId);
        feedback.put(KEY_IAUDIT_FEEDBACK_COMPANY, companyName);
        feedback.put(KEY_IAUDIT_FEEDBACK_LOCATIONID, LocationId);
        feedback.put(KEY_IAUDIT_FEEDBACK_LOCATION, locationName);
        feedback.put(KEY_IAUDIT_FEEDBACK_XML, xmlData);
        feedback.put(KEY_IAUDIT_FEEDBACK_SCORE, score);
        feedback.put(KEY_IAUDIT_FEEDBACK_SCOREPERCENTAGE, score_percentage);
        feedback.put(KEY_IAUDIT_FEEDBACK_PERIODICQUESTION, periodicquestion);
        feedback.put(KEY_IAUDIT_FEEDBACK_AUDITDATE, auditdate);
        feedback.put(KEY_IAUDIT_FEEDBACK_AUDITORNAME, auditorname);
        feedback.put(KEY_IAUDIT_FEEDBACK_CLIENTNAME, clientname);
        feedback.put(KEY_IAUDIT_FEEDBACK_EMAIL, email);
        feedback.put(KEY_IAUDIT_FEEDBACK_DESIGNATION, designation);
        feedback.put(KEY_IAUDIT_FEEDBACK_MOBILE, mobileno);
        feedback.put(KEY_IAUDIT_FEEDBACK_SUGGESTION, suggestion);
        feedback.put(KEY_IAUDIT_FEEDBACK_CLIENTSIGN, clientsign);
        feedback.put(KEY_IAUDIT_FEEDBACK_GUID, guid);
        feedback.put(KEY_IAUDIT_FEEDBACK_TOTALSCORE, totalscore);

        long feedback_id = db.insertWithOnConflict(TABLE_IAUDIT_FEEDBACK, null, feedback, SQLiteDatabase.CONFLICT_REPLACE);
        // Closing the shared connection here is allowed because the helper reopens it on the next
        // getWritableDatabase or getReadableDatabase call.
        db.close();
        return feedback_id;
    }

    /**
     * Saves a finished audit as a new row and returns its row id, or -1 on failure. Each of the
     * thirty arguments fills the column of the same meaning; the only column not taken from an
     * argument is status, which this method sets itself.
     */
    public long iAudit_InsertAuditData(String sbuID, String companyId, String LocationId, String sectorid,
                                       String auditID, String categoryid, String xmlData, String clientname, String sitename,
                                       String ssano, String clientperson, String sbuname, String aomname, String auditorname,
                                       String auditeename, String uploadfilename, String fileguid, String deviceid, String guid,
                                       String userid, String auditdate, String auditsign, String clientsign, String additionalinformation,
                                       String clientfeedback, String followupdate, String totalscore, String towervalue, String building,
                                       String scoreTypeName) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues auditdata = new ContentValues();
        auditdata.put(KEY_IAUDIT_AUDITDATA_SBUID, sbuID);
        auditdata.put(KEY_IAUDIT_AUDITDATA_COMPANYID, companyId);
        auditdata.put(KEY_IAUDIT_AUDITDATA_LOCATIONID, LocationId);
        auditdata.put(KEY_IAUDIT_AUDITDATA_SECTORID, sectorid);
        auditdata.put(KEY_IAUDIT_AUDITDATA_AUDITID, auditID);
        auditdata.put(KEY_IAUDIT_AUDITDATA_CATEGORYID, categoryid);
        auditdata.put(KEY_IAUDIT_AUDITDATA_XMLDATA, xmlData);
        auditdata.put(KEY_IAUDIT_AUDITDATA_CLIENTNAME, clientname);
        auditdata.put(KEY_IAUDIT_AUDITDATA_SITENAME, sitename);
        auditdata.put(KEY_IAUDIT_AUDITDATA_SSANO, ssano);
        auditdata.put(KEY_IAUDIT_AUDITDATA_CLIENTPERSON, clientperson);
        auditdata.put(KEY_IAUDIT_AUDITDATA_SBUNAME, sbuname);
        auditdata.put(KEY_IAUDIT_AUDITDATA_AOMNAME, aomname);
        auditdata.put(KEY_IAUDIT_AUDITDATA_AUDITORNAME, auditorname);
        auditdata.put(KEY_IAUDIT_AUDITDATA_AUDITEENAME, auditeename);
        auditdata.put(KEY_IAUDIT_AUDITDATA_UPLOADFILENAME, uploadfilename);
        auditdata.put(KEY_IAUDIT_AUDITDATA_UPLOADGUID, fileguid);
        auditdata.put(KEY_IAUDIT_AUDITDATA_DEVICEID, deviceid);
        auditdata.put(KEY_IAUDIT_AUDITDATA_GUID, guid);
        auditdata.put(KEY_IAUDIT_AUDITDATA_USERID, userid);
        auditdata.put(KEY_IAUDIT_AUDITDATA_AUDITDATE, auditdate);
        auditdata.put(KEY_IAUDIT_AUDITDATA_AUDITSIGN, auditsign);
        auditdata.put(KEY_IAUDIT_AUDITDATA_CLIENTSIGN, clientsign);
        auditdata.put(KEY_IAUDIT_AUDITDATA_ADDITIONALINFORMATION, additionalinformation);
        auditdata.put(KEY_IAUDIT_AUDITDATA_CLIENTFEEDBACK, clientfeedback);
        auditdata.put(KEY_IAUDIT_AUDITDATA_FOLLOWUPDATE, followupdate);
        auditdata.put(KEY_IAUDIT_AUDITDATA_TOTALSCORE, totalscore);
        auditdata.put(KEY_IAUDIT_AUDITDATA_TOWER, towervalue);
        // A new row starts with status '0', the value that iAudit_GetPendingAuditData,
        // iAudit_GetAuditData, iAudit_GetAllAuditData, iAudit_GetAuditDataCount and
        // auditSubmitToday look for.
        auditdata.put(KEY_IAUDIT_AUDITDATA_STATUS, "0");
        auditdata.put(KEY_IAUDIT_AUDITDATA_BUILDING, building);
        auditdata.put(KEY_IAUDIT_AUDITDATA_SCORETYPENAME, scoreTypeName);

        long ids = db.insertWithOnConflict(TABLE_IAUDIT_AUDITDATA, null, auditdata, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return ids;
    }

    //---------------------------DELETE FEEDBACK-----------------------------
    public void deletefeedback(String id) {
        // Deletes by guid, with the value wrapped in double quotes. SQLite reads a double-quoted
        // token as a string only when it names no column, so an id equal to one of this table's
        // column names would be compared with that column instead.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_IAUDIT_FEEDBACK, KEY_IAUDIT_FEEDBACK_GUID + " = " + "\"" + id + "\"", null);
        db.close();
    }

    // Marks the sent audit row (its guid, from this device) as sent instead of deleting it
    public void deleteaudittransactiondata(String columnsToDelete, String deleteid) {
        // Binds columnsToDelete against the guid column and deleteid against the device id, so
        // only a row with both values is touched. The row stays in the table but drops out of
        // every status '0' query, and DeleteOneWeek_OfflineAuditData with status '1' can later
        // remove it.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE " + TABLE_IAUDIT_AUDITDATA +
                " SET " + KEY_IAUDIT_AUDITDATA_STATUS + " = " + "'1'" +
                " WHERE " + KEY_IAUDIT_AUDITDATA_GUID + " = ? AND " + KEY_IAUDIT_AUDITDATA_DEVICEID + " = ?", new Object[]{columnsToDelete, deleteid});
        db.close();
    }

    /**
     * Stores a date string in the follow-up column of one auditdata row, chosen by its integer
     * key. auditSubmitToday later compares this column with today's date written as MM/dd/yyyy, so
     * the value must use that exact text form to be found.
     */
    public void iAudit_UpdateAudit(long table_id, String data) {
        String updateString = "UPDATE " + TABLE_IAUDIT_AUDITDATA
                + " SET " + KEY_IAUDIT_AUDITDATA_FOLLOWUPDATE + " = ?"
                + " WHERE " + KEY_IAUDIT_AUDITDATA_ID + " = ?";
        // getReadableDatabase returns the writable connection whenever the file can be opened for
        // writing, which is why this UPDATE succeeds. The connection is left open for the next
        // caller.
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(updateString, new Object[]{data, table_id});
    }

    /**
     * Lists unsent audits (status '0') with company, location and audit names taken from the
     * master tables. The inner joins drop any audit whose company, location or audit id has no
     * master row, for example after deleteallaudittables empties those tables. DISTINCT removes
     * repeats that arise when a location id appears under several companies.
     */
    public List<GetSet> iAudit_GetPendingAuditData() {
        String selectqry = "select DISTINCT " +
                "" + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_SBUID
                + "," + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_COMPANYID
                + ", " + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_COMPANYNAME
                + ", " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_LOCATIONID
                + ", " + TABLE_IAUDIT_LOCATION + "." + KEY_IAUDIT_LOCATION_LOCATIONNAME
                + ", " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_AUDITID
                + ", " + TABLE_IAUDIT_AUDIT + "." + KEY_IAUDIT_AUDIT_AUDITNAME
                + "  from " + TABLE_IAUDIT_AUDITDATA +
                "\ninner join\n" + TABLE_IAUDIT_COMPANY + " \non \n" +
                "" + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_COMPANYID + " = " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_COMPANYID +
                "\ninner join\n" + TABLE_IAUDIT_LOCATION +
                "\non \n" + TABLE_IAUDIT_LOCATION + "." + KEY_IAUDIT_LOCATION_LOCATIONID + " = " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_LOCATIONID +
                "\ninner join\n" + TABLE_IAUDIT_AUDIT +
                "\non \n" + TABLE_IAUDIT_AUDIT + "." + KEY_IAUDIT_AUDIT_AUDITID + " = " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_AUDITID +
                "\nWHERE " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_STATUS + " = '0'";

        List<GetSet> getset_auditdata = new ArrayList<>();
        GetSet getSet = new GetSet();
        String pendingdata = "PendingData";
        Log.e(pendingdata, selectqry);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);

        // Columns are read by position in SELECT order: sbu id, company id, company name, location
        // id, location name, audit id and audit name. The cursor is closed but the connection
        // stays open.
        if (cursor.moveToFirst()) {
            do {
                GetSet getset_audit = new GetSet();
                getset_audit.setString_string_audit_sbuid(cursor.getString(0));
                getset_audit.setString_string_audit_companyid(cursor.getString(1));
                getset_audit.setString_string_audit_companyname(cursor.getString(2));
                getset_audit.setString_string_audit_locationid(cursor.getString(3));
                getset_audit.setString_string_audit_locationname(cursor.getString(4));
                getset_audit.setString_string_audit_auditid(cursor.getString(5));
                getset_audit.setString_string_audit_auditname(cursor.getString(6));
                getset_auditdata.add(getset_audit);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return getset_auditdata;
    }

    /**
     * Same joins and columns as the no-argument version, but without DISTINCT and without the
     * status filter. Audits already marked '1' and any join duplicates are therefore included.
     */
    public List<GetSet> iAudit_GetPendingAuditData(String companyid) {
        String selectqry = "select " +
                "" + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_SBUID
                + "," + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_COMPANYID
                + ", " + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_COMPANYNAME
                + ", " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_LOCATIONID
                + ", " + TABLE_IAUDIT_LOCATION + "." + KEY_IAUDIT_LOCATION_LOCATIONNAME
                + ", " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_AUDITID
                + ", " + TABLE_IAUDIT_AUDIT + "." + KEY_IAUDIT_AUDIT_AUDITNAME
                + "  from " + TABLE_IAUDIT_AUDITDATA +
                "\ninner join\n" + TABLE_IAUDIT_COMPANY + " \non \n" +
                "" + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_COMPANYID + " = " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_COMPANYID +
                "\ninner join\n" + TABLE_IAUDIT_LOCATION +
                "\non \n" + TABLE_IAUDIT_LOCATION + "." + KEY_IAUDIT_LOCATION_LOCATIONID + " = " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_LOCATIONID +
                "\ninner join\n" + TABLE_IAUDIT_AUDIT +
                "\non \n" + TABLE_IAUDIT_AUDIT + "." + KEY_IAUDIT_AUDIT_AUDITID + " = " + TABLE_IAUDIT_AUDITDATA + "." + KEY_IAUDIT_AUDITDATA_AUDITID;

        List<GetSet> getset_auditdata = new ArrayList<>();
        GetSet getSet = new GetSet();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);

        if (cursor.moveToFirst()) {
            do {
                GetSet getset_audit = new GetSet();
                getset_audit.setString_string_audit_sbuid(cursor.getString(0));
                getset_audit.setString_string_audit_companyid(cursor.getString(1));
                getset_audit.setString_string_audit_companyname(cursor.getString(2));
                getset_audit.setString_string_audit_locationid(cursor.getString(3));
                getset_audit.setString_string_audit_locationname(cursor.getString(4));
                getset_audit.setString_string_audit_auditid(cursor.getString(5));
                getset_audit.setString_string_audit_auditname(cursor.getString(6));
                getset_auditdata.add(getset_audit);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return getset_auditdata;
    }

    //--------------IMAGES TABLE---------------
    public long iAudit_InsertImages(String an_sbuid, String an_companyid, String am_locationid, String an_auditid,
                                    String an_catid, String image, String guid, String deviceid) {
        // Adds one image row tied to an sbu, company, location, audit and category, with the image
        // text plus the guid and device id that deleteimagedata later matches. Returns the new row
        // id and leaves the connection open.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues imgdata = new ContentValues();
        imgdata.put(KEY_IAUDIT_IMAGE_SBUID, an_sbuid);
        imgdata.put(KEY_IAUDIT_IMAGE_COMPANYID, an_companyid);
        imgdata.put(KEY_IAUDIT_IMAGE_LOCATIONID, am_locationid);
        imgdata.put(KEY_IAUDIT_IMAGE_AUDITID, an_auditid);
        imgdata.put(KEY_IAUDIT_IMAGE_CATEGORYID, an_catid);
        imgdata.put(KEY_IAUDIT_IMAGE_IMAGE, image);
        imgdata.put(KEY_IAUDIT_IMAGE_IMAGEGUID, guid);
        imgdata.put(KEY_IAUDIT_IMAGE_DEVICEID, deviceid);

        long imageid = db.insertWithOnConflict(TABLE_IAUDIT_IMAGES, null, imgdata, SQLiteDatabase.CONFLICT_REPLACE);
        return imageid;
    }

    /**
     * Looks in the category-data table, not the images table, and compares an_auditid with the
     * question id column. Each matching row overwrites getImage, so the image text from the last
     * row wins, and with no match an empty GetSet comes back. The four arguments are spliced in
     * unquoted, so they must be numeric strings, which SQLite then compares as text with the TEXT
     * columns.
     */
    public GetSet iAudit_GetImagesByQnsId(String askqn_SBUId, String am_compId, String an_locatid, String an_auditid) {
        GetSet getImage = new GetSet();
        String seleQry = "SELECT * FROM " + TABLE_IAUDIT_CAT_DATA + " WHERE " + KEY_IAUDIT_CAT_SBUID + " = "
                + askqn_SBUId + " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + am_compId
                + " AND " + KEY_IAUDIT_CAT_QUESTIONID + " = " + an_auditid
                + " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + an_locatid;
        SQLiteDatabase qryimg_filterdb = this.getReadableDatabase();
        Cursor qryimg_filter = qryimg_filterdb.rawQuery(seleQry, null);
        if (qryimg_filter.moveToFirst()) {
            do {
                getImage = new GetSet();
                getImage.setString_Image_Base64(qryimg_filter.getString(12));
            } while (qryimg_filter.moveToNext());
        }
        qryimg_filter.close();
        return getImage;
    }

    /**
     * Returns only the last matching image row for an sbu, company and location, all unquoted.
     * Both the filename and guid setters receive column 7, the image guid.
     */
    public GetSet iAudit_GetImagesByAuditData(String askqn_SBUId, String am_compId, String an_locatid) {
        GetSet getImage = new GetSet();
        String seleQry = "SELECT * FROM " + TABLE_IAUDIT_IMAGES + " WHERE " + KEY_IAUDIT_IMAGE_SBUID + " = "
                + askqn_SBUId + " AND " + KEY_IAUDIT_IMAGE_COMPANYID + " = " + am_compId
                + " AND " + KEY_IAUDIT_IMAGE_LOCATIONID + " = " + an_locatid;
        SQLiteDatabase qryimg_filterdb = this.getReadableDatabase();
        Cursor qryimg_filter = qryimg_filterdb.rawQuery(seleQry, null);
        if (qryimg_filter.moveToFirst()) {
            do {
                getImage = new GetSet();
                getImage.setString_Image_Base64(qryimg_filter.getString(6));
                getImage.setString_Image_Filename(qryimg_filter.getString(7));
                getImage.setString_Image_guid(qryimg_filter.getString(7));
                getImage.setString_Image_deviceid(qryimg_filter.getString(8));
            } while (qryimg_filter.moveToNext());
        }
        qryimg_filter.close();
        return getImage;
    }

    /**
     * Walks the whole images table but keeps only the last row, so the result describes one image,
     * or is an empty GetSet when the table has none.
     */
    public GetSet iAudit_GetImages() {
        GetSet imgs_from_db = new GetSet();
        String img_qry = "SELECT * FROM " + TABLE_IAUDIT_IMAGES;
        SQLiteDatabase qryimgdb = this.getReadableDatabase();
        Cursor qryimg = qryimgdb.rawQuery(img_qry, null);
        if (qryimg.moveToFirst()) {
            do {
                imgs_from_db = new GetSet();
                imgs_from_db.setString_Image_Base64(qryimg.getString(6));
                imgs_from_db.setString_Image_Filename(qryimg.getString(7));
                imgs_from_db.setString_Image_guid(qryimg.getString(7));
                imgs_from_db.setString_Image_deviceid(qryimg.getString(8));
            } while (qryimg.moveToNext());
        }
        qryimg.close();
        qryimgdb.close();
        return imgs_from_db;
    }

    /**
     * Removes images whose device id equals datatodelete2 and whose guid equals both datatodelete
     * and columnsToDelete. One column cannot hold two values at once, so rows are removed only
     * when those two arguments are the same string.
     */
    public void deleteimagedata(String columnsToDelete, String datatodelete, String datatodelete2) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_IAUDIT_IMAGES, "image_deviceid = " + "\"" + datatodelete2 + "\"" + " AND " + KEY_IAUDIT_IMAGE_IMAGEGUID + " = " + "\"" + datatodelete + "\"" + " AND " + KEY_IAUDIT_IMAGE_IMAGEGUID + " = " + "\"" + columnsToDelete + "\"", null);
        db.close();
    }
    //--------END OF THE IMG COL

    //-------------ADD IMAGE , REMARKS, IMAGE NAME TO CATEGORY COL
    public long iAudit_InsertCatData(String sbuid, String companyid, String locationid, String auditid,
                                     String sectorid, String catid, String xmlData, String quesid, String question,
                                     String scoreid, String remarks, String img, String imgname, String imgguid, String weightage, String catedone) {
        // Adds one answer row and returns its id. catedone is stored exactly as given: LoadCatDATA
        // and LoadCatDATAA match only the lowercase text 'true', while isCategorySelect ignores
        // case.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues catdata = new ContentValues();
        catdata.put(KEY_IAUDIT_CAT_SBUID, sbuid);
        catdata.put(KEY_IAUDIT_CAT_COMPANYID, companyid);
        catdata.put(KEY_IAUDIT_CAT_LOCATIONID, locationid);
        catdata.put(KEY_IAUDIT_CAT_AUDITID, auditid);
        catdata.put(KEY_IAUDIT_CAT_SECTORID, sectorid);
        catdata.put(KEY_IAUDIT_CAT_CATEGORYID, catid);
        catdata.put(KEY_IAUDIT_CAT_DATA, xmlData);
        catdata.put(KEY_IAUDIT_CAT_QUESTIONID, quesid);
        catdata.put(KEY_IAUDIT_CAT_QUESTION, question);
        catdata.put(KEY_IAUDIT_CAT_SCOREID, scoreid);
        catdata.put(KEY_IAUDIT_CAT_REMARKS, remarks);
        catdata.put(KEY_IAUDIT_CAT_IMAGE, img);
        catdata.put(KEY_IAUDIT_CAT_IMAGENAME, imgname);
        catdata.put(KEY_IAUDIT_CAT_IMAGEGUID, imgguid);
        catdata.put(KEY_IAUDIT_CAT_WEIGHTAGE, weightage);
        catdata.put(KEY_IAUDIT_CAT_CATEDONE, catedone);

        long catids = db.insertWithOnConflict(TABLE_IAUDIT_CAT_DATA, null, catdata, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return catids;
    }

    /**
     * Returns the stored cat_data text of every answer row for the five ids, each wrapped in its
     * own GetSet through setString_sbuid. The ids are spliced unquoted, so they must be numeric
     * strings.
     */
    public List<GetSet> LoadCatXMLDATA(String sb_uid, String com_del, String locaidqq, String autt_del, String sectoridqq) {
        List<GetSet> Getsetlist = new ArrayList<GetSet>();
        String selectQuery = "SELECT " +
                KEY_IAUDIT_CAT_DATA + "" +
                " FROM " + TABLE_IAUDIT_CAT_DATA +
                " WHERE " + KEY_IAUDIT_CAT_SBUID + " = " + sb_uid +
                " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + com_del +
                " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + locaidqq +
                " AND " + KEY_IAUDIT_CAT_AUDITID + " = " + autt_del +
                " AND " + KEY_IAUDIT_CAT_SECTORID + " = " + sectoridqq;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                GetSet get = new GetSet();
                get.setString_sbuid(cursor.getString(0));
                Getsetlist.add(get);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return Getsetlist;
    }

    public void deletequestiondata(String columnsToDelete, String datatodelete, String datatodelete2) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears every answer row for one sbu, company and location, across all audits and
        // sectors. deletexmldata below narrows this to one audit and one sector.
        db.delete(TABLE_IAUDIT_CAT_DATA, KEY_IAUDIT_CAT_SBUID + " = " + "\"" + columnsToDelete + "\"" + " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + "\"" + datatodelete + "\"" + " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + "\"" + datatodelete2 + "\"", null);
        db.close();
    }

    public void deletexmldata(String columnsToDelete, String datatodelete, String datatodelete2, String datatodelete3, String datatodelete4) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the answers of one audit and sector at a location and leaves other audits there
        // untouched. All five values are double-quoted text.
        db.delete(TABLE_IAUDIT_CAT_DATA,
                KEY_IAUDIT_CAT_SBUID + " = " + "\"" + columnsToDelete + "\""
                        + " AND "
                        + KEY_IAUDIT_CAT_COMPANYID + " = " + "\"" + datatodelete + "\""
                        + " AND "
                        + KEY_IAUDIT_CAT_LOCATIONID + " = " + "\"" + datatodelete2 + "\""
                        + " AND "
                        + KEY_IAUDIT_CAT_AUDITID + " = " + "\"" + datatodelete3 + "\""
                        + " AND "
                        + KEY_IAUDIT_CAT_SECTORID + " = " + "\"" + datatodelete4 + "\"", null);
        db.close();
    }

    //GET LIST OF CATEGORY DONE IS TRUE
    public List<GetSet> LoadCatDATA(String sb_uid_q, String com_id_q, String loca_id_q, String auit_id_q, String sec_ides_q) {
        List<GetSet> catdonelist = new ArrayList<GetSet>();

        // One entry per answer row whose done flag is exactly 'true', each holding that row's
        // category id. A category with three such rows therefore appears three times.
        String selectQuery = "SELECT " +
                KEY_IAUDIT_CAT_CATEGORYID + "" +
                " FROM " + TABLE_IAUDIT_CAT_DATA +
                " WHERE " + KEY_IAUDIT_CAT_SBUID + " = " + sb_uid_q +
                " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + com_id_q +
                " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + loca_id_q +
                " AND " + KEY_IAUDIT_CAT_AUDITID + " = " + auit_id_q +
                " AND " + KEY_IAUDIT_CAT_SECTORID + " = " + sec_ides_q +
                " AND " + KEY_IAUDIT_CAT_CATEDONE + " = " + "'" + "true" + "'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                GetSet div_item = new GetSet();
                div_item.setString_sbuid(cursor.getString(0));
                catdonelist.add(div_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return catdonelist;
    }
    //GET LIST OF CATEGORY DONE IS TRUE - END

    //GET LIST OF CATEGORY DONE IS TRUE FOR ONE CATEGORY
    public List<GetSet> LoadCatDATAA(String sb_uid_q, String com_id_q, String loca_id_q, String auit_id_q, String sec_ides_q, String cateids) {
        List<GetSet> catdonelist = new ArrayList<GetSet>();

        // Same filter plus one category id. Because it selects every column, getString(0) is the
        // row's cat_dataid, so the list holds one row id per matching row.
        String selectQuery = "SELECT * FROM " + TABLE_IAUDIT_CAT_DATA + " WHERE " + KEY_IAUDIT_CAT_SBUID + " = " + sb_uid_q +
                " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + com_id_q +
                " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + loca_id_q +
                " AND " + KEY_IAUDIT_CAT_AUDITID + " = " + auit_id_q +
                " AND " + KEY_IAUDIT_CAT_SECTORID + " = " + sec_ides_q +
                " AND " + KEY_IAUDIT_CAT_CATEGORYID + " = " + cateids +
                " AND " + KEY_IAUDIT_CAT_CATEDONE + " = " + "'" + "true" + "'";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                GetSet div_item = new GetSet();
                div_item.setString_sbuid(cursor.getString(0));
                catdonelist.add(div_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return catdonelist;
    }

    //COUNT CATEGORY DATAS
    public int CountOfCatDATA(String sb_uid_q, String com_id_q, String loca_id_q, String auit_id_q, String sec_ides_q, String cate_add_q) {
        List<GetSet> org_catdonelist = new ArrayList<GetSet>();

        // Counts the answer rows for the ids and the category, whatever their done flag. The
        // result is the cursor's row count.
        String selectQuery = "SELECT * FROM " + TABLE_IAUDIT_CAT_DATA + " WHERE " + KEY_IAUDIT_CAT_SBUID + " = " + sb_uid_q +
                " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + com_id_q +
                " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + loca_id_q +
                " AND " + KEY_IAUDIT_CAT_AUDITID + " = " + auit_id_q +
                " AND " + KEY_IAUDIT_CAT_SECTORID + " = " + sec_ides_q +
                " AND " + KEY_IAUDIT_CAT_CATEGORYID + " = " + cate_add_q;


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                GetSet div_item = new GetSet();
                div_item.setString_sbuid(cursor.getString(0));
                org_catdonelist.add(div_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return cursor.getCount();
    }
    //COUNT CATEGORY DATAS END

    public void DeleteQuestions(String sbu_id, String comp_id, String loca_id, String aud_id, String sec_id, String cs_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Deletes the answers of one category under an sbu, company, location and audit. No sector
        // condition is added, so every sector is covered; the readable connection accepts the
        // delete because it is the writable one when that can be opened.
        db.delete(TABLE_IAUDIT_CAT_DATA, KEY_IAUDIT_CAT_SBUID + " = " + "\"" + sbu_id + "\"" +
                " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + "\"" + comp_id + "\"" +
                " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + "\"" + loca_id + "\"" +
                " AND " + KEY_IAUDIT_CAT_AUDITID + " = " + "\"" + aud_id + "\"" +
                " AND " + KEY_IAUDIT_CAT_CATEGORYID + " = " + "\"" + cs_id + "\"", null);
        db.close();
    }

    //------------------------------USERS TABLE -----------------------
    public long iAudit_InsertUsers(String am_username, String am_userpass, String an_userid, String am_userfname,
                                   String am_companyid, String am_copmanyname, String am_locationid,
                                   String am_locationname, String am_emailid, String am_mobileno) {
        // Stores a user for offline login with the hashed password and returns the new row id.
        // Each call adds a row, so saving the same user twice leaves two matching rows.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_users = new ContentValues();
        im_users.put(KEY_IAUDIT_USER_USERNAME, am_username);
        // The hash depends on the username as well as the password. The same username text must
        // later reach iAudit_CheckUsers; a different spelling or case produces a different salt
        // and no match.
        im_users.put(KEY_IAUDIT_USER_USERPASSWORD, passwordHash(am_username, am_userpass));
        im_users.put(KEY_IAUDIT_USER_USERID, an_userid);
        im_users.put(KEY_IAUDIT_USER_FIRSTNAME, am_userfname);
        im_users.put(KEY_IAUDIT_USER_COMPANYID, am_companyid);
        im_users.put(KEY_IAUDIT_USER_COMPANYNAME, am_copmanyname);
        im_users.put(KEY_IAUDIT_USER_LOCATIONID, am_locationid);
        im_users.put(KEY_IAUDIT_USER_LOCATIONNAME, am_locationname);
        im_users.put(KEY_IAUDIT_USER_EMAILID, am_emailid);
        im_users.put(KEY_IAUDIT_USER_MOBILENO, am_mobileno);

        long iu_locationid = db.insertWithOnConflict(TABLE_IAUDIT_USERS, null, im_users, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_locationid;
    }
    //------------------------------USERS TABLE - END-----------------------

    //-------------------CHECK USERS----------------
    public int iAudit_CheckUsers(String username, String password) {
        // Returns how many stored rows have this username and the hash of this password: 0 when
        // none, and possibly more than 1 when the same user was inserted several times.
        String check_query = "SELECT " + KEY_IAUDIT_USER_USERNAME + ", "
                + KEY_IAUDIT_USER_USERPASSWORD + ", "
                + KEY_IAUDIT_USER_USERID + ", "
                + KEY_IAUDIT_USER_FIRSTNAME + " FROM "
                + TABLE_IAUDIT_USERS
                + " WHERE " + KEY_IAUDIT_USER_USERNAME + " = ? AND " + KEY_IAUDIT_USER_USERPASSWORD + " = ?";
        // The logged text holds only the ? placeholders, never the username or the hash.
        Log.i("Check Users", "" + check_query);
        SQLiteDatabase checkr = this.getReadableDatabase();
        // Both values are bound, not spliced. String.valueOf turns a null username into the text
        // 'null', and the password is hashed with the same salt rule used at insert time.
        Cursor cursor = checkr.rawQuery(check_query, new String[]{String.valueOf(username), passwordHash(username, password)});
        int users = cursor.getCount();
        cursor.close();
        return users;
    }

    // Only this salted PBKDF2 hash of a password is stored, and the offline login compares it
    static String passwordHash(String username, String password) {
        try {
            // The salt is the users table name, a colon and the username, encoded in UTF-8. One
            // password therefore hashes differently for different users but identically every time
            // for the same user, which the SQL equality tests rely on. A null password becomes the
            // text 'null' through String.valueOf.
            PBEKeySpec spec = new PBEKeySpec(String.valueOf(password).toCharArray(),
                    (TABLE_IAUDIT_USERS + ":" + username).getBytes(StandardCharsets.UTF_8), 10000, 256);
            // With 10000 iterations and a 256-bit key the output is 32 bytes, which Base64 without
            // line wrapping turns into 44 characters. Changing the algorithm, iteration count, key
            // length or salt format changes every result, and no stored user would match until
            // saved again.
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm becomes an unchecked exception, so the upgrade step and the
            // login methods fail outright rather than storing or comparing an empty hash.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads the user id, first name and email of the row matching the username and password hash.
     * The cursor moves to the first row only when one exists; with no match it stays before the
     * first row and getInt throws CursorIndexOutOfBoundsException, so this method works only after
     * iAudit_CheckUsers has returned a positive count.
     */
    public GetSet iAudit_GetUsers(String username, String password) {
        GetSet get_current_user = new GetSet();
        String current_user_query = "SELECT " + KEY_IAUDIT_USER_USERNAME + ", "
                + KEY_IAUDIT_USER_USERPASSWORD + ", "
                + KEY_IAUDIT_USER_USERID + ", "
                + KEY_IAUDIT_USER_FIRSTNAME + ", "
                + KEY_IAUDIT_USER_EMAILID + " FROM "
                + TABLE_IAUDIT_USERS
                + " WHERE " + KEY_IAUDIT_USER_USERNAME + " = ? AND " + KEY_IAUDIT_USER_USERPASSWORD + " = ?";
        Log.i("Users Query", "" + current_user_query);

        SQLiteDatabase userdb = this.getWritableDatabase();
        Cursor user_cursor = userdb.rawQuery(current_user_query, new String[]{String.valueOf(username), passwordHash(username, password)});

        if (user_cursor != null) {
            if (user_cursor.getCount() > 0) {
                user_cursor.moveToFirst();
            }
        }
        // Column 2 is user_userid, stored as text. getInt converts a numeric string and yields 0
        // for text with no leading number.
        get_current_user.setIntUserID(user_cursor.getInt(2));
        get_current_user.setStrFName(user_cursor.getString(3));
        get_current_user.setStrmailid(user_cursor.getString(4));

        user_cursor.close();
        userdb.close();

        return get_current_user;
    }

    /**
     * Adds one sector row from three strings and returns the new row id.
     */
    public long iAudit_InsertSector(String dt_sectorid, String dt_sectorname, String dt_sectorshortname) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_sector = new ContentValues();
        im_sector.put(KEY_IAUDIT_SECTOR_SECTORID, dt_sectorid);
        im_sector.put(KEY_IAUDIT_SECTOR_SECTORNAME, dt_sectorname);
        im_sector.put(KEY_IAUDIT_SECTOR_SECTORSHORTNAME, dt_sectorshortname);

        long iu_sectorid = db.insertWithOnConflict(TABLE_IAUDIT_SECTOR, null, im_sector, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_sectorid;
    }

    /**
     * Bulk-loads sectors from a JSON array in one transaction, using a single compiled statement
     * that is rebound for each element. A missing key, a non-integer locationsectorid or malformed
     * JSON throws; the catch logs it, and because setTransactionSuccessful was never reached,
     * endTransaction rolls back every row from this call. An empty array commits nothing.
     */
    public void InsertSector(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_SECTOR + "("
                + KEY_IAUDIT_SECTOR_SECTORID + ","
                + KEY_IAUDIT_SECTOR_SECTORNAME + ","
                + KEY_IAUDIT_SECTOR_SECTORSHORTNAME
                + ")" + "values(?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_LOCATIONSECTORID = "locationsectorid";
            String TAG_LOCATIONSECTORNAME = "locationsectorname";
            String TAG_LOCATIONID = "LocationID";
            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                // getInt accepts a number or a numeric string. The result is turned back into text
                // for the TEXT column.
                String mlocationsectorid = "" + array.getJSONObject(i).getInt(TAG_LOCATIONSECTORID);
                String mlocationsectorname = array.getJSONObject(i).getString(TAG_LOCATIONSECTORNAME);
                String mlocationid = array.getJSONObject(i).getString(TAG_LOCATIONID);

                statement.bindString(1, mlocationsectorid);
                statement.bindString(2, mlocationsectorname);
                // The JSON LocationID goes into the sector short-name column, which is the value
                // GetSector filters on.
                statement.bindString(3, mlocationid);

                // INSERT OR REPLACE without a key value always adds a row. Loading the same array
                // twice therefore doubles the sector list unless deleteallaudittables ran in
                // between.
                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            // Runs whether or not the loop failed and commits only when setTransactionSuccessful
            // was reached. The connection is closed after the transaction ends.
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Adds one sbu row from three strings and returns the new row id.
     */
    public long iAudit_InsertSBU(String dt_sbuid, String dt_sbuname, String dt_sbushortname) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_sbu = new ContentValues();
        im_sbu.put(KEY_IAUDIT_SBU_SBUID, dt_sbuid);
        im_sbu.put(KEY_IAUDIT_SBU_SBUNAME, dt_sbuname);
        im_sbu.put(KEY_IAUDIT_SBU_SBUSHORTNAME, dt_sbushortname);

        long iu_sbuid = db.insertWithOnConflict(TABLE_IAUDIT_SBU, null, im_sbu, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_sbuid;
    }

    /**
     * Same all-or-nothing transaction pattern as InsertSector; each element supplies an integer id
     * and a name.
     */
    public void InsertSBU(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_SBU + "("
                + KEY_IAUDIT_SBU_SBUID + ","
                + KEY_IAUDIT_SBU_SBUNAME + ","
                + KEY_IAUDIT_SBU_SBUSHORTNAME
                + ")" + "values(?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_LOCATIONSETTINGSID = "locationsettingsid";
            String TAG_LOCATIONSETTINGNAME = "locationsettingsname";
            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mlocationsetid = "" + array.getJSONObject(i).getInt(TAG_LOCATIONSETTINGSID);
                String mlocationsetname = array.getJSONObject(i).getString(TAG_LOCATIONSETTINGNAME);

                statement.bindString(1, mlocationsetid);
                statement.bindString(2, mlocationsetname);
                // The name is bound into both the name and the short-name columns, so the stored
                // short name equals the full name.
                statement.bindString(3, mlocationsetname);
                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Returns every sbu row as an id (position 1) and a name (position 2), in table order, or an
     * empty list. The do-while runs only after moveToFirst confirms at least one row.
     */
    public List<GetSet> LoadAllSBU() {
        List<GetSet> sbu_list = new ArrayList<GetSet>();
        String SELECT_SBU = "SELECT * FROM " + TABLE_IAUDIT_SBU;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SELECT_SBU, null);
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                GetSet sbu_item = new GetSet();
                sbu_item.setString_sbuid(cursor.getString(1));
                sbu_item.setString_sbuname(cursor.getString(2));
                sbu_list.add(sbu_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sbu_list;
    }

    /**
     * Buildings of one location. The location id is quoted, so it is matched as exact text. Each
     * building's id and name are stored through GetSet's sbu id and sbu name setters.
     */
    public List<GetSet> LoadAllBuilding(String locationID) {
        String SELECT_BUILDING = "SELECT * FROM " + TABLE_IAUDIT_BUILDING + " WHERE " + KEY_BUILDING_LOCATIONID + " = '" + locationID + "'";
        Log.e("GetBuilding", SELECT_BUILDING);
        List<GetSet> building_list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_BUILDING, null);
        // Move to first row
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    GetSet building_item = new GetSet();
                    String building_id = cursor.getString(1);
                    String building_name = cursor.getString(3);
                    building_item.setString_sbuid(building_id);
                    building_item.setString_sbuname(building_name);
                    building_list.add(building_item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return building_list;
    }

    //--------------------SECTOR TABLE ---------------
    public GetList GetSector(String dq_shortname) {
        // Finds the sector whose short-name column, which InsertSector fills with a location id,
        // equals dq_shortname. The argument is unquoted, so it must be numeric. The last matching
        // row wins, no match gives an empty GetList, and a non-numeric sector id throws
        // NumberFormatException.
        GetList getsector = new GetList();
        String GET_SECTOR = "SELECT * FROM " + TABLE_IAUDIT_SECTOR + " WHERE " +
                KEY_IAUDIT_SECTOR_SECTORSHORTNAME + " = " + dq_shortname;
        SQLiteDatabase db_sector = this.getWritableDatabase();
        Log.i("Requesting Sector", "" + GET_SECTOR);
        Cursor cursor_sector = db_sector.rawQuery(GET_SECTOR, null);

        if (cursor_sector.moveToFirst()) {
            do {
                getsector.setItemName(cursor_sector.getString(2));
                getsector.setItemId(Integer.parseInt(cursor_sector.getString(1)));
            } while (cursor_sector.moveToNext());
        }
        cursor_sector.close();
        db_sector.close();
        return getsector;
    }

    /**
     * Every sector as an id and a name. Integer.parseInt requires each stored sector id to be
     * numeric.
     */
    public List<GetList> LoadAllSector() {
        List<GetList> getsector = new ArrayList<GetList>();
        String GET_SECTOR = "SELECT * FROM " + TABLE_IAUDIT_SECTOR;
        SQLiteDatabase db_sector = this.getWritableDatabase();
        Log.i("Requesting Sector List", "" + GET_SECTOR);
        Cursor cursor_sector = db_sector.rawQuery(GET_SECTOR, null);

        if (cursor_sector.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setItemName(cursor_sector.getString(2));
                getlist.setItemId(Integer.parseInt(cursor_sector.getString(1)));
                getsector.add(getlist);
            } while (cursor_sector.moveToNext());
        }
        cursor_sector.close();
        db_sector.close();
        return getsector;
    }
    //--------------------SECTOR TABLE - END ---------------

    public long iAudit_InsertCompany(String dt_companyid, String dt_companyname, String dt_sectorid,String imgcount) {
        // Adds one company with its sector and image count and returns the new row id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_company = new ContentValues();
        im_company.put(KEY_IAUDIT_COMPANY_COMPANYID, dt_companyid);
        im_company.put(KEY_IAUDIT_COMPANY_COMPANYNAME, dt_companyname);
        im_company.put(KEY_IAUDIT_COMPANY_SECTORID, dt_sectorid);
        im_company.put(KEY_IAUDIT_COMPANY_IMAGECOUNT, imgcount);

        long iu_companyid = db.insertWithOnConflict(TABLE_IAUDIT_COMPANY, null, im_company, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_companyid;
    }

    /**
     * Bulk-loads companies with their sector and image count, all or nothing per call. CompanyID
     * must be an integer in the JSON.
     */
    public void InsertCompany(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_COMPANY + "("
                + KEY_IAUDIT_COMPANY_COMPANYID + ","
                + KEY_IAUDIT_COMPANY_COMPANYNAME + ","
                + KEY_IAUDIT_COMPANY_SECTORID + ","+
                KEY_IAUDIT_COMPANY_IMAGECOUNT
                + ")" + "values(?,?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_COMPANYID = "CompanyID";
            String TAG_COMPANYNAME = "CompanyName";
            String TAG_SECTORID = "sectorid";
            String TAG_IMGCOUNT = "ImgCount";
            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mcompanyid = "" + array.getJSONObject(i).getInt(TAG_COMPANYID);
                String mcompanyname = array.getJSONObject(i).getString(TAG_COMPANYNAME);
                String msectorid = array.getJSONObject(i).getString(TAG_SECTORID);
                // getString converts a numeric ImgCount to text, so both 3 and "3" in the JSON
                // store '3'.
                String imgcount = array.getJSONObject(i).getString(TAG_IMGCOUNT);

                statement.bindString(1, mcompanyid);
                statement.bindString(2, mcompanyname);
                statement.bindString(3, msectorid);
                statement.bindString(4, imgcount);

                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Bulk-loads buildings from JSON, eleven columns per element, all or nothing per call. Only
     * BuildingID is read with getInt; every other value is read as text.
     */
    public void InsertBuilding(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_BUILDING + "("
                + KEY_BUILDING_BUILDINGID + ","
                + KEY_BUILDING_LOCATIONID + ","
                + KEY_BUILDING_BUILDINGNAME + ","
                + KEY_BUILDING_QRCODE + ","
                + KEY_BUILDING_LOCATIONNAME + ","
                + KEY_BUILDING_COMPANYID + ","
                + KEY_BUILDING_COMPANYNAME + ","
                + KEY_BUILDING_SBUID + ","
                + KEY_BUILDING_SBUNAME + ","
                + KEY_BUILDING_SECTORID + ","
                + KEY_BUILDING_SECTORNAME
                + ")" + "values(?,?,?,?,?,?,?,?,?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);

            String TAG_BUILDING_ID = "BuildingID";
            String TAG_LOCATIONID = "LocationID";
            String TAG_BUILDINGNAME = "BuildingName";
            String TAG_QRCODE = "QRCode";
            String TAG_LOCATIONNAME = "LocationName";
            String TAG_COMPANYID = "CompanyID";
            String TAG_COMPANYNAME = "CompanyName";
            String TAG_SBUID = "SBUID";
            String TAG_SBUNAME = "SBUName";
            String TAG_SECTORID = "sectorid";
            String TAG_SECTORNAME = "SectorName";

            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mbuilding_id = "" + array.getJSONObject(i).getInt(TAG_BUILDING_ID);
                String mlocationid = array.getJSONObject(i).getString(TAG_LOCATIONID);
                String mbuildingname = array.getJSONObject(i).getString(TAG_BUILDINGNAME);
                String mqrcode = array.getJSONObject(i).getString(TAG_QRCODE);
                String mlocationName = array.getJSONObject(i).getString(TAG_LOCATIONNAME);
                String mcompanyid = array.getJSONObject(i).getString(TAG_COMPANYID);
                String mcompanyname = array.getJSONObject(i).getString(TAG_COMPANYNAME);
                String msbuid = array.getJSONObject(i).getString(TAG_SBUID);
                String msbuname = array.getJSONObject(i).getString(TAG_SBUNAME);
                String msectorid = array.getJSONObject(i).getString(TAG_SECTORID);
                String msectorname = array.getJSONObject(i).getString(TAG_SECTORNAME);

                statement.bindString(1, mbuilding_id);
                statement.bindString(2, mlocationid);
                statement.bindString(3, mbuildingname);
                statement.bindString(4, mqrcode);
                statement.bindString(5, mlocationName);
                statement.bindString(6, mcompanyid);
                statement.bindString(7, mcompanyname);
                statement.bindString(8, msbuid);
                statement.bindString(9, msbuname);
                statement.bindString(10, msectorid);
                statement.bindString(11, msectorname);

                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();

        }
        database.close();
    }

    /**
     * Bulk-loads score types. All seven keys are read with getString, which turns any value into
     * text, so only a missing key, not a value type, aborts the batch.
     */
    public void InsertScoreType(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_SCORETYPE
                + "(" + KEY_ITS_ST_GROUPID + ","
                + KEY_ITS_ST_COMPANYID + ","
                + KEY_ITS_ST_SCORETYPENAME + ","
                + KEY_ITS_ST_ISDEFAULTSCORE + ","
                + KEY_ITS_ST_ISDELETED + ","
                + KEY_ITS_ST_ISCRITICALOBSERVATION + ","
                + KEY_ITS_ST_BUILDING + ")"
                + "values(?,?,?,?,?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);

            String ITS_GROUPID = "Groupid";
            String ITS_COMPANYID = "Companyid";
            String ITS_SCORETYPENAME = "ScoreTypeName";
            String ITS_ISDEFAULTSCORE = "IsDefaultScore";
            String ITS_ISDELETED = "IsDeleted";
            String ITS_ISCRITICALOBSERVATION = "IsCriticalObservation";
            String ITS_BUILDING = "Building";

            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mgroup_id = array.getJSONObject(i).getString(ITS_GROUPID);
                String mcompanyid = array.getJSONObject(i).getString(ITS_COMPANYID);
                String mscoretypename = array.getJSONObject(i).getString(ITS_SCORETYPENAME);
                String mdefaultscore = array.getJSONObject(i).getString(ITS_ISDEFAULTSCORE);
                String misdeleted = array.getJSONObject(i).getString(ITS_ISDELETED);
                String miscriticalobs = array.getJSONObject(i).getString(ITS_ISCRITICALOBSERVATION);

                // The JSON Building value goes into st_building, which the two-argument
                // getScoreTypeData compares with its locationID argument.
                String building_id = array.getJSONObject(i).getString(ITS_BUILDING);

                statement.bindString(1, mgroup_id);
                statement.bindString(2, mcompanyid);
                statement.bindString(3, mscoretypename);
                statement.bindString(4, mdefaultscore);
                statement.bindString(5, misdeleted);
                statement.bindString(6, miscriticalobs);
                statement.bindString(7, building_id);

                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();

        }
        database.close();
    }

    //Get Score Type
    public List<GetList> getScoreTypeData(String companyID, String locationID) {
        // Score types for one company and one building value, both spliced unquoted and therefore
        // numeric. Positions 1 to 6 are copied; st_building itself is not.
        List<GetList> getList = new ArrayList<GetList>();
        String selectQuery = "SELECT * FROM " + TABLE_IAUDIT_SCORETYPE + " WHERE " + KEY_ITS_ST_COMPANYID + " = " + companyID +
                " AND " + KEY_ITS_ST_BUILDING + " = " + locationID;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        GetList list = new GetList();
                        list.setGroupid(cursor.getString(1));
                        list.setCompanyid(cursor.getString(2));
                        list.setScoreTypeName(cursor.getString(3));
                        list.setString_isdefaultscore(cursor.getString(4));
                        list.setIsDeleted(cursor.getString(5));
                        list.setIsCriticalObservation(cursor.getString(6));
                        getList.add(list);
                    } while (cursor.moveToNext());
                }
            }
        }
        cursor.close();
        db.close();
        return getList;
    }

    //Get Score Type
    public List<GetList> getScoreTypeData(String companyID) {
        // The company id is quoted, so any text matches exactly. Otherwise the mapping is the same
        // as in the two-argument version.
        List<GetList> getList = new ArrayList<GetList>();
        String selectQuery = "SELECT * FROM " + TABLE_IAUDIT_SCORETYPE + " WHERE " + KEY_ITS_ST_COMPANYID + " = '" + companyID + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        GetList list = new GetList();
                        list.setGroupid(cursor.getString(1));
                        list.setCompanyid(cursor.getString(2));
                        list.setScoreTypeName(cursor.getString(3));
                        list.setString_isdefaultscore(cursor.getString(4));
                        list.setIsDeleted(cursor.getString(5));
                        list.setIsCriticalObservation(cursor.getString(6));
                        getList.add(list);
                    } while (cursor.moveToNext());
                }
            }
        }
        cursor.close();
        db.close();
        return getList;
    }

    /**
     * Returns every score-type row in the table, mapped the same way as getScoreTypeData.
     */
    public List<GetList> getAllScoreTypeData(String companyID) {
        List<GetList> getList = new ArrayList<GetList>();
        String selectQuery = "SELECT * FROM " + TABLE_IAUDIT_SCORETYPE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        GetList list = new GetList();
                        list.setGroupid(cursor.getString(1));
                        list.setCompanyid(cursor.getString(2));
                        list.setScoreTypeName(cursor.getString(3));
                        list.setString_isdefaultscore(cursor.getString(4));
                        list.setIsDeleted(cursor.getString(5));
                        list.setIsCriticalObservation(cursor.getString(6));
                        getList.add(list);
                    } while (cursor.moveToNext());
                }
            }
        }
        cursor.close();
        db.close();
        return getList;
    }


    //--------------------COMPANY TABLE---------------
    public List<GetList> LoadCompany(String sectorid) {
        // Companies of one sector, matched on the quoted sector id. Positions 1 and 2 give the id
        // and name, and parseInt requires numeric ids.
        List<GetList> getcompnay_fromer = new ArrayList<GetList>();
        String GET_COMP = "SELECT * FROM " + TABLE_IAUDIT_COMPANY + " WHERE " + KEY_IAUDIT_COMPANY_SECTORID + " = '" + sectorid + "'";
        SQLiteDatabase db_comp = this.getWritableDatabase();
        Log.i("Requesting Company List", "" + GET_COMP);
        Cursor cursor_comp = db_comp.rawQuery(GET_COMP, null);

        if (cursor_comp.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setItemId(Integer.parseInt(cursor_comp.getString(1)));
                getlist.setItemName(cursor_comp.getString(2));

                getcompnay_fromer.add(getlist);
            } while (cursor_comp.moveToNext());
        }
        cursor_comp.close();
        db_comp.close();
        return getcompnay_fromer;
    }

    /**
     * Looks up buildings by QR code with a bound argument, so the code text needs no escaping.
     * Each match becomes a Building filled from positions 1 to 3 and 5 to 12.
     */
    public List<Building> getScannedData(String complist) {
        List<Building> getcompnay_fromer = new ArrayList<Building>();
        String GET_COMP = "SELECT * FROM " + TABLE_IAUDIT_BUILDING + " WHERE " + KEY_BUILDING_QRCODE + " = ?";
        SQLiteDatabase db_comp = this.getWritableDatabase();
        Log.i("Requesting Company List", "" + GET_COMP);
        Cursor cursor_comp = db_comp.rawQuery(GET_COMP, new String[]{String.valueOf(complist)});

        if (cursor_comp.moveToFirst()) {
            do {
                Building getlist = new Building();
                String BuildingID = cursor_comp.getString(1);
                String LocationID = cursor_comp.getString(2);
                String BuildingName = cursor_comp.getString(3);
                String QRCode = cursor_comp.getString(5);
                String LocationName = cursor_comp.getString(6);
                String CompanyID = cursor_comp.getString(7);
                String CompanyName = cursor_comp.getString(8);
                String SBUID = cursor_comp.getString(9);
                String SBUName = cursor_comp.getString(10);
                String sectorid = cursor_comp.getString(11);
                String SectorName = cursor_comp.getString(12);
                getlist.setBuildingID(BuildingID);
                getlist.setLocationID(LocationID);
                getlist.setBuildingName(BuildingName);
                getlist.setQRCode(QRCode);
                getlist.setLocationName(LocationName);
                getlist.setCompanyID(CompanyID);
                getlist.setCompanyName(CompanyName);
                getlist.setSBUID(SBUID);
                getlist.setSBUName(SBUName);
                getlist.setSectorid(sectorid);
                getlist.setSectorName(SectorName);
                getcompnay_fromer.add(getlist);
            } while (cursor_comp.moveToNext());
        }
        cursor_comp.close();
        db_comp.close();
        return getcompnay_fromer;
    }

    //LOAD company from the selected SBU
    public List<GetList> LoadAllCompany(String sbu_idss) {
        // Companies that have a location in the given sbu. The sbu join condition compares the
        // location's sbu column with the argument and never refers to the sbu table, so each
        // location row pairs with every sbu row. DISTINCT collapses the copies, but an empty sbu
        // table returns nothing.
        List<GetList> comp_from = new ArrayList<GetList>();
        String GET_COMP = "select distinct " + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_COMPANYID + " "
                + ",  " + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_COMPANYNAME
                + "," + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_IMAGECOUNT
                + " from " + TABLE_IAUDIT_LOCATION
                + " inner join " + TABLE_IAUDIT_SBU + " on\n"
                + "" + TABLE_IAUDIT_LOCATION + "." + KEY_IAUDIT_LOCATION_SBUID + " = " + sbu_idss
                + " inner join " + TABLE_IAUDIT_COMPANY + " on " + TABLE_IAUDIT_COMPANY + "." + KEY_IAUDIT_COMPANY_COMPANYID + " = " + TABLE_IAUDIT_LOCATION + "." + KEY_IAUDIT_LOCATION_COMPANYID + " ";

        SQLiteDatabase db_comp = this.getWritableDatabase();
        Log.i("Requesting Company List", "" + GET_COMP);
        Cursor cursor_comp = db_comp.rawQuery(GET_COMP, null);

        if (cursor_comp.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setItemId(Integer.parseInt(cursor_comp.getString(0)));
                getlist.setItemName(cursor_comp.getString(1));
                // Image count comes back as text. Company rows that existed before upgrade step 9
                // hold NULL here.
                getlist.setImgCount(cursor_comp.getString(2));
                comp_from.add(getlist);
            } while (cursor_comp.moveToNext());
        }
        cursor_comp.close();
        db_comp.close();

        return comp_from;
    }

    //LOAD ALL COMPANY
    public List<GetList> getAllCompany() {
        // Every company row as an id and name, with parseInt requiring numeric ids.
        List<GetList> comp_from = new ArrayList<GetList>();
        String GET_COMP = "SELECT * FROM " + TABLE_IAUDIT_COMPANY;
        SQLiteDatabase db_comp = this.getWritableDatabase();
        Log.i("Requesting Company List", "" + GET_COMP);
        Cursor cursor_comp = db_comp.rawQuery(GET_COMP, null);

        if (cursor_comp.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setItemId(Integer.parseInt(cursor_comp.getString(1)));
                getlist.setItemName(cursor_comp.getString(2));
                comp_from.add(getlist);
            } while (cursor_comp.moveToNext());
        }
        cursor_comp.close();
        db_comp.close();
        return comp_from;
    }
    //--------------------COMPANY TABLE - END--------------

    //------------------------------AUDIT TABLE-----------------
    public long iAudit_InsertAudit(String dt_auditid, String dt_auditname, String dt_sectorid,
                                   String dt_audstdate, String dt_audeddate) {
        // Adds one audit with only its id, name, sector and dates. Company, building, location and
        // score-type columns stay NULL, so the queries that filter on those columns do not find
        // this row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_audit = new ContentValues();
        im_audit.put(KEY_IAUDIT_AUDIT_AUDITID, dt_auditid);
        im_audit.put(KEY_IAUDIT_AUDIT_AUDITNAME, dt_auditname);
        im_audit.put(KEY_IAUDIT_AUDIT_SECTORID, dt_sectorid);
        im_audit.put(KEY_IAUDIT_AUDIT_STARTDATE, dt_audstdate);
        im_audit.put(KEY_IAUDIT_AUDIT_ENDDATE, dt_audeddate);

        long iu_auditid = db.insertWithOnConflict(TABLE_IAUDIT_AUDIT, null, im_audit, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_auditid;
    }

    /**
     * Bulk-loads audits with all thirteen columns, all or nothing per call. The created and
     * modified dates are bound as empty strings.
     */
    public void InsertAudit(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_AUDIT + "("
                + KEY_IAUDIT_AUDIT_AUDITID + ","
                + KEY_IAUDIT_AUDIT_COMPANYID + ","
                + KEY_IAUDIT_AUDIT_AUDITNAME + ","
                + KEY_IAUDIT_AUDIT_SECTORID + ","
                + KEY_IAUDIT_AUDIT_STARTDATE + ","
                + KEY_IAUDIT_AUDIT_ENDDATE + ","
                + KEY_IAUDIT_AUDIT_CREATEDATE + ","
                + KEY_IAUDIT_AUDIT_MODIFIEDDATE + ","
                + KEY_IAUDIT_AUDIT_ISDEFAULTSCORE + ","
                + KEY_IAUDIT_AUDIT_ORDERNO + ","
                + KEY_IAUDIT_AUDIT_BUILDING + ","
                + KEY_IAUDIT_AUDIT_LOCATIONID + ","
                + KEY_IAUDIT_AUDIT_SCORETYPENAME
                + ")" + "values(?,?,?,?,?,?,?,?,?,?,?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_QAUDITID = "auditid";
            String TAG_QSECTORID = "sectorid";
            String TAG_QAUDITNAME = "auditname";
            String TAG_QAUDITSTDATE = "startdate";
            String TAG_QAUDITEDDATE = "enddate";
            String TAG_COMPANYID = "companyid";
            String TAG_ISDEFAULT = "isdefaultscore";
            String TAG_ORDERNO = "Orderno";
            String TAG_BUILDING = "Building";
            String TAG_LOCATIONID = "LocationID";
            String TAG_SCORETYPENAME = "ScoreTypeName";

            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mauditid = "" + array.getJSONObject(i).getString(TAG_QAUDITID);
                String msectorid = array.getJSONObject(i).getString(TAG_QSECTORID);
                String maudtname = array.getJSONObject(i).getString(TAG_QAUDITNAME);
                String mstartdate = array.getJSONObject(i).getString(TAG_QAUDITSTDATE);
                String menddate = array.getJSONObject(i).getString(TAG_QAUDITEDDATE);
                String companyid = array.getJSONObject(i).getString(TAG_COMPANYID);
                String isdefaultscore = array.getJSONObject(i).getString(TAG_ISDEFAULT);
                String orderno = array.getJSONObject(i).getString(TAG_ORDERNO);
                String buildingid = array.getJSONObject(i).getString(TAG_BUILDING);
                String locationid = array.getJSONObject(i).getString(TAG_LOCATIONID);
                String scoretypename = array.getJSONObject(i).getString(TAG_SCORETYPENAME);

                statement.bindString(1, mauditid);
                statement.bindString(2, companyid);
                statement.bindString(3, maudtname);
                statement.bindString(4, msectorid);
                statement.bindString(5, mstartdate);
                statement.bindString(6, menddate);
                statement.bindString(7, "");
                statement.bindString(8, "");
                statement.bindString(9, isdefaultscore);
                statement.bindString(10, orderno);
                statement.bindString(11, buildingid);
                statement.bindString(12, locationid);
                statement.bindString(13, scoretypename);
                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Audits of one sector and company, both spliced unquoted. DISTINCT on id and name lists an
     * audit once even when it was loaded for several buildings or locations.
     */
    public List<GetList> LoadAudit(String audit_from_sec, String AuditLoadCompID) {
        List<GetList> getaudit_fromer = new ArrayList<GetList>();
        String getaudit = "SELECT DISTINCT " + KEY_IAUDIT_AUDIT_AUDITID + ","
                + KEY_IAUDIT_AUDIT_AUDITNAME
                + " FROM " + TABLE_IAUDIT_AUDIT + " WHERE " + KEY_IAUDIT_AUDIT_SECTORID + " = " +
                audit_from_sec + " AND " + KEY_IAUDIT_AUDIT_COMPANYID + " = " + AuditLoadCompID;

        SQLiteDatabase auditdb = this.getWritableDatabase();
        Log.i("Requesting Audit List", "" + getaudit);
        Cursor curraudit = auditdb.rawQuery(getaudit, null);

        if (curraudit.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setItemId(Integer.parseInt(curraudit.getString(0)));
                getlist.setItemName(curraudit.getString(1));

                getaudit_fromer.add(getlist);
            } while (curraudit.moveToNext());
        }
        curraudit.close();
        auditdb.close();
        return getaudit_fromer;
    }

    /**
     * Same as LoadAudit with an added unquoted building filter.
     */
    public List<GetList> LoadAuditWithBuildingID(String audit_from_sec, String company, String buildingID) {
        List<GetList> getaudit_fromer = new ArrayList<GetList>();
        String getaudit = "SELECT DISTINCT " + KEY_IAUDIT_AUDIT_AUDITID + ","
                + KEY_IAUDIT_AUDIT_AUDITNAME
                + " FROM " + TABLE_IAUDIT_AUDIT
                + " WHERE " + KEY_IAUDIT_AUDIT_SECTORID + " = " + audit_from_sec
                + " AND " + KEY_IAUDIT_AUDIT_BUILDING + " = " + buildingID
                + " AND " + KEY_IAUDIT_AUDIT_COMPANYID + " = " + company;

        SQLiteDatabase auditdb = this.getWritableDatabase();
        Log.i("Requesting Audit List", "" + getaudit);
        Cursor curraudit = auditdb.rawQuery(getaudit, null);

        if (curraudit.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setItemId(Integer.parseInt(curraudit.getString(0)));
                getlist.setItemName(curraudit.getString(1));

                getaudit_fromer.add(getlist);
            } while (curraudit.moveToNext());
        }
        curraudit.close();
        auditdb.close();
        return getaudit_fromer;
    }

    /**
     * Adds a quoted match on the isdefaultscore text, so the argument must equal the stored value
     * exactly, including case.
     */
    public List<GetList> LoadAuditData(String sectorid, String companyid, String isdefault) {
        List<GetList> getaudit_data = new ArrayList<GetList>();
        String getaudit = "SELECT DISTINCT " + KEY_IAUDIT_AUDIT_AUDITID + ","
                + KEY_IAUDIT_AUDIT_AUDITNAME
                + " FROM " + TABLE_IAUDIT_AUDIT
                + " WHERE " + KEY_IAUDIT_AUDIT_SECTORID + " = " + sectorid
                + " AND " + KEY_IAUDIT_AUDIT_COMPANYID + " = " + companyid
                + " AND " + KEY_IAUDIT_AUDIT_ISDEFAULTSCORE + " = " + "'" + isdefault + "'";

        SQLiteDatabase auditdb = this.getWritableDatabase();
        Log.i("Requesting Audit List", "" + getaudit);
        Cursor curraudit = auditdb.rawQuery(getaudit, null);
        if (curraudit != null) {
            if (curraudit.getCount() > 0) {
                if (curraudit.moveToFirst()) {
                    do {
                        GetList getlist = new GetList();
                        getlist.setItemId(Integer.parseInt(curraudit.getString(0)));
                        getlist.setItemName(curraudit.getString(1));
                        getaudit_data.add(getlist);
                    } while (curraudit.moveToNext());
                }
            }
        }
        curraudit.close();
        auditdb.close();
        return getaudit_data;
    }

    /**
     * The narrowest audit list: sector, company, location, building and the isdefaultscore text
     * must all match.
     */
    public List<GetList> LoadAuditDataWithBuildingId(String sectorid, String companyid, String locationID, String buildingid, String isdefault) {
        List<GetList> getaudit_data = new ArrayList<GetList>();
        String getaudit = "SELECT DISTINCT " + KEY_IAUDIT_AUDIT_AUDITID + ","
                + KEY_IAUDIT_AUDIT_AUDITNAME
                + " FROM " + TABLE_IAUDIT_AUDIT
                + " WHERE " + KEY_IAUDIT_AUDIT_SECTORID + " = " + sectorid
                + " AND " + KEY_IAUDIT_AUDIT_COMPANYID + " = " + companyid
                + " AND " + KEY_IAUDIT_AUDIT_LOCATIONID + " = " + locationID
                + " AND " + KEY_IAUDIT_AUDIT_BUILDING + " = " + buildingid
                + " AND " + KEY_IAUDIT_AUDIT_ISDEFAULTSCORE + " = " + "'" + isdefault + "'";

        SQLiteDatabase auditdb = this.getWritableDatabase();
        Log.i("Requesting Audit List", "" + getaudit);
        Cursor curraudit = auditdb.rawQuery(getaudit, null);
        if (curraudit != null) {
            if (curraudit.getCount() > 0) {
                if (curraudit.moveToFirst()) {
                    do {
                        GetList getlist = new GetList();
                        getlist.setItemId(Integer.parseInt(curraudit.getString(0)));
                        getlist.setItemName(curraudit.getString(1));
                        getaudit_data.add(getlist);
                    } while (curraudit.moveToNext());
                }
            }
        }
        curraudit.close();
        auditdb.close();
        return getaudit_data;
    }

    /**
     * Reads the start and end dates from positions 5 and 6 of the audit row. When the same audit
     * id is stored for several buildings, the last row's dates win; no match leaves both unset.
     */
    public GetList GetAuditStartDateEndDate(String audit_from_audit) {
        GetList getlist = new GetList();

        String getaudit = "SELECT * FROM " + TABLE_IAUDIT_AUDIT + " WHERE " + KEY_IAUDIT_AUDIT_AUDITID + " = '" + audit_from_audit + "'";

        SQLiteDatabase auditdb = this.getWritableDatabase();
        Log.i("Requesting Audit List", "" + getaudit);
        Cursor curraudit = auditdb.rawQuery(getaudit, null);

        if (curraudit.moveToFirst()) {
            do {
                getlist.setStartDate(curraudit.getString(5));
                getlist.setEndDate(curraudit.getString(6));
            } while (curraudit.moveToNext());
        }
        curraudit.close();
        auditdb.close();
        return getlist;
    }
    //------------------------------AUDIT TABLE - END-----------------

    //------------------------------CATEGORY TABLE -------------------
    public long iAudit_InsertCategory(String cat_catid, String cat_name, String cat_auditid, String catcompanyid) {
        // Adds one category for an audit and company and returns the new row id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_category = new ContentValues();
        im_category.put(KEY_IAUDIT_CATEGORY_CATEGORYID, cat_catid);
        im_category.put(KEY_IAUDIT_CATEGORY_CATEGORYNAME, cat_name);
        im_category.put(KEY_IAUDIT_CATEGORY_AUDITID, cat_auditid);
        im_category.put(KEY_IAUDIT_CATEGORY_COMPANYID, catcompanyid);

        long iu_categoryid = db.insertWithOnConflict(TABLE_IAUDIT_CATEGORY, null, im_category, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_categoryid;
    }

    /**
     * Bulk-loads categories. The bind order starts with the company id because it is the first
     * column named in INSERT_MANY.
     */
    public void InsertCategory(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_CATEGORY + "("
                + KEY_IAUDIT_CATEGORY_COMPANYID + ","
                + KEY_IAUDIT_CATEGORY_CATEGORYID + ","
                + KEY_IAUDIT_CATEGORY_CATEGORYNAME + ","
                + KEY_IAUDIT_CATEGORY_AUDITID + ","
                + KEY_IAUDIT_CATEGORY_CREATEDATE + ","
                + KEY_IAUDIT_CATEGORY_MODIFIEDDATE
                + ")" + "values(?,?,?,?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_CATID = "categoryid";
            String TAG_CATNAME = "categoryname";
            String TAG_CATAUDITID = "auditid";
            String TAG_CATCOMPANYID = "companyid";

            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mcategoryid = "" + array.getJSONObject(i).getInt(TAG_CATID);
                String mcategoryname = array.getJSONObject(i).getString(TAG_CATNAME);
                String mcategoryauditid = array.getJSONObject(i).getString(TAG_CATAUDITID);
                String mcatcompanyid = array.getJSONObject(i).getString(TAG_CATCOMPANYID);

                statement.bindString(1, mcatcompanyid);
                statement.bindString(2, mcategoryid);
                statement.bindString(3, mcategoryname);
                statement.bindString(4, mcategoryauditid);
                statement.bindString(5, "");
                statement.bindString(6, "");
                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Categories of one audit and company, both unquoted. The id and name come from positions 2
     * and 3.
     */
    public List<GetList> LoadCategory(String cat_frm_auit, String cat_frm_compid) {
        List<GetList> getcat_fromer = new ArrayList<GetList>();
        String getcat = "SELECT * FROM " + TABLE_IAUDIT_CATEGORY + " WHERE " + KEY_IAUDIT_CATEGORY_AUDITID + " = "
                + cat_frm_auit + " AND " + KEY_IAUDIT_CATEGORY_COMPANYID + " = " + cat_frm_compid;

        SQLiteDatabase catdb = this.getWritableDatabase();
        Log.i("ReqCategoryList", "" + getcat);
        Cursor catcurr = catdb.rawQuery(getcat, null);

        if (catcurr.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setCategoryId(catcurr.getString(2));
                getlist.setCategoryName(catcurr.getString(3));
                getcat_fromer.add(getlist);
            } while (catcurr.moveToNext());
        }
        catcurr.close();
        catdb.close();

        return getcat_fromer;
    }

    //------------------------------CATEGORY TABLE - END--------------

    //QUESTION TABLE -> PUT VALUES
    //------------------------------QUESTION TABLE -------------------
    public long iAudit_InsertQuestion(String qn_qnsid, String qn_name, String qn_catid, String qn_weightage) {
        // Adds one question with its category and weightage and returns the new row id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_question = new ContentValues();
        im_question.put(KEY_IAUDIT_QUESTION_QUESTIONID, qn_qnsid);
        im_question.put(KEY_IAUDIT_QUESTION_QUESTIONNAME, qn_name);
        im_question.put(KEY_IAUDIT_QUESTION_CATEGORYID, qn_catid);
        im_question.put(KEY_IAUDIT_QUESTION_WEIGHTAGE, qn_weightage);

        long iu_questionid = db.insertWithOnConflict(TABLE_IAUDIT_QUESTION, null, im_question, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_questionid;
    }

    /**
     * Bulk-loads questions in one transaction. categoryid and weightageid are read as text, and
     * auditqid must be an integer.
     */
    public void InsertQuestion(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_QUESTION + "("
                + KEY_IAUDIT_QUESTION_QUESTIONID + ","
                + KEY_IAUDIT_QUESTION_QUESTIONNAME + ","
                + KEY_IAUDIT_QUESTION_CATEGORYID + ","
                + KEY_IAUDIT_QUESTION_WEIGHTAGE + ","
                + KEY_IAUDIT_QUESTION_CREATEDATE + ","
                + KEY_IAUDIT_QUESTION_MODIFIEDDATE
                + ")" + "values(?,?,?,?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_QUESTIONID = "auditqid";
            String TAG_QUESTIONNAME = "auditqname";
            String TAG_DESCRIPTION = "qdescription";
            String TAG_CATEGORYID = "categoryid";
            String TAG_WEIGHTAGEID = "weightageid";

            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mquestionid = "" + array.getJSONObject(i).getInt(TAG_QUESTIONID);
                String mquestionname = array.getJSONObject(i).getString(TAG_QUESTIONNAME);
                // The description is read but never bound. Its key must still be present, because
                // a missing key makes getString throw and rolls back the whole batch.
                String mdescription = array.getJSONObject(i).getString(TAG_DESCRIPTION);
                String mcatgoryid = array.getJSONObject(i).getString(TAG_CATEGORYID);
                String mweightageid = array.getJSONObject(i).getString(TAG_WEIGHTAGEID);

                statement.bindString(1, mquestionid);
                statement.bindString(2, mquestionname);
                statement.bindString(3, mcatgoryid);
                statement.bindString(4, mweightageid);
                statement.bindString(5, "");
                statement.bindString(6, "");
                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Questions of one category, matched as quoted text. Positions 1, 2 and 4 give the id, name
     * and weightage.
     */
    public List<GetList> LoadQuestions(String questionfrmcategory) {
        List<GetList> getquestion_list = new ArrayList<GetList>();
        String getquestion = "SELECT * FROM " + TABLE_IAUDIT_QUESTION +
                " WHERE " + KEY_IAUDIT_QUESTION_CATEGORYID + " = '" +
                questionfrmcategory + "'";

        SQLiteDatabase questionsdb = this.getWritableDatabase();
        Log.i("Question List", "" + getquestion);
        Cursor curr_question = questionsdb.rawQuery(getquestion, null);

        if (curr_question.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setQuestionId(curr_question.getString(1));
                getlist.setQuestionName(curr_question.getString(2));
                getlist.setQuestionWeightage(curr_question.getString(4));
                getquestion_list.add(getlist);
            } while (curr_question.moveToNext());
        }
        curr_question.close();
        questionsdb.close();
        return getquestion_list;
    }

    /**
     * Returns the number of answer rows for the sbu, company, location, audit and category, all
     * quoted, or 0 when there are none.
     */
    public int GetXMLCount(String sbuid_del, String compid_del, String loca_idd, String autid_del, String catid_del) {
        int mxcount = 0;
        String selecxmlqry = "SELECT " + KEY_IAUDIT_CAT_DATA
                + " FROM " + TABLE_IAUDIT_CAT_DATA
                + " WHERE "
                + KEY_IAUDIT_CAT_SBUID + " = " + "'" + sbuid_del + "'"
                + " AND "
                + KEY_IAUDIT_CAT_COMPANYID + " = " + "'" + compid_del + "'"
                + " AND "
                + KEY_IAUDIT_CAT_LOCATIONID + " = " + "'" + loca_idd + "'"
                + " AND "
                + KEY_IAUDIT_CAT_AUDITID + " = " + "'" + autid_del + "'"
                + " AND "
                + KEY_IAUDIT_CAT_CATEGORYID + " = " + "'" + catid_del + "'";
        SQLiteDatabase xmldb = this.getWritableDatabase();
        Cursor cur_xml = xmldb.rawQuery(selecxmlqry, null);

        int xmlcount = cur_xml.getCount();
        if (xmlcount == 1) {
            mxcount = cur_xml.getCount();
        } else if (xmlcount > 0) {
            mxcount = cur_xml.getCount();
        }
        cur_xml.close();
        xmldb.close();
        return mxcount;
    }

    /**
     * Answer rows of one category with their question, score, remarks, image data and weight. The
     * positional reads follow the SELECT list, where remarks is 3 and the image is 4.
     */
    public List<GetSetQuestions> GetXMLQuestions(String sbuid_del, String compid_del, String loca_idd, String autid_del, String catid_del) {
        List<GetSetQuestions> getquestion_list = new ArrayList<GetSetQuestions>();

        String selecxmlqry = "SELECT " + KEY_IAUDIT_CAT_QUESTIONID + ", "
                + KEY_IAUDIT_CAT_QUESTION + ", "
                + KEY_IAUDIT_CAT_SCOREID + ", "
                + KEY_IAUDIT_CAT_REMARKS + ", "
                + KEY_IAUDIT_CAT_IMAGE + ", "
                + KEY_IAUDIT_CAT_IMAGENAME + ", "
                + KEY_IAUDIT_CAT_IMAGEGUID + ", "
                + KEY_IAUDIT_CAT_WEIGHTAGE + " FROM "
                + TABLE_IAUDIT_CAT_DATA
                + " WHERE " + KEY_IAUDIT_CAT_SBUID + " = " + "'" + sbuid_del + "'"
                + " AND " + KEY_IAUDIT_CAT_COMPANYID + " = " + "'" + compid_del + "'"
                + " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = " + "'" + loca_idd + "'"
                + " AND " + KEY_IAUDIT_CAT_AUDITID + " = " + "'" + autid_del + "'"
                + " AND " + KEY_IAUDIT_CAT_CATEGORYID + " = " + "'" + catid_del + "'";

        SQLiteDatabase questionsdb = this.getWritableDatabase();
        Log.i("Question List", "" + selecxmlqry);
        Cursor curr_question = questionsdb.rawQuery(selecxmlqry, null);

        if (curr_question.moveToFirst()) {
            do {
                GetSetQuestions getlist = new GetSetQuestions();
                getlist.setQuestionid(curr_question.getString(0));
                getlist.setQuestionname(curr_question.getString(1));
                getlist.setScoreid(curr_question.getString(2));
                getlist.setImage(curr_question.getString(4));
                getlist.setRemarks(curr_question.getString(3));
                getlist.setImagename(curr_question.getString(5));
                getlist.setImageguid(curr_question.getString(6));
                getlist.setQuestionweight(curr_question.getString(7));
                getquestion_list.add(getlist);
            } while (curr_question.moveToNext());
        }
        curr_question.close();
        questionsdb.close();
        return getquestion_list;
    }

    /**
     * Pairs each answer's score value with its weight by joining on score id, for one sbu, company
     * and location across all audits. Answers whose score row has score_isna equal to 'True' are
     * left out, and so are rows with a NULL score_isna, since a comparison with NULL is never
     * true. An answer appears once for each score row that shares its score id.
     */
    public List<GetSetQuestions> GetScoreWeightage(String mgsbu, String mgcomp, String mglocid, String mgauid, String mgcatid) {
        List<GetSetQuestions> questionslist = new ArrayList<GetSetQuestions>();

        String getxmlqry = "select " + TABLE_IAUDIT_SCORE + "." + KEY_IAUDIT_SCORE_SCORE
                + ", " + TABLE_IAUDIT_CAT_DATA + "." + KEY_IAUDIT_CAT_WEIGHTAGE
                + " from " + TABLE_IAUDIT_CAT_DATA + " \nINNER JOIN " + TABLE_IAUDIT_SCORE + " \non \n"
                + TABLE_IAUDIT_CAT_DATA + "." + KEY_IAUDIT_CAT_SCOREID + "=" + TABLE_IAUDIT_SCORE + "." + KEY_IAUDIT_SCORE_SCOREID
                + " \nwhere " + TABLE_IAUDIT_SCORE + "." + KEY_IAUDIT_SCORE_ISNA + " != 'True' \n"
                + " AND " + KEY_IAUDIT_CAT_SBUID + " = '" + mgsbu + "'"
                + " AND " + KEY_IAUDIT_CAT_COMPANYID + " = '" + mgcomp + "'"
                + " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = '" + mglocid + "'";

        SQLiteDatabase catdb_xml = this.getWritableDatabase();
        Log.i("Question List", "" + getxmlqry);
        Cursor xmlcatcurr = catdb_xml.rawQuery(getxmlqry, null);

        if (xmlcatcurr.moveToFirst()) {
            do {
                GetSetQuestions questionsget = new GetSetQuestions();
                questionsget.setScore(xmlcatcurr.getString(0));
                questionsget.setWeight(xmlcatcurr.getString(1));
                questionslist.add(questionsget);
            } while (xmlcatcurr.moveToNext());
        }
        xmlcatcurr.close();
        catdb_xml.close();
        return questionslist;
    }

    /**
     * Same as GetScoreWeightage, but limited to one audit id.
     */
    public List<GetSetQuestions> GetScoreWeightageAuditWise(String mgsbu, String mgcomp, String mglocid, String mgauid, String mgcatid) {
        List<GetSetQuestions> questionslist = new ArrayList<GetSetQuestions>();

        String getxmlqry = "select " + TABLE_IAUDIT_SCORE + "." + KEY_IAUDIT_SCORE_SCORE
                + ", " + TABLE_IAUDIT_CAT_DATA + "." + KEY_IAUDIT_CAT_WEIGHTAGE
                + " from " + TABLE_IAUDIT_CAT_DATA + " \nINNER JOIN " + TABLE_IAUDIT_SCORE + " \non \n"
                + TABLE_IAUDIT_CAT_DATA + "." + KEY_IAUDIT_CAT_SCOREID + "=" + TABLE_IAUDIT_SCORE + "." + KEY_IAUDIT_SCORE_SCOREID
                + " \nwhere " + TABLE_IAUDIT_SCORE + "." + KEY_IAUDIT_SCORE_ISNA + " != 'True' \n"
                + " AND " + KEY_IAUDIT_CAT_SBUID + " = '" + mgsbu + "'"
                + " AND " + KEY_IAUDIT_CAT_COMPANYID + " = '" + mgcomp + "'"
                + " AND " + KEY_IAUDIT_CAT_AUDITID + " = '" + mgauid + "'"
                + " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = '" + mglocid + "'";

        SQLiteDatabase catdb_xml = this.getWritableDatabase();
        Log.i("Question List", "" + getxmlqry);
        Cursor xmlcatcurr = catdb_xml.rawQuery(getxmlqry, null);

        if (xmlcatcurr.moveToFirst()) {
            do {
                GetSetQuestions questionsget = new GetSetQuestions();
                questionsget.setScore(xmlcatcurr.getString(0));
                questionsget.setWeight(xmlcatcurr.getString(1));
                questionslist.add(questionsget);
            } while (xmlcatcurr.moveToNext());
        }
        xmlcatcurr.close();
        catdb_xml.close();
        return questionslist;
    }

    /**
     * All answers for one sbu, company and location. Columns are fetched by name with
     * getColumnIndex, so the result does not depend on the SELECT order.
     */
    public List<GetSetQuestions> GetAllOfflineData(String sbu_get, String com_get, String loc_get) {
        List<GetSetQuestions> questions_list = new ArrayList<GetSetQuestions>();
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select " +
                KEY_IAUDIT_CAT_QUESTIONID + ", " +
                KEY_IAUDIT_CAT_QUESTION + ", " +
                KEY_IAUDIT_CAT_SCOREID + ", " +
                KEY_IAUDIT_CAT_REMARKS + ", " +
                KEY_IAUDIT_CAT_IMAGE + ", " +
                KEY_IAUDIT_CAT_IMAGENAME + ", " +
                KEY_IAUDIT_CAT_IMAGEGUID + ", " +
                KEY_IAUDIT_CAT_AUDITID + ", " +
                KEY_IAUDIT_CAT_CATEGORYID +
                " FROM " + TABLE_IAUDIT_CAT_DATA +
                " WHERE " + KEY_IAUDIT_CAT_SBUID + " = '" + sbu_get + "'" +
                " AND " + KEY_IAUDIT_CAT_COMPANYID + " = '" + com_get + "'" +
                " AND " + KEY_IAUDIT_CAT_LOCATIONID + " = '" + loc_get + "'";
        Log.i("Question List", "" + qry);

        Cursor qry_data = db.rawQuery(qry, null);

        // Move to first row
        if (qry_data != null) {
            if (qry_data.getCount() > 0) {
                if (qry_data.moveToFirst()) {
                    do {
                        GetSetQuestions getlist = new GetSetQuestions();
                        getlist.setQuestionid(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_QUESTIONID)));
                        getlist.setQuestionname(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_QUESTION)));
                        getlist.setScoreid(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_SCOREID)));
                        getlist.setRemarks(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_REMARKS)));
                        getlist.setImage(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_IMAGE)));
                        getlist.setImagename(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_IMAGENAME)));
                        getlist.setImageguid(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_IMAGEGUID)));
                        getlist.setAuditid(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_AUDITID)));
                        getlist.setCategoryid(qry_data.getString(qry_data.getColumnIndex(KEY_IAUDIT_CAT_CATEGORYID)));
                        questions_list.add(getlist);
                    } while (qry_data.moveToNext());
                }
            }
        }
        qry_data.close();
        db.close();
        return questions_list;
    }
    //------------------------------QUESTION TABLE - END-----------------------------

    //SCORE TABLE -> PUT VALUES
    //------------------------------SCORE TABLE ---------------------------------
    public long iAudit_InsertScore(String sc_scoreid, String sc_scorename, String sc_score,
                                   String sc_auditid, String sc_isdefaultscore, String sc_isNA) {
        // sc_isdefaultscore goes into score_defaultid, not into the IsDefaultScore column, which
        // stays NULL for rows added here.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_score = new ContentValues();
        im_score.put(KEY_IAUDIT_SCORE_SCOREID, sc_scoreid);
        im_score.put(KEY_IAUDIT_SCORE_SCORENAME, sc_scorename);
        im_score.put(KEY_IAUDIT_SCORE_SCORE, sc_score);
        im_score.put(KEY_IAUDIT_SCORE_AUDITID, sc_auditid);
        im_score.put(KEY_IAUDIT_SCORE_ISDEFAULT, sc_isdefaultscore);
        im_score.put(KEY_IAUDIT_SCORE_ISNA, sc_isNA);

        long iu_scoreid = db.insertWithOnConflict(TABLE_IAUDIT_SCORE, null, im_score, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return iu_scoreid;
    }

    /**
     * Bulk-loads scores. JSON 'isdefault' fills score_defaultid, 'IsDefaultScore' fills the
     * separate IsDefaultScore column, and scoreid must be an integer.
     */
    public void InsertScore(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_SCORE + "("
                + KEY_IAUDIT_SCORE_SCOREID + ","
                + KEY_IAUDIT_SCORE_SCORENAME + ","
                + KEY_IAUDIT_SCORE_SCORE + ","
                + KEY_IAUDIT_SCORE_AUDITID + ","
                + KEY_IAUDIT_SCORE_ISDEFAULT + ","
                + KEY_IAUDIT_SCORE_ISNA + ","
                + KEY_IAUDIT_SCORE_CREATEDATE + ","
                + KEY_IAUDIT_SCORE_MODIFIEDDATE + ","
                + KEY_IAUDIT_SCORE_ISDEFAULTSCORE + ","
                + KEY_IAUDIT_SCORE_CATEGORYID
                + ")" + "values(?,?,?,?,?,?,?,?,?,?)";

        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_SCOREID = "scoreid";
            String TAG_SCORENAME = "scorename";
            String TAG_SCORE = "score";
            String TAG_SCOREDEFAULT = "isdefault";
            String TAG_SCORENA = "isnotapplicable";
            String TAG_AUDITID = "auditid";
            String TAG_ISDEFAULTSCORE = "IsDefaultScore";
            String TAG_CATEGORYID = "Categoryid";

            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mscoreid = "" + array.getJSONObject(i).getInt(TAG_SCOREID);
                String mscorename = array.getJSONObject(i).getString(TAG_SCORENAME);
                String mscore = array.getJSONObject(i).getString(TAG_SCORE);
                String mscoreauditid = array.getJSONObject(i).getString(TAG_AUDITID);
                String mscoreisdefault = array.getJSONObject(i).getString(TAG_SCOREDEFAULT);
                String mscoreisna = array.getJSONObject(i).getString(TAG_SCORENA);
                String mscoredefaultscore = array.getJSONObject(i).getString(TAG_ISDEFAULTSCORE);
                String mcategoryid = array.getJSONObject(i).getString(TAG_CATEGORYID);

                statement.bindString(1, mscoreid);
                statement.bindString(2, mscorename);
                statement.bindString(3, mscore);
                statement.bindString(4, mscoreauditid);
                statement.bindString(5, mscoreisdefault);
                statement.bindString(6, mscoreisna);
                statement.bindString(7, "");
                statement.bindString(8, "");
                statement.bindString(9, mscoredefaultscore);
                statement.bindString(10, mcategoryid);
                statement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Scores of one audit, matched as quoted text, in table order.
     */
    public List<GetList> LoadScore(String score_from_audit) {
        List<GetList> getscore_fromer = new ArrayList<GetList>();
        String getscore = "SELECT * FROM " + TABLE_IAUDIT_SCORE + " WHERE " + KEY_IAUDIT_SCORE_AUDITID + " = '" + score_from_audit + "'";

        SQLiteDatabase scoredb = this.getWritableDatabase();
        Log.i("Requesting Score List", "" + getscore);
        Cursor scorecurr = scoredb.rawQuery(getscore, null);

        if (scorecurr.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setScoreId(scorecurr.getString(1));
                getlist.setScoreName(scorecurr.getString(2));
                getlist.setScore(scorecurr.getString(3));
                getlist.setDefaultScore(scorecurr.getString(5));
                getlist.setNA(scorecurr.getString(6));
                // IsDefaultScore sits at position 8 in fresh files but after score_modifieddate in
                // upgraded ones, so it is looked up by name. Positions 1 to 6 agree in both
                // layouts.
                getlist.setString_isdefaultscore(scorecurr.getString(scorecurr.getColumnIndex(KEY_IAUDIT_SCORE_ISDEFAULTSCORE)));
                getscore_fromer.add(getlist);
            } while (scorecurr.moveToNext());
        }
        scorecurr.close();
        scoredb.close();
        return getscore_fromer;
    }

    /**
     * Scores for one category within one audit, both compared as quoted text, with the same
     * mapping as LoadScore.
     */
    public List<GetList> LoadScoree(String score_from_audit, String categoryid) {
        List<GetList> getscore_fromer = new ArrayList<GetList>();
        String getscore = "SELECT * FROM " + TABLE_IAUDIT_SCORE + " WHERE " + KEY_IAUDIT_SCORE_CATEGORYID + " = '" +
                categoryid + "'" + " AND " + KEY_IAUDIT_SCORE_AUDITID + " = '" + score_from_audit + "'";
        SQLiteDatabase scoredb = this.getWritableDatabase();
        Log.i("Requesting Score List", "" + getscore);
        Cursor scorecurr = scoredb.rawQuery(getscore, null);

        if (scorecurr.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setScoreId(scorecurr.getString(1));
                getlist.setScoreName(scorecurr.getString(2));
                getlist.setScore(scorecurr.getString(3));
                getlist.setDefaultScore(scorecurr.getString(5));
                getlist.setNA(scorecurr.getString(6));
                getlist.setString_isdefaultscore(scorecurr.getString(scorecurr.getColumnIndex(KEY_IAUDIT_SCORE_ISDEFAULTSCORE)));
                getscore_fromer.add(getlist);
            } while (scorecurr.moveToNext());
        }
        scorecurr.close();
        scoredb.close();

        return getscore_fromer;
    }

    /**
     * Same query and mapping as LoadScore.
     */
    public List<GetList> LoadScoree(String score_from_audit) {
        List<GetList> getscore_fromer = new ArrayList<GetList>();
        String getscore = "SELECT * FROM " + TABLE_IAUDIT_SCORE + " WHERE " + KEY_IAUDIT_SCORE_AUDITID + " = '" + score_from_audit + "'";
        SQLiteDatabase scoredb = this.getWritableDatabase();
        Log.i("Requesting Score List", "" + getscore);
        Cursor scorecurr = scoredb.rawQuery(getscore, null);

        if (scorecurr.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setScoreId(scorecurr.getString(1));
                getlist.setScoreName(scorecurr.getString(2));
                getlist.setScore(scorecurr.getString(3));
                getlist.setDefaultScore(scorecurr.getString(5));
                getlist.setNA(scorecurr.getString(6));
                getlist.setString_isdefaultscore(scorecurr.getString(scorecurr.getColumnIndex(KEY_IAUDIT_SCORE_ISDEFAULTSCORE)));
                getscore_fromer.add(getlist);
            } while (scorecurr.moveToNext());
        }
        scorecurr.close();
        scoredb.close();

        return getscore_fromer;
    }


    /**
     * Returns the score id flagged not applicable for an audit, matching score_isna against 'True'
     * with SQLite's case-sensitive text equality. Several matches leave the last one; none leaves
     * an empty string.
     */
    public String GetNAScore(String getna_frm_audit) {
        String nascoreid = "";
        String GET_NA_SCORE = "SELECT " + KEY_IAUDIT_SCORE_SCOREID + " FROM " + TABLE_IAUDIT_SCORE + " WHERE " + KEY_IAUDIT_SCORE_AUDITID + " = "
                + "'" + getna_frm_audit + "'" + " AND " + KEY_IAUDIT_SCORE_ISNA + " = " + "'True'";
        SQLiteDatabase db_na = this.getWritableDatabase();
        Log.i("NA", "NA Query:" + GET_NA_SCORE);
        Cursor cursor_na = db_na.rawQuery(GET_NA_SCORE, null);

        if (cursor_na.moveToFirst()) {
            do {
                nascoreid = cursor_na.getString(0);
            } while (cursor_na.moveToNext());
        }
        cursor_na.close();
        db_na.close();
        Log.i("NA", "NA SCORE:" + nascoreid);
        return nascoreid;
    }
    //------------------------------SCORE TABLE - END---------------------------------


    //ITS TABLES
    //------------------------------
    public long InsertUsers(String username, String userpassword, int userid, int roleid, int groupid, String firstname, String lastname, String email) {
        // Adds a user to the separate users table and returns the new row id. The int arguments
        // are stored as text because of their columns' TEXT affinity.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues its_users = new ContentValues();
        its_users.put(KEY_ITS_U_USERNAME, username);
        its_users.put(KEY_ITS_U_USERPASSWORD, userpassword);
        its_users.put(KEY_ITS_U_USERID, userid);
        its_users.put(KEY_ITS_U_ROLEID, roleid);
        its_users.put(KEY_ITS_U_GROUPID, groupid);
        its_users.put(KEY_ITS_U_FNAME, firstname);
        its_users.put(KEY_ITS_U_LNAME, lastname);
        its_users.put(KEY_ITS_U_MAILID, email);

        long its_userid = db.insertWithOnConflict(TABLE_ITS_USERS, null, its_users, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return its_userid;
    }

    /**
     * Adds one company to the separate company table, the table that checkdbisempty counts.
     */
    public long InsertCompanies(int companyid, String companyname) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues company = new ContentValues();
        company.put(KEY_ITS_C_COMPANYID, companyid);
        company.put(KEY_ITS_C_COMPANYNAME, companyname);
        long cid = db.insertWithOnConflict(TABLE_ITS_COMPANY, null, company, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return cid;
    }

    /**
     * Adds one location with its sbu, SSA number, client person and omam name, and returns the new
     * row id.
     */
    public long iAudit_InsertLocations(String companyid, String locationID, String locationName,
                                       String sbu_id, String ssa_no, String clientpersonname, String omamname) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues location = new ContentValues();
        location.put(KEY_IAUDIT_LOCATION_COMPANYID, companyid);
        location.put(KEY_IAUDIT_LOCATION_LOCATIONID, locationID);
        location.put(KEY_IAUDIT_LOCATION_LOCATIONNAME, locationName);
        location.put(KEY_IAUDIT_LOCATION_SBUID, sbu_id);
        location.put(KEY_IAUDIT_LOCATION_LOCATIONSSANO, ssa_no);
        location.put(KEY_IAUDIT_LOCATION_CLIENTPERSONNAME, clientpersonname);
        location.put(KEY_IAUDIT_LOCATION_OMAMNAME, omamname);

        long lid = db.insertWithOnConflict(TABLE_IAUDIT_LOCATION, null, location, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return lid;
    }

    /**
     * Bulk-loads locations in one transaction. CompanyID must be an integer in the JSON; the other
     * six values are taken as text.
     */
    public void InsertLocation(String jdata) {
        SQLiteDatabase database = this.getWritableDatabase();
        String INSERT_MANY = "Insert or Replace into " + TABLE_IAUDIT_LOCATION +
                "("
                + KEY_IAUDIT_LOCATION_COMPANYID + ","
                + KEY_IAUDIT_LOCATION_LOCATIONID + ","
                + KEY_IAUDIT_LOCATION_LOCATIONNAME + ","
                + KEY_IAUDIT_LOCATION_SBUID + ","
                + KEY_IAUDIT_LOCATION_LOCATIONSSANO + ","
                + KEY_IAUDIT_LOCATION_CLIENTPERSONNAME + ","
                + KEY_IAUDIT_LOCATION_OMAMNAME +
                ")" + "values(?,?,?,?,?,?,?)";
        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(INSERT_MANY);
            JSONArray array = new JSONArray(jdata);
            String TAG_COMPANYID = "CompanyID";
            String TAG_LOCATIONID = "LocationID";
            String TAG_LOCATIONNAME = "LocationName";
            String TAG_SBUID = "sbu";
            String TAG_SSANO = "ssano";
            String TAG_CLIENTPERSONNAME = "clientpersonname";
            String TAG_OMAMNAME = "OmAomName";
            // walking data
            int totalJSON = array.length();
            for (int i = 0; i < totalJSON; i++) {
                String mcompanyid = "" + array.getJSONObject(i).getInt(TAG_COMPANYID);
                String mlocationid = array.getJSONObject(i).getString(TAG_LOCATIONID);
                String mlocationname = array.getJSONObject(i).getString(TAG_LOCATIONNAME);
                String msbuid = array.getJSONObject(i).getString(TAG_SBUID);
                String mssano = array.getJSONObject(i).getString(TAG_SSANO);
                String mclientpername = array.getJSONObject(i).getString(TAG_CLIENTPERSONNAME);
                String momamname = array.getJSONObject(i).getString(TAG_OMAMNAME);

                statement.bindString(1, mcompanyid);
                statement.bindString(2, mlocationid);
                statement.bindString(3, mlocationname);
                statement.bindString(4, msbuid);
                statement.bindString(5, mssano);
                statement.bindString(6, mclientpername);
                statement.bindString(7, momamname);
                statement.execute();
            }
            // Both counts are only logged. The table count includes rows from earlier loads, and
            // because the query runs inside the open transaction, it also sees rows not yet
            // committed.
            Log.w("Count:", "Location Count:" + totalJSON);
            database.setTransactionSuccessful();
            String selectqry = "SELECT * FROM " + TABLE_IAUDIT_LOCATION;
            Log.i("Check Audit", "" + selectqry);
            Cursor cursor = database.rawQuery(selectqry, null);
            Log.w("Count:", "Location Table Count:" + cursor.getCount());
        } catch (Exception e) {
            Log.w("JSON:", e);
        } finally {
            database.endTransaction();
        }
        database.close();
    }

    /**
     * Client person name for a company, matched quoted, and a location, matched unquoted. The last
     * match wins, and no match gives an empty string.
     */
    public String GetClientPersonName(String scmp_id, String sloc_id) {
        String personname = "";
        String getmans = "SELECT " + KEY_IAUDIT_LOCATION_CLIENTPERSONNAME + " FROM " + TABLE_IAUDIT_LOCATION + " WHERE " + KEY_IAUDIT_LOCATION_COMPANYID + " = \"" + scmp_id + "\" AND " + KEY_IAUDIT_LOCATION_LOCATIONID + " = " + sloc_id;
        SQLiteDatabase db_man = this.getWritableDatabase();
        Log.i("Location SSANO", "" + getmans);
        Cursor cursor_man = db_man.rawQuery(getmans, null);

        if (cursor_man.moveToFirst()) {
            do {
                personname = cursor_man.getString(0);
            } while (cursor_man.moveToNext());
        }
        cursor_man.close();
        db_man.close();

        return personname;
    }

    /**
     * Omam name for a company and location, with the same quoting and last-match rule as
     * GetClientPersonName.
     */
    public String GetOMAMName(String comp_idd, String loc_idd) {
        String om_am_name = "";
        String getmans = "SELECT " + KEY_IAUDIT_LOCATION_OMAMNAME + " FROM " + TABLE_IAUDIT_LOCATION + " WHERE " + KEY_IAUDIT_LOCATION_COMPANYID + " = \"" + comp_idd + "\" AND " + KEY_IAUDIT_LOCATION_LOCATIONID + " = " + loc_idd;
        SQLiteDatabase db_man = this.getWritableDatabase();
        Log.i("Location SSANO", "" + getmans);
        Cursor cursor_man = db_man.rawQuery(getmans, null);

        if (cursor_man.moveToFirst()) {
            do {
                om_am_name = cursor_man.getString(0);
            } while (cursor_man.moveToNext());
        }
        cursor_man.close();
        db_man.close();

        return om_am_name;
    }

    /**
     * Locations of a company within an sbu, both unquoted. Position 2 is parsed as the location id
     * and position 3 is the name.
     */
    public List<GetList> LoadLocation(String bycompanyid, String sbuid_location) {
        List<GetList> getlocation_fromer = new ArrayList<GetList>();
        String getlocation = "SELECT * FROM " + TABLE_IAUDIT_LOCATION + " WHERE " + KEY_IAUDIT_LOCATION_COMPANYID + " = " + bycompanyid + " AND " + KEY_IAUDIT_LOCATION_SBUID + " = " + sbuid_location + "";

        SQLiteDatabase db_loc = this.getWritableDatabase();
        Log.i("Requesting Company List", "" + getlocation);
        Cursor cursor_loc = db_loc.rawQuery(getlocation, null);

        if (cursor_loc.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setItemId(Integer.parseInt(cursor_loc.getString(2)));
                getlist.setItemName(cursor_loc.getString(3));
                getlocation_fromer.add(getlist);
            } while (cursor_loc.moveToNext());
        }
        cursor_loc.close();
        db_loc.close();

        return getlocation_fromer;
    }

    /**
     * Finds the SSA number by location name, in double quotes, and by location id. An empty string
     * means no row matched.
     */
    public String GetSSANOByLocationid(String sloc_name, String sloc_id) {
        String serial_ssa = "";
        String getssa = "SELECT " + KEY_IAUDIT_LOCATION_LOCATIONSSANO + " FROM " + TABLE_IAUDIT_LOCATION + " WHERE " + KEY_IAUDIT_LOCATION_LOCATIONNAME + " = \"" + sloc_name + "\" AND " + KEY_IAUDIT_LOCATION_LOCATIONID + " = " + sloc_id;
        SQLiteDatabase db_ssa = this.getWritableDatabase();
        Log.i("Location SSANO", "" + getssa);
        Cursor cursor_ssa = db_ssa.rawQuery(getssa, null);

        if (cursor_ssa.moveToFirst()) {
            do {
                serial_ssa = cursor_ssa.getString(0);
            } while (cursor_ssa.moveToNext());
        }
        cursor_ssa.close();
        db_ssa.close();

        return serial_ssa;
    }

    /**
     * Adds one checklist row with its company id, checklist id, name and description.
     */
    public long InsertInspections(int companyid, int checklistid, String checklistname, String checklistdesc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_inspections = new ContentValues();
        its_inspections.put(KEY_ITS_CL_COMPANYID, companyid);
        its_inspections.put(KEY_ITS_CL_CHECKLISTID, checklistid);
        its_inspections.put(KEY_ITS_CL_CHECKLISTNAME, checklistname);
        its_inspections.put(KEY_ITS_CL_CHECKLISTDESC, checklistdesc);

        long inspectionid = db.insertWithOnConflict(TABLE_ITS_CHECKLIST, null, its_inspections, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return inspectionid;
    }

    /**
     * checkid goes into its_inspectionid, which ties the category to a checklist id.
     */
    public long InsertCategories(int companyid, int checkid, int catid, String catname, String catshortname, String catemail) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_cats = new ContentValues();
        its_cats.put(KEY_ITS_CAT_COMPANYID, companyid);
        its_cats.put(KEY_ITS_CAT_CATEGORYID, catid);
        its_cats.put(KEY_ITS_CAT_CATEGORYNAME, catname);
        its_cats.put(KEY_ITS_CAT_CATEGORYSHORTNAME, catshortname);
        its_cats.put(KEY_ITS_CAT_EMAILID, catemail);
        its_cats.put(KEY_ITS_CAT_INSPECTIONID, checkid);

        long catid_category = db.insertWithOnConflict(TABLE_ITS_CATEGORY, null, its_cats, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return catid_category;
    }

    /**
     * Adds one score row to the separate score table, keyed by company and checklist id.
     */
    public long InsertScores(int companyid, int checkid, int scoreid, String scorename, String scoredesc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_scores = new ContentValues();
        its_scores.put(KEY_ITS_S_COMPANYID, companyid);
        its_scores.put(KEY_ITS_S_INSPECTIONID, checkid);
        its_scores.put(KEY_ITS_S_SCOREID, scoreid);
        its_scores.put(KEY_ITS_S_SCORENAME, scorename);
        its_scores.put(KEY_ITS_S_SCOREDESC, scoredesc);

        long score_id = db.insertWithOnConflict(TABLE_ITS_SCORE, null, its_scores, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return score_id;
    }

    /**
     * Adds one question row to the separate question table under a checklist and category id.
     */
    public long InsertQuestions(int checkid, int catid, int questionid, String question) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_question = new ContentValues();
        its_question.put(KEY_ITS_Q_INSPECTIONID, checkid);
        its_question.put(KEY_ITS_Q_CATEGORYID, catid);
        its_question.put(KEY_ITS_Q_QUESTIONID, questionid);
        its_question.put(KEY_ITS_Q_QUESTION, question);

        long question_id = db.insertWithOnConflict(TABLE_ITS_QUESTION, null, its_question, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return question_id;
    }

    /**
     * Stores a mapping of company, location, checklist, category and question. Its own key is
     * assigned by SQLite, so every call adds a row.
     */
    public long InsertLocationMapper(int companyid, int locationid, int checkid, int catid, int quesid, int lmid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_locationmapper = new ContentValues();
        its_locationmapper.put(KEY_ITS_LM_COMPANYID, companyid);
        its_locationmapper.put(KEY_ITS_LM_LOCATIONID, locationid);
        its_locationmapper.put(KEY_ITS_LM_INSPECTIONID, checkid);
        its_locationmapper.put(KEY_ITS_LM_CATEGORYID, catid);
        its_locationmapper.put(KEY_ITS_LM_QUESTIONID, quesid);
        its_locationmapper.put(KEY_ITS_LM_LMID, lmid);

        long mapper_id = db.insertWithOnConflict(TABLE_ITS_LOCATIONMAPPER, null, its_locationmapper, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return mapper_id;
    }

    /**
     * Unlike the other inserts, this one puts scorempid into its_id, the table's integer key, so
     * saving the same mapper id again replaces that row. The separate its_sm_id column is left
     * NULL.
     */
    public long InsertScoreMapper(int companyid, int checkid, int catid, int quesid, int scoreid, int scorempid, int isdefaultscore) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_scoremapper = new ContentValues();
        its_scoremapper.put(KEY_ITS_SM_COMPANYID, companyid);
        its_scoremapper.put(KEY_ITS_SM_INSPECTIONID, checkid);
        its_scoremapper.put(KEY_ITS_SM_CATEGORYID, catid);
        its_scoremapper.put(KEY_ITS_SM_QUESTIONID, quesid);
        its_scoremapper.put(KEY_ITS_SM_SCOREID, scoreid);
        its_scoremapper.put(KEY_ITS_SM_ID, scorempid);
        its_scoremapper.put(KEY_ITS_SM_DEFAULTID, isdefaultscore);

        long scoremapper_id = db.insertWithOnConflict(TABLE_ITS_SCOREMAPPER, null, its_scoremapper, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return scoremapper_id;
    }

    /**
     * Stores one feedback record with signatures, remarks and xml data. uniqueID and deviceID go
     * into its_guid and its_deviceid, the pair that deletefb and deletefile look up.
     */
    public long InsertFeedback(
            String companyid,
            String locationid,
            String xmldata,
            String userid,
            String feeddate,
            String clientsign,
            String clientname,
            String clientremarks,
            String auditorsign,
            String auditorname,
            String auditorremarks,
            String inspectionid,
            String frombarcode,
            String uniqueID,
            String deviceID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_fdback = new ContentValues();
        its_fdback.put(KEY_ITS_FD_COMPANYID, companyid);
        its_fdback.put(KEY_ITS_FD_LOCATIONID, locationid);
        its_fdback.put(KEY_ITS_FD_XMLDATA, xmldata);
        its_fdback.put(KEY_ITS_FD_USERID, userid);
        its_fdback.put(KEY_ITS_FD_DATE, feeddate);
        its_fdback.put(KEY_ITS_FD_CLIENTSIGN, clientsign);
        its_fdback.put(KEY_ITS_FD_CLIENTNAME, clientname);
        its_fdback.put(KEY_ITS_FD_CLIENTREMARKS, clientremarks);
        its_fdback.put(KEY_ITS_FD_AUDITORSIGN, auditorsign);
        its_fdback.put(KEY_ITS_FD_AUDITORNAME, auditorname);
        its_fdback.put(KEY_ITS_FD_AUDITORREMARKS, auditorremarks);
        its_fdback.put(KEY_ITS_FD_INSPECTIONID, inspectionid);
        its_fdback.put(KEY_ITS_FD_FROMBARCODE, frombarcode);
        its_fdback.put(KEY_ITS_FD_GUID, uniqueID);
        its_fdback.put(KEY_ITS_FD_DEVICEID, deviceID);

        long fdback_id = db.insertWithOnConflict(TABLE_ITS_FEEDBACKDETAILS, null, its_fdback, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return fdback_id;
    }

    public long InsertFeedbackCheck(
            String companyid,
            String locationid,
            String categoryid,
            String inspectionid,
            String feeddate) {
        // Records that feedback was given for a company, location, category and inspection on a
        // date. checkfeedback and checkfeedbackbarcode count these rows, matching the date as
        // exact text.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues its_fdcheck = new ContentValues();
        its_fdcheck.put(KEY_ITS_CH_COMPANYID, companyid);
        its_fdcheck.put(KEY_ITS_CH_LOCATIONID, locationid);
        its_fdcheck.put(KEY_ITS_CH_CATEGORYID, categoryid);
        its_fdcheck.put(KEY_ITS_CH_INSPECTIONID, inspectionid);
        its_fdcheck.put(KEY_ITS_CH_DATE, feeddate);

        long fdcheck_id = db.insertWithOnConflict(TABLE_ITS_FEEDSUBMITTED, null, its_fdcheck, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return fdcheck_id;
    }

    /**
     * Stored columns follow the put calls, not the parameter names: fsscore fills
     * its_fbs_inspectionid, fscompid fills its_fbs_locationid and fslocationid fills
     * its_fbs_companyid.
     */
    public long InsertFeedbackSpec(
            String fsid,
            String fsqid,
            String fsques,
            String fsansid,
            String fsscore,
            String fscatid,
            String fscompid,
            String fslocationid,
            String fscomments
    ) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues its_feedbackspec = new ContentValues();
        its_feedbackspec.put(KEY_ITS_FBS_FID, fsid);
        its_feedbackspec.put(KEY_ITS_FBS_QUESTIONID, fsqid);
        its_feedbackspec.put(KEY_ITS_FBS_ANSWER, fsques);
        its_feedbackspec.put(KEY_ITS_FBS_ANSWERID, fsansid);
        its_feedbackspec.put(KEY_ITS_FBS_INSPECTIONID, fsscore);
        its_feedbackspec.put(KEY_ITS_FBS_CATEGORYID, fscatid);
        its_feedbackspec.put(KEY_ITS_FBS_LOCATIONID, fscompid);
        its_feedbackspec.put(KEY_ITS_FBS_COMPANYID, fslocationid);
        its_feedbackspec.put(KEY_ITS_FBS_COMMENTS, fscomments);

        long its_fdbackspecid = db.insertWithOnConflict(TABLE_ITS_FEEDBACKSPEC, null, its_feedbackspec, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return its_fdbackspecid;
    }

    /**
     * Adds a feedback image row without the cobino column, which stays NULL. The seven-argument
     * overload also sets it.
     */
    public long InsertFeedbackImage(String fidd, String fiimg, String fiimgid, String fiimgname, String fistatus, String fino) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_feedbackimg = new ContentValues();
        its_feedbackimg.put(KEY_ITS_FBI_SID, fidd);
        its_feedbackimg.put(KEY_ITS_FBI_IMAGE, fiimg);
        its_feedbackimg.put(KEY_ITS_FBI_IMAGEID, fiimgid);
        its_feedbackimg.put(KEY_ITS_FBI_IMAGENAME, fiimgname);
        its_feedbackimg.put(KEY_ITS_FBI_STATUS, fistatus);
        its_feedbackimg.put(KEY_ITS_FBI_NOA, fino);

        long fbimageid = db.insertWithOnConflict(TABLE_ITS_FEEDBACKIMAGE, null, its_feedbackimg, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return fbimageid;
    }

    /**
     * Same as the six-argument version, plus the cobino value that LoadImages copies out.
     */
    public long InsertFeedbackImage(String fidd, String fiimg, String fiimgid, String fiimgname, String fistatus, String fino, String cobino) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_feedbackimg = new ContentValues();
        its_feedbackimg.put(KEY_ITS_FBI_SID, fidd);
        its_feedbackimg.put(KEY_ITS_FBI_IMAGE, fiimg);
        its_feedbackimg.put(KEY_ITS_FBI_IMAGEID, fiimgid);
        its_feedbackimg.put(KEY_ITS_FBI_IMAGENAME, fiimgname);
        its_feedbackimg.put(KEY_ITS_FBI_STATUS, fistatus);
        its_feedbackimg.put(KEY_ITS_FBI_NOA, fino);
        its_feedbackimg.put(KEY_ITS_FBI_COBINO, cobino);

        long fbimageid = db.insertWithOnConflict(TABLE_ITS_FEEDBACKIMAGE, null, its_feedbackimg, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return fbimageid;
    }


    /**
     * Sets status and noa on every image row whose name and image text both match. fistatus and
     * fino are spliced unquoted, so SQLite parses them as numbers and the TEXT affinity stores
     * them back as text, such as '1'.
     */
    public void UpdateFeedbackImage(String fiimgname, String fiimg, String fistatus, String fino) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues its_feedbackimg = new ContentValues();
        its_feedbackimg.put(KEY_ITS_FBI_IMAGENAME, fiimgname);
        its_feedbackimg.put(KEY_ITS_FBI_IMAGE, fiimg);
        its_feedbackimg.put(KEY_ITS_FBI_STATUS, fistatus);
        its_feedbackimg.put(KEY_ITS_FBI_NOA, fino);
        db.execSQL("UPDATE " + TABLE_ITS_FEEDBACKIMAGE + " SET " + KEY_ITS_FBI_STATUS + " = " + fistatus + ", " + KEY_ITS_FBI_NOA + " = " + fino + " WHERE " + KEY_ITS_FBI_IMAGENAME + " = " + "\"" + fiimgname + "\"" + " AND " + KEY_ITS_FBI_IMAGE + " = " + "\"" + fiimg + "\"");
        db.close();
    }

    /**
     * Reads noa for an image name and image text. When nothing matches, getString on the
     * unpositioned cursor throws, the catch prints it, and the empty string is returned.
     */
    public String getnoa(String a_name, String a_img) {
        String noaval = "";
        String selectnoa = "SELECT " + KEY_ITS_FBI_NOA + " FROM " + TABLE_ITS_FEEDBACKIMAGE + " WHERE " + KEY_ITS_FBI_IMAGENAME + " = " + "\"" + a_name + "\"" + " AND " + KEY_ITS_FBI_IMAGE + " = " + "\"" + a_img + "\"";
        Log.i("Image NOA Query", "" + selectnoa);
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cur = db.rawQuery(selectnoa, null);
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                }
            }
            noaval = cur.getString(0);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return noaval;
    }

    /**
     * Fetches at most one image row with non-empty image text and status "0", copying positions 1,
     * 2 and 4 to 7. With none, an empty GetSet comes back.
     */
    public GetSet LoadImages() {
        GetSet imgs_from_db=new GetSet();
        String img_qry = "SELECT * FROM " + TABLE_ITS_FEEDBACKIMAGE + " where " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_IMAGE + " != '' " +
                "and " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_STATUS + " =\"0\"" + " LIMIT 1";
        Log.i("Requesting Image List", "" + img_qry);


        SQLiteDatabase qryimgdb = this.getWritableDatabase();
        Cursor qryimg = qryimgdb.rawQuery(img_qry, null);
        if (qryimg.moveToFirst()) {
            do {

                imgs_from_db = new GetSet();
                imgs_from_db.setFBIspecid(qryimg.getString(1));
                imgs_from_db.setFBIimage(qryimg.getString(2));
                imgs_from_db.setFBIimagename(qryimg.getString(4));
                imgs_from_db.setFBIstatus(qryimg.getString(5));
                imgs_from_db.setFBInoa(qryimg.getString(6));
                imgs_from_db.setFBICOBINO(qryimg.getString(7));
            } while (qryimg.moveToNext());
        }
        qryimg.close();
        qryimgdb.close();
        return imgs_from_db;
    }

    /**
     * Returns the image row with this key if its image text is non-empty and its status is "1";
     * otherwise an empty GetSet.
     */
    public GetSet LoadPendingImages(int ids) {
        String current_image = "SELECT * FROM " + TABLE_ITS_FEEDBACKIMAGE + " where " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_ID + " =" + ids
                + " AND " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_IMAGE + " != '' " +
                "and " + " " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_STATUS + " =\"1\"" + " LIMIT 1";

        SQLiteDatabase openimgdb = this.getWritableDatabase();
        Log.i("Req Image", "" + current_image);
        Cursor pending_image = openimgdb.rawQuery(current_image, null);

        GetSet get_image = new GetSet();
        if (pending_image.moveToFirst()) {
            do {
                get_image = new GetSet();
                get_image.setFBIspecid(pending_image.getString(1));
                get_image.setFBIimage(pending_image.getString(2));
                get_image.setFBIimagename(pending_image.getString(4));
                get_image.setFBIstatus(pending_image.getString(5));
                get_image.setFBInoa(pending_image.getString(6));
            } while (pending_image.moveToNext());
        }

        pending_image.close();
        openimgdb.close();
        return get_image;
    }

    /**
     * Counts image rows with status "1". The cursor and connection are left open.
     */
    public int pendingimagescount() {
        String sqry = "SELECT " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_ID
                + " FROM " + TABLE_ITS_FEEDBACKIMAGE
                + " WHERE " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_STATUS + " =\"1\"";

        SQLiteDatabase dbd = this.getReadableDatabase();
        Cursor cur = dbd.rawQuery(sqry, null);
        return cur.getCount();
    }

    /**
     * Returns the key of every feedback image row, whatever its status. LoadPendingImages can then
     * be called per key and returns data only for status "1" rows.
     */
    public List<GetSet> LoadAllPendingImages() {
        List<GetSet> all_pending_images = new ArrayList<>();

        String getall_imgs = "SELECT " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_ID +
                " FROM " + TABLE_ITS_FEEDBACKIMAGE;

        SQLiteDatabase db_all_imgs = this.getWritableDatabase();
        Log.i("Req ImageList", "" + getall_imgs);
        Cursor cursor_all = db_all_imgs.rawQuery(getall_imgs, null);

        if (cursor_all.moveToFirst()) {
            do {
                GetSet all_images = new GetSet();
                all_images.setFBIid(cursor_all.getInt(0));
                all_pending_images.add(all_images);
            } while (cursor_all.moveToNext());
        }
        cursor_all.close();
        db_all_imgs.close();

        return all_pending_images;
    }

    /**
     * Returns the company name for an id from the separate company table. With no match, getString
     * on the unpositioned cursor throws.
     */
    public String getcompanyname(int comp) {
        String compname = "";
        String sqry = "SELECT " + KEY_ITS_C_COMPANYNAME +
                " FROM " + TABLE_ITS_COMPANY +
                " WHERE " + KEY_ITS_C_COMPANYID + " = " + comp;
        Log.i("Company Name Query", "" + sqry);

        SQLiteDatabase compnamedb = this.getWritableDatabase();
        Cursor namecur = compnamedb.rawQuery(sqry, null);

        if (namecur != null) {
            if (namecur.getCount() > 0) {
                namecur.moveToFirst();
            }
        }
        compname = namecur.getString(0);
        compnamedb.close();
        return compname;
    }

    /**
     * Returns a location name for a company and location id from the separate location table. With
     * no match, getString throws, as in getcompanyname.
     */
    public String getlocationname(int comp, int loc) {
        String locname = "";
        String sqry = "SELECT " + KEY_ITS_L_LOCATIONNAME +
                " FROM " + TABLE_ITS_LOCATION +
                " WHERE " + KEY_ITS_L_COMPANYID + " = " + comp +
                " AND " + KEY_ITS_L_LOCATIONID + " = " + loc;
        Log.i("LocationName Query", "" + sqry);

        SQLiteDatabase compnamedb = this.getWritableDatabase();
        Cursor namecur = compnamedb.rawQuery(sqry, null);

        if (namecur != null) {
            if (namecur.getCount() > 0) {
                namecur.moveToFirst();
            }
        }
        locname = namecur.getString(0);
        compnamedb.close();
        return locname;
    }

    /**
     * Counts feedbacks rows for a company and location on one date string. Company and location
     * are unquoted; the date is quoted.
     */
    public int checkfeedback(String companyid, String locationid, String fd_date) {
        int feedcount = 0;
        String sqry = "SELECT * FROM " + TABLE_ITS_FEEDSUBMITTED +
                " WHERE " + KEY_ITS_CH_COMPANYID + " = " + companyid +
                " AND " + KEY_ITS_CH_LOCATIONID + " = " + locationid +
                " AND " + KEY_ITS_CH_DATE + " = \"" + fd_date + "\"";
        SQLiteDatabase dbd = this.getReadableDatabase();
        Cursor cur = dbd.rawQuery(sqry, null);
        return feedcount = cur.getCount();
    }

    /**
     * Counts feedbackdetails rows for a company and location, whatever their date.
     */
    public int checkfeedbackoffline(String companyid, String locationid) {
        int feedcount = 0;
        String sqry = "SELECT * FROM " + TABLE_ITS_FEEDBACKDETAILS +
                " WHERE " + KEY_ITS_FD_COMPANYID + " = " + companyid +
                " AND " + KEY_ITS_FD_LOCATIONID + " = " + locationid;
        SQLiteDatabase dbd = this.getReadableDatabase();
        Cursor cur = dbd.rawQuery(sqry, null);
        return feedcount = cur.getCount();
    }

    /**
     * Counts feedbacks rows matching company, location, category, inspection and the exact date
     * text.
     */
    public int checkfeedbackbarcode(String companyid, String locationid, String categoryid, String inspectionid, String fd_date) {
        int feedcount = 0;
        String sqry = "SELECT * FROM " + TABLE_ITS_FEEDSUBMITTED +
                " WHERE " + KEY_ITS_CH_COMPANYID + " = " + companyid +
                " AND " + KEY_ITS_CH_LOCATIONID + " = " + locationid +
                " AND " + KEY_ITS_CH_CATEGORYID + " = " + categoryid +
                " AND " + KEY_ITS_CH_INSPECTIONID + " = " + inspectionid +
                " AND " + KEY_ITS_CH_DATE + " = \"" + fd_date + "\"";
        Log.i("Barcode query", "" + sqry);
        SQLiteDatabase dbd = this.getReadableDatabase();
        Cursor cur = dbd.rawQuery(sqry, null);
        return feedcount = cur.getCount();
    }

    /**
     * Row count of feedbackdetails; 0 means no stored record is waiting there.
     */
    public int checkfbisempty() {
        String sqry = "SELECT " + " * FROM " + TABLE_ITS_FEEDBACKDETAILS;
        SQLiteDatabase dbd = this.getReadableDatabase();
        Cursor cur = dbd.rawQuery(sqry, null);
        return cur.getCount();
    }

    /**
     * Returns 1 when at least one image row has non-empty image text and 0 otherwise, because of
     * LIMIT 1.
     */
    public int checkimageisempty() {
        String qry = "SELECT " + " * FROM " + TABLE_ITS_FEEDBACKIMAGE +
                " where " + TABLE_ITS_FEEDBACKIMAGE + "." + KEY_ITS_FBI_IMAGE + " != '' LIMIT 1";
        SQLiteDatabase dbd = this.getReadableDatabase();
        Cursor cur = dbd.rawQuery(qry, null);
        return cur.getCount();
    }

    /**
     * Counts rows of the separate company table, so 0 means that data set has not been loaded.
     */
    public int checkdbisempty() {
        String selectqry = "SELECT " + " * FROM " + TABLE_ITS_COMPANY;
        SQLiteDatabase dbd = this.getReadableDatabase();
        Cursor cur = dbd.rawQuery(selectqry, null);
        return cur.getCount();
    }

    /**
     * Deletes the feedbackdetails row matching both the guid and the device id, each
     * double-quoted.
     */
    public void deletefb(String gid, String did) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ITS_FEEDBACKDETAILS, KEY_ITS_FD_GUID + " = " + "\"" + gid + "\"" + " AND " + KEY_ITS_FD_DEVICEID + " = " + "\"" + did + "\"", null);
        Log.i("delete query", TABLE_ITS_FEEDBACKDETAILS + " " + KEY_ITS_FD_GUID + " = " + "\"" + gid + "\"" + " AND " + KEY_ITS_FD_DEVICEID + " = " + "\"" + did + "\"");
        db.close();
    }

    /**
     * Deletes feedback image rows matching both the image name and the image text.
     */
    public void deleteimage(String datatodelete4, String datatodelete5) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ITS_FEEDBACKIMAGE, KEY_ITS_FBI_IMAGENAME + " = " + "\"" + datatodelete4 + "\"" + " AND " + KEY_ITS_FBI_IMAGE + " = " + "\"" + datatodelete5 + "\"", null);
        Log.i("delete query", TABLE_ITS_FEEDBACKDETAILS + " " + KEY_ITS_FBI_IMAGENAME + " = " + "\"" + datatodelete4 + "\"" + " AND " + KEY_ITS_FBI_IMAGE + " = " + "\"" + datatodelete5 + "\"");
        db.close();
    }

    /**
     * Reads and returns the its_xmldata value of the feedbackdetails row with this guid and device
     * id; nothing is deleted. With no match, getString throws.
     */
    public String deletefile(String guid, String deviceid) {
        String fname = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String sq = "SELECT " + KEY_ITS_FD_XMLDATA + " FROM " + TABLE_ITS_FEEDBACKDETAILS + " WHERE " + KEY_ITS_FD_GUID + " = " + "\"" + guid + "\"" + " AND " + KEY_ITS_FD_DEVICEID + " = " + "\"" + deviceid + "\"";
        Log.i("Filename Query", "" + sq);
        Cursor cur = db.rawQuery(sq, null);

        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
            }
        }

        fname = cur.getString(0);
        db.close();
        return fname;
    }

    /**
     * Empties the ten master tables that the bulk loaders fill, so a following reload starts
     * without duplicates. Saved audits, answers, images, feedback, users, day audits and the
     * separate data set are kept, but the pending-audit joins return nothing until the master data
     * is reloaded.
     */
    public void deleteallaudittables() {
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_IAUDIT_SBU);
        database.execSQL("delete from " + TABLE_IAUDIT_SECTOR);
        database.execSQL("delete from " + TABLE_IAUDIT_COMPANY);
        database.execSQL("delete from " + TABLE_IAUDIT_LOCATION);
        database.execSQL("delete from " + TABLE_IAUDIT_AUDIT);
        database.execSQL("delete from " + TABLE_IAUDIT_CATEGORY);
        database.execSQL("delete from " + TABLE_IAUDIT_QUESTION);
        database.execSQL("delete from " + TABLE_IAUDIT_SCORE);
        database.execSQL("delete from " + TABLE_IAUDIT_SCORETYPE);
        database.execSQL("delete from " + TABLE_IAUDIT_BUILDING);
        database.close();
    }


    /**
     * Counts the images for one sbu, company, audit and location, all quoted.
     */
    public int iAudit_GetImagesCountByAuditData(String askqn_SBUId, String am_compId, String am_locatid, String au_idds) {
        GetSet getImage = new GetSet();
        String qry_img = "SELECT * FROM " + TABLE_IAUDIT_IMAGES
                + " WHERE " + KEY_IAUDIT_IMAGE_SBUID + " = '" + askqn_SBUId
                + "' AND " + KEY_IAUDIT_IMAGE_COMPANYID + " = '" + am_compId
                + "' AND " + KEY_IAUDIT_IMAGE_AUDITID + " = '" + au_idds
                + "' AND " + KEY_IAUDIT_IMAGE_LOCATIONID + " = '" + am_locatid + "'";
        SQLiteDatabase openqry_img = this.getReadableDatabase();
        Cursor gettingqry_img = openqry_img.rawQuery(qry_img, null);
        if (gettingqry_img.moveToFirst()) {
            do {
                getImage = new GetSet();
                getImage.setString_Image_Base64(gettingqry_img.getString(6));
                getImage.setString_Image_Filename(gettingqry_img.getString(7));
                getImage.setString_Image_guid(gettingqry_img.getString(7));
                getImage.setString_Image_deviceid(gettingqry_img.getString(8));
            } while (gettingqry_img.moveToNext());
        }
        gettingqry_img.close();
        openqry_img.close();
        return gettingqry_img.getCount();
    }

    /**
     * Looks only at the first answer row of the audit in table order and reports whether its done
     * flag at position 16 reads 'true' in any case. Later rows are not checked, and no rows gives
     * false.
     */
    public Boolean isCategorySelect(String audit_id) {
        String selectqry = "SELECT * FROM " + TABLE_IAUDIT_CAT_DATA + " WHERE " + KEY_IAUDIT_CAT_AUDITID + " = " + audit_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.getString(16).equalsIgnoreCase("true")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Audit ids from position 1 for a company and sector, one entry per row, so an audit stored
     * for several buildings appears more than once.
     */
    public List<GetList> getAuditData(String companyid, String sectorid) {
        List<GetList> getset_auditlist = new ArrayList<>();
        String auditselectqry = "SELECT * FROM " + TABLE_IAUDIT_AUDIT + " WHERE " + KEY_IAUDIT_AUDIT_COMPANYID + " = " + companyid + " AND " + KEY_IAUDIT_AUDIT_SECTORID + " = " + sectorid;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(auditselectqry, null);
        if (cursor.moveToFirst()) {
            do {
                GetList getSet = new GetList();
                getSet.setString_auditid(cursor.getString(1));
                getset_auditlist.add(getSet);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return getset_auditlist;
    }

    /**
     * Like getAuditData, with an added quoted match on the isdefaultscore text.
     */
    public List<GetList> getAuditDefaultData(String sectorid, String companyid, String isdefaultscore) {
        List<GetList> getset_auditlist = new ArrayList<>();
        String auditselectqry = "SELECT * FROM " + TABLE_IAUDIT_AUDIT + " WHERE " + KEY_IAUDIT_AUDIT_SECTORID + " = " + sectorid + " AND " +
                KEY_IAUDIT_AUDIT_COMPANYID + " = " + companyid + " AND " + KEY_IAUDIT_AUDIT_ISDEFAULTSCORE + " = " + "'" + isdefaultscore + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(auditselectqry, null);
        if (cursor.moveToFirst()) {
            do {
                GetList getSet = new GetList();
                getSet.setString_auditid(cursor.getString(1));
                getset_auditlist.add(getSet);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return getset_auditlist;
    }

    /**
     * Categories of one audit with company id, category id, name and audit id from positions 1 to
     * 4.
     */
    public List<GetList> getCategoryData(String auditid) {
        List<GetList> listCategory = new ArrayList<>();
        String selectqry = "SELECT * FROM " + TABLE_IAUDIT_CATEGORY + " WHERE " + KEY_IAUDIT_CATEGORY_AUDITID + " = " + auditid;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor.moveToFirst()) {
            do {
                GetList list = new GetList();
                list.setCompanyid(cursor.getString(1));
                list.setCategoryId(cursor.getString(2));
                list.setCategoryName(cursor.getString(3));
                list.setString_auditid(cursor.getString(4));
                listCategory.add(list);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return listCategory;
    }

    /**
     * Same query and mapping as LoadQuestions.
     */
    public List<GetList> getCategoryWiseQuestions(String categoryid) {
        List<GetList> getquestion_list = new ArrayList<GetList>();
        String getquestion = "SELECT * FROM " + TABLE_IAUDIT_QUESTION +
                " WHERE " + KEY_IAUDIT_QUESTION_CATEGORYID + " = '" +
                categoryid + "'";

        SQLiteDatabase questionsdb = this.getWritableDatabase();
        Log.i("Question List", "" + getquestion);
        Cursor curr_question = questionsdb.rawQuery(getquestion, null);

        if (curr_question.moveToFirst()) {
            do {
                GetList getlist = new GetList();
                getlist.setQuestionId(curr_question.getString(1));
                getlist.setQuestionName(curr_question.getString(2));
                getlist.setQuestionWeightage(curr_question.getString(4));
                getquestion_list.add(getlist);
            } while (curr_question.moveToNext());
        }
        curr_question.close();
        questionsdb.close();
        return getquestion_list;
    }

    /**
     * Adds one day-audit row and returns its id. The date is stored as the caller's text, which
     * iAudit_GetDayAudit later matches exactly.
     */
    public long iAudit_InsertDayAuditData(String asd_id, String acomp_id, String aloc_id, String asec_id, String au_iddx, String adt_date) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues im_dayaudit = new ContentValues();
        im_dayaudit.put(KEY_DAYAUDIT_SBUID, asd_id);
        im_dayaudit.put(KEY_DAYAUDIT_COMPANYID, acomp_id);
        im_dayaudit.put(KEY_DAYAUDIT_LOCATIONID, aloc_id);
        im_dayaudit.put(KEY_DAYAUDIT_SECTORID, asec_id);
        im_dayaudit.put(KEY_DAYAUDIT_AUDITID, au_iddx);
        im_dayaudit.put(KEY_DAYAUDIT_DATE, adt_date);

        long itid_dayaudit = db.insertWithOnConflict(TABLE_IAUDIT_DAYAUDIT, null, im_dayaudit, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        return itid_dayaudit;
    }

    /**
     * Counts day-audit rows for one audit and one date. The date is matched as exact text, so it
     * must use the same format as at insert.
     */
    public int iAudit_GetDayAudit(String adt_date, String an_auditid) {
        String selectqry = "SELECT * FROM " + TABLE_IAUDIT_DAYAUDIT + " WHERE " + KEY_DAYAUDIT_AUDITID + "= '" + an_auditid + "'" + " AND " + KEY_DAYAUDIT_DATE + "= '" + adt_date + "'";
        int num_of_daysaudits = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                try {
                    num_of_daysaudits = cursor.getCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return num_of_daysaudits;
    }

    /**
     * Walks every unsent auditdata row but keeps only the last one, copying positions 1 to 5 and 7
     * to 28. The unquoted 0 matches the stored '0' because the column's TEXT affinity converts the
     * literal.
     */
    public GetSet iAudit_GetAuditData() {
        GetSet getset_auditdata = new GetSet();
        String selectqry = "SELECT * FROM " + TABLE_IAUDIT_AUDITDATA + " WHERE " + KEY_IAUDIT_AUDITDATA_STATUS + " = " + "0";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        getset_auditdata = new GetSet();
                        getset_auditdata.setString_string_audit_sbuid(cursor.getString(1));
                        getset_auditdata.setString_string_audit_companyid(cursor.getString(2));
                        getset_auditdata.setString_string_audit_locationid(cursor.getString(3));
                        getset_auditdata.setString_string_audit_sectorid(cursor.getString(4));
                        getset_auditdata.setString_string_audit_auditid(cursor.getString(5));
                        getset_auditdata.setString_string_audit_XMLIs(cursor.getString(7));
                        getset_auditdata.setString_string_audit_clientname(cursor.getString(8));
                        getset_auditdata.setString_string_audit_sitename(cursor.getString(9));
                        getset_auditdata.setString_string_audit_ssano(cursor.getString(10));
                        getset_auditdata.setString_string_audit_clientperson(cursor.getString(11));
                        getset_auditdata.setString_string_audit_sbuname(cursor.getString(12));
                        getset_auditdata.setString_string_audit_aomname(cursor.getString(13));
                        getset_auditdata.setString_string_audit_auditorname(cursor.getString(14));
                        getset_auditdata.setString_string_audit_auditeename(cursor.getString(15));
                        getset_auditdata.setString_string_audit_uploadfilename(cursor.getString(16));
                        getset_auditdata.setString_string_audit_uploadfileGUID(cursor.getString(17));
                        getset_auditdata.setString_string_audit_deviceID(cursor.getString(18));
                        getset_auditdata.setString_string_audit_guiD(cursor.getString(19));
                        getset_auditdata.setString_string_audit_userid(cursor.getString(20));
                        getset_auditdata.setstring_audit_auditdate(cursor.getString(21));
                        getset_auditdata.setString_string_audit_auditsign(cursor.getString(22));
                        getset_auditdata.setString_string_audit_clientsign(cursor.getString(23));
                        getset_auditdata.setstring_audit_additionalinformation(cursor.getString(24));
                        getset_auditdata.setstring_audit_clientfeedback(cursor.getString(25));
                        getset_auditdata.Set_string_audit_followupdate(cursor.getString(26));
                        getset_auditdata.Set_string_audit_totalscore(cursor.getString(27));
                        getset_auditdata.Set_string_audit_towername(cursor.getString(28));
                        getset_auditdata.setString_string_audit_sectorid(cursor.getString(4));
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return getset_auditdata;
    }

    /**
     * Keeps the last feedback row in table order, or returns an empty GetSet_Feedback when the
     * table is empty.
     */
    public GetSet_Feedback iAudit_GetFeedback() {
        GetSet_Feedback getset_feedback = new GetSet_Feedback();
        String selectqry = "SELECT * FROM " + TABLE_IAUDIT_FEEDBACK;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        getset_feedback = new GetSet_Feedback();
                        getset_feedback.setSbuID(cursor.getString(1));
                        getset_feedback.setSbu(cursor.getString(2));
                        getset_feedback.setCompanyID(cursor.getString(3));
                        getset_feedback.setCompany(cursor.getString(4));
                        getset_feedback.setLocationID(cursor.getString(5));
                        getset_feedback.setLocation(cursor.getString(6));
                        getset_feedback.setTransactionxml(cursor.getString(7));
                        getset_feedback.setScore(cursor.getString(8));
                        getset_feedback.setScorepercentage(cursor.getString(9));
                        getset_feedback.setTotalscore(cursor.getString(10));
                        getset_feedback.setPeriodicquestion(cursor.getString(11));
                        getset_feedback.setAuditdate(cursor.getString(12));
                        getset_feedback.setAuditorname(cursor.getString(13));
                        getset_feedback.setClientname(cursor.getString(14));
                        getset_feedback.setEmail(cursor.getString(15));
                        getset_feedback.setDesignation(cursor.getString(16));
                        getset_feedback.setMobileno(cursor.getString(17));
                        getset_feedback.setSuggestion(cursor.getString(18));
                        getset_feedback.setClientsign(cursor.getString(19));
                        getset_feedback.setGuid(cursor.getString(20));
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return getset_feedback;
    }

    /**
     * Every image row for an sbu, company and location, all unquoted, each in its own GetSet.
     */
    public List<GetSet> iAudit_GetImagesByAuditDataList(String askqn_SBUId, String am_compId, String am_locatid) {
        List<GetSet> getImage = new ArrayList<GetSet>();

        String qry_img = "SELECT * FROM " + TABLE_IAUDIT_IMAGES
                + " WHERE " + KEY_IAUDIT_IMAGE_SBUID + " = " + askqn_SBUId
                + " AND " + KEY_IAUDIT_IMAGE_COMPANYID + " = " + am_compId
                + " AND " + KEY_IAUDIT_IMAGE_LOCATIONID + " = " + am_locatid;

        SQLiteDatabase openqry_img = this.getReadableDatabase();
        Cursor gettingqry_img = openqry_img.rawQuery(qry_img, null);

        if (gettingqry_img != null) {
            if (gettingqry_img.getCount() > 0) {
                if (gettingqry_img.moveToFirst()) {
                    do {
                        GetSet getSet = new GetSet();
                        getSet.setString_Image_Base64(gettingqry_img.getString(6));
                        getSet.setString_Image_Filename(gettingqry_img.getString(7));
                        getSet.setString_Image_guid(gettingqry_img.getString(7));
                        getSet.setString_Image_deviceid(gettingqry_img.getString(8));
                        getImage.add(getSet);
                    } while (gettingqry_img.moveToNext());
                }
                gettingqry_img.close();
            }
        }
        return getImage;
    }

    /**
     * Counts the images for an sbu, company and location across all audits, all quoted.
     */
    public int iAudit_GetImagesCountByAuditData(String askqn_SBUId, String am_compId, String am_locatid) {
        GetSet getImage = new GetSet();
        int imgadd = 0;
        String qry_img = "SELECT * FROM " + TABLE_IAUDIT_IMAGES
                + " WHERE " + KEY_IAUDIT_IMAGE_SBUID + " = '" + askqn_SBUId
                + "' AND " + KEY_IAUDIT_IMAGE_COMPANYID + " = '" + am_compId
                + "' AND " + KEY_IAUDIT_IMAGE_LOCATIONID + " = '" + am_locatid + "'";
        SQLiteDatabase openqry_img = this.getReadableDatabase();
        Cursor gettingqry_img = openqry_img.rawQuery(qry_img, null);

        if (gettingqry_img != null) {
            if (gettingqry_img.getCount() > 0) {
                imgadd = gettingqry_img.getCount();
                gettingqry_img.close();
            }
        }
        return imgadd;
    }


    /**
     * Number of unsent audits; the unquoted 0 matches '0' through the column's TEXT affinity.
     */
    public int iAudit_GetAuditDataCount() {
        String selectqry = "SELECT * FROM  " + TABLE_IAUDIT_AUDITDATA + " WHERE " + KEY_IAUDIT_AUDITDATA_STATUS + " = 0";
        Log.i("Check Audit", "" + selectqry);
        int num_auditdata = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                try {
                    num_auditdata = cursor.getCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.close();
            }
        }
        return num_auditdata;
    }

    /**
     * Number of feedback rows, whatever their state.
     */
    public int iAudit_GetFeedbackCount() {
        String selectqry = "SELECT * FROM " + TABLE_IAUDIT_FEEDBACK;
        Log.i("Check Audit", "" + selectqry);
        int num_feedback = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                try {
                    num_feedback = cursor.getCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return num_feedback;
    }


    // return image count
    public int iAudit_GetAuditImageCount() {
        // Total number of rows in the images table.
        int num_audit_images = 0;
        String count_qry = "SELECT * FROM " + TABLE_IAUDIT_IMAGES;

        Log.i("Check Audit", "" + count_qry);
        SQLiteDatabase imagedb = this.getReadableDatabase();
        Cursor mycount = imagedb.rawQuery(count_qry, null);

        if (mycount != null) {
            if (mycount.getCount() > 0) {
                num_audit_images = mycount.getCount();
            }
        }
        return num_audit_images;
    }

    /**
     * Same columns as iAudit_GetAuditData, but returns every unsent row in table order.
     */
    public List<GetSet> iAudit_GetAllAuditData() {
        String selectqry = "SELECT * FROM " + TABLE_IAUDIT_AUDITDATA + " WHERE " + KEY_IAUDIT_AUDITDATA_STATUS + " = " + "0";
        List<GetSet> getset_auditlist = new ArrayList<>();
        GetSet getSet = new GetSet();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor.moveToFirst()) {
            do {
                getSet = new GetSet();
                getSet.setString_string_audit_sbuid(cursor.getString(1));
                getSet.setString_string_audit_companyid(cursor.getString(2));
                getSet.setString_string_audit_locationid(cursor.getString(3));
                getSet.setString_string_audit_sectorid(cursor.getString(4));
                getSet.setString_string_audit_auditid(cursor.getString(5));
                getSet.setString_string_audit_XMLIs(cursor.getString(7));
                getSet.setString_string_audit_clientname(cursor.getString(8));
                getSet.setString_string_audit_sitename(cursor.getString(9));
                getSet.setString_string_audit_ssano(cursor.getString(10));
                getSet.setString_string_audit_clientperson(cursor.getString(11));
                getSet.setString_string_audit_sbuname(cursor.getString(12));
                getSet.setString_string_audit_aomname(cursor.getString(13));
                getSet.setString_string_audit_auditorname(cursor.getString(14));
                getSet.setString_string_audit_auditeename(cursor.getString(15));
                getSet.setString_string_audit_uploadfilename(cursor.getString(16));
                getSet.setString_string_audit_uploadfileGUID(cursor.getString(17));
                getSet.setString_string_audit_deviceID(cursor.getString(18));
                getSet.setString_string_audit_guiD(cursor.getString(19));
                getSet.setString_string_audit_userid(cursor.getString(20));
                getSet.setstring_audit_auditdate(cursor.getString(21));
                getSet.setString_string_audit_auditsign(cursor.getString(22));
                getSet.setString_string_audit_clientsign(cursor.getString(23));
                getSet.setstring_audit_additionalinformation(cursor.getString(24));
                getSet.setstring_audit_clientfeedback(cursor.getString(25));
                getSet.Set_string_audit_followupdate(cursor.getString(26));
                getSet.Set_string_audit_totalscore(cursor.getString(27));
                getSet.Set_string_audit_towername(cursor.getString(28));
                getSet.setString_string_audit_sectorid(cursor.getString(4));
                getset_auditlist.add(getSet);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return getset_auditlist;
    }

    /**
     * Tells whether this user already has an unsent audit today for the same sbu, company,
     * location, score type and, when one is given, building. Today is the device's current date
     * written as MM/dd/yyyy and compared with the follow-up column that iAudit_UpdateAudit fills.
     */
    public boolean auditSubmitToday(String sbuid, String companyid, String locationid, String userid, String building, String scoreTypeName) {
        Calendar mcurrentTime = Calendar.getInstance();
        int year = mcurrentTime.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = mcurrentTime.get(Calendar.MONTH) + 1;
        int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        int seconds = mcurrentTime.get(Calendar.SECOND);

        String yer = year + "", mnt = "", dy = "", t_date = "";
        mnt = month + "";
        dy = day + "";
        // Zero-padding gives a two-digit month and day: month 3 and day 5 become 03/05/ followed
        // by the four-digit year.
        if (month < 10) {
            mnt = "0" + month;
        }
        if (day < 10) {
            dy = "0" + day;
        }
        t_date = mnt + "/" + dy + "/" + yer;
        String selectqry = "";
        // An empty building string drops the building condition, so audits for any building at
        // that location count.
        if (!building.equalsIgnoreCase("")) {
            selectqry = "SELECT * FROM " + TABLE_IAUDIT_AUDITDATA +
                    " WHERE " + KEY_IAUDIT_AUDITDATA_SBUID + " = '" + sbuid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_COMPANYID + " = '" + companyid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_LOCATIONID + " = '" + locationid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_USERID + " = '" + userid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_BUILDING + " = '" + building + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_SCORETYPENAME + " = '" + scoreTypeName + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_STATUS + " = '0'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_FOLLOWUPDATE + " = '" + t_date + "'";
        } else {
            selectqry = "SELECT * FROM " + TABLE_IAUDIT_AUDITDATA +
                    " WHERE " + KEY_IAUDIT_AUDITDATA_SBUID + " = '" + sbuid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_COMPANYID + " = '" + companyid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_LOCATIONID + " = '" + locationid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_USERID + " = '" + userid + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_SCORETYPENAME + " = '" + scoreTypeName + "'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_STATUS + " = '0'" +
                    " AND " + KEY_IAUDIT_AUDITDATA_FOLLOWUPDATE + " = '" + t_date + "'";
        }

        Log.e("OnDayCheck", selectqry);
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns true as soon as the query yields at least one row.
        Cursor cursor = db.rawQuery(selectqry, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    // Logs the date-range delete but removes every row with the given status
    public void DeleteOneWeek_OfflineAuditData(String fromdate, String todate, String status) {
        String de_qry = "delete from " + TABLE_IAUDIT_AUDITDATA + " WHERE " + KEY_IAUDIT_AUDITDATA_ID + " in " +
                "(SELECT " + KEY_IAUDIT_AUDITDATA_ID + " from " + TABLE_IAUDIT_AUDITDATA + " where " + KEY_IAUDIT_AUDITDATA_FOLLOWUPDATE + " BETWEEN '" + fromdate + "' AND '" + todate + "' and " + KEY_IAUDIT_AUDITDATA_STATUS + "=" + "'" + status + "'";

        // With status '1' this clears every audit that deleteaudittransactiondata has marked. With
        // '0' it clears every unsent one, including the rows iAudit_GetAllAuditData would return.
        String de_qry2 = "delete from " + TABLE_IAUDIT_AUDITDATA + " WHERE " + KEY_IAUDIT_AUDITDATA_ID + " in " +
                "(SELECT " + KEY_IAUDIT_AUDITDATA_ID + " from " + TABLE_IAUDIT_AUDITDATA + " where " + " " + KEY_IAUDIT_AUDITDATA_STATUS + "=" + "'" + status + "')";

        SQLiteDatabase db = this.getWritableDatabase();
        Log.e("DeleteOneWeek", de_qry);

        db.execSQL(de_qry2);
        db.close();
    }
}
