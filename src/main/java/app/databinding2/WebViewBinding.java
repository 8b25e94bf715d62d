/*
 * Abstract holder for a back ImageView, a loading ProgressBar and a WebView. The subclass finds
 * these views, and the constructor stores each in a final field for callers to read.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final ProgressBar loadingProgress;
    public final WebView webView;

    protected WebViewBinding(Object component, View root, int i,
                             ImageView backButton, ProgressBar loadingProgress, WebView webView) {
        super(component, root, i);
        this.backButton = backButton;
        this.loadingProgress = loadingProgress;
        this.webView = webView;
    }
}
