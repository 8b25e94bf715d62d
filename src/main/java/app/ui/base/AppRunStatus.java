/*
 * Keeps the latest run status in the TableInApp row with id 1: it looks that row up, saves a new
 * row if none is found and otherwise updates it.
 */
package app.ui.base;

import android.content.Context;

import com.zenvatro.base.vmobile.model.TableInApp;

import org.litepal.LitePal;

public class AppRunStatus {

  public AppRunStatus(Context context) {

  }

  public void saveAppRunStatus(String status) {
    TableInApp inApp = LitePal.find(TableInApp.class, 1);
    if (inApp == null) {
      new TableInApp(status).save();
    } else {
      inApp.setAppRun(status);
      inApp.update(1);
    }
  }
}
