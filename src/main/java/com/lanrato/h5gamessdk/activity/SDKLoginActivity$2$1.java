/*
 * Handles a login result for the outer class's activity. A failure or empty code closes the
 * activity, and a code starting with 20002 carries a phone number to the phone page. Any other
 * code shows a network toast and returns to the login page.
 */
package com.lanrato.h5gamessdk.activity;

import android.text.TextUtils;

import com.lanrato.h5gamessdk.fragment.MainFragment;
import com.lanrato.h5gamessdk.fragment.PhoneCodeFragment;
import com.lanrato.h5gamessdk.fragment.PhoneInitFragment;
import com.lanrato.h5gamessdk.fragment.SDKFragmentManager;
import com.lanrato.h5gamessdk.manager.SDKCallback;
import com.branefen.baselibs.utils.CommonUtils;
import com.branefen.baselibs.utils.Logger;

class SDKLoginActivity$2$1
  implements SDKCallback
{
  final SDKLoginActivity$2 outer;
  
  SDKLoginActivity$2$1(SDKLoginActivity$2 outer)
  {
    this.outer = outer;
  }
  
  public void onFailure()
  {
    this.outer.activity.finish();
  }
  
  public void onFinished(String errorCode)
  {
    Logger.i("shanyanLogin onFinished(),code:" + errorCode);
    if (!TextUtils.isEmpty(errorCode))
    {
      if (errorCode.startsWith("20002"))
      {
        try
        {
          // 格式为 "20002&手机号"
          String phone = errorCode.split("&")[1];
          // Without an '&' the index-1 lookup throws, so the phone fields keep their old values
          // but the phone page still opens.
          PhoneCodeFragment.phoneNum = phone;
          PhoneInitFragment.show_phone = phone;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // Back is disabled on MainFragment before either page switch.
        MainFragment.setCanBack(false);
        SDKFragmentManager.getInstance().goFragmentView(this.outer.activity, SDKFragmentManager.PAGE_PHONE);
        return;
      }
      CommonUtils.showToast(this.outer.activity, "网络异常，请稍后再试");
      Logger.e("shanyanLogin fail, errorCode:" + errorCode);
      MainFragment.setCanBack(false);
      SDKLoginActivity.showLoginPage(this.outer.activity);
      return;
    }
    this.outer.activity.finish();
  }
}
