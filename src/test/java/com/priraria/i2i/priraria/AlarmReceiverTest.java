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
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest extends AppTest {

    static int count(DatabaseHandler db, String sql, String... args) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    @Test
    public void alarmSendsTheImageThenTheAuditAndTheFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        db.iAudit_InsertAuditData("1", "10", "1000", "100", "200", "300", "<Audit/>", "Acme Facilities", "Acme Tower",
                "SSA-1000", "Ravi Kumar", "North", "Meena Iyer", "Asha", "Vijay", "img-1", "img-1", "device-9", "audit-guid",
                "7", "18/12/2026", "auditor-sign", "client-sign",
                "[{\"JS_Complaince\":\"c\",\"JS_Others\":\"o\",\"JS_HR\":\"h\",\"JS_Operation\":\"op\",\"JS_Training\":\"t\",\"JS_SCM\":\"s\"}]",
                "fine", "", "80", "NA", "5000", "Housekeeping");
        db.iAudit_InsertImages("1", "10", "1000", "200", "300", Base64.encodeToString(picture, Base64.DEFAULT), "img-1", "device-9");
        db.iAudit_InsertFeedback("1", "North", "10", "Acme Facilities", "1000", "Acme Tower", "<Feedback/>", "12", "80", "Yes",
                "18/12/2026", "Asha", "Ravi", "ravi@client.example", "Manager", "9876543210", "good", "", "feedback-guid", "15");

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        idleUntil(() -> service.received("uploadimages").size() == 1 && service.received("InsertClientFeedback").size() == 1
                && count(db, "SELECT * FROM iaudit_images") == 0 && count(db, "SELECT * FROM iaudit_feedback") == 0);
        assertEquals(0, service.received("InsertTransaction").size());
        assertTrue(Files.exists(new File("target/stub-uploads/images/img-1.png").toPath()));

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        idleUntil(() -> db.iAudit_GetAuditDataCount() == 0);
        Map<String, String> audit = service.received("InsertTransaction").get(0);
        assertEquals("<Audit/>", audit.get("XMLIs"));
        assertEquals("op", audit.get("Operations"));
        assertEquals("device-9", audit.get("deviceID"));
        assertEquals(1, count(db, "SELECT * FROM iaudit_auditdata WHERE audit_status = ?", "1"));
        assertEquals("feedback-guid", service.received("InsertClientFeedback").get(0).get("deviceguid"));
        assertEquals(1, service.received("uploadimages").size());
    }
}
