package com.zenvatro.maxlockapp.ui.menu;

import android.content.Context;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerAdapter;
import com.zenvatro.maxlockapp.databinding.MenuItemBinding;
import com.zenvatro.maxlockapp.model.menu.MenuItem;

/**
 * Loads MenuItem.getMenuItems at construction. Each row shows a title and an icon, and null items
 * are left unbound.
 */
public class MenuItemAdapter extends BaseRecyclerAdapter<MenuItem, MenuItemBinding> {
    public MenuItemAdapter(Context context) {
        super(context);
        setData(MenuItem.getMenuItems(context));
    }

    @Override
    protected void bindItem(MenuItemBinding binding, MenuItem data, int position) {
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
