package com.lanrato.h5gamessdk.fragment;

import android.os.Handler;
import android.os.Looper;

class NormalLoginFragment$9
  implements Runnable
{
  final NormalLoginFragment this$0;

  NormalLoginFragment$9(NormalLoginFragment this$0)
  {
    this.this$0 = this$0;
  }

  public void run()
  {
    new Handler(Looper.getMainLooper()).postDelayed(new NormalLoginFragment$9$1(this), 300L);
  }
}
