/*
 * Full-screen dialog that only shows the loading layout: it wires no views, loads no data and
 * ignores clicks, so showing and dismissing it is all a caller does with it.
 */
package pribeno.solution.com.superspeed.ads;

import android.view.View;

import app.drawables.LayoutIds;
import app.ui.base2.BaseDialogFragment;
import app.databinding2.LoadingBaseBinding;

public class LoadingDialogFragment extends BaseDialogFragment<LoadingBaseBinding> implements View.OnClickListener {

    @Override
    protected int idLayoutRes() {
        return LayoutIds.fragment_loading_dialog;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getStyleDialog() {
        return 0;
    }
}
