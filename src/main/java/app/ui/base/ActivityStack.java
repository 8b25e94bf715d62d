/*
 * Tracks open BaseActivity instances in a static list kept in push order, so the last one pushed
 * counts as the top. It also saves and reads home and splash activity class names through
 * CacheUtils.
 */
package app.ui.base;

import app.core.AppApplication;
import app.util.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
  private static List<BaseActivity> activities = new ArrayList<>();

  /**
   * Duplicates are not filtered, and remove drops only the first match.
   */
  public static void push(BaseActivity activity) {
    activities.add(activity);
  }

  /**
   * Finishes the activity even if it was never in the list.
   */
  public static void remove(BaseActivity activity) {
    activities.remove(activity);
    activity.finish();
  }

  /**
   * Hands out the live list itself, so changes the caller makes alter the stack.
   */
  public static List<BaseActivity> getActivities() {
    return activities;
  }

  public static String getHomeActivityName() {
    return CacheUtils.getString(AppApplication.getInstance(), "home_activity_app_run_foreground");
  }

  public static BaseActivity getTopActivity() {
    if (activities != null && !activities.isEmpty()) {
      return activities.get(activities.size() - 1);
    }
    return null;
  }

  /**
   * Uses a substring match against the saved name: a saved "MainActivity" matches
   * "app.ui.MainActivity".
   */
  public static boolean isHomeActivityOnTop() {
    if (activities != null && activities.size() != 0) {
      return getTopActivity().getClass().getName()
          .contains(CacheUtils.getString(AppApplication.getInstance(), "home_activity_app_run_foreground"));
    }
    return false;
  }

  /**
   * Swaps in a new list, so a list obtained earlier from getActivities stays behind as an emptied
   * copy that is no longer tracked.
   */
  public static void clearAll() {
    if (activities != null) {
      activities.clear();
    }
    activities = new ArrayList<>();
  }

  /**
   * Skips activities that are already finishing, then empties the list whether or not each finish
   * has completed.
   */
  public static void finishAll() {
    for (BaseActivity activity : activities) {
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
    activities.clear();
  }

  public static void setHomeActivityName(String homeActivityName) {
    CacheUtils.save(AppApplication.getInstance(), "home_activity_app_run_foreground", homeActivityName);
  }

  public static void setSplashActivityName(String splashActivityName) {
    CacheUtils.save(AppApplication.getInstance(), "splash_activity_app_run_foreground", splashActivityName);
  }
}
