/*
 * Holds ten views of one layout as public final fields, so host code reaches them without looking
 * them up. A concrete subclass finds the views, casts each one to the type declared here and
 * passes them to the protected constructor in the order its parameters are listed. The fields
 * never change after that. The class adds no variables or binding logic of its own; everything
 * beyond holding the views comes from ViewDataBinding.
 */
package app.databinding2;

// Binding for layout activity_info_user: finds the views its host uses, in the form of the other bindings here.
public abstract class PermissionGuideBindingBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView back;
    public final android.widget.ImageView handImage;
    public final pribeno.solution.com.superspeed.widget.ImageSquare ivContinue;
    public final android.widget.ImageView ivDesInfo;
    public final android.widget.LinearLayout main;
    public final pribeno.solution.com.superspeed.widget.SwitchButton permissionSwitch;
    public final android.widget.RelativeLayout rlDes;
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp textHeader;
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp tvContinue;
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp tvDesInfo;

    /**
     * Each field is assigned exactly once here. A view the subclass's lookup left empty arrives as
     * null, and the field stays null.
     */
    protected PermissionGuideBindingBase(Object bindingComponent, android.view.View root, int localFieldCount,
            android.widget.ImageView back,
            android.widget.ImageView handImage,
            pribeno.solution.com.superspeed.widget.ImageSquare ivContinue,
            android.widget.ImageView ivDesInfo,
            android.widget.LinearLayout main,
            pribeno.solution.com.superspeed.widget.SwitchButton permissionSwitch,
            android.widget.RelativeLayout rlDes,
            pribeno.solution.com.superspeed.widget.textview.TextViewApp textHeader,
            pribeno.solution.com.superspeed.widget.textview.TextViewApp tvContinue,
            pribeno.solution.com.superspeed.widget.textview.TextViewApp tvDesInfo) {
        // localFieldCount goes through unchanged, and ViewDataBinding sizes its table of observed
        // fields by it.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.handImage = handImage;
        this.ivContinue = ivContinue;
        this.ivDesInfo = ivDesInfo;
        this.main = main;
        this.permissionSwitch = permissionSwitch;
        this.rlDes = rlDes;
        this.textHeader = textHeader;
        this.tvContinue = tvContinue;
        this.tvDesInfo = tvDesInfo;
    }
}
