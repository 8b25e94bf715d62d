/*
 * Holds the memory-info screen's three ItemSpeed rows and three plain View elements as public
 * final fields. The constructor sets each once, after ViewDataBinding gets the binding component,
 * root and local field count, and MemoryInfoBindingImpl supplies them in parameter order.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.speed.ItemSpeed;

public abstract class MemoryInfoLayoutBinding extends ViewDataBinding {

    public final ItemSpeed isMemory;
    public final ItemSpeed isRam;
    public final ItemSpeed isRom;
    public final View view;
    public final View view1;
    public final View viewRam;

    protected MemoryInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ItemSpeed isMemory, ItemSpeed isRam, ItemSpeed isRom, View view, View view1
            , View viewRam) {
        super(_bindingComponent, _root, _localFieldCount);
        this.isMemory = isMemory;
        this.isRam = isRam;
        this.isRom = isRom;
        this.view = view;
        this.view1 = view1;
        this.viewRam = viewRam;
    }

}
