/*
 * Exposes a drawer screen's views as public final fields: the DrawerLayout, its content
 * FrameLayout, a menu ImageView and a side LinearLayout. A subclass fills them once through the
 * protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBindingBase extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    public final ImageView menuIcon;
    public final LinearLayout sideMenuLayout;

    protected DrawerBindingBase(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            DrawerLayout drawerLayout,
            FrameLayout contentFrame,
            ImageView menuIcon,
            LinearLayout sideMenuLayout
    ) {
        // Each parameter has a distinct view type, so passing the arguments in the wrong order
        // fails to compile rather than assigning a view to the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.menuIcon = menuIcon;
        this.sideMenuLayout = sideMenuLayout;
    }
}
