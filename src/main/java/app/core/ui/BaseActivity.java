/*
 * Data-binding activity base that registers itself with ActivityStack, inflates its layout into
 * binding, then calls initView() and initData() in that order. On back, when more than one
 * activity is stacked, it shows a full-screen ad and leaves the stack before closing.
 */
package app.core.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import app.ui.base.ActivityStack;
import app.core.util.ActivityUtils;

public abstract class BaseActivity<T extends ViewDataBinding> extends app.ui.base.BaseActivity {

	protected Bundle savedState;
	public T binding;

	/**
	 * Returns false for an empty key or when the intent carries no extras; getExtras() below makes
	 * no such checks and can return null.
	 */
	protected boolean hasExtra(String key) {
		if (ActivityUtils.isEmpty(key)) return false;
		return getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(key);
	}

	protected Bundle getExtras() {
		return getIntent().getExtras();
	}

	@Override
	public void onBackPressed() {
		if (ActivityUtils.isNotEmpty(ActivityStack.getActivities())
				&& ActivityStack.getActivities().size() > 1) {
			AdsUtils.getInstance().showAdsFull(null);
			ActivityStack.remove(this);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		// Pushed before the layout is set; subclasses that return false from isTracked() are never
		// pushed.
		if (isTracked()) ActivityStack.push(this);
		binding = DataBindingUtil.setContentView(this, getLayoutId());
		initView();
		initData();
	}

	protected boolean isTracked() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.remove(this);
		super.onDestroy();
	}

	public abstract int getLayoutId();

	public abstract void initData();

	public abstract void initView();
}
