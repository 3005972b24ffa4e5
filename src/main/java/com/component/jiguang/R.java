package com.component.jiguang;

public final class R {

  private R() {
  }

  public static final class color {

    private color() {
    }

    public static final int black = 0x7f050034;

    public static final int purple_200 = 0x7f05031f;

    public static final int purple_500 = 0x7f050320;

    public static final int purple_700 = 0x7f050321;

    public static final int teal_200 = 0x7f050357;

    public static final int teal_700 = 0x7f050358;

    public static final int white = 0x7f050399;
  }

  public static final class drawable {

    private drawable() {
    }

    public static final int ic_launcher_background = 0x7f070101;

    public static final int ic_launcher_foreground = 0x7f070102;
  }

  public static final class mipmap {

    private mipmap() {
    }

    public static final int ic_launcher = 0x7f0d0005;

    public static final int ic_launcher_round = 0x7f0d0006;
  }

  public static final class string {

    private string() {
    }

    public static final int app_name = 0x7f10001f;
  }

  public static final class style {

    private style() {
    }

    public static final int Theme_WeatherApp = 0x7f11025a;
  }
}
