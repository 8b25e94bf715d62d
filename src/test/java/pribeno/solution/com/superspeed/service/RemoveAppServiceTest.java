/*
 * Covers the package-change watcher and the prompt it opens. ServiceStarter schedules the watcher
 * job, and once the job has started, an ADDED or REMOVED broadcast starts NewAppActivity naming
 * the app. The prompt's Clean button opens the apk clean after an install or the junk clean after
 * a removal. The second test feeds RemoveAppService.PackageReceiver directly: replacements and
 * this app's own package start nothing, and a removed app's name comes from the list cached in
 * PrefUtils.
 */
package pribeno.solution.com.superspeed.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.activity.CleanApkMainActivity;
import pribeno.solution.com.superspeed.activity.NewAppActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.ListAppModel;
import pribeno.solution.com.superspeed.utils.PrefUtils;

/** J13: the package watcher (job 112 on this API) opens the installed/uninstalled prompt, whose Clean opens the matching clean. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAppServiceTest {

    private static Intent packageEvent(String action, String pkg) {
        // Package broadcasts carry the package name in a package: scheme URI, as the system sends
        // them.
        return new Intent(action, Uri.parse("package:" + pkg));
    }

    private static NewAppActivity prompt(Intent opened) {
        assertEquals(NewAppActivity.class.getName(), opened.getComponent().getClassName());
        // Every prompt start is checked for NEW_TASK, since it is launched from a receiver rather
        // than an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Builds the prompt from the exact intent that started it, so its extras drive the text.
        return Robolectric.buildActivity(NewAppActivity.class, opened).setup().get();
    }

    @Test
    public void anInstallOpensThePromptWhoseCleanOpensTheApkClean() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("notes", ".apk");
        // A 1536-byte apk, which the prompt reports as 1.5 KB (1536/1024).
        Files.write(apk.toPath(), new byte[1536]);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Labelled Notes; the prompt shows it in upper case as NOTES.
        info.applicationInfo.nonLocalizedLabel = "Notes";
        // Both source paths point at the temp file, so the reported size and the path handed on
        // come from it.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        shadowOf(context.getPackageManager()).installPackage(info);

        ServiceStarter.start(context);
        assertEquals(RemoveAppJobService.class.getName(), ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(112).getService().getClassName());
        // Called by hand with null params, since Robolectric's scheduler never runs jobs itself.
        Robolectric.buildService(RemoveAppJobService.class).create().get().onStartJob(null);

        context.sendBroadcast(packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.notes"));
        // Idling delivers the broadcast to the receiver the job put in place.
        shadowOf(Looper.getMainLooper()).idle();
        NewAppActivity activity = prompt(shadowOf(context).getNextStartedActivity());
        assertEquals("NOTES is installed, clean apk file to release 1.5 KB space.",
                ((TextView) activity.findViewById(ViewIds.detailApp)).getText().toString().trim());

        activity.findViewById(ViewIds.clean).performClick();
        Intent clean = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanApkMainActivity.class.getName(), clean.getComponent().getClassName());
        FileApkModel model = (FileApkModel) clean.getSerializableExtra(FileApkModel.class.getName());
        // The path, package and label travel together in one serialized FileApkModel extra.
        assertEquals(apk.getAbsolutePath() + " com.example.notes Notes", model.filePath + " " + model.packageName + " " + model.nameApk);
        // The prompt finishes itself after handing off to the clean screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updatesAndItselfAreSkippedAndARemovalNamesTheAppFromTheCachedList() {
        Application context = RuntimeEnvironment.getApplication();
        RemoveAppService.PackageReceiver receiver = new RemoveAppService.PackageReceiver();
        receiver.onReceive(context, packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.example.maps")
                .putExtra(Intent.EXTRA_REPLACING, true));
        receiver.onReceive(context, packageEvent(Intent.ACTION_PACKAGE_ADDED, context.getPackageName()));
        assertNull(shadowOf(context).getNextStartedActivity());

        // the installed apps as MainNewMainActivity.loadInstalledApps caches them
        FileApkModel maps = new FileApkModel();
        maps.packageName = "com.example.maps";
        maps.nameApk = "Maps";
        ListAppModel cached = new ListAppModel();
        cached.list = Collections.singletonList(maps);
        // Stored under ListAppModel's class name, the key from which the receiver takes the
        // removed app's name.
        PrefUtils.putValue(context, ListAppModel.class.getName(), cached);
        receiver.onReceive(context, packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.example.maps"));
        NewAppActivity activity = prompt(shadowOf(context).getNextStartedActivity());
        assertEquals("Maps is uninstalled, some junk files left. Suggest to clean now",
                ((TextView) activity.findViewById(ViewIds.detailApp)).getText().toString().trim());

        activity.onBackPressed();
        // Back does not finish the prompt.
        assertFalse(activity.isFinishing());
        activity.findViewById(ViewIds.clean).performClick();
        Intent junk = shadowOf(activity).getNextStartedActivity();
        assertEquals(RubbishCleanMainActivity.class.getName(), junk.getComponent().getClassName());
        // The junk screen gets open_app set to not_splash, the same extra the notification paths
        // send.
        assertEquals("not_splash", junk.getStringExtra("open_app"));
    }
}
