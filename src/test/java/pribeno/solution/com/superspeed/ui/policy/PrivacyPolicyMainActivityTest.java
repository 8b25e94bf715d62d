/*
 * Walks from HomeActivity's navigation drawer to PrivacyPolicyMainActivity, then checks the policy
 * screen's WebView and loading spinner. The drawer row is found by its visible text rather than by
 * an id, then climbed to the RecyclerView item that receives the click. The started intent builds
 * the policy screen, and its page-finished callback is driven by hand.
 */
package pribeno.solution.com.superspeed.ui.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
import app.drawables.ViewIds;

/** J14: the locker's drawer item 4 opens the policy page; the spinner shows until the page finishes. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyMainActivityTest {

    /**
     * Depth-first search in child order: a TextView whose text matches exactly is returned itself,
     * otherwise its children are searched and the first match wins. Returns null when nothing
     * under view matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void drawerOpensThePolicyPageAndTheSpinnerHidesWhenItFinishes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A second of looper time lets the home screen's posted start-up work run before the
        // drawer is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        drawer.openDrawer(GravityCompat.START, false);
        // Opening is done without animation, but idling again lets the drawer's list lay out its
        // rows before they are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = withText(home.getWindow().getDecorView(), home.getString(R.string.title_menu_policy_app));
        // The matching TextView sits inside the row layout, so parents are climbed until the
        // RecyclerView's direct child, the item view, is reached.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyMainActivity.class.getName(), next.getComponent().getClassName());

        PrivacyPolicyMainActivity policy = Robolectric.buildActivity(PrivacyPolicyMainActivity.class, next).setup().get();
        WebView web = policy.findViewById(ViewIds.webView);
        View spinner = policy.findViewById(ViewIds.loading);
        assertEquals(policy.policyUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Robolectric's WebView loads nothing, so onPageFinished never fires on its own; calling
        // the screen's registered client directly simulates the page finishing.
        shadowOf(web).getWebViewClient().onPageFinished(web, policy.policyUrl);
        assertEquals(View.GONE, spinner.getVisibility());

        policy.findViewById(ViewIds.back).performClick();
        assertTrue(policy.isFinishing());
    }
}
