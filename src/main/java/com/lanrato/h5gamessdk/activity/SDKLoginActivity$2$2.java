/*
 * When run, shows the login page for the outer class's activity.
 */
package com.lanrato.h5gamessdk.activity;

class SDKLoginActivity$2$2
  implements Runnable
{
  final SDKLoginActivity$2 outer;
  
  SDKLoginActivity$2$2(SDKLoginActivity$2 outer)
  {
    this.outer = outer;
  }
  
  public void run()
  {
    SDKLoginActivity.showLoginPage(this.outer.activity);
  }
}
