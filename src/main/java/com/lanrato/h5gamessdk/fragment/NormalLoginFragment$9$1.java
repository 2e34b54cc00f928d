package com.lanrato.h5gamessdk.fragment;

import android.view.inputmethod.InputMethodManager;

class NormalLoginFragment$9$1
  implements Runnable
{
  final NormalLoginFragment$9 outer;
  
  NormalLoginFragment$9$1(NormalLoginFragment$9 outer)
  {
    this.outer = outer;
  }
  
  public void run()
  {
    try
    {
      ((InputMethodManager)this.outer.this$0.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
