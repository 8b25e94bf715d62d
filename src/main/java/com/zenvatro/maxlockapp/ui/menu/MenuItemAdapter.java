/*
 * Recycler adapter that loads its own entries from MenuItem.getMenuItems when constructed. It
 * binds each entry's title and icon resource into the item_menu_drawer row layout.
 */
package com.zenvatro.maxlockapp.ui.menu;

import android.content.Context;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerAdapter;
import com.zenvatro.maxlockapp.databinding.ItemMenuDrawerBinding;
import com.zenvatro.maxlockapp.model.menu.MenuItem;

public class MenuItemAdapter extends BaseRecyclerAdapter<MenuItem, ItemMenuDrawerBinding> {
    public MenuItemAdapter(Context context) {
        super(context);
        setData(MenuItem.getMenuItems(context));
    }

    @Override
    protected void bindItem(ItemMenuDrawerBinding binding, MenuItem data, int position) {
        // A null entry is skipped, so a recycled row keeps whatever title and icon it showed
        // before.
        if (data != null) {
            binding.titleText.setText(data.title);
            binding.iconImage.setImageResource(data.iconResId);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_menu_drawer;
    }
}
