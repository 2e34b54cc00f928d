/*
 * Registers the typed account, then logs straight in with the same account and password. A failed
 * registration stops after its toast, and only a successful login posts the last step to the main
 * thread.
 */
package com.lanrato.h5gamessdk.fragment;

import android.os.Handler;
import android.os.Looper;

import com.lanrato.h5gamessdk.server.AccountServer;

class NormalRegFragment$4
  implements Runnable
{
  final NormalRegFragment fragment;
  final String account;
  final String pwd;

  NormalRegFragment$4(NormalRegFragment fragment, String account, String pwd)
  {
    this.fragment = fragment;
    this.account = account;
    this.pwd = pwd;
  }

  public void run()
  {
    // failed shows the server's msg and skips the login.
    if (MainFragment.failed(this.fragment.getActivity(), AccountServer.register(this.fragment.getActivity(), this.account, this.pwd)))
    {
      return;
    }
    if (NormalLoginFragment.login(this.fragment.getActivity(), this.account, this.pwd))
    {
      new Handler(Looper.getMainLooper()).post(new NormalRegFragment$4$1(this));
    }
  }
}
