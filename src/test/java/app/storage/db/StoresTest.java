/*
 * Robolectric tests that the charging and install-time stores round-trip rows by title: insert,
 * update in place, read back, and miss without error. Every step builds a new DAO, so the
 * assertions pass only if rows live in storage shared across instances rather than in one object.
 */
package app.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.bean.TimeConfigActive;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chargingRowIsInsertedUpdatedAndFoundByTitle() {
        ChargingDao dao = new ChargingDao(context);
        ChargingModel model = new ChargingModel();
        model.title = "charging_battery_device";
        model.percentage_start = 20;
        model.time_start = 1000L;
        model.active = 1;
        dao.insert(model);

        model.percentage_end = 80;
        model.time_end = 5000L;
        model.active = 0;
        // update returns the count of changed rows; 1 shows exactly one stored row took the new
        // end values.
        assertEquals(1, new ChargingDao(context).update(model));

        ChargingModel found = new ChargingDao(context).findByTitle("charging_battery_device");
        assertEquals(20, found.percentage_start);
        assertEquals(80, found.percentage_end);
        assertEquals(1000L, found.time_start);
        assertEquals(5000L, found.time_end);
        // active goes from 1 at insert to 0 here, so the row read back must carry the updated
        // fields, while percentage_start and time_start keep their inserted values.
        assertEquals(0, found.active);
        assertTrue(new ChargingDao(context).exists("charging_battery_device"));
        // An unknown title gives null from findByTitle and false from exists, not an exception.
        assertNull(new ChargingDao(context).findByTitle("no such row"));
        assertFalse(new ChargingDao(context).exists("no such row"));
    }

    @Test
    public void installTimeIsInsertedUpdatedAndFoundByTitle() {
        TimeConfigActive model = new TimeConfigActive();
        model.title = "JUNK_FILE";
        model.time = 1000L;
        new InstallDao(context).insert(model);
        model.time = 2000L;
        // The same pattern for install times: 1000 is inserted and then overwritten with 2000,
        // which is what findByTitle must return.
        assertEquals(1, new InstallDao(context).update(model));

        assertEquals(2000L, new InstallDao(context).findByTitle("JUNK_FILE").time);
        assertNull(new InstallDao(context).findByTitle("OTHER"));
    }
}
