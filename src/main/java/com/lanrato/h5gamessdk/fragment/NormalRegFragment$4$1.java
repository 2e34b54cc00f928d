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
    AccountImageDialog localAccountImageDialog = new AccountImageDialog(SDKAppManager.getInstance().getContext());
    localAccountImageDialog.showDialog();
    localAccountImageDialog.setAccountInfo(this.outer.val$account, this.outer.val$pwd);
    localAccountImageDialog.setTipsState(1);
  }
}
