/*
 * ButterKnife binding that fills WindowEvents' view fields from the inflated lock layout and wires
 * the back button to onBack. LockOverlay calls ButterKnife.bind(windowEvents, lockView), which
 * finds this class by the target's class name and runs its constructor. Each
 * findRequiredViewAsType throws if the id is missing or the view has another type, so layout
 * changes must keep these ids and types.
 */
package com.zenvatro.maxlockapp.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.widget.LockPatternView;

public class WindowEvents_ViewBinding implements Unbinder {


    public WindowEvents_ViewBinding(final WindowEvents target, View source) {

        target.windowView = Utils.findRequiredViewAsType(source, R.id.window_view, "field 'windowView'", WindowView.class);
        // icon and title are looked up with the app's R like the other views.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.viewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'viewAds'", RelativeLayout.class);
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.unlockFailTip = Utils.findRequiredViewAsType(source, R.id.unlock_fail_tip, "field 'unlockFailTip'", AppCompatTextView.class);
        target.unlockIcon = Utils.findRequiredViewAsType(source, R.id.unlock_icon, "field 'unlockIcon'", AppCompatImageView.class);
        target.unlockText = Utils.findRequiredViewAsType(source, R.id.unlock_text, "field 'unlockText'", AppCompatTextView.class);
        target.unlockLockView = Utils.findRequiredViewAsType(source, R.id.unlock_lock_view, "field 'unlockLockView'", LockPatternView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);

        // findRequiredView throws when the layout lacks R.id.back; the string names the method for
        // that error message.
        View backButton = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = backButton;
        // DebouncingOnClickListener drops repeat clicks that come before the main thread has run
        // the previous one, so a quick double tap calls onBack once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {

    }
    private View backView;
}
