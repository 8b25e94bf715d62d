/*
 * Callback that receives a tapped item and its list position.
 */
package com.zenvatro.maxlockapp.ui.menu;

public interface MenuItemClickListener<T> {
    void onItemClick(T item, int position);
}
