package app.ui.base2;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity<VB extends ViewDataBinding> extends app.core.base.BaseActivity {
    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int from finishWithAds() is used as the layout resource. initViews() runs after
        // binding is set, so subclasses can use it.
        binding = DataBindingUtil.setContentView(this, finishWithAds());
        initViews();
    }

    protected abstract int finishWithAds();

    protected abstract void initViews();
}
