/*
 * Shows a full-screen prompt after an app is installed or removed and offers a cleanup. A
 * NEW_PACKAGE_NAME extra selects the installed case, which reads the package's label and APK size
 * and fills apkModel. Without it, the package named by REMOVE_PACKAGE_NAME is looked up in the app
 * list saved by MainNewMainActivity. The clean button clears the activity stack and opens the junk
 * cleaner or the APK cleaner to match the case, and since back does nothing, only the two buttons
 * leave the screen.
 */
package pribeno.solution.com.superspeed.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.ui.base.ActivityStack;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import java.io.File;
import java.text.DecimalFormat;

import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.ListAppModel;
import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class NewAppActivity extends Activity {

    public String newPackageName;
    /**
     * Stays empty in the removed case; in the installed case its path, package and label are
     * filled only when the package lookup succeeds.
     */
    private FileApkModel apkModel = new FileApkModel();
    private TextViewApp detailText;
    private ImageView iconView;
    private TextViewApp cleanButton;
    private TextViewApp cancelButton;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_new_app);
        // Only API 26 gets an unspecified orientation; every other version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();

        newPackageName = getIntent().getStringExtra("NEW_PACKAGE_NAME");
        if (ObjectUtils.isEmpty(newPackageName)) {
            //not new package name -> get nameApp from removeApp
            String packageName = getIntent().getStringExtra("REMOVE_PACKAGE_NAME");
            // Falls back to "Application" when no list was saved or no entry matches; a null
            // REMOVE_PACKAGE_NAME never matches.
            ListAppModel listAppModel = PrefUtils.getObject(this, ListAppModel.class.getName(), ListAppModel.class);
            String nameApp = "Application";
            if (listAppModel != null && listAppModel.list != null) {
                for (FileApkModel nameApkModel : listAppModel.list) {
                    if (nameApkModel.packageName.equals(packageName)) {
                        nameApp = nameApkModel.nameApk;
                        break;
                    }
                }
            }
            String template = "<font color=#4784DE>%s</font> " +
                    "<font color=#444444> is uninstalled, some junk files left. Suggest to clean now</font> ";
            String detailHtml = String.format(template, nameApp);
            detailText.setText(Html.fromHtml(detailHtml));
        } else {
            //new App
            String packageName = getIntent().getStringExtra("NEW_PACKAGE_NAME");
            showInstalledInfo(packageName);
        }
        setupClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both animation arguments are zero, so the screen closes with no transition.
        overridePendingTransition(0, 0);
    }

    private void setupClickListeners() {
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (apkModel == null) return;
                System.out.println("XXXXXonDestroy3");
                AdsUtils.getInstance().onDestroy();
                // Clears the stack and starts the next screen in a new task. The removed case has
                // no model to pass, while the installed case passes apkModel, which is still empty
                // if the lookup failed.
                ActivityStack.clearAll();
                if (ObjectUtils.isEmpty(newPackageName)) {
                    Intent intent_clean_junk = new Intent(NewAppActivity.this, RubbishCleanMainActivity.class);
                    intent_clean_junk.putExtra("open_app", "not_splash");
                    intent_clean_junk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_clean_junk);
                    finish();
                } else {
                    Intent intent_clean_apk = new Intent(NewAppActivity.this, CleanApkMainActivity.class);
                    intent_clean_apk.putExtra(FileApkModel.class.getName(), apkModel);
                    intent_clean_apk.putExtra("open_app", "not_splash");
                    intent_clean_apk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_clean_apk);
                    finish();
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    private void bindViews() {
        detailText = findViewById(ViewIds.detailApp);
        iconView = findViewById(ViewIds.iconApp);
        cleanButton = findViewById(ViewIds.clean);
        cancelButton = findViewById(ViewIds.cancel);
    }

    /**
     * Gets the application label. We use ApplicationInfo because we only have the package name.
     * @param packageName the package name of the app.
     * @return the application label.
     */
    private String getAppName(String packageName) {
        // Returns null when the package is not found, and the caller then stores a null nameApk.
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            System.out.println("here is final package name " + packageName);
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String label = (String) packageManager.getApplicationLabel(applicationInfo);
            System.out.println("here is final package name-->" + label);
            return label;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the installed app's label and APK size and fills the APK model.
     * Uses "Application" when the label can't be read.
     *
     * @param packageName the package name of the app.
     */
    private void showInstalledInfo(String packageName) {
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        String name = null;
        int size = 0;
        try {
            // If this lookup fails, name stays null and size stays 0, so the text reads
            // "APPLICATION" and "0" and apkModel is not filled. The label is upper-cased before it
            // is formatted.
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            name = (String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "???");
            File file = new File(applicationInfo.publicSourceDir);
            size = (int) file.length();
            Log.d("This is Check", "Size: " + size + " Byte\n");
            apkModel.filePath = file.getAbsolutePath();
            apkModel.packageName = packageName;
            apkModel.nameApk = getAppName(packageName);
        } catch (Exception ex) {
            System.out.println("here is the NewAppActivity exception " + ex);
        }
        String template = "<font color=#4784DE>%s</font> " +
                "<font color=#444444> is installed, clean apk file to release </font> " +
                "<font color=#4784DE>%s</font> " +
                "<font color=#444444> space.</font>";
        if (!ObjectUtils.isNotEmpty(name)) {
            name = "Application";
        }
        String detailHtml = String.format(template, name.toUpperCase(), formatSize(size));
        detailText.setText(Html.fromHtml(detailHtml));
    }

    public static String formatSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Non-positive sizes return "0" with no unit. Otherwise the index is the whole power of
        // 1024 below the size. For 1536, log base 1024 is about 1.06, giving index 1 and 1536/1024
        // = 1.5, so "1.5 KB". For 500 the index is 0, giving "500 B". The pattern keeps at most
        // one decimal.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
