package com.lanrato.h5gamessdk.activity;

import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.OneClickLogin;

class SDKLoginActivity$2
  implements Runnable
{
  final SDKLoginActivity this$0;

  SDKLoginActivity$2(SDKLoginActivity this$0)
  {
    this.this$0 = this$0;
  }

  public void run()
  {
    if (OneClickLogin.canUse(this.this$0))
    {
      OneClickLogin.login(this.this$0, new SDKLoginActivity$2$1(this));
      return;
    }
    new Handler(Looper.getMainLooper()).post(new SDKLoginActivity$2$2(this));
  }
}
