/*
 * Abstract holder for an icon ImageView and a menu RecyclerView. The subclass passes both views to
 * the constructor, which stores them in final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IconListBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final RecyclerView listMenuRecycler;

    protected IconListBinding(Object component, View root, int i,
                              ImageView iconImage, RecyclerView listMenuRecycler) {
        super(component, root, i);
        this.iconImage = iconImage;
        this.listMenuRecycler = listMenuRecycler;
    }
}
