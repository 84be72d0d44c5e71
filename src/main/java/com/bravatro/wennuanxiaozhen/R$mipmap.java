/*
 * Holds integer IDs for the app's mipmap-type resources, one public static final int per image
 * name, so code can hand R$mipmap.<name> to Android APIs that take a resource ID rather than a
 * file. Each value follows the usual Android resource ID layout. The top byte 0x7f marks the app's
 * own package, the next byte 0x0c is the type shared by every field here, and the low 16 bits are
 * the entry index. The class holds no methods or mutable state. Each field is a constant
 * expression, so Java copies its value into every class that reads it, and a reader sees a changed
 * value only after it is rebuilt too.
 */
package com.bravatro.wennuanxiaozhen;

/**
 * Declared final and made only of static fields, so nothing subclasses it and no caller needs an
 * instance; fields are read as R$mipmap.name.
 */
public final class R$mipmap {
  /**
   * First entry: 0x7f0c0000 splits into package 0x7f, type 0x0c and index 0x0000, so index 0. Each
   * field below is exactly one higher than the field before it.
   */
  public static final int ad_icon_gdt_new = 0x7f0c0000;

  public static final int ad_icon_tt_new = 0x7f0c0001;

  public static final int ad_icon_tt_video = 0x7f0c0002;

  public static final int ad_light = 0x7f0c0003;

  public static final int ad_overlay_close = 0x7f0c0004;

  public static final int ad_top_bg = 0x7f0c0005;

  public static final int ad_wrapper = 0x7f0c0006;

  public static final int avatar_bg = 0x7f0c0007;

  public static final int avatar_default = 0x7f0c0008;

  public static final int avatar_frame = 0x7f0c0009;

  public static final int base_arrow_right = 0x7f0c000a;

  public static final int base_close = 0x7f0c000b;

  public static final int base_edit_clear = 0x7f0c000c;

  public static final int base_network_error = 0x7f0c000d;

  public static final int base_share_light = 0x7f0c000e;

  /**
   * Index 0x000f is 15, so this is the sixteenth field. Any field's position can be read the same
   * way from its low four hex digits.
   */
  public static final int bg = 0x7f0c000f;

  public static final int bg_agreement = 0x7f0c0010;

  public static final int bg_home = 0x7f0c0011;

  public static final int bg_item = 0x7f0c0012;

  public static final int bg_login = 0x7f0c0013;

  public static final int bg_lucky = 0x7f0c0014;

  public static final int bg_setting = 0x7f0c0015;

  public static final int bg_title = 0x7f0c0016;

  public static final int bg_toolbar = 0x7f0c0017;

  public static final int bg_top = 0x7f0c0018;

  public static final int bg_top_invite = 0x7f0c0019;

  public static final int border_wrapper = 0x7f0c001a;

  public static final int btn = 0x7f0c001b;

  public static final int btn_accelerate_by_video = 0x7f0c001c;

  public static final int btn_agree = 0x7f0c001d;

  public static final int btn_confirm = 0x7f0c001e;

  public static final int btn_confirm_address = 0x7f0c001f;

  public static final int btn_confirm_fillcode = 0x7f0c0020;

  public static final int btn_double_get = 0x7f0c0021;

  public static final int btn_exchange = 0x7f0c0022;

  public static final int btn_fault_video = 0x7f0c0023;

  public static final int btn_feed_free = 0x7f0c0024;

  public static final int btn_fix_by_video = 0x7f0c0025;

  public static final int btn_fix_now = 0x7f0c0026;

  public static final int btn_free_get = 0x7f0c0027;

  public static final int btn_get_box_by_video = 0x7f0c0028;

  public static final int btn_get_by_video = 0x7f0c0029;

  public static final int btn_get_byvideo = 0x7f0c002a;

  public static final int btn_get_check = 0x7f0c002b;

  public static final int btn_get_double = 0x7f0c002c;

  public static final int btn_get_gold = 0x7f0c002d;

  public static final int btn_happy_receive = 0x7f0c002e;

  public static final int btn_icon = 0x7f0c002f;

  public static final int btn_invite = 0x7f0c0030;

  public static final int btn_invite_withdraw = 0x7f0c0031;

  public static final int btn_item_finish = 0x7f0c0032;

  public static final int btn_item_get = 0x7f0c0033;

  public static final int btn_item_todo = 0x7f0c0034;

  public static final int btn_know = 0x7f0c0035;

  public static final int btn_login_visitor = 0x7f0c0036;

  public static final int btn_logout = 0x7f0c0037;

  public static final int btn_luck_free = 0x7f0c0038;

  public static final int btn_luck_video = 0x7f0c0039;

  public static final int btn_lucky_free = 0x7f0c003a;

  public static final int btn_lucky_free_next = 0x7f0c003b;

  public static final int btn_lucky_rule = 0x7f0c003c;

  public static final int btn_lucky_video = 0x7f0c003d;

  public static final int btn_nothing = 0x7f0c003e;

  public static final int btn_notification = 0x7f0c003f;

  public static final int btn_open_box = 0x7f0c0040;

  public static final int btn_produce_by_video = 0x7f0c0041;

  public static final int btn_produce_cost = 0x7f0c0042;

  public static final int btn_product_cost = 0x7f0c0043;

  public static final int btn_randow_by_video = 0x7f0c0044;

  public static final int btn_rank_histories = 0x7f0c0045;

  public static final int btn_rank_ruler = 0x7f0c0046;

  public static final int btn_skip = 0x7f0c0047;

  public static final int btn_sunshine_video = 0x7f0c0048;

  public static final int btn_task_timer = 0x7f0c0049;

  public static final int btn_unlock_by_video = 0x7f0c004a;

  public static final int btn_unlock_now = 0x7f0c004b;

  public static final int btn_unregistered = 0x7f0c004c;

  public static final int btn_update_now = 0x7f0c004d;

  public static final int btn_updating = 0x7f0c004e;

  public static final int btn_wechat_login = 0x7f0c004f;

  public static final int btn_withdraw = 0x7f0c0050;

  public static final int btn_withdraw_home = 0x7f0c0051;

  public static final int btn_withdraw_now = 0x7f0c0052;

  /**
   * Index 0x53 is 83. The type byte stays 0x0c no matter what prefix the name carries, so the
   * value alone does not say which group an image belongs to.
   */
  public static final int c_arrow_left_color = 0x7f0c0053;

  public static final int c_arrow_left_white = 0x7f0c0054;

  public static final int center_row = 0x7f0c0055;

  public static final int check_app_task_bg = 0x7f0c0056;

  /**
   * The selected and unselected variants are adjacent, 0x57 and 0x58 (87 and 88). Code that
   * toggles between them can test equality against either constant.
   */
  public static final int check_selected = 0x7f0c0057;

  public static final int check_unselected = 0x7f0c0058;

  public static final int close = 0x7f0c0059;

  public static final int cloud = 0x7f0c005a;

  public static final int cls = 0x7f0c005b;

  public static final int content_wrapper = 0x7f0c005c;

  /**
   * The three default avatars occupy indices 0x5d to 0x5f (93 to 95). Numerically, default_avatar1
   * + 2 equals default_avatar3 in these values.
   */
  public static final int default_avatar1 = 0x7f0c005d;

  public static final int default_avatar2 = 0x7f0c005e;

  public static final int default_avatar3 = 0x7f0c005f;

  public static final int earth = 0x7f0c0060;

  public static final int farm_ad_close = 0x7f0c0061;

  public static final int farm_ad_video_double_btn = 0x7f0c0062;

  public static final int farm_gold_top = 0x7f0c0063;

  public static final int farm_notification_drop = 0x7f0c0064;

  public static final int farm_rules = 0x7f0c0065;

  /**
   * fault_1 through fault_9 take the unbroken run 0x66 to 0x6e (102 to 110). So fault_1 + (n - 1)
   * equals fault_n for n from 1 to 9 with these values. An n outside that range lands on a
   * neighbouring unrelated image or beyond.
   */
  public static final int fault_1 = 0x7f0c0066;

  public static final int fault_2 = 0x7f0c0067;

  public static final int fault_3 = 0x7f0c0068;

  public static final int fault_4 = 0x7f0c0069;

  public static final int fault_5 = 0x7f0c006a;

  public static final int fault_6 = 0x7f0c006b;

  public static final int fault_7 = 0x7f0c006c;

  public static final int fault_8 = 0x7f0c006d;

  public static final int fault_9 = 0x7f0c006e;

  public static final int fox_ad_btn_back_normal = 0x7f0c006f;

  public static final int frame_avatar = 0x7f0c0070;

  public static final int friends_empty = 0x7f0c0071;

  public static final int fuzhi_copy = 0x7f0c0072;

  public static final int gold_grey = 0x7f0c0073;

  public static final int gold_small = 0x7f0c0074;

  public static final int hand_up = 0x7f0c0075;

  public static final int head_bg = 0x7f0c0076;

  public static final int home_holder = 0x7f0c0077;

  public static final int home_income_arrow_icon = 0x7f0c0078;

  public static final int home_income_avatar = 0x7f0c0079;

  public static final int home_walk_data_icon = 0x7f0c007a;

  public static final int home_walk_icon = 0x7f0c007b;

  public static final int i_konw_btn = 0x7f0c007c;

  public static final int ic_action_arrow_back = 0x7f0c007d;

  public static final int ic_action_autorenew = 0x7f0c007e;

  /**
   * The plain battery icon is 0x7f (127). The numbered ones follow from 0x80 to 0x88 (128 to 136),
   * one per step of ten in the name. For example, battery_10 + 4 equals battery_50.
   */
  public static final int ic_action_battery = 0x7f0c007f;

  public static final int ic_action_battery_10 = 0x7f0c0080;

  public static final int ic_action_battery_20 = 0x7f0c0081;

  public static final int ic_action_battery_30 = 0x7f0c0082;

  public static final int ic_action_battery_40 = 0x7f0c0083;

  public static final int ic_action_battery_50 = 0x7f0c0084;

  public static final int ic_action_battery_60 = 0x7f0c0085;

  public static final int ic_action_battery_70 = 0x7f0c0086;

  public static final int ic_action_battery_80 = 0x7f0c0087;

  public static final int ic_action_battery_90 = 0x7f0c0088;

  public static final int ic_action_brightness = 0x7f0c0089;

  public static final int ic_action_close = 0x7f0c008a;

  public static final int ic_action_fast_forward = 0x7f0c008b;

  public static final int ic_action_fast_rewind = 0x7f0c008c;

  public static final int ic_action_fullscreen = 0x7f0c008d;

  public static final int ic_action_fullscreen_exit = 0x7f0c008e;

  public static final int ic_action_lock_open = 0x7f0c008f;

  public static final int ic_action_lock_outline = 0x7f0c0090;

  public static final int ic_action_pause = 0x7f0c0091;

  public static final int ic_action_play = 0x7f0c0092;

  public static final int ic_action_play_arrow = 0x7f0c0093;

  public static final int ic_action_replay = 0x7f0c0094;

  public static final int ic_action_volume_off = 0x7f0c0095;

  public static final int ic_action_volume_up = 0x7f0c0096;

  /**
   * Index 0x97 is 151. This constant is an ordinary field like the others, with no special value
   * marking it out.
   */
  public static final int ic_launcher = 0x7f0c0097;

  public static final int icon_accelerate_all = 0x7f0c0098;

  public static final int icon_accelerator = 0x7f0c0099;

  public static final int icon_accelerator_all = 0x7f0c009a;

  public static final int icon_accelerator_small = 0x7f0c009b;

  /**
   * Five ad avatars run from 0x9c to 0xa0 (156 to 160) with no gaps. The run is separate from the
   * default_avatar group at 93 to 95.
   */
  public static final int icon_ad_avatar1 = 0x7f0c009c;

  public static final int icon_ad_avatar2 = 0x7f0c009d;

  public static final int icon_ad_avatar3 = 0x7f0c009e;

  public static final int icon_ad_avatar4 = 0x7f0c009f;

  public static final int icon_ad_avatar5 = 0x7f0c00a0;

  public static final int icon_ad_video_button_arrow_gray = 0x7f0c00a1;

  public static final int icon_ad_video_button_arrow_white = 0x7f0c00a2;

  public static final int icon_ad_video_button_download = 0x7f0c00a3;

  public static final int icon_ad_video_button_download_gray = 0x7f0c00a4;

  public static final int icon_ad_video_button_enter = 0x7f0c00a5;

  public static final int icon_ad_video_button_enter_gray = 0x7f0c00a6;

  public static final int icon_ad_video_close = 0x7f0c00a7;

  public static final int icon_arrow = 0x7f0c00a8;

  public static final int icon_arrow_right = 0x7f0c00a9;

  public static final int icon_avatar = 0x7f0c00aa;

  public static final int icon_back = 0x7f0c00ab;

  public static final int icon_bank = 0x7f0c00ac;

  public static final int icon_box = 0x7f0c00ad;

  public static final int icon_bubble = 0x7f0c00ae;

  public static final int icon_close = 0x7f0c00af;

  public static final int icon_copy = 0x7f0c00b0;

  public static final int icon_desc = 0x7f0c00b1;

  public static final int icon_description = 0x7f0c00b2;

  public static final int icon_diamond = 0x7f0c00b3;

  public static final int icon_edit = 0x7f0c00b4;

  public static final int icon_exchange_success = 0x7f0c00b5;

  public static final int icon_farm_product = 0x7f0c00b6;

  public static final int icon_game = 0x7f0c00b7;

  public static final int icon_go = 0x7f0c00b8;

  public static final int icon_gold = 0x7f0c00b9;

  public static final int icon_gold_large = 0x7f0c00ba;

  public static final int icon_gold_reward = 0x7f0c00bb;

  public static final int icon_heart = 0x7f0c00bc;

  public static final int icon_hot_balloon = 0x7f0c00bd;

  public static final int icon_in_fault = 0x7f0c00be;

  public static final int icon_invite = 0x7f0c00bf;

  public static final int icon_land = 0x7f0c00c0;

  public static final int icon_lucky = 0x7f0c00c1;

  public static final int icon_lucky_gold = 0x7f0c00c2;

  /**
   * The product icons run from 0xc3 to 0xcb (195 to 203), nine contiguous entries, so
   * icon_product_1 + (n - 1) equals icon_product_n for n from 1 to 9.
   */
  public static final int icon_product_1 = 0x7f0c00c3;

  public static final int icon_product_2 = 0x7f0c00c4;

  public static final int icon_product_3 = 0x7f0c00c5;

  public static final int icon_product_4 = 0x7f0c00c6;

  public static final int icon_product_5 = 0x7f0c00c7;

  public static final int icon_product_6 = 0x7f0c00c8;

  public static final int icon_product_7 = 0x7f0c00c9;

  public static final int icon_product_8 = 0x7f0c00ca;

  public static final int icon_product_9 = 0x7f0c00cb;

  public static final int icon_punch_card = 0x7f0c00cc;

  public static final int icon_rank = 0x7f0c00cd;

  public static final int icon_red = 0x7f0c00ce;

  public static final int icon_redpack_reward = 0x7f0c00cf;

  public static final int icon_rocket_reward = 0x7f0c00d0;

  public static final int icon_setting = 0x7f0c00d1;

  public static final int icon_status_play = 0x7f0c00d2;

  /**
   * The store icons run from 0xd3 to 0xdb (211 to 219). They sit eight entries after the product
   * icons, so icon_store_n minus icon_product_n is 16 for each n from 1 to 9.
   */
  public static final int icon_store_1 = 0x7f0c00d3;

  public static final int icon_store_2 = 0x7f0c00d4;

  public static final int icon_store_3 = 0x7f0c00d5;

  public static final int icon_store_4 = 0x7f0c00d6;

  public static final int icon_store_5 = 0x7f0c00d7;

  public static final int icon_store_6 = 0x7f0c00d8;

  public static final int icon_store_7 = 0x7f0c00d9;

  public static final int icon_store_8 = 0x7f0c00da;

  public static final int icon_store_9 = 0x7f0c00db;

  public static final int icon_task = 0x7f0c00dc;

  public static final int icon_task_box = 0x7f0c00dd;

  public static final int icon_task_bubble = 0x7f0c00de;

  public static final int icon_task_calendar = 0x7f0c00df;

  public static final int icon_task_jump = 0x7f0c00e0;

  public static final int icon_task_punch = 0x7f0c00e1;

  public static final int icon_task_video = 0x7f0c00e2;

  public static final int icon_track_car = 0x7f0c00e3;

  public static final int icon_true = 0x7f0c00e4;

  public static final int icon_wehcat_red = 0x7f0c00e5;

  public static final int icon_wrapper = 0x7f0c00e6;

  public static final int income_icon_help = 0x7f0c00e7;

  public static final int income_icon_share = 0x7f0c00e8;

  public static final int invite_page_item_enter = 0x7f0c00e9;

  public static final int item_arrow = 0x7f0c00ea;

  public static final int item_task = 0x7f0c00eb;

  public static final int life_ad_blink = 0x7f0c00ec;

  public static final int light_effect = 0x7f0c00ed;

  public static final int light_effect_gray = 0x7f0c00ee;

  public static final int light_fault = 0x7f0c00ef;

  public static final int light_grey = 0x7f0c00f0;

  public static final int login_cancel = 0x7f0c00f1;

  public static final int login_confirm = 0x7f0c00f2;

  public static final int logo_large = 0x7f0c00f3;

  public static final int logo_notification = 0x7f0c00f4;

  public static final int logo_small = 0x7f0c00f5;

  public static final int logo_splash = 0x7f0c00f6;

  public static final int logout_content = 0x7f0c00f7;

  public static final int logout_img = 0x7f0c00f8;

  public static final int lucky_base = 0x7f0c00f9;

  public static final int lucky_gold = 0x7f0c00fa;

  public static final int lucky_red_pack = 0x7f0c00fb;

  public static final int lucky_thanku = 0x7f0c00fc;

  public static final int lucky_top_arrow = 0x7f0c00fd;

  public static final int me_go_black = 0x7f0c00fe;

  public static final int money_img = 0x7f0c00ff;

  public static final int my_master_icon = 0x7f0c0100;

  public static final int network_none = 0x7f0c0101;

  public static final int new_user_reward_close_icon = 0x7f0c0102;

  public static final int new_user_reward_open_bg = 0x7f0c0103;

  public static final int none_income_bg = 0x7f0c0104;

  public static final int not_profit = 0x7f0c0105;

  public static final int notification_task_intro = 0x7f0c0106;

  public static final int overlay_gold_light = 0x7f0c0107;

  public static final int overlay_gold_top = 0x7f0c0108;

  public static final int panel = 0x7f0c0109;

  public static final int panel_accelerate = 0x7f0c010a;

  public static final int panel_accelerate_all = 0x7f0c010b;

  public static final int panel_ad_wrapper = 0x7f0c010c;

  public static final int panel_bg = 0x7f0c010d;

  public static final int panel_delivery = 0x7f0c010e;

  public static final int panel_fault = 0x7f0c010f;

  public static final int panel_fly_box = 0x7f0c0110;

  public static final int panel_header = 0x7f0c0111;

  public static final int panel_home_item = 0x7f0c0112;

  public static final int panel_hot_balloon = 0x7f0c0113;

  public static final int panel_reward = 0x7f0c0114;

  public static final int panel_task = 0x7f0c0115;

  public static final int panel_tips = 0x7f0c0116;

  public static final int panel_unlock = 0x7f0c0117;

  public static final int place_holder = 0x7f0c0118;

  /**
   * The rank medals do not form an unbroken run. rank_first is 0x119 (281), rank_line sits at
   * 0x11a (282), and rank_second and rank_third follow at 283 and 284. Adding 1 to rank_first
   * therefore gives rank_line, not rank_second.
   */
  public static final int rank_first = 0x7f0c0119;

  public static final int rank_line = 0x7f0c011a;

  public static final int rank_second = 0x7f0c011b;

  public static final int rank_third = 0x7f0c011c;

  public static final int receive_btn = 0x7f0c011d;

  public static final int recruit_receive_btn = 0x7f0c011e;

  public static final int ruler_bottom = 0x7f0c011f;

  public static final int ruler_middle = 0x7f0c0120;

  public static final int ruler_top = 0x7f0c0121;

  public static final int scratch_mask_overlay = 0x7f0c0122;

  public static final int sdk_ad_close = 0x7f0c0123;

  public static final int sdk_arrow_left_color = 0x7f0c0124;

  public static final int sdk_bg_apk_task_remain = 0x7f0c0125;

  /**
   * These five entries run from 0x126 to 0x12a (294 to 298), so sdk_bg_app_no_icon_1 + (n - 1)
   * equals the nth for n from 1 to 5.
   */
  public static final int sdk_bg_app_no_icon_1 = 0x7f0c0126;

  public static final int sdk_bg_app_no_icon_2 = 0x7f0c0127;

  public static final int sdk_bg_app_no_icon_3 = 0x7f0c0128;

  public static final int sdk_bg_app_no_icon_4 = 0x7f0c0129;

  public static final int sdk_bg_app_no_icon_5 = 0x7f0c012a;

  public static final int sdk_bg_download_task_title = 0x7f0c012b;

  public static final int sdk_bg_download_task_top = 0x7f0c012c;

  public static final int sdk_bg_task_top = 0x7f0c012d;

  public static final int sdk_bg_task_wall_bt_bl = 0x7f0c012e;

  public static final int sdk_bg_task_wall_bt_gray = 0x7f0c012f;

  public static final int sdk_bg_task_wall_bt_or = 0x7f0c0130;

  public static final int sdk_bg_task_wall_game_xsg = 0x7f0c0131;

  public static final int sdk_bg_task_wall_label = 0x7f0c0132;

  public static final int sdk_bg_task_wall_mini_pro = 0x7f0c0133;

  public static final int sdk_bg_task_wall_share = 0x7f0c0134;

  public static final int sdk_bg_usagestatus = 0x7f0c0135;

  public static final int sdk_bg_usagestatus_klsj = 0x7f0c0136;

  public static final int sdk_bg_usagestatus_ssp = 0x7f0c0137;

  public static final int sdk_bg_usagestatus_tjh = 0x7f0c0138;

  public static final int sdk_box_gold_icon = 0x7f0c0139;

  public static final int sdk_close = 0x7f0c013a;

  public static final int sdk_gold_icon_40px = 0x7f0c013b;

  public static final int sdk_icon_avatar_small = 0x7f0c013c;

  public static final int sdk_icon_close_red = 0x7f0c013d;

  public static final int sdk_icon_download_blue = 0x7f0c013e;

  public static final int sdk_icon_draw_video_close = 0x7f0c013f;

  public static final int sdk_icon_finish_qq = 0x7f0c0140;

  public static final int sdk_icon_finish_wx = 0x7f0c0141;

  public static final int sdk_icon_qq = 0x7f0c0142;

  public static final int sdk_icon_qq_small = 0x7f0c0143;

  public static final int sdk_icon_stars = 0x7f0c0144;

  public static final int sdk_icon_task_wall_back = 0x7f0c0145;

  public static final int sdk_icon_task_wall_horn = 0x7f0c0146;

  /**
   * The gray packs take 0x147 to 0x149 (327 to 329), and the red packs follow directly at 0x14a to
   * 0x14c (330 to 332). So gray n plus 3 equals red n for n from 1 to 3.
   */
  public static final int sdk_icon_task_wall_pack_gray1 = 0x7f0c0147;

  public static final int sdk_icon_task_wall_pack_gray2 = 0x7f0c0148;

  public static final int sdk_icon_task_wall_pack_gray3 = 0x7f0c0149;

  public static final int sdk_icon_task_wall_pack_red1 = 0x7f0c014a;

  public static final int sdk_icon_task_wall_pack_red2 = 0x7f0c014b;

  public static final int sdk_icon_task_wall_pack_red3 = 0x7f0c014c;

  public static final int sdk_icon_usagestatus_close = 0x7f0c014d;

  public static final int sdk_icon_wechat_small = 0x7f0c014e;

  public static final int sdk_icon_wx = 0x7f0c014f;

  /**
   * This no/yes pair is 0x150 and 0x151 (336 and 337). It is distinct from the task_tip_no/yes
   * pair at 347 and 348, even though the names overlap.
   */
  public static final int sdk_read_task_tip_no = 0x7f0c0150;

  public static final int sdk_read_task_tip_yes = 0x7f0c0151;

  public static final int sdk_reward_bg = 0x7f0c0152;

  public static final int sdk_reward_coin = 0x7f0c0153;

  public static final int sdk_reward_coin_no_text = 0x7f0c0154;

  public static final int sdk_share_icon = 0x7f0c0155;

  public static final int setting_bg = 0x7f0c0156;

  public static final int share_icon = 0x7f0c0157;

  public static final int sky = 0x7f0c0158;

  /**
   * The selected and unselected tab images are adjacent, at 0x159 and 0x15a (345 and 346).
   */
  public static final int tab_selected = 0x7f0c0159;

  public static final int tab_unselected = 0x7f0c015a;

  public static final int task_tip_no = 0x7f0c015b;

  public static final int task_tip_yes = 0x7f0c015c;

  public static final int title_about = 0x7f0c015d;

  public static final int title_accelerate = 0x7f0c015e;

  public static final int title_accelerate_all = 0x7f0c015f;

  public static final int title_bg = 0x7f0c0160;

  public static final int title_box = 0x7f0c0161;

  public static final int title_delivery = 0x7f0c0162;

  public static final int title_exchange_success = 0x7f0c0163;

  public static final int title_feed = 0x7f0c0164;

  public static final int title_fill_address = 0x7f0c0165;

  public static final int title_friends = 0x7f0c0166;

  public static final int title_invite_money = 0x7f0c0167;

  public static final int title_logout = 0x7f0c0168;

  public static final int title_lucky = 0x7f0c0169;

  public static final int title_lucky_ruler = 0x7f0c016a;

  public static final int title_produce = 0x7f0c016b;

  public static final int title_profile = 0x7f0c016c;

  public static final int title_profit_detail = 0x7f0c016d;

  public static final int title_rank = 0x7f0c016e;

  public static final int title_rank_histories = 0x7f0c016f;

  public static final int title_rank_ruler = 0x7f0c0170;

  public static final int title_regret = 0x7f0c0171;

  public static final int title_reward = 0x7f0c0172;

  public static final int title_reward_gold = 0x7f0c0173;

  public static final int title_task = 0x7f0c0174;

  public static final int title_tips = 0x7f0c0175;

  public static final int title_unregistered = 0x7f0c0176;

  public static final int tixian_gray_btn = 0x7f0c0177;

  public static final int update_lab = 0x7f0c0178;

  public static final int update_version_bg = 0x7f0c0179;

  public static final int upgrade_title_hint = 0x7f0c017a;

  public static final int weichat_login_btn = 0x7f0c017b;

  public static final int withdrawal_gray_btn = 0x7f0c017c;

  public static final int withdrawal_happy_get_btn = 0x7f0c017d;

  public static final int withdrawal_light_bg = 0x7f0c017e;

  public static final int withdrawal_money_img = 0x7f0c017f;

  public static final int withdrawal_right_now = 0x7f0c0180;

  public static final int withdrawal_title_bg = 0x7f0c0181;

  public static final int wrapper_coin = 0x7f0c0182;

  public static final int wrapper_content = 0x7f0c0183;

  public static final int wrapper_gold = 0x7f0c0184;

  public static final int wrapper_nick = 0x7f0c0185;

  public static final int wrapper_red = 0x7f0c0186;

  /**
   * Last entry: index 0x187 is 391. So the class holds 392 fields, indices 0 through 391, all
   * sharing type byte 0x0c.
   */
  public static final int wrapper_reward = 0x7f0c0187;
}
