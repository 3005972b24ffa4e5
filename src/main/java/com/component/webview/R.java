package com.component.webview;

public final class R {

  private R() {
  }

  public static final class id {

    private id() {
    }

    public static final int mProgressBar;

    public static final int mWebView;

    static {
      mProgressBar = 0x7f08048d;
      mWebView = 0x7f0804a1;
    }
  }

  public static final class layout {

    private layout() {
    }

    public static final int webview_activity;

    static {
      webview_activity = 0x7f0b0224;
    }
  }
}
