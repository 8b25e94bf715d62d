/*
 * Splash activity base that clears the activity stack, binds its layout, and moves on through
 * navigateToNext() once an ad request completes. When the device is offline at start, it switches
 * Wi-Fi on if needed and polls the connection with a Timer instead of requesting straight away. In
 * this class requestAdAndNavigate() is the path to navigateToNext(), which it posts to the UI
 * thread. Detaching from the window refreshes the messaging token.
 */
package app.core.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.firebase.TokenNotiUtil;

import app.ui.base.ActivityStack;
import app.ui.base.BaseActivity;
import app.core.util.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseSplashActivity<T extends ViewDataBinding> extends BaseActivity {

	public abstract int getLayoutId();

	protected T binding;
	private int elapsedMillis;
	private Timer timer;
	private boolean shouldLoadAds;
	protected boolean isNavigated;

	public abstract void initData();

	public abstract void navigateToNext();

	protected void requestAdAndNavigate() {
		// The completion callback can come from another thread, including the Timer's, so
		// navigation is posted with runOnUiThread.
		AdsUtils.getInstance().requestApi(this, () -> {
			System.gc();
			runOnUiThread(() -> navigateToNext());
		}, true);
	}

	public void startTimer() {
		timer = new Timer();
		// First tick after 200 ms, then one every 200 ms, on the Timer's own background thread.
		timer.schedule(new SplashTimerTask(), 200, 200);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Leaves the splash as the only activity in the stack.
		ActivityStack.clearAll();
		ActivityStack.push(this);
		binding = DataBindingUtil.setContentView(this, getLayoutId());
		shouldLoadAds = true;
		if (!NetworkUtil.isConnected(this)) {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Wi-Fi is switched on only when it is off; the ad request waits for the timer, which
			// fires on the first connected tick or at 6000 ms.
			if (!wifiManager.isWifiEnabled())
				wifiManager.setWifiEnabled(true);
			shouldLoadAds = false;
			startTimer();
		}
		initData();
		if (shouldLoadAds) {
			requestAdAndNavigate();
		}
	}

	@Override
	protected void onDestroy() {
		ActivityStack.remove(this);
		// A splash closed while still offline stops polling, so the timer never navigates from it.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindow() {
		System.out.println("onDetachedFromWindow");
		TokenNotiUtil.updateToken(getApplicationContext());
		super.onDetachedFromWindow();
	}

	// Polls the connection every 200 ms and proceeds once online or after 6 seconds
	private class SplashTimerTask extends TimerTask {
		@Override
		public void run() {
			try {
				elapsedMillis = elapsedMillis + 200;
				// elapsedMillis grows by exactly 200 per tick, so equality is reached on the 30th
				// tick (30 x 200 = 6000); cancelling the timer first stops further ticks from
				// requesting again.
				if (elapsedMillis == 6000) {
					System.out.println("SplashActivity->6000ms");
					if (timer != null)
						timer.cancel();
					requestAdAndNavigate();
				} else if (NetworkUtil.isConnected(BaseSplashActivity.this)) {
					System.out.println("SplashActivity->" + elapsedMillis + "ms");
					if (timer != null)
						timer.cancel();
					requestAdAndNavigate();
				}
			} catch (Exception e) {
			}
		}
	}
}
