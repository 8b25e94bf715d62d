/*
 * The model is read from the intent once, in initViews. Every path ends in showResult, which runs
 * the timer before swapping the tick panel for the result text. canReturnToApp comes from the base
 * class and is set only when the result shows or the user cancels.
 */
package pribeno.solution.com.superspeed.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.databinding2.CleanDoneLayoutBinding;
import app.drawables.LayoutIds;
import app.ui.base2.AdsBaseActivity;

import java.io.File;

import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.utils.FormatUtils;
import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.widget.check.TimerView;

/**
 * Cleans the APK file of a newly installed app (opened from NewAppActivity with a FileApkModel
 * extra under that class's name). It shows the app's icon and asks first; Clean deletes the file
 * at filePath and shows the result, Cancel leaves. Without a file there is nothing to ask and
 * the result shows at once.
 */
public class CleanApkMainActivity extends AdsBaseActivity<CleanDoneLayoutBinding> {

    /**
     * Null when the intent has no FileApkModel under that key.
     */
    private FileApkModel apkModel;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_clean_apk;
    }

    @Override
    protected void initViews() {
        apkModel = (FileApkModel) getIntent().getSerializableExtra(FileApkModel.class.getName());
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both result panels start hidden; showResult reveals them one after the other.
        binding.cleanDone.setVisibility(View.GONE);
        binding.completeView.setVisibility(View.GONE);
        // A null model or an empty path skips the icon and the dialog and goes straight to the
        // generic text.
        if (apkModel == null || ObjectUtils.isEmpty(apkModel.filePath)) {
            showResult("Cleaned just now");
            return;
        }
        // getApplicationIcon throws for a package that is not installed; the layout's icon then
        // stays and the flow continues.
        try {
            binding.icon.setImageDrawable(getPackageManager().getApplicationIcon(apkModel.packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept final for the click handler. File.length gives 0 for a missing file, so the message
        // then offers a zero size.
        final File file = new File(apkModel.filePath);
        String name = ObjectUtils.isNotEmpty(apkModel.nameApk) ? apkModel.nameApk : "Application";
        new AlertDialog.Builder(this)
                .setTitle(name)
                .setMessage("Delete the apk file of " + name + " to release " + FormatUtils.formatSize(file.length()) + "?")
                .setCancelable(false)
                .setPositiveButton("Clean", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cleanApk(file);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        canReturnToApp = true;
                        onBackPressed();
                    }
                })
                .show();
    }

    private void cleanApk(File file) {
        // The size is read before deleting, because a deleted file reports length 0.
        long size = file.length();
        boolean deleted = false;
        try {
            // delete returns false when the file could not be removed; a SecurityException is
            // caught, so the result screen still shows.
            deleted = file.delete();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Only a real deletion reports the freed bytes; any failure shows the same text as the
        // no-file case.
        showResult(deleted ? FormatUtils.formatSize(size) + " released" : "Cleaned just now");
    }

    /** The tick animation, then the result text; leaving is allowed from then on. */
    private void showResult(final String text) {
        binding.cleanDone.setVisibility(View.VISIBLE);
        // Both ad slots start loading while the tick panel shows, before the result text is set.
        binding.adsOne.loadAds();
        binding.adsTwo.loadAds();
        binding.timer.start(600, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                canReturnToApp = true;
                binding.cleanDone.setVisibility(View.GONE);
                binding.textComplete.setText(text);
                binding.completeView.setVisibility(View.VISIBLE);
            }
        });
    }
}
