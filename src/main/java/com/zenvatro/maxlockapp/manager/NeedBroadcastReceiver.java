/*
 * Takes any broadcast it receives and retargets its intent at NeedJobService in this package. It
 * then hands the intent to that service's work queue.
 */
package com.zenvatro.maxlockapp.manager;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class NeedBroadcastReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    System.out.println("xxxxxx: NeedBroadcastReceiver1");
    NeedJobService.enqueue(context,intent.setComponent(new ComponentName(
        context.getPackageName(), NeedJobService.class.getName())));
  }
}
