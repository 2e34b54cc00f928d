/*
 * Opens an AccountImageDialog on the SDK app context, then fills in the outer class's account and
 * password and sets tip state 1 while it is already showing.
 */
package com.lanrato.h5gamessdk.fragment;

import com.lanrato.h5gamessdk.manager.SDKAppManager;
import com.lanrato.h5gamessdk.view.AccountImageDialog;

class NormalRegFragment$4$1
  implements Runnable
{
  final NormalRegFragment$4 outer;
  
  NormalRegFragment$4$1(NormalRegFragment$4 outer)
  {
    this.outer = outer;
  }
  
  public void run()
  {
    AccountImageDialog dialog = new AccountImageDialog(SDKAppManager.getInstance().getContext());
    dialog.showDialog();
    dialog.setAccountInfo(this.outer.account, this.outer.pwd);
    dialog.setTipsState(1);
  }
}
