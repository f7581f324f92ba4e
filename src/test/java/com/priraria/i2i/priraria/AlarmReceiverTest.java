/*
 * Checks the upload that AlarmReceiver starts on each broadcast. Rows queued in the images,
 * feedback and audit tables go to AuditService, and the tests read the received calls back by
 * method name. In the first test one alarm sends the queued image and feedback but no audit, and
 * the next alarm sends the audit. Sent audits stay in the table, marked by audit_status, and a
 * later alarm does not send them again.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;

import com.priraria.i2i.priraria.database.AlarmReceiver;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest extends AppTest {

    /**
     * Returns the number of rows the query matches, closing the cursor before it returns.
     */
    static int count(DatabaseHandler db, String sql, String... args) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    /** A submitted audit of this device waiting for upload, as SubmitData stores it. */
    static void pendingAudit(DatabaseHandler db, String xml, String guid) {
        // The JSON array's JS_Operation value "op" is what the upload sends as Operations. The
        // values "img-1" and "device-9" match the image row that the first test queues.
        db.iAudit_InsertAuditData("1", "10", "1000", "100", "200", "300", xml, "Acme Facilities", "Acme Tower",
                "SSA-1000", "Ravi Kumar", "North", "Meena Iyer", "Asha", "Vijay", "img-1", "img-1", "device-9", guid,
                "7", "18/12/2026", "auditor-sign", "client-sign",
                "[{\"JS_Complaince\":\"c\",\"JS_Others\":\"o\",\"JS_HR\":\"h\",\"JS_Operation\":\"op\",\"JS_Training\":\"t\",\"JS_SCM\":\"s\"}]",
                "fine", "", "80", "NA", "5000", "Housekeeping");
    }

    @Test
    public void alarmSendsTheImageThenTheAuditAndTheFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        pendingAudit(db, "<Audit/>", "audit-guid");
        db.iAudit_InsertImages("1", "10", "1000", "200", "300", Base64.encodeToString(picture, Base64.DEFAULT), "img-1", "device-9");
        db.iAudit_InsertFeedback("1", "North", "10", "Acme Facilities", "1000", "Acme Tower", "<Feedback/>", "12", "80", "Yes",
                "18/12/2026", "Asha", "Ravi", "ravi@client.example", "Manager", "9876543210", "good", "", "feedback-guid", "15");

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // Waits until both uploads have reached the service and both queues are empty; the
        // assertion below shows that the same alarm sent no audit.
        idleUntil(() -> service.received("uploadimages").size() == 1 && service.received("InsertClientFeedback").size() == 1
                && count(db, "SELECT * FROM iaudit_images") == 0 && count(db, "SELECT * FROM iaudit_feedback") == 0);
        assertEquals(0, service.received("InsertTransaction").size());
        // The service stores an uploaded image under its image name, with a .png ending.
        assertTrue(Files.exists(new File("target/stub-uploads/images/img-1.png").toPath()));

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        idleUntil(() -> db.iAudit_GetAuditDataCount() == 0);
        Map<String, String> audit = service.received("InsertTransaction").get(0);
        assertEquals("<Audit/>", audit.get("XMLIs"));
        assertEquals("op", audit.get("Operations"));
        assertEquals("device-9", audit.get("deviceID"));
        // The audit row stays in the table with audit_status "1", even though
        // iAudit_GetAuditDataCount already reads 0.
        assertEquals(1, count(db, "SELECT * FROM iaudit_auditdata WHERE audit_status = ?", "1"));
        assertEquals("feedback-guid", service.received("InsertClientFeedback").get(0).get("deviceguid"));
        // The second alarm does not send the image again, because the images table emptied after
        // the first alarm.
        assertEquals(1, service.received("uploadimages").size());
    }

    @Test
    public void oneAlarmSendsEachPendingAuditOnceAndMarksOnlyThatOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        pendingAudit(db, "<Audit n=\"1\"/>", "audit-1");
        pendingAudit(db, "<Audit n=\"2\"/>", "audit-2");
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // The wait asks for at least two uploads rather than exactly two, so a duplicate upload
        // would show up in the final count of three.
        idleUntil(() -> service.received("InsertTransaction").size() >= 2 && db.iAudit_GetAuditDataCount() == 0);
        Set<String> sent = new HashSet<>();
        for (Map<String, String> audit : service.received("InsertTransaction")) sent.add(audit.get("guiD") + " " + audit.get("XMLIs"));
        // Comparing as a set ignores the order in which the two audits were sent, but each guid
        // must still arrive with its own XML.
        assertEquals(Set.of("audit-1 <Audit n=\"1\"/>", "audit-2 <Audit n=\"2\"/>"), sent);

        pendingAudit(db, "<Audit n=\"3\"/>", "audit-3");
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        idleUntil(() -> db.iAudit_GetAuditDataCount() == 0);
        // The third alarm sends only audit-3, so the two audits sent earlier are not sent again.
        assertEquals(3, service.received("InsertTransaction").size());
    }
}
