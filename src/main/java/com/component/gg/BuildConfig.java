package com.component.gg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.component.gg";
  public static final String ADS_appId = "YOUR_ADS_APP_ID";
  public static final String KS_APP_ID = "YOUR_KS_APP_ID";
  public static final String YouLiangHui_ADS_appId = "YOUR_YOULIANGHUI_APP_ID";
  public static final String MidasAppId = "YOUR_MIDAS_APP_ID";
  public static final String MidasProductID = "YOUR_MIDAS_PRODUCT_ID";
  public static final String AD_POSITION_TAG = "samplenew_";
  public static final String PRODUCTFLAVORSNAME = "sample";
  public static final String BUILD_TYPE = "release";
}
