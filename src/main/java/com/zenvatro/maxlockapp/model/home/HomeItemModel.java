/*
 * Plain mutable holder for one home tile, with public fields and no checks; the empty-slot
 * constructor leaves the title null and the icon 0.
 */
package com.zenvatro.maxlockapp.model.home;

/** One home tile: the tool type (0-5, -1 for an empty slot), its title and icon resource. */
public class HomeItemModel {
    public int type;
    public String title;
    public int icon;

    /** An empty slot: shown invisible. */
    public HomeItemModel() {
        this.type = -1;
    }

    public HomeItemModel(int type, String title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }
}
