/*
 * Shows one home page of four menu entries. newInstance stores the page type, and initData asks
 * HomeItemProvider for that type's list. It binds the first four models to the four item views of
 * layout item_home_fragment.
 */
package com.zenvatro.maxlockapp.ui.home;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.databinding.HomeMenuBinding;
import com.zenvatro.maxlockapp.model.home.HomeItemModel;

import app.core.ui.BaseFragment;

import java.util.ArrayList;

public class HomeItemFragment extends BaseFragment<HomeMenuBinding> {
    private int type;

    /**
     * type is set on the instance directly, not through fragment arguments, so it holds only for
     * fragments built by this factory.
     */
    public static HomeItemFragment newInstance(int type) {
        HomeItemFragment fragment = new HomeItemFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public void initData() {
        // The list must hold at least four entries, shown in list order from itemOne to itemFour.
        ArrayList<HomeItemModel> items = HomeItemProvider.getItems(getContext(), this.type);
        binding.itemOne.setItem(items.get(0));
        binding.itemTwo.setItem(items.get(1));
        binding.itemThree.setItem(items.get(2));
        binding.itemFour.setItem(items.get(3));
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_fragment;
    }
}
