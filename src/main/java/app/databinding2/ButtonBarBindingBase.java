/*
 * Keeps a two-button bar's views, a left and a right TextViewApp plus their RelativeLayout
 * container, as public final fields that a subclass binding sets once through the protected
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class ButtonBarBindingBase extends ViewDataBinding {

    public final RelativeLayout buttonContainer;
    public final TextViewApp leftButton;
    public final TextViewApp rightButton;

    protected ButtonBarBindingBase(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextViewApp leftButton,
            TextViewApp rightButton,
            RelativeLayout buttonContainer
    ) {
        // Stores the views exactly as passed; nothing here checks them for null or ties them to
        // each other.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonContainer = buttonContainer;
    }
}
