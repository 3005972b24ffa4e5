/*
 * Holds the integer identifiers of color resources as public static final int constants, which
 * code passes to resource lookups instead of hard-coding color values. No color value is stored
 * here, since each field is only the key under which a color is found. Like any compile-time
 * constant, each value is inlined into the classes that read it, and the private constructor
 * leaves the class usable only through static references. The shown identifiers sit in a numeric
 * range apart from those in R$attr, so a color key and an attribute key cannot be swapped for one
 * another.
 */
package com.comm.res;

public final class R$color {
  /**
   * Six air quality progress stems each have a start and an end entry: liang, model, qingdu,
   * yanzhong, you and zhongdu. The two halves of a pair are separate identifiers, so code that
   * draws a range must read both, and changing only one leaves the other as it was.
   */
  public static final int air_quality_progress_liang_end = 2131034139;
  
  public static final int air_quality_progress_liang_start = 2131034140;
  
  public static final int air_quality_progress_model_end = 2131034141;
  
  public static final int air_quality_progress_model_start = 2131034142;
  
  public static final int air_quality_progress_qingdu_end = 2131034143;
  
  public static final int air_quality_progress_qingdu_start = 2131034144;
  
  public static final int air_quality_progress_yanzhong_end = 2131034145;
  
  public static final int air_quality_progress_yanzhong_start = 2131034146;
  
  public static final int air_quality_progress_you_end = 2131034147;
  
  public static final int air_quality_progress_you_start = 2131034148;
  
  public static final int air_quality_progress_zhongdu_end = 2131034149;
  
  public static final int air_quality_progress_zhongdu_start = 2131034150;
  
  /**
   * app_theme_text_color and its numbered variants from _10 to _80 are distinct identifiers. The
   * suffix is only part of the name, and nothing here ties one variant's value to another's.
   */
  public static final int app_theme_text_color = 2131034153;
  
  public static final int app_theme_text_color_10 = 2131034154;
  
  public static final int app_theme_text_color_40 = 2131034155;
  
  public static final int app_theme_text_color_50 = 2131034156;
  
  public static final int app_theme_text_color_60 = 2131034157;
  
  public static final int app_theme_text_color_70 = 2131034158;
  
  public static final int app_theme_text_color_80 = 2131034159;
  
  public static final int black = 2131034164;
  
  public static final int black_70 = 2131034165;
  
  /**
   * Values ascend with the names but skip numbers. For example, color_1288FF is 2131034187 and
   * color_12B0FF_25 is 2131034189, so an identifier can never be found by adding one to a
   * neighbour.
   */
  public static final int color4a = 2131034179;
  
  public static final int color_00EF9E_40 = 2131034183;
  
  public static final int color_00EF9E_50 = 2131034184;
  
  public static final int color_01A9FF = 2131034185;
  
  public static final int color_0d392A2A = 2131034186;
  
  public static final int color_1288FF = 2131034187;
  
  public static final int color_12B0FF_25 = 2131034189;
  
  public static final int color_16ACFF = 2131034190;
  
  public static final int color_18B5FF = 2131034191;
  
  public static final int color_1E9DFF = 2131034192;
  
  public static final int color_1F1F1F = 2131034193;
  
  public static final int color_202124 = 2131034194;
  
  public static final int color_262626 = 2131034195;
  
  public static final int color_34BC71 = 2131034196;
  
  public static final int color_3C5A74 = 2131034197;
  
  public static final int color_3D3E41 = 2131034198;
  
  public static final int color_4A4A4A = 2131034199;
  
  public static final int color_707070_96 = 2131034201;
  
  public static final int color_8016ACFF = 2131034202;
  
  public static final int color_92C6E3 = 2131034203;
  
  public static final int color_9A0000 = 2131034204;
  
  public static final int color_B0B0B0 = 2131034205;
  
  public static final int color_B5C5EA = 2131034206;
  
  public static final int color_B6DFF6 = 2131034207;
  
  public static final int color_B7B7B7 = 2131034208;
  
  public static final int color_CB2121 = 2131034209;
  
  public static final int color_D93000 = 2131034211;
  
  public static final int color_E0611B = 2131034212;
  
  public static final int color_E0E0E0 = 2131034213;
  
  public static final int color_E8F6E7 = 2131034214;
  
  public static final int color_EAEAEA = 2131034215;
  
  public static final int color_F0E0E3 = 2131034216;
  
  public static final int color_F0F0F0 = 2131034217;
  
  public static final int color_F4881C = 2131034218;
  
  public static final int color_F4F5FA = 2131034219;
  
  /**
   * color_F4F5FA and color_F4F5FA_100 are separate identifiers despite the shared stem, so code
   * that uses one is unaffected by changes to the other.
   */
  public static final int color_F4F5FA_100 = 2131034220;
  
  public static final int color_F5A610 = 2131034221;
  
  public static final int color_F6F5DE = 2131034222;
  
  public static final int color_F7F7F7 = 2131034223;
  
  public static final int color_F8E6D9 = 2131034224;
  
  public static final int color_F9ECD8 = 2131034225;
  
  public static final int color_FCE4DD = 2131034226;
  
  public static final int color_FE0A09_40 = 2131034227;
  
  public static final int color_FE0A09_50 = 2131034228;
  
  public static final int color_FF5B07_40 = 2131034230;
  
  public static final int color_FF5B07_50 = 2131034231;
  
  public static final int color_FF8F32_50 = 2131034232;
  
  public static final int color_FF9000_40 = 2131034233;
  
  public static final int color_FF9000_50 = 2131034234;
  
  public static final int color_FF9E16 = 2131034235;
  
  public static final int color_FF9E16_25 = 2131034236;
  
  public static final int color_FFA42E_40 = 2131034237;
  
  public static final int color_FFA42E_50 = 2131034238;
  
  public static final int color_FFB900 = 2131034239;
  
  public static final int color_FFC82D_40 = 2131034240;
  
  public static final int color_FFC82D_50 = 2131034241;
  
  public static final int color_FFF3EA = 2131034242;
  
  /**
   * The color_app_ entries name colors by role, such as divider, theme, match and weak text,
   * rather than by value. A role can therefore take a new color without any reference being
   * renamed.
   */
  public static final int color_app_common_bg = 2131034246;
  
  public static final int color_app_divider = 2131034247;
  
  public static final int color_app_home_bg = 2131034248;
  
  public static final int color_app_main_text = 2131034249;
  
  public static final int color_app_match = 2131034250;
  
  public static final int color_app_parting = 2131034251;
  
  public static final int color_app_strong_text = 2131034252;
  
  public static final int color_app_theme = 2131034253;
  
  public static final int color_app_weak_text = 2131034254;
  
  public static final int color_app_weak_theme = 2131034255;
  
  /**
   * color_black and color_white have identifiers of their own, apart from black and white
   * elsewhere in the list. Switching a reference between the two spellings points it at a
   * different resource.
   */
  public static final int color_black = 2131034256;
  
  public static final int color_black_a10 = 2131034257;
  
  public static final int color_black_a30 = 2131034258;
  
  public static final int color_black_a40 = 2131034259;
  
  public static final int color_black_a50 = 2131034260;
  
  public static final int color_black_a60 = 2131034261;
  
  public static final int color_black_a79 = 2131034262;
  
  public static final int color_black_a80 = 2131034263;
  
  public static final int color_news_backup_title = 2131034266;
  
  public static final int color_news_tab_unselected = 2131034267;
  
  public static final int color_news_title_weather = 2131034268;
  
  public static final int color_vertical_divider = 2131034269;
  
  public static final int color_white = 2131034270;
  
  public static final int default_color = 2131034272;
  
  /**
   * The home_15day entries are day line, point and shadow, night line and point, and a shared
   * day_night shadow, six identifiers in all.
   */
  public static final int home_15day_day_line_color = 2131034327;
  
  public static final int home_15day_day_night_shadow_color = 2131034328;
  
  public static final int home_15day_day_point_color = 2131034329;
  
  public static final int home_15day_day_shadow_color = 2131034330;
  
  public static final int home_15day_night_line_color = 2131034331;
  
  public static final int home_15day_night_point_color = 2131034332;
  
  public static final int img_default_color = 2131034334;
  
  /**
   * Each of liang, modeldu, qingdu, yanzhongwuran, you and zhongdu is paired with a _background
   * entry, while no_air_background stands alone. These stems differ from those in the
   * air_quality_progress entries, so a lookup must use the exact form shown.
   */
  public static final int liang = 2131034373;
  
  public static final int liang_background = 2131034374;
  
  public static final int modeldu = 2131034797;
  
  public static final int modeldu_background = 2131034798;
  
  public static final int no_air_background = 2131034851;
  
  public static final int purple_200 = 2131034911;
  
  public static final int purple_500 = 2131034912;
  
  public static final int purple_700 = 2131034913;
  
  public static final int qingdu = 2131034914;
  
  public static final int qingdu_background = 2131034915;
  
  /**
   * selector_tab_text_color is listed among the plain colors and is fetched by the same kind of
   * integer key as the rest.
   */
  public static final int selector_tab_text_color = 2131034957;
  
  public static final int teal_200 = 2131034967;
  
  public static final int teal_700 = 2131034968;
  
  public static final int transparent = 2131034974;
  
  public static final int weather_feed_back_button_text = 2131035030;
  
  /**
   * The white_ entries come in two spellings, with and without an a before the number, such as
   * white_10 and white_a10. Each is its own identifier, and the two spellings are not
   * interchangeable.
   */
  public static final int white = 2131035033;
  
  public static final int white_10 = 2131035034;
  
  public static final int white_20 = 2131035035;
  
  public static final int white_30 = 2131035036;
  
  public static final int white_39 = 2131035037;
  
  public static final int white_40 = 2131035038;
  
  public static final int white_60 = 2131035039;
  
  public static final int white_70 = 2131035040;
  
  public static final int white_a10 = 2131035041;
  
  public static final int white_a19 = 2131035042;
  
  public static final int white_a20 = 2131035043;
  
  public static final int white_a40 = 2131035044;
  
  public static final int white_a50 = 2131035045;
  
  public static final int white_a65 = 2131035046;
  
  public static final int white_a70 = 2131035047;
  
  public static final int white_a9 = 2131035048;
  
  public static final int white_a90 = 2131035049;
  
  public static final int yanzhongwuran = 2131035050;
  
  public static final int yanzhongwuran_background = 2131035051;
  
  public static final int you = 2131035052;
  
  public static final int you_background = 2131035053;
  
  public static final int zhongdu = 2131035054;
  
  public static final int zhongdu_background = 2131035055;
  
  public static final int zx_common_button_text_color = 2131035056;
  
  /**
   * The private constructor blocks instantiation, leaving only the static constants.
   */
  private R$color() {}
}
