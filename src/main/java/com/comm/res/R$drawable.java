/*
 * Gives fixed int values, each beginning with 0x7f07, to names of images, backgrounds, icons and
 * shapes, so other code can refer to a value by name instead of by number. The class has only
 * static final int fields and no methods, so there is no shared state and no call order to keep.
 * Every initializer is a literal, so each field is a compile-time constant. The class is final and
 * its only constructor is private, so it is used only through its static fields.
 */
package com.comm.res;

/**
 * Because each field is a compile-time constant, a class compiled against this one stores the
 * literal number rather than a field reference. A change to any value here reaches other classes
 * only after they are recompiled. The same property lets these fields serve as case labels in a
 * switch statement.
 */
public final class R$drawable {

	/**
	 * The seven air_quality_ fields in this group take every value from 0x7f07005a to 0x7f070060.
	 * The values rise in the alphabetical order of the names, not in declaration order.
	 * air_quality_you_bg is declared first yet holds the largest value, 0x7f070060, and
	 * air_quality_divider holds the smallest, 0x7f07005a.
	 */
	public static final int air_quality_divider = 0x7f07005a;
	public static final int air_quality_you_bg = 0x7f070060;
	public static final int air_quality_yanzhong_bg = 0x7f07005f;
	public static final int air_quality_qingdu_bg = 0x7f07005d;
	public static final int air_quality_liang_bg = 0x7f07005b;
	public static final int air_quality_severe_bg = 0x7f07005e;
	public static final int air_quality_moderate_bg = 0x7f07005c;
	/**
	 * bg_taifeng_divider_line (0x7f0700a0) sits two below the bg_weather_ run, which starts at
	 * 0x7f0700a2. bg_top_popup, declared much further down, takes the value between them,
	 * 0x7f0700a1.
	 */
	public static final int bg_taifeng_divider_line = 0x7f0700a0;
	public static final int icon_plus = 0x7f070137;
	public static final int icon_pop_close_black = 0x7f070138;
	/**
	 * ic_notify_listen (0x7f070112) opens a run that continues in order. ic_notify_listen_dark
	 * holds 0x7f070113, the three play_ frames 0x7f070114 to 0x7f070116, and the three play_dark_
	 * frames 0x7f070117 to 0x7f070119. The last of these is declared on the next line; the rest of
	 * the run is declared further down.
	 */
	public static final int ic_notify_listen = 0x7f070112;
	public static final int ic_notify_listen_play_dark_3 = 0x7f070119;
	/**
	 * ios_thumb (0x7f070152) lies between ios_back_drawable (0x7f070151) and ios_thumb_selector
	 * (0x7f070153), which are both declared later, so the three form one unbroken run.
	 */
	public static final int ios_thumb = 0x7f070152;
	public static final int weather_fragment_list_item_deafult_div = 0x7f07033f;
	public static final int weather_realtime_weather_bg = 0x7f070389;
	/**
	 * weather_icon_home_leizhengyu fills 0x7f070354 inside the weather_icon_home_ run declared
	 * further down. That run covers 0x7f070351 to 0x7f07035c, twelve values with no gap, and needs
	 * this field to be complete.
	 */
	public static final int weather_icon_home_leizhengyu = 0x7f070354;
	public static final int icon_straightline = 0x7f07013e;
	public static final int weather_icon_data_empty = 0x7f07034e;
	/**
	 * weather_realtime_temp_bg (0x7f070387) and weather_realtime_weather_bg (0x7f070389) belong to
	 * a run of six weather_realtime_ values from 0x7f070386 to 0x7f07038b. The other four are
	 * declared further down, so the run's order cannot be read from declaration order.
	 */
	public static final int weather_realtime_temp_bg = 0x7f070387;
	public static final int weather_left_float_window = 0x7f070375;
	/**
	 * weathercolor (0x7f0703b2) comes right after weather_zhongyu (0x7f0703b1), the end of the
	 * weather_ run that begins at weather_weizhitianqi.
	 */
	public static final int weathercolor = 0x7f0703b2;
	public static final int ic_next = 0x7f07010f;
	
	/**
	 * common_bg_black_dark (0x7f0700b8) is followed by its corner_24, corner_32 and corner_8
	 * variants at 0x7f0700b9, 0x7f0700ba and 0x7f0700bb. The suffixes sort as text, so corner_8
	 * holds a larger value than corner_32. A corner size and its value have no numeric relation.
	 */
	public static final int common_bg_black_dark = 0x7f0700b8;
	public static final int free_dialog_bg = 0x7f0700c4;

	/**
	 * The six suffixes e6, e8, f0, f8, f9 and fc take 0x7f070082 to 0x7f070087 in that order. Each
	 * has a corner_left_ counterpart, declared further down, whose value is exactly six higher.
	 * For example, corner_e6 at 0x7f070082 pairs with corner_left_e6 at 0x7f070088, and corner_fc
	 * at 0x7f070087 pairs with corner_left_fc at 0x7f07008d.
	 */
	public static final int bg_air_content_corner_e6 = 0x7f070082;
	public static final int bg_air_content_corner_e8 = 0x7f070083;
	public static final int bg_air_content_corner_f0 = 0x7f070084;
	public static final int bg_air_content_corner_f8 = 0x7f070085;
	public static final int bg_air_content_corner_f9 = 0x7f070086;
	public static final int bg_air_content_corner_fc = 0x7f070087;
	public static final int bg_air_quality_check = 0x7f07008e;
	/**
	 * The normal and selected popup item backgrounds hold the neighbouring values 0x7f070094 and
	 * 0x7f070095. The cancel and sure regular buttons below do the same, with 0x7f070098 and
	 * 0x7f070099.
	 */
	public static final int bg_popup_window_item_normal = 0x7f070094;
	public static final int bg_popup_window_item_selected = 0x7f070095;
	public static final int bg_regular_button_cancel = 0x7f070098;
	public static final int bg_regular_button_sure = 0x7f070099;
	/**
	 * The twelve bg_weather_ fields take every value from 0x7f0700a2 to 0x7f0700ad with no gap,
	 * ordered alphabetically by suffix from binbao to yuxue.
	 */
	public static final int bg_weather_binbao = 0x7f0700a2;
	public static final int bg_weather_dafeng = 0x7f0700a3;
	public static final int bg_weather_duoyun = 0x7f0700a4;
	public static final int bg_weather_leiyu = 0x7f0700a5;
	public static final int bg_weather_mai = 0x7f0700a6;
	public static final int bg_weather_qing = 0x7f0700a7;
	public static final int bg_weather_un = 0x7f0700a8;
	public static final int bg_weather_wu = 0x7f0700a9;
	public static final int bg_weather_xue = 0x7f0700aa;
	public static final int bg_weather_ying = 0x7f0700ab;
	public static final int bg_weather_yu = 0x7f0700ac;
	public static final int bg_weather_yuxue = 0x7f0700ad;
	public static final int common_bg_black_dark_corner_24 = 0x7f0700b9;
	public static final int common_bg_black_dark_corner_8 = 0x7f0700bb;
	public static final int common_icon_back_white = 0x7f0700bc;
	/**
	 * The four ic_level_ fields hold 0x7f070103 to 0x7f070106 in the alphabetical order of their
	 * colour names, pink through yellow.
	 */
	public static final int ic_level_pink = 0x7f070103;
	public static final int ic_level_purple = 0x7f070104;
	public static final int ic_level_red = 0x7f070105;
	public static final int ic_level_yellow = 0x7f070106;
	public static final int ic_typhoon_mark = 0x7f070122;
	public static final int icon_add_more = 0x7f070123;
	public static final int icon_brokenline = 0x7f070124;
	/**
	 * icon_green_arrow_down holds one less than icon_green_arrow_up (0x7f070128 and 0x7f070129),
	 * because "down" sorts before "up".
	 */
	public static final int icon_green_arrow_down = 0x7f070128;
	public static final int icon_green_arrow_up = 0x7f070129;
	public static final int icon_location_address = 0x7f07012e;
	public static final int icon_location_float = 0x7f07012f;
	public static final int icon_marker_click_map_water = 0x7f070131;
	public static final int icon_min_water_pause = 0x7f070132;
	public static final int icon_min_water_play = 0x7f070133;
	public static final int icon_regular_dialog_album = 0x7f07013a;
	public static final int icon_regular_dialog_location = 0x7f07013b;
	/**
	 * The fourteen icon_voice_ fields take every value from 0x7f07013f to 0x7f07014c, from
	 * air_good to yujiaxue, with no gap.
	 */
	public static final int icon_voice_air_good = 0x7f07013f;
	public static final int icon_voice_bingbao = 0x7f070140;
	public static final int icon_voice_dafeng = 0x7f070141;
	public static final int icon_voice_duoyun = 0x7f070142;
	public static final int icon_voice_fengli = 0x7f070143;
	public static final int icon_voice_kouzhao = 0x7f070144;
	public static final int icon_voice_leizhengyu = 0x7f070145;
	public static final int icon_voice_qing = 0x7f070146;
	public static final int icon_voice_shachen_mai = 0x7f070147;
	public static final int icon_voice_wu = 0x7f070148;
	public static final int icon_voice_xue = 0x7f070149;
	public static final int icon_voice_yin = 0x7f07014a;
	public static final int icon_voice_yu = 0x7f07014b;
	public static final int icon_voice_yujiaxue = 0x7f07014c;
	/**
	 * The jk_air_quality_ names here (0x7f07015e to 0x7f070161) start a jk_ run that reaches
	 * 0x7f070174. Parts of that run are declared further down, among them the jk_air_quality_*_bg
	 * fields, jk_aqi_window_bg and the jk_comm_btn group.
	 */
	public static final int jk_air_quality_chenlian = 0x7f07015e;
	public static final int jk_air_quality_guomin = 0x7f07015f;
	public static final int jk_air_quality_kongqi = 0x7f070160;
	public static final int jk_air_quality_kongtiao = 0x7f070161;
	/**
	 * The jk_aqi_ backgrounds take 0x7f07016a to 0x7f07016d, then 0x7f07016f and 0x7f070170. They
	 * skip 0x7f07016e, which belongs to jk_aqi_window_bg, because "window" sorts between "severe"
	 * and "yanzhong".
	 */
	public static final int jk_aqi_liang_bg = 0x7f07016a;
	public static final int jk_aqi_medium_pollution_bg = 0x7f07016b;
	public static final int jk_aqi_qingdu_pollution_bg = 0x7f07016c;
	public static final int jk_aqi_severe_pollution_bg = 0x7f07016d;
	public static final int jk_aqi_yanzhong_pollution_bg = 0x7f07016f;
	public static final int jk_aqi_you_bg = 0x7f070170;
	/**
	 * min_water_current_location_bg (0x7f070269) sits between min_water_balck_rect_corner_14
	 * (0x7f070268) and min_water_rect_corner_7_bg (0x7f07026a), both declared later.
	 */
	public static final int min_water_current_location_bg = 0x7f070269;
	
	public static final int shape_comm_item_8_bg = 0x7f0702da;
	public static final int shape_common_24_hour_item_bg = 0x7f0702db;
	public static final int shape_common_horizatal_item_bg = 0x7f0702dc;
	
	/**
	 * The shape_weather_ fields here run from 0x7f0702ea to 0x7f0702f8 but skip 0x7f0702f1. That
	 * value belongs to shape_weather_type_bg, declared further down, since "type" sorts between
	 * "shachen_mai" and "wind".
	 */
	public static final int shape_weather_air_good = 0x7f0702ea;
	public static final int shape_weather_bingbao = 0x7f0702eb;
	public static final int shape_weather_dafeng = 0x7f0702ec;
	public static final int shape_weather_duoyun = 0x7f0702ed;
	public static final int shape_weather_leizhengyu = 0x7f0702ee;
	public static final int shape_weather_qing = 0x7f0702ef;
	public static final int shape_weather_shachen_mai = 0x7f0702f0;
	public static final int shape_weather_wind = 0x7f0702f2;
	public static final int shape_weather_wu = 0x7f0702f3;
	public static final int shape_weather_wuran = 0x7f0702f4;
	public static final int shape_weather_xue = 0x7f0702f5;
	public static final int shape_weather_ying = 0x7f0702f6;
	public static final int shape_weather_yu = 0x7f0702f7;
	public static final int shape_weather_yujiaxue = 0x7f0702f8;
	
	/**
	 * toast_icon_success and toast_icon_warn hold 0x7f0702fd and 0x7f0702fe. toast_bg, declared
	 * further down, holds 0x7f0702fb. No field in this class holds 0x7f0702fc, so the values are
	 * not dense.
	 */
	public static final int toast_icon_success = 0x7f0702fd;
	public static final int toast_icon_warn = 0x7f0702fe;
	public static final int weather_baoxue = 0x7f07031d;
	public static final int weather_baoyu = 0x7f07031e;
	public static final int weather_bg_notification_rain = 0x7f07031f;
	public static final int weather_bg_notification_snow = 0x7f070320;
	public static final int weather_bg_select_ff = 0x7f070321;
	public static final int weather_bingbao = 0x7f070322;
	public static final int weather_dafeng = 0x7f070333;
	public static final int weather_daxue = 0x7f070334;
	public static final int weather_dayu = 0x7f070335;
	/**
	 * Each day/night pair holds neighbouring values with day first: duoyun at 0x7f070336 and
	 * 0x7f070337, and qingtian below at 0x7f070384 and 0x7f070385.
	 */
	public static final int weather_duoyun_day = 0x7f070336;
	public static final int weather_duoyun_night = 0x7f070337;
	public static final int weather_feed_back_item_bg = 0x7f07033b;
	public static final int weather_forty_five_lock = 0x7f07033c;
	public static final int weather_fragment_icon_voice_playing = 0x7f07033e;
	public static final int weather_icon_default_alert = 0x7f07034f;
	public static final int weather_icon_home_bingbao = 0x7f070351;
	public static final int weather_icon_home_dafeng = 0x7f070352;
	public static final int weather_icon_home_duoyun = 0x7f070353;
	public static final int weather_icon_home_mai = 0x7f070355;
	public static final int weather_icon_home_qing = 0x7f070356;
	public static final int weather_icon_home_weizhi = 0x7f070357;
	public static final int weather_icon_home_wu = 0x7f070358;
	public static final int weather_icon_home_xue = 0x7f070359;
	public static final int weather_icon_home_ying = 0x7f07035a;
	public static final int weather_icon_home_yu = 0x7f07035b;
	public static final int weather_icon_home_yujiaxue = 0x7f07035c;
	public static final int weather_icon_not_rain = 0x7f070362;
	public static final int weather_icon_pull_refreshing = 0x7f070365;
	public static final int weather_icon_rain = 0x7f070366;
	/**
	 * The refresh result icons follow weather_icon_refresh (0x7f070368, declared further down).
	 * failed takes 0x7f070369 and succeed takes 0x7f07036a.
	 */
	public static final int weather_icon_refresh_failed = 0x7f070369;
	public static final int weather_icon_refresh_succeed = 0x7f07036a;
	public static final int weather_icon_simple_day_temp_list_item_bg = 0x7f07036b;
	public static final int weather_leizhenyu = 0x7f070376;
	public static final int weather_live_index_icon_fishing = 0x7f070379;
	public static final int weather_qingtian_day = 0x7f070384;
	public static final int weather_qingtian_night = 0x7f070385;
	public static final int weather_realtime_voice_pause = 0x7f070388;
	public static final int weather_realtime_weather_voice_playing = 0x7f07038b;
	public static final int weather_right_float_window = 0x7f07038d;
	public static final int weather_shachen = 0x7f070391;
	/**
	 * The six weather_shape_air_level_ fields take consecutive values. Level n holds 0x7f070391
	 * plus n, so level_1 is 0x7f070392 and level_6 is 0x7f070397.
	 */
	public static final int weather_shape_air_level_1 = 0x7f070392;
	public static final int weather_shape_air_level_2 = 0x7f070393;
	public static final int weather_shape_air_level_3 = 0x7f070394;
	public static final int weather_shape_air_level_4 = 0x7f070395;
	public static final int weather_shape_air_level_5 = 0x7f070396;
	public static final int weather_shape_air_level_6 = 0x7f070397;
	public static final int weather_shape_news_tab_bg = 0x7f0703a0;
	public static final int weather_shape_news_tab_corner_bg = 0x7f0703a1;
	public static final int weather_shape_switch_checked = 0x7f0703a2;
	public static final int weather_view_city_select = 0x7f0703a6;
	public static final int weather_view_city_un = 0x7f0703a7;
	/**
	 * weather_weizhitianqi (0x7f0703a8) through weather_zhongyu (0x7f0703b1) are ten fields with
	 * ten consecutive values, in alphabetical order of their names.
	 */
	public static final int weather_weizhitianqi = 0x7f0703a8;
	public static final int weather_wu = 0x7f0703a9;
	public static final int weather_wumai = 0x7f0703aa;
	public static final int weather_xiaoxue = 0x7f0703ab;
	public static final int weather_xiaoyu = 0x7f0703ac;
	public static final int weather_yin = 0x7f0703ad;
	public static final int weather_yujiaxue = 0x7f0703ae;
	public static final int weather_zhongduwumai = 0x7f0703af;
	public static final int weather_zhongxue = 0x7f0703b0;
	public static final int weather_zhongyu = 0x7f0703b1;
	
	/**
	 * add_image holds 0x7f070056 and air_liang_icon holds 0x7f070058. No field in this class holds
	 * 0x7f070057.
	 */
	public static final int add_image = 0x7f070056;
	/**
	 * The air_*_icon fields break into two parts around the air_quality_ group. "air_quality"
	 * sorts between "air_qingdu" and "air_serious", so air_qingdu_icon ends at 0x7f070059 and
	 * air_serious_icon resumes at 0x7f070061.
	 */
	public static final int air_liang_icon = 0x7f070058;
	public static final int air_qingdu_icon = 0x7f070059;
	public static final int air_serious_icon = 0x7f070061;
	public static final int air_yanzhong_icon = 0x7f070062;
	public static final int air_you_icon = 0x7f070063;
	public static final int air_zhongdu_icon = 0x7f070064;
	public static final int app_exit_dialog_bg = 0x7f070065;
	/**
	 * The tab icons come in selected/unselected pairs, 0x7f070066 to 0x7f07006f, for air_quality,
	 * d45, home, setting and voice. The five app_selector_tab_ fields then take 0x7f070070 to
	 * 0x7f070074 in the same tab order.
	 */
	public static final int app_icon_tab_air_quality_selected = 0x7f070066;
	public static final int app_icon_tab_air_quality_unselected = 0x7f070067;
	public static final int app_icon_tab_d45_selected = 0x7f070068;
	public static final int app_icon_tab_d45_unselected = 0x7f070069;
	public static final int app_icon_tab_home_selected = 0x7f07006a;
	public static final int app_icon_tab_home_unselected = 0x7f07006b;
	public static final int app_icon_tab_setting_selected = 0x7f07006c;
	public static final int app_icon_tab_setting_unselected = 0x7f07006d;
	public static final int app_icon_tab_voice_selected = 0x7f07006e;
	public static final int app_icon_tab_voice_unselected = 0x7f07006f;
	public static final int app_selector_tab_air_quality = 0x7f070070;
	public static final int app_selector_tab_d45 = 0x7f070071;
	public static final int app_selector_tab_home = 0x7f070072;
	public static final int app_selector_tab_setting = 0x7f070073;
	public static final int app_selector_tab_voice = 0x7f070074;
	public static final int app_splash_bg = 0x7f070075;
	public static final int app_splash_bg_layer = 0x7f070076;
	public static final int app_splash_icon_slogan = 0x7f070077;
	public static final int aqi_map_fangda = 0x7f070078;
	public static final int aqi_map_refresh_icon = 0x7f070079;
	public static final int aqi_request_location_icon = 0x7f07007a;
	/**
	 * Each corner_left_ value is the matching plain corner value plus six. For example,
	 * corner_left_f8 at 0x7f07008b corresponds to corner_f8 at 0x7f070085.
	 */
	public static final int bg_air_content_corner_left_e6 = 0x7f070088;
	public static final int bg_air_content_corner_left_e8 = 0x7f070089;
	public static final int bg_air_content_corner_left_f0 = 0x7f07008a;
	public static final int bg_air_content_corner_left_f8 = 0x7f07008b;
	public static final int bg_air_content_corner_left_f9 = 0x7f07008c;
	public static final int bg_air_content_corner_left_fc = 0x7f07008d;
	public static final int bg_air_share = 0x7f07008f;
	public static final int bg_btn_submit = 0x7f070090;
	public static final int bg_button_blue = 0x7f070091;
	public static final int bg_item_width_8dp = 0x7f070093;
	public static final int bg_rect_stroke_white_50_corner_4 = 0x7f070096;
	public static final int bg_regular_black_gradient = 0x7f070097;
	public static final int bg_top_popup = 0x7f0700a1;
	public static final int bq_close = 0x7f0700ae;
	/**
	 * corner_32 takes 0x7f0700ba, between corner_24 (0x7f0700b9) and corner_8 (0x7f0700bb), which
	 * are declared near the top.
	 */
	public static final int common_bg_black_dark_corner_32 = 0x7f0700ba;
	public static final int common_img_default_corner_3 = 0x7f0700bd;
	public static final int home_15day_expand = 0x7f0700e1;
	public static final int home_15day_tuckup = 0x7f0700e2;
	public static final int ic_horn_new = 0x7f0700fe;
	public static final int ic_notify_45 = 0x7f070110;
	public static final int ic_notify_45_dark = 0x7f070111;
	public static final int ic_notify_listen_dark = 0x7f070113;
	public static final int ic_notify_listen_play_1 = 0x7f070114;
	public static final int ic_notify_listen_play_2 = 0x7f070115;
	public static final int ic_notify_listen_play_3 = 0x7f070116;
	public static final int ic_notify_listen_play_dark_1 = 0x7f070117;
	public static final int ic_notify_listen_play_dark_2 = 0x7f070118;
	public static final int ic_notify_minute_rain = 0x7f07011a;
	public static final int ic_notify_minute_snow = 0x7f07011b;
	public static final int ic_notify_next = 0x7f07011c;
	public static final int ic_notify_synchronous_data = 0x7f07011d;
	public static final int ic_notify_synchronous_data_dark = 0x7f07011e;
	public static final int ic_setting_notify_tip = 0x7f070120;
	/**
	 * In each normal/selected icon pair the normal one is exactly one lower. The pairs are fengsu
	 * 0x7f070126 and 0x7f070127, jiangshui 0x7f07012a and 0x7f07012b, shidu 0x7f07013c and
	 * 0x7f07013d, and wendu 0x7f07014e and 0x7f07014f.
	 */
	public static final int icon_fengsu_normal = 0x7f070126;
	public static final int icon_fengsu_selected = 0x7f070127;
	public static final int icon_jiangshui_normal = 0x7f07012a;
	public static final int icon_jiangshui_selected = 0x7f07012b;
	public static final int icon_line = 0x7f07012c;
	public static final int icon_location = 0x7f07012d;
	public static final int icon_location_ing_dialog_top = 0x7f070130;
	public static final int icon_minus = 0x7f070134;
	public static final int icon_no_network_arrow = 0x7f070135;
	public static final int icon_no_network_error = 0x7f070136;
	public static final int icon_qipao = 0x7f070139;
	public static final int icon_shidu_normal = 0x7f07013c;
	public static final int icon_shidu_selected = 0x7f07013d;
	public static final int icon_wearing = 0x7f07014d;
	public static final int icon_wendu_normal = 0x7f07014e;
	public static final int icon_wendu_selected = 0x7f07014f;
	public static final int image_living_dialog_line = 0x7f070150;
	public static final int ios_back_drawable = 0x7f070151;
	public static final int ios_thumb_selector = 0x7f070153;
	public static final int jk_aqi_window_bg = 0x7f07016e;
	/**
	 * jk_comm_btn and its disable, normal and press variants hold 0x7f070171 to 0x7f070174, with
	 * the unsuffixed name first.
	 */
	public static final int jk_comm_btn = 0x7f070171;
	public static final int jk_comm_btn_disable = 0x7f070172;
	public static final int jk_comm_btn_normal = 0x7f070173;
	public static final int jk_comm_btn_press = 0x7f070174;
	/**
	 * The six jk_air_quality_*_bg fields use the same suffix order as the air_quality_*_bg fields
	 * near the top. Each value is exactly 0x107 higher than its counterpart: liang_bg goes from
	 * 0x7f07005b to 0x7f070162, and you_bg from 0x7f070060 to 0x7f070167.
	 */
	public static final int jk_air_quality_liang_bg = 0x7f070162;
	public static final int jk_air_quality_moderate_bg = 0x7f070163;
	public static final int jk_air_quality_qingdu_bg = 0x7f070164;
	public static final int jk_air_quality_severe_bg = 0x7f070165;
	public static final int jk_air_quality_yanzhong_bg = 0x7f070166;
	public static final int jk_air_quality_you_bg = 0x7f070167;
	public static final int jk_alert_warn_overdue = 0x7f070168;
	public static final int jk_aqi_level_list = 0x7f070169;
	public static final int location_ing_dialog_bg = 0x7f07023c;
	public static final int min_water_balck_rect_corner_14 = 0x7f070268;
	public static final int min_water_rect_corner_7_bg = 0x7f07026a;
	public static final int news_info_ad_close_icon = 0x7f070278;
	public static final int seekbar_bg = 0x7f0702cf;
	public static final int setting_bg_notification_permission = 0x7f0702d7;
	public static final int shape_home_item_comm_bg = 0x7f0702e0;
	public static final int shape_ic_red_point = 0x7f0702e1;
	public static final int shape_item_divider = 0x7f0702e2;
	/**
	 * shape_weather_type_bg holds 0x7f0702f1, the one value skipped inside the shape_weather_ run.
	 */
	public static final int shape_weather_type_bg = 0x7f0702f1;
	public static final int toast_bg = 0x7f0702fb;
	public static final int voice_icon_bg = 0x7f070318;
	public static final int voice_icon_default_weather = 0x7f070319;
	public static final int voice_icon_playing = 0x7f07031a;
	public static final int voice_icon_start_play = 0x7f07031b;
	public static final int weather_add_more_city = 0x7f07031c;
	/**
	 * The weather_city_ fields that follow take 0x7f070324 to 0x7f070330 in a single run, with the
	 * city_manager_ names before city_result_label and the city_search_ names after it.
	 */
	public static final int weather_btn_common_bg = 0x7f070323;
	public static final int weather_city_manager_default_city_btn_bg = 0x7f070324;
	public static final int weather_city_manager_delete_default_left_btn_bg = 0x7f070325;
	public static final int weather_city_manager_edit_bg = 0x7f070326;
	public static final int weather_city_manager_icon_city_del = 0x7f070327;
	public static final int weather_city_manager_list_item_deafult_div = 0x7f070328;
	public static final int weather_city_result_label = 0x7f070329;
	public static final int weather_city_search_city_result_label_bg = 0x7f07032a;
	public static final int weather_city_search_icon_city_category_hot_city = 0x7f07032b;
	public static final int weather_city_search_icon_city_category_hot_foreign = 0x7f07032c;
	public static final int weather_city_search_icon_location = 0x7f07032d;
	public static final int weather_city_search_list_item_selected_bg = 0x7f07032e;
	public static final int weather_city_search_list_item_unselected_bg = 0x7f07032f;
	public static final int weather_city_search_now_location_bg = 0x7f070330;
	public static final int weather_common_top_bg = 0x7f070331;
	public static final int weather_d45_divider_line = 0x7f070332;
	public static final int weather_error_orange = 0x7f070338;
	public static final int weather_feed_back_dialog_left_btn_bg = 0x7f070339;
	public static final int weather_feed_back_dialog_right_btn_bg = 0x7f07033a;
	public static final int weather_forty_five_lock_big = 0x7f07033d;
	public static final int weather_graphic_fengsu = 0x7f070340;
	public static final int weather_graphic_icon_jiangshui = 0x7f070341;
	public static final int weather_graphic_radio_text_color = 0x7f070342;
	public static final int weather_graphic_seekbar_bg = 0x7f070343;
	public static final int weather_graphic_shidu = 0x7f070344;
	public static final int weather_graphic_water = 0x7f070345;
	public static final int weather_graphic_wendu = 0x7f070346;
	public static final int weather_icon_add_city = 0x7f070347;
	public static final int weather_icon_air_quality = 0x7f070348;
	public static final int weather_icon_back = 0x7f070349;
	public static final int weather_icon_back_with_white = 0x7f07034a;
	public static final int weather_icon_calendar = 0x7f07034b;
	public static final int weather_icon_city_search = 0x7f07034c;
	public static final int weather_icon_city_search_clean = 0x7f07034d;
	public static final int weather_icon_heat_up = 0x7f070350;
	public static final int weather_icon_location = 0x7f07035d;
	public static final int weather_icon_message_tips = 0x7f07035e;
	public static final int weather_icon_minute_rain = 0x7f07035f;
	/**
	 * The disable and normal page icons pair up: next at 0x7f070360 and 0x7f070361, pre at
	 * 0x7f070363 and 0x7f070364. weather_icon_not_rain takes 0x7f070362, between the two pairs.
	 */
	public static final int weather_icon_next_page_disable = 0x7f070360;
	public static final int weather_icon_next_page_normal = 0x7f070361;
	public static final int weather_icon_pre_page_disable = 0x7f070363;
	public static final int weather_icon_pre_page_normal = 0x7f070364;
	public static final int weather_icon_rain_trend = 0x7f070367;
	public static final int weather_icon_refresh = 0x7f070368;
	public static final int weather_icon_switch_city = 0x7f07036c;
	public static final int weather_icon_switch_city_close = 0x7f07036d;
	public static final int weather_icon_temp_trend = 0x7f07036e;
	public static final int weather_icon_temperature = 0x7f07036f;
	public static final int weather_icon_temperature_range = 0x7f070370;
	public static final int weather_icon_typhoon_path = 0x7f070371;
	public static final int weather_icon_watch_movie = 0x7f070372;
	public static final int weather_icon_watch_video_lock = 0x7f070373;
	public static final int weather_icon_watch_video_unlock = 0x7f070374;
	/**
	 * The weather_live_index_ icons take 0x7f070377 to 0x7f07037c.
	 * weather_live_index_icon_fishing, declared near the top, fills 0x7f070379 within that run.
	 */
	public static final int weather_live_index_icon_catch_a_cold = 0x7f070377;
	public static final int weather_live_index_icon_dress = 0x7f070378;
	public static final int weather_live_index_icon_prevent_bask_in = 0x7f07037a;
	public static final int weather_live_index_icon_tourism = 0x7f07037b;
	public static final int weather_live_index_icon_wash_the_car = 0x7f07037c;
	public static final int weather_loading_bg = 0x7f07037d;
	public static final int weather_loading_min_rain = 0x7f07037e;
	public static final int weather_loading_other = 0x7f07037f;
	public static final int weather_loading_real_weather = 0x7f070380;
	public static final int weather_location_fail_bgn_bg = 0x7f070381;
	public static final int weather_minute_icon_default = 0x7f070382;
	public static final int weather_next_setup = 0x7f070383;
	public static final int weather_realtime_feed_back_bg = 0x7f070386;
	public static final int weather_realtime_weather_divider_line = 0x7f07038a;
	public static final int weather_refresh_btn_bg = 0x7f07038c;
	public static final int weather_selector_d45_list_item_bg = 0x7f07038e;
	public static final int weather_selector_next_page = 0x7f07038f;
	public static final int weather_selector_pre_page = 0x7f070390;
	public static final int weather_shape_city_manager_bottom_ad_bg = 0x7f070398;
	public static final int weather_shape_click_line = 0x7f070399;
	/**
	 * These four corner sizes sort as text, so corner_8 (0x7f07039d) holds a larger value than
	 * corner_24 (0x7f07039c), the same pattern as the common_bg_black_dark corner fields.
	 */
	public static final int weather_shape_comm_bg_with_corner_10 = 0x7f07039a;
	public static final int weather_shape_comm_bg_with_corner_16 = 0x7f07039b;
	public static final int weather_shape_comm_bg_with_corner_24 = 0x7f07039c;
	public static final int weather_shape_comm_bg_with_corner_8 = 0x7f07039d;
	public static final int weather_shape_comm_white_bg_with_corner_8 = 0x7f07039e;
	public static final int weather_shape_d45_type_list_divider = 0x7f07039f;
	public static final int weather_shape_vertical_divider = 0x7f0703a3;
	public static final int weather_shape_watch_video_bg = 0x7f0703a4;
	public static final int weather_tv_not_padding_bg = 0x7f0703a5;
	public static final int weizhitianqi_big = 0x7f0703b8;
	/**
	 * zx_alert_worn_verticel_shape through zx_notify_bg_rain_dark take six consecutive values,
	 * 0x7f0703b9 to 0x7f0703be, following weizhitianqi_big at 0x7f0703b8.
	 */
	public static final int zx_alert_worn_verticel_shape = 0x7f0703b9;
	public static final int zx_news_bg_refresh = 0x7f0703ba;
	public static final int zx_news_icon_refresh = 0x7f0703bb;
	public static final int zx_news_tab_shadow = 0x7f0703bc;
	public static final int zx_notify_bg_rain = 0x7f0703bd;
	public static final int zx_notify_bg_rain_dark = 0x7f0703be;

	/**
	 * This empty private constructor is the only one, so no code outside the class can create an
	 * instance. Because the class is also final, its fields are reached only statically, as
	 * R$drawable.name.
	 */
	private R$drawable() {}
}
