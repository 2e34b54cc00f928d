/*
 * Toggles the soft keyboard through the outer fragment's context; any exception, such as one from
 * a missing context, is printed and ignored.
 */
package com.lanrato.h5gamessdk.fragment;

import android.content.Context;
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
      ((InputMethodManager)this.outer.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
