/*
 * Full-screen exit confirmation dialog that cannot be dismissed by touching outside it. Cancel
 * only dismisses the dialog; exit dismisses it and then calls the optional ExitListener. If the
 * saved app config has closeAppShowPopup set to 1 and a shared exit native ad view exists, that
 * view is placed in the button container. The view is removed again when the dialog's view is
 * destroyed, so the same shared view can be attached the next time.
 */
package ui.home;

import android.view.View;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.ui.base2.BaseDialogFragment;
import app.databinding2.ButtonBarBindingBase;
import app.model.response.AppConfigResponse;

import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;

public class ExitDialog extends BaseDialogFragment<ButtonBarBindingBase> implements View.OnClickListener {

    private ExitListener listener;

    public ExitDialog() {
    }

    @Override
    protected int idLayoutRes() {
        return LayoutIds.fragment_exit_dialog;
    }

    @Override
    protected void initView() {
        binding.leftButton.setOnClickListener(this);
        binding.rightButton.setOnClickListener(this);
        // The config is read back from preferences under its class name; a null result or null
        // config skips the ad entirely.
        AppConfigResponse appConfigResponse = PrefUtils.getObject(getActivity(), AppConfigResponse.class.getName(), AppConfigResponse.class);
        // the exit ad is shown only when the saved config enables it
        if (appConfigResponse != null && appConfigResponse.config != null) {
            if (appConfigResponse.config.closeAppShowPopup == 1) {
                if (ObjectUtils.isNotNull(AdsUtils.getInstance().getAdsNativeViewExit())) {
                    // The container is emptied before the shared ad view is added, so no earlier
                    // content stays next to the ad.
                    if (binding.buttonContainer.getParent() != null || binding.buttonContainer.getChildCount() == 0) {
                        binding.buttonContainer.removeAllViews();
                    }
                    binding.buttonContainer.addView(AdsUtils.getInstance().getAdsNativeViewExit());
                }
            }
        }
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getStyleDialog() {
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


    @Override
    protected void initData() {

    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.cancel) {
            dismissDialog();
        } else if (v.getId() == ViewIds.exit && getBaseActivity() != null) {
            dismissDialog();
            // The listener is optional; set it with setListener before showing, otherwise exit
            // only dismisses.
            if (listener != null) {
                listener.onExit();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Detaching the shared ad view here lets a later dialog add it again, because a view that
        // still has a parent cannot be added elsewhere.
        binding.buttonContainer.removeAllViews();
        super.onDestroyView();
    }

    public interface ExitListener {
        void onExit();
    }
}
