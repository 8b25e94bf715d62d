/*
 * Base activity that manages RxJava disposables, records foreground state through AppRunStatus on
 * resume and pause, and offers helpers for starting activities, replacing fragments in a container
 * and showing dialogs. Exiting goes through exitApp. That either shows a full-screen exit ad via
 * AdsOpenExitUtils and finishes the tracked activities when it ends, or finishes everything at
 * once and posts a sticky ExitAppEvent. The fragment helpers rely on getContainerId, which
 * subclasses that host fragments override.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvatro.base.vmobile.ads.AdsOpenExitUtils;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.model.AdsFinishEvent;
import com.zenvatro.base.vmobile.model.ExitAppEvent;
import com.zenvatro.base.vmobile.ui.ActivityRouter;
import com.zenvatro.base.vmobile.ui.FinishActivity;
import com.zenvatro.base.vmobile.ui.FinishNoAnimationActivity;

import org.greenrobot.eventbus.EventBus;

import app.core.ui.BaseDialogFragment;
import app.core.ui.BaseFragment;
import app.util.CacheUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {
  protected HashMap<String, Disposable> disposableMap = new HashMap<>();
  protected CompositeDisposable disposables;
  private AppRunStatus appRunStatus;

  /**
   * Opens the finish screen first and closes this activity; the no-animation screen is used when
   * the saved flag is true. Then it shows the exit ad. In the callback, a non-splash finish posts
   * a sticky AdsFinishEvent and tears ads down only when checkAdsPopupLoadedFinish is true. A
   * splash finish clears sticky events and always tears ads down. In both cases every tracked
   * activity is then finished.
   */
  private void finishWithAds() {
    final boolean isSave = CacheUtils.getBoolean(this, "key_save_per_finis_app");
    openActivityMaybeFinish(isSave ? FinishNoAnimationActivity.class : FinishActivity.class, true);

    AdsOpenExitUtils.getInstance().showAdsFullFinish(new AdsUtils.OnListenerAdsFinishApplication() {
      @Override
      public void onFinish(boolean isSPlash) {
        if (!isSPlash) {
          EventBus.getDefault().postSticky(new AdsFinishEvent());
          if (AdsOpenExitUtils.getInstance().checkAdsPopupLoadedFinish()) {
            System.out.println("XXXXXonDestroy2");
            AdsUtils.getInstance().onDestroy();
          }

        } else {
          EventBus.getDefault().removeAllStickyEvents();
          System.out.println("XXXXXonDestroy1");
          AdsUtils.getInstance().onDestroy();
        }
        ActivityStack.finishAll();
      }
    });
  }

  public void openActivityMaybeFinish(
      Class<? extends Activity> tClass,
      boolean isFinish) {
    openActivity(tClass);
    if (isFinish) finish();
  }

  public void openActivity(Class<? extends Activity> tClass) {
    openActivityWithExtras(tClass, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // permitAll lifts every StrictMode thread check for this thread, so blocking calls on the main
    // thread are not flagged.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
    }
    // Created anew on each onCreate because onDestroy disposes it and sets it to null.
    disposables = new CompositeDisposable();
    appRunStatus = new AppRunStatus(this);
  }

  @Override
  protected void onDestroy() {
    System.gc();
    // Removes every sticky event on the default bus, including ones meant for other screens.
    EventBus.getDefault().removeAllStickyEvents();

    if (disposables != null) {
      disposables.dispose();
      disposables.clear();
      disposables = null;
    }

    // Map entries are only cleared, not disposed, so a subscription stops here only if it was also
    // added to disposables.
    if (disposableMap != null) {
      disposableMap.clear();
      disposableMap = null;
    }

    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // Writes "0" on pause and onResume writes "1". Because a leaving activity pauses before the
    // next one resumes, switching between activities ends with "1".
    appRunStatus.saveAppRunStatus("0");
    super.onPause();
  }

  @Override
  protected void onResume() {
    appRunStatus.saveAppRunStatus("1");
    super.onResume();
  }

  /**
   * Posts to the UI thread so it can be called from background callbacks. ExitAppEvent is posted
   * sticky, so a subscriber that registers later still receives it.
   */
  protected void exitApp() {
    runOnUiThread(() -> {
      if (AdsOpenExitUtils.getInstance().checkAdsPopupLoadedFinish()) {
        finishWithAds();
      } else {
        finishAffinity();
        ActivityStack.finishAll();
        EventBus.getDefault().postSticky(new ExitAppEvent(true));
      }
    });
  }

  /**
   * Returns null when the container is empty or holds a fragment that does not extend
   * app.core.ui.BaseFragment.
   */
  public BaseFragment getCurrentFragment() {
    Fragment f = getSupportFragmentManager().findFragmentById(getContainerId());
    if (f instanceof BaseFragment) {
      return (BaseFragment) f;
    }
    return null;
  }

  public void openActivityWithExtras(Class<? extends Activity> tClass,
      Bundle extras) {
    Intent intent = new Intent(this, tClass);
    if (extras != null) intent.putExtras(extras);
    startActivity(intent);
  }

  public void openActivityWithExtrasMaybeFinish(Class<? extends Activity> tClass,
      Bundle extras, boolean isFinish) {
    Intent intent = new Intent(this, tClass);
    if (extras != null) intent.putExtras(extras);
    startActivity(intent);
    if (isFinish) {
      finish();
    }
  }

  /**
   * Arguments are set only when b is non-null, so any existing arguments stay otherwise. The back
   * stack entry lets Back restore the previous fragment. commitAllowingStateLoss permits calls
   * after onSaveInstanceState, but the change can be lost if the activity is later restored.
   */
  public void showFragmentWithArgs(BaseFragment fragment,
      Bundle b) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (b != null) {
      if (fragment != null) {
        fragment.setArguments(b);
      }
    }
    fragmentTransaction.replace(getContainerId(), fragment);
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commitAllowingStateLoss();
  }

  public void showFragment(BaseFragment f) {
    showFragmentWithArgs(f, null);
  }

  public void showDialogFragment(
      BaseDialogFragment dialogFragment, Bundle args) {
    // Checked before posting; setArguments always replaces the dialog's arguments, even with null,
    // and the dialog's class name is used as its tag.
    if (isFinishing()) {
      return;
    }

    runOnUiThread(() -> {
      FragmentManager fm = getSupportFragmentManager();
      dialogFragment.setArguments(args);
      dialogFragment.show(fm, dialogFragment.getClass().getName());
    });
  }

  /**
   * ActivityRouter maps the screen to an activity class, which is started without extras.
   */
  protected void openPage(ActivityRouter.Screen page) {
    openActivityWithExtras(ActivityRouter.getActivityClass(page), null);
  }

  public void handleIntent(Intent intent) {
  }

  /**
   * Public so the Application can hand the "activity_event" broadcast to the top activity.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  /**
   * Subclasses hosting fragments must return their container view id here for getCurrentFragment
   * and showFragmentWithArgs to find it.
   */
  public int getContainerId() {
    return 0;
  }

  public void onInitData() {
  }
}
