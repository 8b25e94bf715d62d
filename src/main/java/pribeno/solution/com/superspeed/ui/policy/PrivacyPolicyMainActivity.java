/*
 * Shows the privacy policy page in a WebView with a loading indicator that stays visible until the
 * page reports it has finished. initViews shows the indicator, starts loading policyUrl through
 * loadPolicy and wires the back button to finish the activity.
 */
package pribeno.solution.com.superspeed.ui.policy;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.drawables.LayoutIds;
import app.databinding2.WebViewBinding;
import app.ui.base2.BaseActivity;

public class PrivacyPolicyMainActivity extends BaseActivity<WebViewBinding> {

    /**
     * Public field read once in initViews; changing it afterwards has no effect on the loaded
     * page.
     */
    public String policyUrl = "http://privacy.example/privacy-policy.html";

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_policy;
    }

    @Override
    protected void initViews() {
        binding.loadingProgress.setVisibility(View.VISIBLE);
        loadPolicy(policyUrl);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadPolicy(String policyUrl) {
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Scrollbars are drawn over the content without taking padding.
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.loadUrl(policyUrl);
        // onPageFinished is the only place that hides the loading indicator.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingProgress.setVisibility(View.GONE);
            }
        });
    }
}
