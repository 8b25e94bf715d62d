/*
 * Abstract base binding: a subclass finds the eight views and hands them to the protected
 * constructor, which stores each one in a public final field for the host to use directly.
 */
package com.zenvatro.maxlockapp.databinding;

// Binding for layout activity_gesture_self_unlock: finds the views its host uses, in the form of the other bindings here.
public abstract class AppUnlockLayoutBaseBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView appLabel;
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    public final android.widget.RelativeLayout banner;
    public final androidx.appcompat.widget.AppCompatTextView unlockFailTip;
    public final androidx.appcompat.widget.AppCompatImageView unlockIcon;
    public final android.widget.RelativeLayout unlockLayout;
    public final com.zenvatro.maxlockapp.widget.LockPatternView lockPatternView;
    public final androidx.appcompat.widget.AppCompatTextView tipText;

    /**
     * Arguments are stored by position, and several share a type (three AppCompatTextViews, two
     * AppCompatImageViews, two RelativeLayouts). Views passed in the wrong order still compile but
     * land in the wrong fields.
     */
    protected AppUnlockLayoutBaseBinding(Object bindingComponent, android.view.View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatTextView appLabel,
            androidx.appcompat.widget.AppCompatImageView appIcon,
            android.widget.RelativeLayout banner,
            androidx.appcompat.widget.AppCompatTextView unlockFailTip,
            androidx.appcompat.widget.AppCompatImageView unlockIcon,
            android.widget.RelativeLayout unlockLayout,
            com.zenvatro.maxlockapp.widget.LockPatternView lockPatternView,
            androidx.appcompat.widget.AppCompatTextView tipText) {
        // localFieldCount goes to ViewDataBinding unchanged, where it sizes the binding's tracking
        // of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.appLabel = appLabel;
        this.appIcon = appIcon;
        this.banner = banner;
        this.unlockFailTip = unlockFailTip;
        this.unlockIcon = unlockIcon;
        this.unlockLayout = unlockLayout;
        this.lockPatternView = lockPatternView;
        this.tipText = tipText;
    }
}
