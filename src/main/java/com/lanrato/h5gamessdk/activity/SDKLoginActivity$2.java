/*
 * Runs after the login screen is up. It uses one-click login when that is available for this
 * activity, and otherwise posts its fallback step to the main thread.
 */
package com.lanrato.h5gamessdk.activity;

import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.OneClickLogin;

class SDKLoginActivity$2
  implements Runnable
{
  final SDKLoginActivity activity;

  SDKLoginActivity$2(SDKLoginActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (OneClickLogin.canUse(this.activity))
    {
      OneClickLogin.login(this.activity, new SDKLoginActivity$2$1(this));
      return;
    }
    new Handler(Looper.getMainLooper()).post(new SDKLoginActivity$2$2(this));
  }
}
