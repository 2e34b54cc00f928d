/*
 * Waits a further 300 ms on the main thread before running the next step, giving the page time to
 * settle after it is shown.
 */
package com.lanrato.h5gamessdk.fragment;

import android.os.Handler;
import android.os.Looper;

class NormalLoginFragment$9
  implements Runnable
{
  final NormalLoginFragment fragment;

  NormalLoginFragment$9(NormalLoginFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    new Handler(Looper.getMainLooper()).postDelayed(new NormalLoginFragment$9$1(this), 300L);
  }
}
