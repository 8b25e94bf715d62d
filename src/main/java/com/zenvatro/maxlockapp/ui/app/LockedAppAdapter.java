/*
 * Binds CommLockInfo items to four row layouts chosen by each item's type: app rows, headers, an
 * empty-list row and native ad rows. getViewType reads the item's type, createHolder inflates the
 * matching layout, and onBindData fills it according to which binding class the holder carries.
 * toggleLock flips an app's locked flag, stores the change through LockDataManager, and redraws
 * only that row.
 */
package com.zenvatro.maxlockapp.ui.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerAdapter;
import com.zenvatro.base.vmobile.adapter.BaseViewHolder;
import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.databinding.ItemAppBinding;
import com.zenvatro.maxlockapp.databinding.ItemTitleBinding;
import com.zenvatro.maxlockapp.databinding.NativeAdBaseBinding;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.utils.AppIconUtils;
import com.zenvatro.maxlockapp.utils.ImageLoader;
import com.zenvatro.maxlockapp.utils.PermissionUtils;

import app.core.util.ActivityUtils;

public class LockedAppAdapter extends BaseRecyclerAdapter<CommLockInfo, ViewDataBinding> {
    /**
     * Created from the adapter's context; toggleLock writes lock state through it.
     */
    private LockDataManager lockManager;

    public LockedAppAdapter(Context mContext) {
        super(mContext);
        lockManager = new LockDataManager(mContext);

    }

    @Override
    protected void onBindData(ViewDataBinding holder, CommLockInfo data, int position) {
        // On ad rows the locked flag serves as a loaded-once marker. The first bind sets it and
        // starts the ad load, so rebinding the same item after scrolling does not request another
        // ad.
        if (holder instanceof NativeAdBaseBinding) {
            if (!data.isLocked()) {
                data.setLocked(true);
                ((NativeAdBaseBinding) holder).adsView.loadAds(new LoadAdsNativeListener() {
                    @Override
                    public void onLoadAds(boolean isLoaded) {

                    }

                    @Override
                    public void onClick() {

                    }
                });
            }
        } else if (holder instanceof ItemTitleBinding) {
            ((ItemTitleBinding) holder).title.setText(data.getTopTitle());
        } else if (holder instanceof ItemAppBinding) {
            ((ItemAppBinding) holder).appName.setText(ActivityUtils.isNotEmpty(data.getAppName()) ? data.getAppName() : "");
            // If getting the icon throws, the row shows no icon and the rest is still bound, so a
            // recycled view keeps nothing of its last row.
            try {
                //check app setting
                if (data.getPackageName().contains(".setting")) {
                    ((ItemAppBinding) holder).appIcon.setImageDrawable(AppIconUtils.getAppIcon(data.getPackageName()));
                } else {
                    // Package names containing ".setting" get their icon set directly; all others
                    // go through ImageLoader with an empty completion callback.
                    ImageLoader.load(context, AppIconUtils.getAppIcon(data.getPackageName()), ((ItemAppBinding) holder).appIcon, () -> {
                    });
                }
            } catch (Exception ex) {
                ((ItemAppBinding) holder).appIcon.setImageDrawable(null);
            }
            ((ItemAppBinding) holder).rootLayout.setBackgroundResource(data.getPositionView() == 0 ? R.drawable.ic_border_center : R.drawable.ic_border_bottom);
            ((ItemAppBinding) holder).viewLine.setVisibility(data.getPositionView() == 0 ? View.VISIBLE : View.INVISIBLE);
            // Above, positionView 0 gives a center border and a visible divider. Any other value
            // gives a bottom border with the divider INVISIBLE, so it still takes space and row
            // height stays equal. Here the lock icon follows isLocked.
            ImageLoader.load(context, data.isLocked() ? R.drawable.ic_locked : R.drawable.ic_unlocked, ((ItemAppBinding) holder).checkBox);
        }
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = null;
        // Type codes are 0 for an app row, 1 for a header, 2 for an empty-list row and 3 for a
        // native ad. They must match the getType values in the data and the type 0 check in
        // ListAppActivity's click listener.
        switch (viewType) {
            case 0:
                binding = DataBindingUtil.inflate(getInflater(), R.layout.item_app_list, parent, false);
                break;
            case 1:
                binding = DataBindingUtil.inflate(getInflater(), R.layout.item_header_app_list, parent, false);
                break;
            case 2:
                binding = DataBindingUtil.inflate(getInflater(), R.layout.item_app_none, parent, false);
                break;
            case 3:
                binding = DataBindingUtil.inflate(getInflater(), R.layout.item_app_ads, parent, false);
                break;
        }
        return new BaseViewHolder<>(binding);
    }

    @Override
    public int getViewType(int position) {
        // The view type comes straight from each item, so the data list itself decides the row
        // layouts.
        return getData().get(position).getType();
    }

    /**
     * Does nothing without a context or without every permission. Otherwise it flips the item's
     * flag and updates storage: locking calls lockCommApplication, unlocking calls unlockPackage.
     * For example, an unlocked row becomes locked and is stored, then refreshItem(pos) rebinds
     * that position so the icon shows ic_locked. pos must still refer to data's row.
     */
    public void toggleLock(CommLockInfo data, int pos) {
        if (context == null) return;

        if (PermissionUtils.hasAllPermissions(context)) {
            if (!data.isLocked()) {
                data.setLocked(true);
                lockManager.lockCommApplication(context, data.getPackageName());
            } else {
                data.setLocked(false);
                lockManager.unlockPackage(data.getPackageName());
            }
            refreshItem(pos);
        }
    }
}
