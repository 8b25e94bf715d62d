/*
 * Clears WorkManager's process-wide instances by reflection, then initializes it for the given
 * context with a default configuration.
 */
package testutil;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

/**
 * WorkManager for the test's Application, as the manifest's start-up provider sets it up on a
 * device. Its singleton outlives each test's Application, so the old one is dropped first.
 */
public final class WorkManagers {

    private WorkManagers() {
    }

    public static void init(Context context) {
        try {
            // initialize rejects a second setup while an instance is held, so both static fields
            // are nulled first; if either field is missing, the test fails with an AssertionError.
            for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WorkManager.initialize(context, new Configuration.Builder().build());
    }
}
