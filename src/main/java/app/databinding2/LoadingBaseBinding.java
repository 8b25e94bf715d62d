/*
 * Holds the three views of a loading view (a container, an image and a text) as public final
 * fields. The constructor sets them once; a subclass calls it after finding and casting the views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout containerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView loadingImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loadingText;

    /**
     * localFieldCount goes straight to ViewDataBinding; LoadingBinding passes 0 because it
     * observes no fields.
     */
    protected LoadingBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.RelativeLayout containerLayout
    , androidx.appcompat.widget.AppCompatImageView loadingImage
    , androidx.appcompat.widget.AppCompatTextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.loadingImage = loadingImage;
        this.loadingText = loadingText;
    }

}
