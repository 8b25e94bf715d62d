/*
 * Data-binding fragment base: onCreateView inflates getLayoutId() into binding and calls
 * initView(), onViewCreated then calls initData(), and onDestroyView unbinds and clears binding so
 * the fragment drops its view references.
 */
package app.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFragment<T extends ViewDataBinding> extends app.ui.base.BaseFragment {

    protected T binding;

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initView();
        return binding.getRoot();
    }

    // Layout getter: subclasses override either getLayoutId() or getContentLayoutId().
    public int getLayoutId() {
        return getContentLayoutId();
    }

    public int getContentLayoutId() {
        // When neither getter is overridden, layout id 0 is what DataBindingUtil.inflate receives.
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the root, so initData() can rely on binding and on
        // whatever initView() set up.
        initData();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already unbound and cleared the binding of a view it destroyed.
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }
}
