package com.priraria.i2i.priraria;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.webservice.WebService;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubservice.AuditService;

/** What the app's tests share: the stand-in service, a fresh database, and waiting on the screen. */
public abstract class AppTest {
    protected AuditService service;

    @Before
    public void freshApp() throws Exception {
        service = AuditService.shared();
        service.clearReceived();
        Field instance = DatabaseHandler.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        File dir = new File(DatabaseHandler.DATABASE_FILE_PATH, "PriraRia/Audit_DB");
        dir.mkdirs();
        new File(dir, "iAudit_V2_2018.db").delete();
        new File(Environment.getExternalStorageDirectory(), "PriraRia/Images").mkdirs();
        // FileProvider keeps each authority's roots for the process; each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Runs the steps with the app's service address on a port of this machine where nothing listens. */
    protected static void serviceUnreachable(Callable<?> steps) throws Exception {
        Field url = WebService.class.getDeclaredField("URL");
        url.setAccessible(true);
        Object kept = url.get(null);
        try (ServerSocket closed = new ServerSocket(0)) {
            url.set(null, "http://localhost:" + closed.getLocalPort() + "/facilityauditnew.asmx");
        }
        try {
            steps.call();
        } finally {
            url.set(null, kept);
        }
    }

    /** The main looper is PAUSED: an AsyncTask runs on a real thread and posts back to it. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
