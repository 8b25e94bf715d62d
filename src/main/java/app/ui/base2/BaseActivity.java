package app.ui.base2;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity<VB extends ViewDataBinding> extends app.ui.base.BaseActivity {
    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int from getContentLayoutId() is used as the layout resource. initViews() runs after
        // binding is set, so subclasses can use it.
        binding = DataBindingUtil.setContentView(this, getContentLayoutId());
        initViews();
    }

    // Layout getter: subclasses override either getContentLayoutId() or getLayoutId().
    protected int getContentLayoutId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected abstract void initViews();
}
