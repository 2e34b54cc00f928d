package com.lanrato.h5gamessdk.fragment;

import android.os.Handler;
import android.os.Looper;

import com.lanrato.h5gamessdk.server.AccountServer;

class NormalRegFragment$4
  implements Runnable
{
  final NormalRegFragment this$0;
  final String val$account;
  final String val$pwd;

  NormalRegFragment$4(NormalRegFragment this$0, String account, String pwd)
  {
    this.this$0 = this$0;
    this.val$account = account;
    this.val$pwd = pwd;
  }

  public void run()
  {
    if (MainFragment.failed(this.this$0.getActivity(), AccountServer.register(this.this$0.getActivity(), this.val$account, this.val$pwd)))
    {
      return;
    }
    if (NormalLoginFragment.login(this.this$0.getActivity(), this.val$account, this.val$pwd))
    {
      new Handler(Looper.getMainLooper()).post(new NormalRegFragment$4$1(this));
    }
  }
}
