/*
 * Process-wide Application base that, on create, prepares WebView for secondary processes, starts
 * the ad, LitePal, network and database layers, and records a device row on a first run. A
 * subclass supplies the startup AppConfig through provideConfig(). saveDeviceInfo persists that
 * config, copies its code, version and package name into AppInfo, and when no device row exists
 * inserts a TableDeviceInfo and then fills its country from a lookup. getConfig() and readConfig()
 * read an AppConfig cached under its class-name key, and getSettings()/setSettings() do the same
 * for AppKeyPair through CacheUtils.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvatro.base.vmobile.data.network.ApiCallback;
import com.zenvatro.base.vmobile.data.network.ApiClient;
import com.zenvatro.base.vmobile.data.network.ApiService;
import com.zenvatro.base.vmobile.db.DatabaseUtil;
import com.zenvatro.base.vmobile.db.model.TableDeviceInfo;
import com.zenvatro.base.vmobile.model.AppConfig;
import com.zenvatro.base.vmobile.model.IpInfo;
import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.Task;

import app.ui.base.ActivityStack;
import app.core.listener.AppStateListener;
import app.model.response.AppKeyPair;
import app.core.util.AppInfo;
import app.util.CacheUtils;
import app.core.util.JsonStorage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.litepal.LitePal;

public abstract class AppApplication extends BaseApplication {

	/**
	 * Assigned in onCreate after the ad SDK and LitePal are initialized; before that,
	 * getInstance() returns null and getConfig() would hand null to readConfig().
	 */
	private static AppApplication instance;

	public static AppApplication getInstance() {
		return instance;
	}


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
		// on platforms without native multidex support.
		androidx.multidex.MultiDex.install(this);
	}

	public AppConfig getConfig() {
		return readConfig(getInstance());
	}

	/**
	 * Paired with setSettings(): both use AppKeyPair's class name as the cache key, so a stored
	 * value is read back under the same key.
	 */
	public AppKeyPair getSettings() {
		return CacheUtils.get(getApplicationContext(),
				AppKeyPair.class.getName(), AppKeyPair.class);
	}

	private CompositeDisposable disposables;

	private AppStateListener listener;

	public AppStateListener getListener() {
		return listener;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// From Android P, WebView data directories cannot be shared between processes of one app,
		// so any process not named after the package gets its own directory suffix.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String packageName = getPackageName();
			String processName = Application.getProcessName();
			if (!packageName.equals(processName)) {//判断不等于默认进程名称
				WebView.setDataDirectorySuffix(processName);
			}
		}

		AudienceNetworkAds.initialize(this);
		LitePal.initialize(this);
		// The static instance is published before ApiClient and DatabaseUtil are set up below.
		instance = this;
		ActivityStack.clearAll();


		ApiClient.init(this);
		DatabaseUtil.getInstance(this);
		// provideConfig() runs last, after ApiClient and DatabaseUtil are ready, because
		// saveDeviceInfo uses both; a null config skips all of it.
		saveDeviceInfo(provideConfig());
	}

	public void setListener(AppStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs on each process start. The config and AppInfo statics are refreshed every time, but the
	 * device row and country lookup happen only when no TableDeviceInfo exists, so a later start
	 * with a stored row skips the lookup even if its country is still empty.
	 */
	private void saveDeviceInfo(AppConfig config) {
		if (config == null)
			return;
		// Persists the whole config through JsonStorage, keyed by AppConfig's type.
		new JsonStorage<AppConfig>(new TypeToken<AppConfig>() {
		}.getType(), AppConfig.class).save(getApplicationContext(), config);
		AppInfo.code = config.code;
		AppInfo.version = config.version;
		AppInfo.packageName = config.packageName;
		TableDeviceInfo tabDeviceInfo = DatabaseUtil.getInstance(
				getApplicationContext()).getTabDeviceInfo();
		if (tabDeviceInfo == null) {
			String osVersion = String.valueOf(android.os.Build.VERSION.RELEASE);
			try {
				// Inside this branch tabDeviceInfo is null, so a new record is always built here.
				TableDeviceInfo tableDeviceInfo = tabDeviceInfo == null ? new TableDeviceInfo()
						: tabDeviceInfo;
				// timereg is the registration time in epoch milliseconds, and deviceID is the
				// Settings.Secure ANDROID_ID.
				tableDeviceInfo.timereg = String.valueOf(System
						.currentTimeMillis());
				tableDeviceInfo.deviceID = Settings.Secure.getString(
						getContentResolver(), Settings.Secure.ANDROID_ID);
				tableDeviceInfo.packageName = config.packageName;
				tableDeviceInfo.code = config.code;
				tableDeviceInfo.osVersion = osVersion;
				tableDeviceInfo.version = config.version;
				DatabaseUtil.getInstance(getApplicationContext()).insertTabDeviceInfo(tableDeviceInfo);
				final String code = config.code;
				final String version = config.version;
				final String packageName = config.packageName;
				(disposables = new CompositeDisposable()).add(RxJava2.execute(new Task<TableDeviceInfo>() {
                    // preIO re-reads the row just inserted and hands it to updateUI. disposables
                    // is assigned only on this path, so it stays null on starts that skip it.
                    @Override
                    public TableDeviceInfo preIO() {
                        return DatabaseUtil.getInstance(getApplicationContext()).getTabDeviceInfo();
                    }

                    @Override
                    public void updateUI(final TableDeviceInfo info) {
                        System.out.println("callApiIpInfo" + info);
                        // Looks up the country only when the re-read row is missing or its country
                        // is empty; TextUtils.isEmpty treats null and "" alike.
                        if (info == null || (info != null && TextUtils.isEmpty(info.country))) {
                            ApiService.get(
                                    getString(com.applock.smartlock.protector.lock.R.string.country_lookup_url),
                                    new ApiCallback<IpInfo>() {

                                        // A failed lookup is ignored, leaving the stored country
                                        // empty, and because the next start finds the row present
                                        // it does not try again.
                                        @Override
                                        protected void onFailure() {
                                        }

                                        @Override
                                        protected void addDisposableManager(
                                                Disposable disposable) {
                                            // Tracks the request so the dispose() after a
                                            // successful update also cancels it.
                                            disposables.add(disposable);
                                        }

                                        @Override
                                        protected void onResponse(
                                                IpInfo response) {

                                            String osVersion = String
                                                    .valueOf(android.os.Build.VERSION.RELEASE);
                                            try {
                                                // Rewrites every field, including a fresh timereg,
                                                // from the captured config values and the looked-up
                                                // country, then updates the row in place.
                                                info.timereg = String
                                                        .valueOf(System
                                                                .currentTimeMillis());
                                                info.deviceID = Settings.Secure
                                                        .getString(
                                                                getContentResolver(),
                                                                Settings.Secure.ANDROID_ID);
                                                info.packageName = packageName;
                                                info.code = code;
                                                info.osVersion = osVersion;
                                                info.version = version;
                                                info.country = response.country;
                                                System.out.println("callApiIpInfo->" + new Gson().toJson(info));
                                                DatabaseUtil.getInstance(getApplicationContext()).updateTabDeviceInfo(info);
                                                // Disposing the composite ends both the database
                                                // task and the request; a disposed
                                                // CompositeDisposable also disposes anything added
                                                // to it later.
                                                disposables.dispose();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }
                }));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Supplies the startup config; returning null makes saveDeviceInfo do nothing.
	 */
	protected abstract AppConfig provideConfig();

	public AppConfig readConfig(Context context) {
		return CacheUtils.get(context, AppConfig.class.getName(), AppConfig.class);
	}

	/**
	 * Overwrites the AppKeyPair cached under its class name, which getSettings() reads back.
	 */
	public void setSettings(AppKeyPair settings) {
		CacheUtils.put(getApplicationContext(), AppKeyPair.class.getName(), settings);
	}
}
