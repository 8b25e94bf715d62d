/*
 * Exposes nine views of one layout as public final fields: a grid, three square images and three
 * text views among them. A subclass resolves the views and passes them to the protected
 * constructor in parameter order. Nothing is observed or rebound here, so the class only carries
 * references that ViewDataBinding ties to the root.
 */
package app.databinding2;

// Binding for layout activity_battery_optimize: finds the views its host uses, in the form of the other bindings here.
public abstract class RadarScanBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView back;
    public final android.widget.GridView gridView;
    public final pribeno.solution.com.superspeed.widget.ImageSquare img1;
    public final pribeno.solution.com.superspeed.widget.ImageSquare img2;
    public final pribeno.solution.com.superspeed.widget.ImageSquare img3;
    public final android.widget.LinearLayout main;
    public final android.widget.TextView tvHourLeft1;
    public final android.widget.TextView tvMinuteLeft1;
    public final android.widget.TextView tvScanning;

    /**
     * The order of arguments must match this parameter order exactly. The three ImageSquare
     * parameters share a type, and so do the three TextView parameters, so a swap still compiles
     * and only shows up as the wrong view on screen.
     */
    protected RadarScanBinding(Object bindingComponent, android.view.View root, int localFieldCount,
            android.widget.ImageView back,
            android.widget.GridView gridView,
            pribeno.solution.com.superspeed.widget.ImageSquare img1,
            pribeno.solution.com.superspeed.widget.ImageSquare img2,
            pribeno.solution.com.superspeed.widget.ImageSquare img3,
            android.widget.LinearLayout main,
            android.widget.TextView tvHourLeft1,
            android.widget.TextView tvMinuteLeft1,
            android.widget.TextView tvScanning) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.gridView = gridView;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.main = main;
        this.tvHourLeft1 = tvHourLeft1;
        this.tvMinuteLeft1 = tvMinuteLeft1;
        this.tvScanning = tvScanning;
    }
}
