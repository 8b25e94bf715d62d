/*
 * Gives callers the exit dialog's cancel and exit text views and its ad container as public final
 * fields, assigned once by the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class ExitDialogBindingBase extends ViewDataBinding {

    public final TextViewApp cancel;
    public final TextViewApp exit;
    public final RelativeLayout viewAds;

    protected ExitDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewApp cancel, TextViewApp exit, RelativeLayout viewAds) {
        // cancel and exit share a type, so only the argument order decides which view each field
        // receives.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.exit = exit;
        this.viewAds = viewAds;
    }
}
