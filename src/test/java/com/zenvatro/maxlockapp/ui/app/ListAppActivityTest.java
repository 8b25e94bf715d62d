/*
 * Drives ListAppActivity under Robolectric over a LitePal table that holds one row for the test's
 * own package, and checks what a tap on that row does for each permission state. setUp clears the
 * table, denies usage access, starts WorkManager and hands MaxLockApp a two-entry list before any
 * activity is built. Each test builds its own activity after that. Lock state is always read back
 * through a new LockDataManager, so the assertions check what was stored, not what the adapter
 * shows. The last test calls OverlayPermissionCallback directly instead of going through a dialog.
 */
package com.zenvatro.maxlockapp.ui.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerView;
import com.zenvatro.maxlockapp.MaxLockApp;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.dialog.PermissionDialog;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;

import testutil.WorkManagers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The app list screen: same rows, same permission order, same toggle as the home list. */
@RunWith(RobolectricTestRunner.class)
public class ListAppActivityTest {

    /**
     * Application context shared by setUp and the assertions; LitePal and the shadows are bound to
     * it.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
        // the shadow answers "allowed" for an op never set; a fresh device has no usage access
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        // the manifest's start-up provider does this on a device
        WorkManagers.init(context);
        // Clearing the table first keeps rows saved by earlier tests out, so this package's row is
        // the only one stored.
        LitePal.deleteAll(CommLockInfo.class);
        CommLockInfo row = new CommLockInfo(context.getPackageName(), false, false);
        row.setAppName("Test app");
        row.save();
        // The list puts the "All apps" entry at index 0 and the app row at index 1, which is why
        // every test clicks adapter position 1 and reads getData().get(1).
        List<CommLockInfo> rows = new ArrayList<>();
        rows.add(new CommLockInfo(1, "All apps"));
        rows.add(row);
        MaxLockApp.getInstance().setLockedApps(rows);
    }

    /**
     * Measuring and laying the RecyclerView out into a 1080 by 4000 box makes it bind its rows.
     * Without a layout pass, findViewHolderForAdapterPosition returns null and the click has no
     * view to hit.
     */
    private RecyclerView list(ListAppActivity activity) {
        BaseRecyclerView view = activity.findViewById(R.id.baseReRecyclerView);
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    @Test
    public void tapWithoutUsageAccessOpensThePermissionDialogWhichAnOutsideTouchLeavesOpen() {
        ListAppActivity activity = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        // Runs work that setup posted to the main thread before the row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by a tag equal to PermissionDialog's class name, so it must be shown
        // under that exact tag.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName());
        assertNotNull(dialog);
        // Usage access is still ignored from setUp, so the tap must open the dialog and leave the
        // package unlocked.
        assertFalse(new LockDataManager(context).isPackageLocked(context.getPackageName()));
        // the dialog says a touch outside does not close it
        dialog.getDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
        // isAdded and isShowing are checked together: the fragment must still be attached and its
        // window still visible after the touch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
    }

    @Test
    public void tapWithBothPermissionsLocksTheApp() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // With usage access allowed and overlays allowed before the activity is built, one tap
        // must lock the package with no dialog in between.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        ListAppActivity activity = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new LockDataManager(context).isPackageLocked(context.getPackageName()));
    }

    @Test
    public void overlayGrantTogglesOnceAfterTwoConfirmsAndNotAfterLeaving() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // confirmed, then the screen is left: a later grant changes nothing
        ActivityController<ListAppActivity> left = Robolectric.buildActivity(ListAppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // onConfirm runs while this first screen is alive, and the screen is then torn down before
        // any grant arrives.
        new OverlayPermissionCallback(left.get(), left.get().adapter.getData().get(1), 1).onConfirm();
        left.pause().stop().destroy();
        // Both the Settings overlay flag and the overlay app op are flipped, so the grant shows
        // through either way of checking it.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertFalse(new LockDataManager(context).isPackageLocked(context.getPackageName()));

        // Both are reset to denied, otherwise the second activity would start with overlay already
        // granted.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        ListAppActivity activity = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        OverlayPermissionCallback callback = new OverlayPermissionCallback(activity, activity.adapter.getData().get(1), 1);
        // Confirming twice on the same callback must still end locked. If each confirm locked and
        // unlocked in turn, two of them would leave the package unlocked and the assertion below
        // would fail.
        callback.onConfirm();
        callback.onConfirm();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(new LockDataManager(context).isPackageLocked(context.getPackageName()));
    }
}
