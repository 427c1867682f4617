/*
 * Declares a flat table of 1779 named int constants and nothing else. There are no methods, no
 * state that changes, and no call order to follow. Names run in ascending character-code order, so
 * every uppercase name comes before any lowercase one, and '_' (95) sorts between uppercase
 * letters (65 to 90) and lowercase letters (97 to 122). Values rise along with the names and skip
 * some numbers. Each field is a static final int with a literal initializer, which makes it a
 * compile-time constant, so callers compile the literal into their own code and keep the old
 * number until they are rebuilt.
 */
package com.gz.wifi;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so it gets the
 * implicit public no-argument constructor, but an instance holds no data because every member is
 * static. Reading one of these constant fields does not trigger initialization of this class,
 * because Java folds constant variables into the caller. The '$' in the class name is a legal Java
 * identifier character and must be kept exactly as written wherever the class is named.
 */
public final class R$id {
  /**
   * BL_TR holds the smallest value, 2131296257. The largest, zero_corner_chip at the end, is
   * 2131298095. That is a spread of 1838, covering 1839 integers for 1779 fields, so at least 60
   * numbers in that span are not used by any field here. The largest value sits 16185552 below
   * Integer.MAX_VALUE (2147483647), so no value comes near int overflow.
   */
  public static final int BL_TR = 2131296257;
  
  /**
   * BOTTOM_END, BOTTOM_START and BOTTOM_TOP take 2131296258 to 2131296260 in a row. After the
   * shared prefix, 'E' (69) < 'S' (83) < 'T' (84) sets their order. They follow BL_TR because 'L'
   * (76) < 'O' (79) at the second character.
   */
  public static final int BOTTOM_END = 2131296258;
  
  public static final int BOTTOM_START = 2131296259;
  
  public static final int BOTTOM_TOP = 2131296260;
  
  /**
   * BR_TL (2131296261) sorts after all the BOTTOM_ names because 'R' (82) is greater than 'O' (79)
   * at the second character.
   */
  public static final int BR_TL = 2131296261;
  
  /**
   * LEFT_RIGHT jumps to 2131296264, so 2131296262 and 2131296263 belong to no field in this class.
   * Code that steps through consecutive numbers cannot assume every value in the range has a name
   * here.
   */
  public static final int LEFT_RIGHT = 2131296264;
  
  /**
   * NO_DEBUG at 2131296266 leaves 2131296265 unused. That is a one-value skip, right after the
   * two-value skip before LEFT_RIGHT.
   */
  public static final int NO_DEBUG = 2131296266;
  
  /**
   * RIGHT_LEFT follows NO_DEBUG with no skip, at 2131296267, because 'N' (78) < 'R' (82).
   */
  public static final int RIGHT_LEFT = 2131296267;
  
  /**
   * SHOW_ALL is 2131296269, so 2131296268 is skipped. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then
   * take 269, 270 and 271 because 'A' (65) < 'P' (80). SHOW_PATH comes before SHOW_PROGRESS
   * because their second letters compare 'A' (65) < 'R' (82).
   */
  public static final int SHOW_ALL = 2131296269;
  
  public static final int SHOW_PATH = 2131296270;
  
  public static final int SHOW_PROGRESS = 2131296271;
  
  /**
   * TL_BR is 2131296273, leaving 2131296272 unused. TL_BR then comes before the TOP_ names because
   * 'L' (76) < 'O' (79).
   */
  public static final int TL_BR = 2131296273;
  
  /**
   * TOP_BOTTOM, TOP_END and TOP_START share the prefix TOP_ and are ordered by the next letter:
   * 'B' (66) < 'E' (69) < 'S' (83). They take 2131296274 to 2131296276.
   */
  public static final int TOP_BOTTOM = 2131296274;
  
  public static final int TOP_END = 2131296275;
  
  public static final int TOP_START = 2131296276;
  
  /**
   * TR_BL (2131296277) is the last of the 16 uppercase names. Each of the 16 has a smaller value
   * than every lowercase name that follows. It sorts after the TOP_ names because 'R' (82) > 'O'
   * (79).
   */
  public static final int TR_BL = 2131296277;
  
  /**
   * accelerate (2131296278) is the first lowercase name and is exactly one above TR_BL's
   * 2131296277. No number is skipped where the uppercase names give way to the lowercase ones.
   */
  public static final int accelerate = 2131296278;
  
  /**
   * accessibility_action_clickable_span comes before the accessibility_custom_action_ group
   * because, after the shared 'accessibility_' prefix, 'a' (97) < 'c' (99).
   */
  public static final int accessibility_action_clickable_span = 2131296279;
  
  /**
   * The 32 accessibility_custom_action_ constants, with suffixes 0 to 31, are ordered as text, not
   * as numbers. _0 is 2131296280 and _1 is 2131296281, and the next value, 2131296282, goes to _10
   * rather than _2. The string '10' sorts before '2' because '1' (49) is below '2' (50).
   */
  public static final int accessibility_custom_action_0 = 2131296280;
  
  public static final int accessibility_custom_action_1 = 2131296281;
  
  /**
   * _10 through _19 take ten consecutive values, 2131296282 to 2131296291, all of them before _2.
   */
  public static final int accessibility_custom_action_10 = 2131296282;
  
  public static final int accessibility_custom_action_11 = 2131296283;
  
  public static final int accessibility_custom_action_12 = 2131296284;
  
  public static final int accessibility_custom_action_13 = 2131296285;
  
  public static final int accessibility_custom_action_14 = 2131296286;
  
  public static final int accessibility_custom_action_15 = 2131296287;
  
  public static final int accessibility_custom_action_16 = 2131296288;
  
  public static final int accessibility_custom_action_17 = 2131296289;
  
  public static final int accessibility_custom_action_18 = 2131296290;
  
  public static final int accessibility_custom_action_19 = 2131296291;
  
  /**
   * _2 lands at 2131296292, eleven above _1 (2131296281), because the ten two-digit suffixes
   * starting with 1 sit between them. Computing a suffix's value as _0 plus the suffix number
   * gives the wrong field: for 2 it gives 2131296282, which is _10.
   */
  public static final int accessibility_custom_action_2 = 2131296292;
  
  /**
   * _20 through _29 take 2131296293 to 2131296302, placed between _2 and _3 by the same text
   * ordering.
   */
  public static final int accessibility_custom_action_20 = 2131296293;
  
  public static final int accessibility_custom_action_21 = 2131296294;
  
  public static final int accessibility_custom_action_22 = 2131296295;
  
  public static final int accessibility_custom_action_23 = 2131296296;
  
  public static final int accessibility_custom_action_24 = 2131296297;
  
  public static final int accessibility_custom_action_25 = 2131296298;
  
  public static final int accessibility_custom_action_26 = 2131296299;
  
  public static final int accessibility_custom_action_27 = 2131296300;
  
  public static final int accessibility_custom_action_28 = 2131296301;
  
  public static final int accessibility_custom_action_29 = 2131296302;
  
  /**
   * _3 is 2131296303. It is followed by _30 and _31 (2131296304 and 2131296305) before _4, in the
   * same way _10 came right after _1.
   */
  public static final int accessibility_custom_action_3 = 2131296303;
  
  public static final int accessibility_custom_action_30 = 2131296304;
  
  public static final int accessibility_custom_action_31 = 2131296305;
  
  /**
   * _4 through _9 have no two-digit siblings in this group, so they take the consecutive values
   * 2131296306 to 2131296311.
   */
  public static final int accessibility_custom_action_4 = 2131296306;
  
  public static final int accessibility_custom_action_5 = 2131296307;
  
  public static final int accessibility_custom_action_6 = 2131296308;
  
  public static final int accessibility_custom_action_7 = 2131296309;
  
  public static final int accessibility_custom_action_8 = 2131296310;
  
  public static final int accessibility_custom_action_9 = 2131296311;
  
  /**
   * action (2131296312), action0 (2131296313) and action_bar (2131296314) show the order of a bare
   * word, a digit suffix and an underscore suffix. The shorter string sorts first, and '0' (48) is
   * below '_' (95).
   */
  public static final int action = 2131296312;
  
  public static final int action0 = 2131296313;
  
  /**
   * The action_bar_ names are ordered by their next character: activity_content, container, root,
   * spinner, subtitle, title. spinner comes before subtitle because 'p' (112) < 'u' (117). The
   * group spans 2131296314 to 2131296320 with no skip.
   */
  public static final int action_bar = 2131296314;
  
  public static final int action_bar_activity_content = 2131296315;
  
  public static final int action_bar_container = 2131296316;
  
  public static final int action_bar_root = 2131296317;
  
  public static final int action_bar_spinner = 2131296318;
  
  public static final int action_bar_subtitle = 2131296319;
  
  public static final int action_bar_title = 2131296320;
  
  public static final int action_container = 2131296321;
  
  public static final int action_context_bar = 2131296322;
  
  public static final int action_divider = 2131296323;
  
  public static final int action_image = 2131296324;
  
  public static final int action_menu_divider = 2131296325;
  
  public static final int action_menu_presenter = 2131296326;
  
  public static final int action_mode_bar = 2131296327;
  
  public static final int action_mode_bar_stub = 2131296328;
  
  public static final int action_mode_close_button = 2131296329;
  
  public static final int action_text = 2131296330;
  
  /**
   * actions (2131296331) comes after every action_ name, the last of which is action_text
   * (2131296330), because 's' (115) is greater than '_' (95). activity_chooser_view_content
   * follows at 2131296332 because "acti" sorts after "acti" followed by 'o' (111)? No: it compares
   * 'v' (118) against 'o' (111) at the fifth character, and 'v' is greater.
   */
  public static final int actions = 2131296331;
  
  public static final int activity_chooser_view_content = 2131296332;
  
  /**
   * adMarkIv (2131296333) sorts ahead of ad_container (2131296334) because the uppercase 'M' (77)
   * is below '_' (95). Camel-case names therefore mix in with underscored ones by character code,
   * not by how they read.
   */
  public static final int adMarkIv = 2131296333;
  
  public static final int ad_container = 2131296334;
  
  public static final int ad_container_parent = 2131296335;
  
  public static final int add = 2131296336;
  
  /**
   * ad_container_parent (2131296335) follows ad_container because a string that extends another
   * sorts after it. ads_container (2131296337) follows both because 's' (115) > '_' (95), and add
   * (2131296336) fits between them since 'd' (100) is below 's'.
   */
  public static final int ads_container = 2131296337;
  
  public static final int alertTitle = 2131296338;
  
  public static final int alert_dialog_btn_cancel = 2131296339;
  
  public static final int alert_dialog_btn_confirm = 2131296340;
  
  public static final int alert_dialog_text = 2131296341;
  
  public static final int aligned = 2131296342;
  
  /**
   * aligned is 2131296342 and all_select_tv is 2131296344, so 2131296343 is unused.
   */
  public static final int all_select_tv = 2131296344;
  
  /**
   * anim_layout at 2131296346 leaves 2131296345 unused after all_select_tv.
   */
  public static final int anim_layout = 2131296346;
  
  public static final int anim_view = 2131296347;
  
  public static final int anim_view_completed_icon = 2131296348;
  
  public static final int anim_view_normal = 2131296349;
  
  public static final int anim_view_scan = 2131296350;
  
  /**
   * animateToEnd (2131296351) comes after anim_view_scan (2131296350). At the fifth character the
   * prefix "anim_" meets "anima", and '_' (95) is below 'a' (97).
   */
  public static final int animateToEnd = 2131296351;
  
  /**
   * animateToStart follows animateToEnd at 2131296352 because 'E' (69) < 'S' (83).
   */
  public static final int animateToStart = 2131296352;
  
  public static final int apk_file_manage_fragment = 2131296353;
  
  public static final int app_bar = 2131296354;
  
  public static final int app_download_container = 2131296355;
  
  public static final int app_icon_iv = 2131296356;
  
  public static final int app_manager = 2131296357;
  
  public static final int app_name = 2131296358;
  
  public static final int app_nested_view = 2131296359;
  
  public static final int app_publisher = 2131296360;
  
  public static final int app_update_cancel = 2131296361;
  
  public static final int app_update_intall = 2131296362;
  
  public static final int app_update_iv = 2131296363;
  
  public static final int app_update_tip_tv = 2131296364;
  
  public static final int app_version = 2131296365;
  
  /**
   * appbar (2131296366) comes after the whole app_ block, which ends at app_version (2131296365),
   * because 'b' (98) is above '_' (95).
   */
  public static final int appbar = 2131296366;
  
  /**
   * asConfigured (2131296367) comes before async (2131296368) because the uppercase 'C' (67) is
   * far below 'y' (121).
   */
  public static final int asConfigured = 2131296367;
  
  public static final int async = 2131296368;
  
  public static final int attention = 2131296369;
  
  public static final int author_icon = 2131296370;
  
  public static final int author_name = 2131296371;
  
  public static final int auto = 2131296372;
  
  /**
   * autoComplete (2131296373) extends auto (2131296372) and so follows it. autoCompleteToEnd
   * (2131296374) and autoCompleteToStart (2131296375) then extend autoComplete, ordered 'E' (69)
   * before 'S' (83).
   */
  public static final int autoComplete = 2131296373;
  
  public static final int autoCompleteToEnd = 2131296374;
  
  public static final int autoCompleteToStart = 2131296375;
  
  public static final int back = 2131296376;
  
  public static final int back_btn = 2131296377;
  
  public static final int back_press = 2131296378;
  
  /**
   * baiduRv (2131296379) comes before baidu_pager (2131296380) because 'R' (82) is below '_' (95).
   * baidu_tabs follows at 2131296381 since 'p' (112) < 't' (116).
   */
  public static final int baiduRv = 2131296379;
  
  public static final int baidu_pager = 2131296380;
  
  public static final int baidu_tabs = 2131296381;
  
  public static final int barrier = 2131296382;
  
  public static final int baseline = 2131296383;
  
  /**
   * battery_charge_lottie (2131296384) and battery_charge_lottie_inner (2131296385) are adjacent
   * because one name extends the other. Every other battery_ name sorts after them because its
   * next character is greater than 'c'.
   */
  public static final int battery_charge_lottie = 2131296384;
  
  public static final int battery_charge_lottie_inner = 2131296385;
  
  public static final int battery_icon = 2131296386;
  
  public static final int battery_level = 2131296387;
  
  public static final int battery_percent = 2131296388;
  
  public static final int battery_set_icon = 2131296389;
  
  public static final int battery_state = 2131296390;
  
  public static final int battery_tv = 2131296391;
  
  public static final int bd_ids = 2131296392;
  
  /**
   * bd_ids is 2131296392 and blocking is 2131296395, so 2131296393 and 2131296394 have no name
   * here.
   */
  public static final int blocking = 2131296395;
  
  public static final int bold = 2131296396;
  
  public static final int booster_wifi_id = 2131296397;
  
  public static final int boster = 2131296398;
  
  /**
   * bottom (2131296399) comes before bottom_container (2131296400) and the other bottom_ names
   * because it is their shared prefix.
   */
  public static final int bottom = 2131296399;
  
  public static final int bottom_container = 2131296400;
  
  public static final int bottom_first_text = 2131296401;
  
  public static final int bottom_layout = 2131296402;
  
  public static final int bottom_second_text = 2131296403;
  
  public static final int bounce = 2131296404;
  
  public static final int btn_action = 2131296405;
  
  public static final int btn_download = 2131296406;
  
  public static final int buttonPanel = 2131296407;
  
  public static final int buyView = 2131296408;
  
  /**
   * buyView is 2131296408 and cancel_action is 2131296410, so 2131296409 is unused.
   */
  public static final int cancel_action = 2131296410;
  
  public static final int cancel_btn = 2131296411;
  
  public static final int cancel_button = 2131296412;
  
  public static final int cancel_tv = 2131296413;
  
  /**
   * cb_check_all (2131296414) comes before cb_select (2131296415) because 'c' (99) < 's' (115).
   */
  public static final int cb_check_all = 2131296414;
  
  public static final int cb_select = 2131296415;
  
  public static final int cdate = 2131296416;
  
  public static final int center = 2131296417;
  
  /**
   * center (2131296417) to chain (2131296420) skips 2131296418 and 2131296419. chain to
   * charge_set_back (2131296422) then skips 2131296421.
   */
  public static final int chain = 2131296420;
  
  public static final int charge_set_back = 2131296422;
  
  public static final int charge_switch_iv = 2131296423;
  
  public static final int charge_switch_tv = 2131296424;
  
  public static final int charge_tip = 2131296425;
  
  public static final int charge_tip_iv = 2131296426;
  
  /**
   * check_box (2131296427), check_box_wrapper, check_sign and check_speed all come before checkbox
   * (2131296431) and checked (2131296432). '_' (95) is below 'b' (98), and checkbox precedes
   * checked because 'b' (98) < 'e' (101).
   */
  public static final int check_box = 2131296427;
  
  public static final int check_box_wrapper = 2131296428;
  
  public static final int check_sign = 2131296429;
  
  public static final int check_speed = 2131296430;
  
  public static final int checkbox = 2131296431;
  
  public static final int checked = 2131296432;
  
  /**
   * chip (2131296433), chip1 to chip3 (2131296434 to 2131296436) and chip_group (2131296437)
   * follow the same bare, digit, underscore order as action and action0.
   */
  public static final int chip = 2131296433;
  
  public static final int chip1 = 2131296434;
  
  public static final int chip2 = 2131296435;
  
  public static final int chip3 = 2131296436;
  
  public static final int chip_group = 2131296437;
  
  public static final int chronometer = 2131296438;
  
  public static final int circle_center = 2131296439;
  
  public static final int clean_btn = 2131296440;
  
  public static final int clean_click_tv = 2131296441;
  
  public static final int clean_notification_btn = 2131296442;
  
  public static final int clean_size = 2131296443;
  
  public static final int clean_size_feedback = 2131296444;
  
  public static final int clean_size_parent = 2131296445;
  
  public static final int clean_size_tv = 2131296446;
  
  public static final int clear_text = 2131296447;
  
  /**
   * clear_text (2131296447) to clockwise (2131296450) leaves 2131296448 and 2131296449 unused.
   */
  public static final int clockwise = 2131296450;
  
  public static final int closeView = 2131296451;
  
  public static final int close_btn = 2131296452;
  
  public static final int close_iv = 2131296453;
  
  /**
   * cmore is 2131296454 and sorts before every 'co' name because 'm' (109) < 'o' (111).
   */
  public static final int cmore = 2131296454;
  
  /**
   * collapsing_toolbar is 2131296456, one past the unused 2131296455 after cmore.
   * collapsing_toolbar_layout extends it and takes 2131296457.
   */
  public static final int collapsing_toolbar = 2131296456;
  
  public static final int collapsing_toolbar_layout = 2131296457;
  
  public static final int comm_head_bar_id = 2131296458;
  
  public static final int completed_banner_ad_container = 2131296459;
  
  public static final int completed_banner_ad_container_parent = 2131296460;
  
  public static final int completed_bottom_layout = 2131296461;
  
  public static final int completed_top_layout = 2131296462;
  
  public static final int confirm_button = 2131296463;
  
  public static final int confirm_tv = 2131296464;
  
  public static final int connect_status = 2131296465;
  
  public static final int contact_iv = 2131296466;
  
  public static final int contact_tv = 2131296467;
  
  public static final int container = 2131296468;
  
  public static final int content = 2131296469;
  
  public static final int contentPanel = 2131296470;
  
  public static final int content_guideline = 2131296471;
  
  public static final int content_layout = 2131296472;
  
  public static final int content_result = 2131296473;
  
  public static final int content_status = 2131296474;
  
  public static final int content_text = 2131296475;
  
  public static final int content_tv = 2131296476;
  
  public static final int contiguous = 2131296477;
  
  public static final int cooling_btn = 2131296478;
  
  public static final int coordinator = 2131296479;
  
  /**
   * coordinator (2131296479), cos (2131296480) and count_tv (2131296481) are ordered at the third
   * character: 'o' (111) < 's' (115) < 'u' (117).
   */
  public static final int cos = 2131296480;
  
  public static final int count_tv = 2131296481;
  
  /**
   * counterclockwise (2131296482) follows count_tv because the sixth characters compare '_' (95) <
   * 'e' (101).
   */
  public static final int counterclockwise = 2131296482;
  
  public static final int ctime = 2131296483;
  
  public static final int custom = 2131296484;
  
  public static final int customPanel = 2131296485;
  
  public static final int cut = 2131296486;
  
  public static final int cweb = 2131296487;
  
  public static final int cweek = 2131296488;
  
  public static final int dash_line = 2131296489;
  
  public static final int dataBinding = 2131296490;
  
  public static final int date_picker_actions = 2131296491;
  
  public static final int decelerate = 2131296492;
  
  public static final int decelerateAndComplete = 2131296493;
  
  public static final int decor_content_parent = 2131296494;
  
  public static final int deep_clean = 2131296495;
  
  public static final int default_activity_button = 2131296496;
  
  public static final int delete_btn = 2131296497;
  
  public static final int delete_mask = 2131296498;
  
  /**
   * deltaRelative (2131296499) sorts after every delete_ name because 't' (116) > 'e' (101) at the
   * fifth character.
   */
  public static final int deltaRelative = 2131296499;
  
  /**
   * des is 2131296501, leaving 2131296500 unused after deltaRelative.
   */
  public static final int des = 2131296501;
  
  public static final int des_1 = 2131296502;
  
  public static final int des_2 = 2131296503;
  
  public static final int des_3 = 2131296504;
  
  public static final int des_tv = 2131296505;
  
  /**
   * desc (2131296506) follows the whole des_ group, ending at des_tv (2131296505), because 'c'
   * (99) > '_' (95).
   */
  public static final int desc = 2131296506;
  
  public static final int design_bottom_sheet = 2131296507;
  
  public static final int design_menu_item_action_area = 2131296508;
  
  public static final int design_menu_item_action_area_stub = 2131296509;
  
  public static final int design_menu_item_text = 2131296510;
  
  public static final int design_navigation_view = 2131296511;
  
  public static final int detail_connect_wifi = 2131296512;
  
  public static final int detail_wifi_ipdress = 2131296513;
  
  public static final int detail_wifi_maxspeed = 2131296514;
  
  public static final int detail_wifi_name = 2131296515;
  
  public static final int detail_wifi_secret = 2131296516;
  
  public static final int detail_wifi_signal = 2131296517;
  
  public static final int dialog_button = 2131296518;
  
  public static final int dialog_connect_secret = 2131296519;
  
  public static final int dialog_secret_layout = 2131296520;
  
  /**
   * disjoint jumps to 2131296526 from dialog_secret_layout's 2131296520. Five values, 2131296521
   * to 2131296525, have no name in this class, the widest skip up to this point.
   */
  public static final int disjoint = 2131296526;
  
  public static final int disk = 2131296527;
  
  public static final int disk_size_ratio_tv = 2131296528;
  
  public static final int dislike_icon = 2131296529;
  
  public static final int divider_one = 2131296530;
  
  public static final int divider_two = 2131296531;
  
  public static final int dot_view = 2131296532;
  
  public static final int down_btn = 2131296533;
  
  public static final int download_confirm_close = 2131296534;
  
  public static final int download_confirm_confirm = 2131296535;
  
  public static final int download_confirm_content = 2131296536;
  
  public static final int download_confirm_holder = 2131296537;
  
  public static final int download_confirm_progress_bar = 2131296538;
  
  public static final int download_confirm_reload_button = 2131296539;
  
  public static final int download_confirm_root = 2131296540;
  
  /**
   * dragDown through dragUp (2131296541 to 2131296546) are ordered by the capital after "drag": D
   * (68), E (69), L (76), R (82), S (83), U (85).
   */
  public static final int dragDown = 2131296541;
  
  public static final int dragEnd = 2131296542;
  
  public static final int dragLeft = 2131296543;
  
  public static final int dragRight = 2131296544;
  
  public static final int dragStart = 2131296545;
  
  public static final int dragUp = 2131296546;
  
  public static final int dropdown_menu = 2131296547;
  
  public static final int dy_rv = 2131296548;
  
  /**
   * easeIn (2131296549) is a prefix of easeInOut (2131296550) and precedes it. easeOut
   * (2131296551) comes last because 'I' (73) < 'O' (79).
   */
  public static final int easeIn = 2131296549;
  
  public static final int easeInOut = 2131296550;
  
  public static final int easeOut = 2131296551;
  
  public static final int edit_query = 2131296552;
  
  public static final int elastic = 2131296553;
  
  public static final int empty_tip = 2131296554;
  
  public static final int empty_view = 2131296555;
  
  public static final int end = 2131296556;
  
  /**
   * end (2131296556), endToStart (2131296557) and end_padder (2131296558) are ordered this way
   * because 'T' (84) sorts before '_' (95). The camel-case name sits between the bare word and the
   * underscored one.
   */
  public static final int endToStart = 2131296557;
  
  public static final int end_padder = 2131296558;
  
  /**
   * equ_item_icon is 2131296561, so 2131296559 and 2131296560 after end_padder are unused.
   */
  public static final int equ_item_icon = 2131296561;
  
  public static final int equ_item_title = 2131296562;
  
  public static final int equ_recycler_view = 2131296563;
  
  public static final int et_dialog_secret = 2131296564;
  
  /**
   * expand_activities_button is 2131296566, one past the unused 2131296565 that follows
   * et_dialog_secret.
   */
  public static final int expand_activities_button = 2131296566;
  
  public static final int expanded_menu = 2131296567;
  
  public static final int experience_cancel = 2131296568;
  
  public static final int experience_now = 2131296569;
  
  public static final int experience_now_parent = 2131296570;
  
  public static final int fade = 2131296571;
  
  public static final int fill = 2131296572;
  
  /**
   * fill is 2131296572 and filled is 2131296575, so 2131296573 and 2131296574 are skipped.
   */
  public static final int filled = 2131296575;
  
  public static final int first_ad_container = 2131296576;
  
  public static final int first_ll = 2131296577;
  
  /**
   * fixed at 2131296579 skips 2131296578 after first_ll. first_ll and first_ad_container come
   * before it because 'r' (114) < 'x' (120) at the third character.
   */
  public static final int fixed = 2131296579;
  
  public static final int flip = 2131296580;
  
  public static final int floating = 2131296581;
  
  public static final int forever = 2131296582;
  
  public static final int fragment_container_view_tag = 2131296583;
  
  public static final int friends_size = 2131296584;
  
  public static final int friends_tip = 2131296585;
  
  public static final int full_screen_ad_container = 2131296586;
  
  public static final int function_container_layout = 2131296587;
  
  /**
   * The g_ names, 2131296588 to 2131296602, are five prefixes (g_acc_, g_bg_start_, g_float_,
   * g_notify_, g_usage_) with the same three suffixes each: attention_iv, author_btn, item. That
   * makes 15 values with no skip. attention_iv precedes author_btn because 't' (116) < 'u' (117),
   * and both precede item because 'a' (97) < 'i' (105).
   */
  public static final int g_acc_attention_iv = 2131296588;
  
  public static final int g_acc_author_btn = 2131296589;
  
  public static final int g_acc_item = 2131296590;
  
  public static final int g_bg_start_attention_iv = 2131296591;
  
  public static final int g_bg_start_author_btn = 2131296592;
  
  public static final int g_bg_start_item = 2131296593;
  
  public static final int g_float_attention_iv = 2131296594;
  
  public static final int g_float_author_btn = 2131296595;
  
  public static final int g_float_item = 2131296596;
  
  public static final int g_notify_attention_iv = 2131296597;
  
  public static final int g_notify_author_btn = 2131296598;
  
  public static final int g_notify_item = 2131296599;
  
  public static final int g_usage_attention_iv = 2131296600;
  
  public static final int g_usage_author_btn = 2131296601;
  
  public static final int g_usage_item = 2131296602;
  
  /**
   * garb_ll (2131296603) comes right after the last g_ name because "g_" sorts before "ga", with
   * '_' (95) below 'a' (97).
   */
  public static final int garb_ll = 2131296603;
  
  public static final int garb_size = 2131296604;
  
  public static final int garb_tip = 2131296605;
  
  public static final int gdt_app_title = 2131296606;
  
  public static final int gdt_ids = 2131296607;
  
  public static final int ghost_view = 2131296608;
  
  public static final int ghost_view_holder = 2131296609;
  
  public static final int glide_custom_view_target_tag = 2131296610;
  
  public static final int gone = 2131296611;
  
  /**
   * The good names run 2131296612 to 2131296618 in the order Container, DiscountView, Iv,
   * OriginPriceView, PriceContainer, PriceView, TitleView. The capital after "good" decides most
   * of them. PriceContainer precedes PriceView because 'C' (67) < 'V' (86).
   */
  public static final int goodContainer = 2131296612;
  
  public static final int goodDiscountView = 2131296613;
  
  public static final int goodIv = 2131296614;
  
  public static final int goodOriginPriceView = 2131296615;
  
  public static final int goodPriceContainer = 2131296616;
  
  public static final int goodPriceView = 2131296617;
  
  public static final int goodTitleView = 2131296618;
  
  /**
   * group_divider is 2131296621, so 2131296619 and 2131296620 after goodTitleView are skipped.
   */
  public static final int group_divider = 2131296621;
  
  public static final int group_expand_indicator = 2131296622;
  
  /**
   * guideline at 2131296626 skips three values, 2131296623 to 2131296625, after
   * group_expand_indicator.
   */
  public static final int guideline = 2131296626;
  
  public static final int guideline_left = 2131296627;
  
  public static final int guideline_right = 2131296628;
  
  public static final int head = 2131296629;
  
  public static final int head_bar = 2131296630;
  
  public static final int head_bar_back = 2131296631;
  
  public static final int head_bar_right_container = 2131296632;
  
  public static final int head_bar_title = 2131296633;
  
  public static final int head_layout = 2131296634;
  
  public static final int header = 2131296635;
  
  public static final int header_title = 2131296636;
  
  /**
   * holder_view is 2131296638, leaving 2131296637 unused after header_title.
   */
  public static final int holder_view = 2131296638;
  
  public static final int home = 2131296639;
  
  /**
   * home_ad_container at 2131296641 leaves 2131296640 unused after home (2131296639).
   */
  public static final int home_ad_container = 2131296641;
  
  /**
   * home_ad_container1 (2131296642) and home_ad_container2 (2131296643) come before
   * home_ad_container_parent (2131296644) because digits (49, 50) sort below '_' (95).
   */
  public static final int home_ad_container1 = 2131296642;
  
  public static final int home_ad_container2 = 2131296643;
  
  public static final int home_ad_container_parent = 2131296644;
  
  public static final int home_ad_first_container = 2131296645;
  
  public static final int home_ad_second_container = 2131296646;
  
  public static final int home_image_container = 2131296647;
  
  public static final int home_video_clean = 2131296648;
  
  public static final int home_video_container = 2131296649;
  
  public static final int home_video_one = 2131296650;
  
  public static final int home_video_size = 2131296651;
  
  public static final int home_video_three = 2131296652;
  
  public static final int home_video_title = 2131296653;
  
  public static final int home_video_two = 2131296654;
  
  public static final int home_viewpager = 2131296655;
  
  public static final int honorRequest = 2131296656;
  
  public static final int horizontal = 2131296657;
  
  public static final int icon = 2131296658;
  
  public static final int icon_group = 2131296659;
  
  public static final int icon_iv = 2131296660;
  
  /**
   * ignore is 2131296662, leaving 2131296661 unused after icon_iv.
   */
  public static final int ignore = 2131296662;
  
  public static final int ignoreRequest = 2131296663;
  
  public static final int image = 2131296664;
  
  public static final int imageView1 = 2131296665;
  
  public static final int imageView2 = 2131296666;
  
  public static final int imageView3 = 2131296667;
  
  public static final int image_big_pic = 2131296668;
  
  public static final int image_iv = 2131296669;
  
  public static final int image_left = 2131296670;
  
  public static final int image_mid = 2131296671;
  
  public static final int image_right = 2131296672;
  
  /**
   * in (2131296673) is a prefix of incators and info, so it comes first. incators (2131296674)
   * precedes info because 'c' (99) < 'f' (102).
   */
  public static final int in = 2131296673;
  
  public static final int incators = 2131296674;
  
  public static final int info = 2131296675;
  
  public static final int invisible = 2131296676;
  
  public static final int inward = 2131296677;
  
  public static final int italic = 2131296678;
  
  /**
   * item_1 to item_5 take 2131296679 to 2131296683, all before item_badge_tv (2131296684), because
   * the digits '1' to '5' (49 to 53) sort below every letter.
   */
  public static final int item_1 = 2131296679;
  
  public static final int item_2 = 2131296680;
  
  public static final int item_3 = 2131296681;
  
  public static final int item_4 = 2131296682;
  
  public static final int item_5 = 2131296683;
  
  public static final int item_badge_tv = 2131296684;
  
  public static final int item_cb = 2131296685;
  
  /**
   * item_check_State_tv (2131296686) and item_check_state_tv (2131296688) differ only in the case
   * of one letter. Java identifiers are case-sensitive, so they are separate fields with separate
   * values. The uppercase 'S' (83) puts the first ahead of item_check_state_iv (2131296687), and
   * typing the wrong case picks the other value without any compile error.
   */
  public static final int item_check_State_tv = 2131296686;
  
  public static final int item_check_state_iv = 2131296687;
  
  public static final int item_check_state_tv = 2131296688;
  
  /**
   * item_ck (2131296689) follows the item_check_ names because 'h' (104) < 'k' (107) at the sixth
   * character.
   */
  public static final int item_ck = 2131296689;
  
  public static final int item_des_tv = 2131296690;
  
  public static final int item_grid_ck = 2131296691;
  
  public static final int item_grid_iv = 2131296692;
  
  public static final int item_head_iv = 2131296693;
  
  public static final int item_icon_iv = 2131296694;
  
  /**
   * item_icon_tv_1 to item_icon_tv_5 take the consecutive values 2131296695 to 2131296699. Their
   * order matches their numbers here because every suffix is one digit.
   */
  public static final int item_icon_tv_1 = 2131296695;
  
  public static final int item_icon_tv_2 = 2131296696;
  
  public static final int item_icon_tv_3 = 2131296697;
  
  public static final int item_icon_tv_4 = 2131296698;
  
  public static final int item_icon_tv_5 = 2131296699;
  
  public static final int item_layout = 2131296700;
  
  public static final int item_name_tv = 2131296701;
  
  public static final int item_size = 2131296702;
  
  public static final int item_size_tv = 2131296703;
  
  public static final int item_title_tv = 2131296704;
  
  /**
   * item_title_tv_1 to _5 (2131296705 to 2131296709) follow item_title_tv (2131296704), which is
   * their common prefix.
   */
  public static final int item_title_tv_1 = 2131296705;
  
  public static final int item_title_tv_2 = 2131296706;
  
  public static final int item_title_tv_3 = 2131296707;
  
  public static final int item_title_tv_4 = 2131296708;
  
  public static final int item_title_tv_5 = 2131296709;
  
  public static final int item_touch_helper_previous_elevation = 2131296710;
  
  public static final int iv_app_icon = 2131296711;
  
  public static final int iv_detail_back = 2131296712;
  
  public static final int iv_icon = 2131296713;
  
  public static final int iv_mob_adIcon_2x = 2131296714;
  
  public static final int iv_privacy_back = 2131296715;
  
  public static final int iv_wifi_back = 2131296716;
  
  public static final int iv_wifi_icon = 2131296717;
  
  public static final int jumpToEnd = 2131296718;
  
  public static final int jumpToStart = 2131296719;
  
  /**
   * The kasd_comment_bottom_ad_ names (2131296720 to 2131296727) come before every ksad_ name
   * because 'a' (97) is below 's' (115) at the second character. The two prefixes are spelled
   * differently, and one cannot stand in for the other.
   */
  public static final int kasd_comment_bottom_ad_author_name = 2131296720;
  
  public static final int kasd_comment_bottom_ad_close_btn = 2131296721;
  
  public static final int kasd_comment_bottom_ad_close_btn_icon = 2131296722;
  
  public static final int kasd_comment_bottom_ad_content = 2131296723;
  
  public static final int kasd_comment_bottom_ad_divider = 2131296724;
  
  public static final int kasd_comment_bottom_ad_layout = 2131296725;
  
  public static final int kasd_comment_bottom_ad_link_btn = 2131296726;
  
  public static final int kasd_comment_bottom_ad_link_btn_layout = 2131296727;
  
  /**
   * The ksad_ block starts here at 2131296728 and ends at ksad_widget_price_text, 2131297602: 875
   * fields over a span of 875 values. Each field is one above the field before, so the n-th ksad_
   * field, counting from 0, has 2131296728 plus n. For example ksad_app_score, n = 63, is
   * 2131296791.
   */
  public static final int ksad_actionbar_author_container = 2131296728;
  
  public static final int ksad_actionbar_author_icon = 2131296729;
  
  public static final int ksad_actionbar_author_name = 2131296730;
  
  public static final int ksad_actionbar_black_style_h5 = 2131296731;
  
  public static final int ksad_actionbar_container = 2131296732;
  
  public static final int ksad_actionbar_landscape_vertical = 2131296733;
  
  public static final int ksad_actionbar_logo = 2131296734;
  
  public static final int ksad_actionbar_portrait_horizontal = 2131296735;
  
  public static final int ksad_actionbar_view = 2131296736;
  
  public static final int ksad_actionbar_web_card = 2131296737;
  
  /**
   * ksad_activity_ names come after ksad_actionbar_ names because "actio" meets "activ" at the
   * fifth character, and 'o' (111) < 'v' (118).
   */
  public static final int ksad_activity_apk_info_area = 2131296738;
  
  public static final int ksad_activity_apk_info_area_native = 2131296739;
  
  public static final int ksad_activity_apk_info_webview = 2131296740;
  
  public static final int ksad_activity_apk_info_webview_container = 2131296741;
  
  public static final int ksad_ad_author_icon = 2131296742;
  
  public static final int ksad_ad_author_name = 2131296743;
  
  public static final int ksad_ad_convert_btn = 2131296744;
  
  public static final int ksad_ad_convert_container = 2131296745;
  
  public static final int ksad_ad_convert_icon = 2131296746;
  
  public static final int ksad_ad_convert_text = 2131296747;
  
  public static final int ksad_ad_cover = 2131296748;
  
  public static final int ksad_ad_cover_bg = 2131296749;
  
  public static final int ksad_ad_cover_container = 2131296750;
  
  public static final int ksad_ad_cover_img = 2131296751;
  
  public static final int ksad_ad_desc = 2131296752;
  
  public static final int ksad_ad_dislike = 2131296753;
  
  public static final int ksad_ad_dislike_logo = 2131296754;
  
  public static final int ksad_ad_download_container = 2131296755;
  
  public static final int ksad_ad_h5_container = 2131296756;
  
  public static final int ksad_ad_image = 2131296757;
  
  public static final int ksad_ad_image_left = 2131296758;
  
  public static final int ksad_ad_image_mid = 2131296759;
  
  public static final int ksad_ad_image_right = 2131296760;
  
  public static final int ksad_ad_info = 2131296761;
  
  public static final int ksad_ad_interstitial_logo = 2131296762;
  
  public static final int ksad_ad_label_play_bar = 2131296763;
  
  public static final int ksad_ad_land_page_native = 2131296764;
  
  public static final int ksad_ad_light_convert_btn = 2131296765;
  
  public static final int ksad_ad_logo = 2131296766;
  
  public static final int ksad_ad_normal_container = 2131296767;
  
  public static final int ksad_ad_normal_convert_btn = 2131296768;
  
  public static final int ksad_ad_normal_des = 2131296769;
  
  public static final int ksad_ad_normal_logo = 2131296770;
  
  public static final int ksad_ad_normal_title = 2131296771;
  
  public static final int ksad_ad_title = 2131296772;
  
  public static final int ksad_ad_web_front_page = 2131296773;
  
  public static final int ksad_aggregate_web_ad_icon = 2131296774;
  
  public static final int ksad_aggregate_web_navi_back = 2131296775;
  
  public static final int ksad_aggregate_web_root = 2131296776;
  
  public static final int ksad_aggregate_web_title = 2131296777;
  
  public static final int ksad_aggregate_web_titlebar = 2131296778;
  
  public static final int ksad_aggregate_webview = 2131296779;
  
  public static final int ksad_app_ad_desc = 2131296780;
  
  public static final int ksad_app_container = 2131296781;
  
  public static final int ksad_app_desc = 2131296782;
  
  public static final int ksad_app_download = 2131296783;
  
  public static final int ksad_app_download_btn = 2131296784;
  
  public static final int ksad_app_download_btn_cover = 2131296785;
  
  public static final int ksad_app_download_btn_text = 2131296786;
  
  public static final int ksad_app_download_count = 2131296787;
  
  public static final int ksad_app_icon = 2131296788;
  
  public static final int ksad_app_introduce = 2131296789;
  
  public static final int ksad_app_name = 2131296790;
  
  public static final int ksad_app_score = 2131296791;
  
  public static final int ksad_app_title = 2131296792;
  
  public static final int ksad_author_animator = 2131296793;
  
  /**
   * ksad_author_animator2 (2131296794) extends ksad_author_animator (2131296793) and so follows it
   * directly.
   */
  public static final int ksad_author_animator2 = 2131296794;
  
  public static final int ksad_author_arrow_down = 2131296795;
  
  public static final int ksad_author_btn_follow = 2131296796;
  
  public static final int ksad_author_button_container = 2131296797;
  
  public static final int ksad_author_guide_icon = 2131296798;
  
  public static final int ksad_author_icon = 2131296799;
  
  public static final int ksad_author_icon_container = 2131296800;
  
  public static final int ksad_author_icon_frame = 2131296801;
  
  public static final int ksad_author_icon_outer = 2131296802;
  
  public static final int ksad_auto_close_btn = 2131296803;
  
  public static final int ksad_auto_close_text = 2131296804;
  
  public static final int ksad_back_btn = 2131296805;
  
  public static final int ksad_back_icon = 2131296806;
  
  public static final int ksad_blur_end_cover = 2131296807;
  
  public static final int ksad_blur_video_cover = 2131296808;
  
  public static final int ksad_bottom_adtag = 2131296809;
  
  public static final int ksad_bottom_author_name = 2131296810;
  
  public static final int ksad_bottom_author_name_container = 2131296811;
  
  public static final int ksad_bottom_bar_container = 2131296812;
  
  public static final int ksad_bottom_container = 2131296813;
  
  public static final int ksad_bottom_content_container = 2131296814;
  
  public static final int ksad_bottom_content_describe = 2131296815;
  
  public static final int ksad_bottom_loading_animation_view = 2131296816;
  
  public static final int ksad_bottom_marquee_tip = 2131296817;
  
  public static final int ksad_bottom_play_times = 2131296818;
  
  public static final int ksad_bottom_shadow = 2131296819;
  
  public static final int ksad_card_ad_desc = 2131296820;
  
  public static final int ksad_card_app_close = 2131296821;
  
  public static final int ksad_card_app_container = 2131296822;
  
  public static final int ksad_card_app_desc = 2131296823;
  
  public static final int ksad_card_app_download_btn = 2131296824;
  
  public static final int ksad_card_app_download_count = 2131296825;
  
  public static final int ksad_card_app_icon = 2131296826;
  
  public static final int ksad_card_app_name = 2131296827;
  
  public static final int ksad_card_app_score = 2131296828;
  
  public static final int ksad_card_app_score_container = 2131296829;
  
  public static final int ksad_card_close = 2131296830;
  
  public static final int ksad_card_h5_container = 2131296831;
  
  public static final int ksad_card_h5_open_btn = 2131296832;
  
  public static final int ksad_card_logo = 2131296833;
  
  public static final int ksad_center_loading_anim = 2131296834;
  
  public static final int ksad_center_loading_animation_view = 2131296835;
  
  public static final int ksad_click_mask = 2131296836;
  
  public static final int ksad_close_btn = 2131296837;
  
  public static final int ksad_comment_list_footer_tip = 2131296838;
  
  public static final int ksad_comment_list_header_ad_item = 2131296839;
  
  public static final int ksad_comment_page_loading = 2131296840;
  
  public static final int ksad_compliance_view = 2131296841;
  
  public static final int ksad_container = 2131296842;
  
  public static final int ksad_content_alliance_bottom_panel_layout = 2131296843;
  
  public static final int ksad_content_alliance_trend_title = 2131296844;
  
  public static final int ksad_content_alliance_trend_type = 2131296845;
  
  public static final int ksad_content_alliance_tube_episode_name = 2131296846;
  
  public static final int ksad_content_alliance_tube_title = 2131296847;
  
  public static final int ksad_content_container = 2131296848;
  
  public static final int ksad_content_draw_ad_forcelook_title_info = 2131296849;
  
  public static final int ksad_content_draw_forcelook_count_down = 2131296850;
  
  public static final int ksad_content_ec_bottom_red_icon = 2131296851;
  
  public static final int ksad_content_ec_bottom_text = 2131296852;
  
  public static final int ksad_content_ec_container = 2131296853;
  
  public static final int ksad_content_home_author_id = 2131296854;
  
  public static final int ksad_content_more_report_dislike_content_item = 2131296855;
  
  public static final int ksad_continue_btn = 2131296856;
  
  public static final int ksad_coupon_entry = 2131296857;
  
  public static final int ksad_coupon_entry_amount_layout = 2131296858;
  
  public static final int ksad_coupon_entry_close_btn = 2131296859;
  
  public static final int ksad_coupon_entry_container = 2131296860;
  
  public static final int ksad_coupon_entry_coupon_play_limit = 2131296861;
  
  public static final int ksad_coupon_entry_current_play_count = 2131296862;
  
  public static final int ksad_coupon_entry_current_total_amount = 2131296863;
  
  public static final int ksad_coupon_entry_image = 2131296864;
  
  public static final int ksad_coupon_entry_image_lottie = 2131296865;
  
  public static final int ksad_coupon_entry_play_count_layout = 2131296866;
  
  public static final int ksad_cover_container = 2131296867;
  
  public static final int ksad_data_flow_container = 2131296868;
  
  public static final int ksad_data_flow_play_btn = 2131296869;
  
  public static final int ksad_data_flow_play_tip = 2131296870;
  
  public static final int ksad_detail_aggregate_ad_link_btn = 2131296871;
  
  public static final int ksad_detail_aggregate_entrance_ad_icon = 2131296872;
  
  public static final int ksad_detail_aggregate_entrance_author_img = 2131296873;
  
  public static final int ksad_detail_aggregate_entrance_author_title = 2131296874;
  
  public static final int ksad_detail_aggregate_entrance_close_btn = 2131296875;
  
  public static final int ksad_detail_aggregate_entrance_des = 2131296876;
  
  public static final int ksad_detail_aggregate_entrance_layout = 2131296877;
  
  public static final int ksad_detail_aggregate_entrance_layout_vs = 2131296878;
  
  public static final int ksad_detail_aggregate_entrance_layout_vs_v2 = 2131296879;
  
  public static final int ksad_detail_call_btn = 2131296880;
  
  public static final int ksad_detail_close_btn = 2131296881;
  
  public static final int ksad_detail_reward_icon = 2131296882;
  
  public static final int ksad_detail_reward_icon_new = 2131296883;
  
  public static final int ksad_detail_reward_tip_new = 2131296884;
  
  public static final int ksad_dialog_close = 2131296885;
  
  public static final int ksad_dialog_container = 2131296886;
  
  public static final int ksad_dialog_negative_button = 2131296887;
  
  public static final int ksad_dialog_panel_content = 2131296888;
  
  public static final int ksad_dialog_panel_content_layout = 2131296889;
  
  public static final int ksad_dialog_panel_negative_button = 2131296890;
  
  public static final int ksad_dialog_panel_positive_button = 2131296891;
  
  public static final int ksad_dialog_panel_title = 2131296892;
  
  public static final int ksad_dialog_panel_top_image = 2131296893;
  
  public static final int ksad_dialog_positive_button = 2131296894;
  
  public static final int ksad_dialog_title = 2131296895;
  
  public static final int ksad_download_bar = 2131296896;
  
  public static final int ksad_download_bar_cover = 2131296897;
  
  public static final int ksad_download_bar_space = 2131296898;
  
  public static final int ksad_download_container = 2131296899;
  
  public static final int ksad_download_control_bg_image = 2131296900;
  
  public static final int ksad_download_control_btn = 2131296901;
  
  public static final int ksad_download_control_view = 2131296902;
  
  public static final int ksad_download_icon = 2131296903;
  
  public static final int ksad_download_install = 2131296904;
  
  public static final int ksad_download_name = 2131296905;
  
  public static final int ksad_download_percent_num = 2131296906;
  
  public static final int ksad_download_progress = 2131296907;
  
  public static final int ksad_download_progress_cover = 2131296908;
  
  public static final int ksad_download_size = 2131296909;
  
  public static final int ksad_download_status = 2131296910;
  
  public static final int ksad_download_tips_web_card_webView = 2131296911;
  
  public static final int ksad_download_title_view = 2131296912;
  
  public static final int ksad_draw_h5_logo = 2131296913;
  
  public static final int ksad_draw_tailframe_logo = 2131296914;
  
  public static final int ksad_empty_contaienr = 2131296915;
  
  public static final int ksad_end_close_btn = 2131296916;
  
  public static final int ksad_end_left_call_btn = 2131296917;
  
  public static final int ksad_end_reward_icon = 2131296918;
  
  public static final int ksad_end_reward_icon_layout = 2131296919;
  
  public static final int ksad_end_reward_icon_new_left = 2131296920;
  
  public static final int ksad_end_reward_icon_new_right = 2131296921;
  
  public static final int ksad_end_right_call_btn = 2131296922;
  
  public static final int ksad_entry2_photoleft = 2131296923;
  
  public static final int ksad_entry2_photoright = 2131296924;
  
  public static final int ksad_entry_viewpager = 2131296925;
  
  public static final int ksad_entryitem4_background = 2131296926;
  
  public static final int ksad_entryitem4_container = 2131296927;
  
  public static final int ksad_entryitem4_duration = 2131296928;
  
  public static final int ksad_entryitem4_loading_anim = 2131296929;
  
  public static final int ksad_entryitem4_playbtn = 2131296930;
  
  public static final int ksad_entryitem4_thumb = 2131296931;
  
  public static final int ksad_entryitem4_title = 2131296932;
  
  public static final int ksad_entryitem5_container = 2131296933;
  
  public static final int ksad_entryitem5_like_count = 2131296934;
  
  public static final int ksad_entryitem5_thumb = 2131296935;
  
  public static final int ksad_entryitem5_title = 2131296936;
  
  public static final int ksad_entryitem_ad_app_icon = 2131296937;
  
  public static final int ksad_entryitem_ad_bottom_viewstub = 2131296938;
  
  public static final int ksad_entryitem_ad_btn = 2131296939;
  
  public static final int ksad_entryitem_ad_btn_container = 2131296940;
  
  public static final int ksad_entryitem_ad_layout = 2131296941;
  
  public static final int ksad_entryitem_ad_mark = 2131296942;
  
  public static final int ksad_entryitem_ad_text = 2131296943;
  
  public static final int ksad_entryitem_background = 2131296944;
  
  public static final int ksad_entryitem_lickcount = 2131296945;
  
  public static final int ksad_entryitem_loading_anim = 2131296946;
  
  public static final int ksad_entryitem_lookmore = 2131296947;
  
  public static final int ksad_entryitem_photocover = 2131296948;
  
  public static final int ksad_entryitem_playbtn = 2131296949;
  
  public static final int ksad_entryitem_title = 2131296950;
  
  public static final int ksad_entryitem_video_countdown = 2131296951;
  
  public static final int ksad_entryitem_video_mute = 2131296952;
  
  public static final int ksad_entryitem_video_player = 2131296953;
  
  public static final int ksad_entryitem_video_player_viewstub = 2131296954;
  
  public static final int ksad_error_container = 2131296955;
  
  public static final int ksad_error_img = 2131296956;
  
  public static final int ksad_error_retry_btn = 2131296957;
  
  public static final int ksad_error_sub_title = 2131296958;
  
  public static final int ksad_error_tip = 2131296959;
  
  public static final int ksad_error_title = 2131296960;
  
  public static final int ksad_exit_intercept_content_layout = 2131296961;
  
  public static final int ksad_exit_intercept_dialog_layout = 2131296962;
  
  public static final int ksad_fans_count = 2131296963;
  
  public static final int ksad_feed_ad_label = 2131296964;
  
  public static final int ksad_feed_item_author_icon = 2131296965;
  
  public static final int ksad_feed_item_author_like_count = 2131296966;
  
  public static final int ksad_feed_item_author_name = 2131296967;
  
  public static final int ksad_feed_item_blur_bg = 2131296968;
  
  public static final int ksad_feed_item_close = 2131296969;
  
  public static final int ksad_feed_item_cover = 2131296970;
  
  public static final int ksad_feed_item_photo_desc = 2131296971;
  
  public static final int ksad_feed_item_root = 2131296972;
  
  public static final int ksad_feed_logo = 2131296973;
  
  public static final int ksad_feed_video_container = 2131296974;
  
  public static final int ksad_feedback_content_edit = 2131296975;
  
  public static final int ksad_feedback_content_edit_counter = 2131296976;
  
  public static final int ksad_feedback_content_label = 2131296977;
  
  public static final int ksad_feedback_phone_num_edit = 2131296978;
  
  public static final int ksad_feedback_phone_num_label = 2131296979;
  
  public static final int ksad_feedback_submit_btn = 2131296980;
  
  public static final int ksad_feedback_titlebar_line = 2131296981;
  
  public static final int ksad_feekback_center_loading_anim = 2131296982;
  
  public static final int ksad_feekback_loading_container = 2131296983;
  
  public static final int ksad_foreground_cover = 2131296984;
  
  public static final int ksad_fragment_container = 2131296985;
  
  public static final int ksad_glide_custom_view_target_tag = 2131296986;
  
  public static final int ksad_guider_left_anim = 2131296987;
  
  public static final int ksad_guider_left_title = 2131296988;
  
  public static final int ksad_guider_up_anim = 2131296989;
  
  public static final int ksad_guider_up_title = 2131296990;
  
  public static final int ksad_h5_ad_desc = 2131296991;
  
  public static final int ksad_h5_container = 2131296992;
  
  public static final int ksad_h5_desc = 2131296993;
  
  public static final int ksad_h5_open = 2131296994;
  
  public static final int ksad_h5_open_btn = 2131296995;
  
  public static final int ksad_h5_open_cover = 2131296996;
  
  public static final int ksad_home_banner_ad_content = 2131296997;
  
  public static final int ksad_home_banner_ad_img = 2131296998;
  
  public static final int ksad_home_banner_ad_layout = 2131296999;
  
  /**
   * ksad_home_banner_ad_link_btn lands on 2131297000. This follows from the block formula: n = 272
   * gives 2131296728 + 272.
   */
  public static final int ksad_home_banner_ad_link_btn = 2131297000;
  
  public static final int ksad_home_banner_ad_link_btn_layout = 2131297001;
  
  public static final int ksad_home_banner_close_btn = 2131297002;
  
  public static final int ksad_home_banner_layout = 2131297003;
  
  public static final int ksad_home_banner_layout_vs = 2131297004;
  
  public static final int ksad_home_bottom_ad_banner_web = 2131297005;
  
  public static final int ksad_home_bottom_banner_layout_vs = 2131297006;
  
  public static final int ksad_home_content_layout = 2131297007;
  
  public static final int ksad_home_interstitial_ad_container = 2131297008;
  
  public static final int ksad_home_interstitial_ad_web_view = 2131297009;
  
  public static final int ksad_home_interstitial_container = 2131297010;
  
  public static final int ksad_home_open_coupon_web_view = 2131297011;
  
  public static final int ksad_home_open_coupon_webview_container = 2131297012;
  
  public static final int ksad_home_profile_author_icon = 2131297013;
  
  public static final int ksad_home_profile_author_name = 2131297014;
  
  public static final int ksad_home_profile_author_photo_count = 2131297015;
  
  public static final int ksad_home_profile_bottom_layout = 2131297016;
  
  public static final int ksad_home_profile_layout = 2131297017;
  
  public static final int ksad_home_profile_recycler_view = 2131297018;
  
  public static final int ksad_home_profile_title = 2131297019;
  
  public static final int ksad_home_root_container = 2131297020;
  
  public static final int ksad_home_stay_ad_container = 2131297021;
  
  public static final int ksad_horizontal_back_btn = 2131297022;
  
  public static final int ksad_horizontal_detail_bottom_bg = 2131297023;
  
  public static final int ksad_horizontal_detail_top_bg = 2131297024;
  
  public static final int ksad_horizontal_detail_total_bg = 2131297025;
  
  public static final int ksad_horizontal_detail_video_bottom_controller = 2131297026;
  
  public static final int ksad_horizontal_detail_video_bottom_controller_play = 2131297027;
  
  public static final int ksad_horizontal_detail_video_bottom_controller_play_time = 2131297028;
  
  public static final int ksad_horizontal_detail_video_bottom_controller_progress = 2131297029;
  
  public static final int ksad_horizontal_detail_video_bottom_controller_total_time = 2131297030;
  
  public static final int ksad_horizontal_detail_video_bottom_progress = 2131297031;
  
  public static final int ksad_horizontal_detail_video_error_btn = 2131297032;
  
  public static final int ksad_horizontal_detail_video_error_content = 2131297033;
  
  public static final int ksad_horizontal_detail_video_error_layout = 2131297034;
  
  public static final int ksad_horizontal_detail_video_related_bg_img = 2131297035;
  
  public static final int ksad_horizontal_detail_video_related_header_arrow = 2131297036;
  
  public static final int ksad_horizontal_detail_video_related_header_date = 2131297037;
  
  public static final int ksad_horizontal_detail_video_related_header_desc = 2131297038;
  
  public static final int ksad_horizontal_detail_video_related_header_desc_layout = 2131297039;
  
  public static final int ksad_horizontal_detail_video_related_header_layout = 2131297040;
  
  public static final int ksad_horizontal_detail_video_related_header_watch_time = 2131297041;
  
  public static final int ksad_horizontal_detail_video_related_item_author = 2131297042;
  
  public static final int ksad_horizontal_detail_video_related_item_cover = 2131297043;
  
  public static final int ksad_horizontal_detail_video_related_item_time = 2131297044;
  
  public static final int ksad_horizontal_detail_video_related_item_title = 2131297045;
  
  public static final int ksad_horizontal_detail_video_related_item_view = 2131297046;
  
  public static final int ksad_horizontal_detail_video_related_item_watch_count = 2131297047;
  
  public static final int ksad_horizontal_detail_video_related_loading_bg = 2131297048;
  
  public static final int ksad_horizontal_detail_video_related_page_loading = 2131297049;
  
  public static final int ksad_horizontal_detail_video_related_recycler_view = 2131297050;
  
  public static final int ksad_horizontal_detail_video_related_suggest_log_view = 2131297051;
  
  public static final int ksad_horizontal_detail_video_replay_btn = 2131297052;
  
  public static final int ksad_horizontal_detail_video_water_mark = 2131297053;
  
  public static final int ksad_horizontal_feed_item_author_name = 2131297054;
  
  public static final int ksad_horizontal_feed_item_close = 2131297055;
  
  public static final int ksad_horizontal_feed_item_cover = 2131297056;
  
  public static final int ksad_horizontal_feed_item_cover_1 = 2131297057;
  
  public static final int ksad_horizontal_feed_item_cover_2 = 2131297058;
  
  public static final int ksad_horizontal_feed_item_cover_3 = 2131297059;
  
  public static final int ksad_horizontal_feed_item_cover_bg = 2131297060;
  
  public static final int ksad_horizontal_feed_item_publish_date = 2131297061;
  
  public static final int ksad_horizontal_feed_item_root = 2131297062;
  
  public static final int ksad_horizontal_feed_item_suggest_log = 2131297063;
  
  public static final int ksad_horizontal_feed_item_title = 2131297064;
  
  public static final int ksad_horizontal_feed_item_video_author_icon = 2131297065;
  
  public static final int ksad_horizontal_feed_item_video_author_name = 2131297066;
  
  public static final int ksad_horizontal_feed_item_video_bg_img = 2131297067;
  
  public static final int ksad_horizontal_feed_item_video_img = 2131297068;
  
  public static final int ksad_horizontal_feed_item_video_like_count = 2131297069;
  
  public static final int ksad_horizontal_feed_item_video_time = 2131297070;
  
  public static final int ksad_horizontal_feed_item_video_video = 2131297071;
  
  public static final int ksad_horizontal_feed_item_video_watch_time = 2131297072;
  
  public static final int ksad_horizontal_feed_refresh_layout = 2131297073;
  
  public static final int ksad_horizontal_fragment_container = 2131297074;
  
  public static final int ksad_horizontal_play_end_web_card = 2131297075;
  
  public static final int ksad_horizontal_refresh_lottie = 2131297076;
  
  public static final int ksad_horizontal_refresh_view = 2131297077;
  
  public static final int ksad_horizontal_root_container = 2131297078;
  
  public static final int ksad_horizontal_video_center_play = 2131297079;
  
  public static final int ksad_horizontal_video_container = 2131297080;
  
  public static final int ksad_horizontal_video_desc_author_icon = 2131297081;
  
  public static final int ksad_horizontal_video_desc_author_name = 2131297082;
  
  public static final int ksad_horizontal_video_desc_content_layout = 2131297083;
  
  public static final int ksad_horizontal_video_desc_like_count = 2131297084;
  
  public static final int ksad_horizontal_video_desc_view = 2131297085;
  
  public static final int ksad_horizontal_video_first_frame = 2131297086;
  
  public static final int ksad_horizontal_video_first_frame_bg_img = 2131297087;
  
  public static final int ksad_horizontal_video_player = 2131297088;
  
  public static final int ksad_horizontal_video_player_view = 2131297089;
  
  public static final int ksad_horizontal_video_related_fragment_container = 2131297090;
  
  /**
   * ksad_host_list (2131297091) falls between the last ksad_horizontal_ name (2131297090) and the
   * first ksad_hot_ name (2131297092) because "hor" < "hos" < "hot" by 'r' (114) < 's' (115) < 't'
   * (116).
   */
  public static final int ksad_host_list = 2131297091;
  
  public static final int ksad_hot_list_item_cover_img = 2131297092;
  
  public static final int ksad_hot_list_item_icon = 2131297093;
  
  public static final int ksad_hot_list_item_rank = 2131297094;
  
  public static final int ksad_hot_list_item_rank_label = 2131297095;
  
  public static final int ksad_hot_list_item_title = 2131297096;
  
  public static final int ksad_hot_list_item_video_count = 2131297097;
  
  public static final int ksad_hot_list_item_view_count = 2131297098;
  
  public static final int ksad_image_container = 2131297099;
  
  public static final int ksad_info_container = 2131297100;
  
  public static final int ksad_install_tips_close = 2131297101;
  
  public static final int ksad_install_tips_content = 2131297102;
  
  public static final int ksad_install_tips_icon = 2131297103;
  
  public static final int ksad_install_tips_install = 2131297104;
  
  public static final int ksad_interactive_landing_page_container = 2131297105;
  
  public static final int ksad_interstitial_auto_close = 2131297106;
  
  public static final int ksad_interstitial_close = 2131297107;
  
  public static final int ksad_interstitial_close_outer = 2131297108;
  
  public static final int ksad_interstitial_container = 2131297109;
  
  public static final int ksad_interstitial_count_down = 2131297110;
  
  public static final int ksad_interstitial_desc = 2131297111;
  
  public static final int ksad_interstitial_download_btn = 2131297112;
  
  public static final int ksad_interstitial_full_bg = 2131297113;
  
  public static final int ksad_interstitial_logo = 2131297114;
  
  public static final int ksad_interstitial_mute = 2131297115;
  
  public static final int ksad_interstitial_name = 2131297116;
  
  public static final int ksad_interstitial_native = 2131297117;
  
  public static final int ksad_interstitial_native_video_container = 2131297118;
  
  public static final int ksad_interstitial_play_end = 2131297119;
  
  public static final int ksad_interstitial_playable_timer = 2131297120;
  
  public static final int ksad_interstitial_playing = 2131297121;
  
  public static final int ksad_interstitial_video_blur = 2131297122;
  
  public static final int ksad_interstitial_video_container = 2131297123;
  
  public static final int ksad_item_touch_helper_previous_elevation = 2131297124;
  
  public static final int ksad_js_bottom = 2131297125;
  
  public static final int ksad_js_slide_black = 2131297126;
  
  public static final int ksad_js_top = 2131297127;
  
  public static final int ksad_kwad_active_webview = 2131297128;
  
  public static final int ksad_kwad_active_webview_container = 2131297129;
  
  public static final int ksad_kwad_adwebview = 2131297130;
  
  public static final int ksad_kwad_titlebar = 2131297131;
  
  public static final int ksad_kwad_titlebar_back_btn = 2131297132;
  
  public static final int ksad_kwad_titlebar_lefimg = 2131297133;
  
  public static final int ksad_kwad_titlebar_right_btn = 2131297134;
  
  public static final int ksad_kwad_titlebar_title = 2131297135;
  
  public static final int ksad_kwad_web_navi_back = 2131297136;
  
  public static final int ksad_kwad_web_navi_close = 2131297137;
  
  public static final int ksad_kwad_web_title_bar = 2131297138;
  
  public static final int ksad_kwad_web_titlebar = 2131297139;
  
  public static final int ksad_land_page_logo = 2131297140;
  
  public static final int ksad_landing_page_container = 2131297141;
  
  public static final int ksad_landing_page_root = 2131297142;
  
  public static final int ksad_landing_page_webview = 2131297143;
  
  public static final int ksad_light_progress = 2131297144;
  
  public static final int ksad_live_border_anim = 2131297145;
  
  public static final int ksad_live_entry_icon = 2131297146;
  
  public static final int ksad_live_tip_icon = 2131297147;
  
  public static final int ksad_load_error_img = 2131297148;
  
  public static final int ksad_load_error_tip = 2131297149;
  
  public static final int ksad_load_error_title = 2131297150;
  
  public static final int ksad_loading_anim = 2131297151;
  
  public static final int ksad_loading_lottie = 2131297152;
  
  public static final int ksad_loading_tip = 2131297153;
  
  public static final int ksad_loading_view = 2131297154;
  
  public static final int ksad_login_back = 2131297155;
  
  public static final int ksad_login_webview_container = 2131297156;
  
  public static final int ksad_logo_container = 2131297157;
  
  public static final int ksad_logo_icon = 2131297158;
  
  public static final int ksad_logo_text = 2131297159;
  
  public static final int ksad_message_toast_txt = 2131297160;
  
  public static final int ksad_middle_end_card = 2131297161;
  
  public static final int ksad_middle_end_card_native = 2131297162;
  
  public static final int ksad_middle_end_card_webview_container = 2131297163;
  
  public static final int ksad_mini_web_card_container = 2131297164;
  
  public static final int ksad_mini_web_card_webView = 2131297165;
  
  public static final int ksad_more_btn = 2131297166;
  
  public static final int ksad_more_report_dislike_close_btn = 2131297167;
  
  public static final int ksad_more_report_dislike_commit_btn = 2131297168;
  
  public static final int ksad_more_report_dislike_content_layout = 2131297169;
  
  public static final int ksad_more_report_dislike_panel_layout = 2131297170;
  
  public static final int ksad_more_report_dislike_panel_tilte = 2131297171;
  
  public static final int ksad_more_report_dislike_title_layout = 2131297172;
  
  public static final int ksad_news_ad_container = 2131297173;
  
  public static final int ksad_news_expand_btn = 2131297174;
  
  public static final int ksad_news_expand_container = 2131297175;
  
  public static final int ksad_news_item_ad_label = 2131297176;
  
  public static final int ksad_news_item_author_name = 2131297177;
  
  public static final int ksad_news_item_close = 2131297178;
  
  public static final int ksad_news_item_convert_btn = 2131297179;
  
  public static final int ksad_news_item_convert_icon = 2131297180;
  
  public static final int ksad_news_item_cover = 2131297181;
  
  public static final int ksad_news_item_date = 2131297182;
  
  public static final int ksad_news_item_divider = 2131297183;
  
  public static final int ksad_news_item_root = 2131297184;
  
  public static final int ksad_news_item_title = 2131297185;
  
  public static final int ksad_news_suggest_log_view = 2131297186;
  
  public static final int ksad_news_web_view = 2131297187;
  
  public static final int ksad_no_more_tip = 2131297188;
  
  public static final int ksad_no_title_common_content_layout = 2131297189;
  
  public static final int ksad_no_title_common_content_text = 2131297190;
  
  public static final int ksad_no_title_common_dialog_layout = 2131297191;
  
  public static final int ksad_no_title_common_negative_btn = 2131297192;
  
  public static final int ksad_no_title_common_positive_btn = 2131297193;
  
  public static final int ksad_normal_text = 2131297194;
  
  public static final int ksad_other_loading_anim = 2131297195;
  
  public static final int ksad_page_close = 2131297196;
  
  public static final int ksad_page_content = 2131297197;
  
  public static final int ksad_page_float_close = 2131297198;
  
  public static final int ksad_page_loading = 2131297199;
  
  public static final int ksad_page_shielding = 2131297200;
  
  public static final int ksad_page_space = 2131297201;
  
  public static final int ksad_page_title_bar = 2131297202;
  
  public static final int ksad_patch_ad_app_status = 2131297203;
  
  public static final int ksad_patch_ad_close_btn = 2131297204;
  
  public static final int ksad_patch_ad_mark = 2131297205;
  
  public static final int ksad_patch_ad_mid_line = 2131297206;
  
  public static final int ksad_patch_ad_title = 2131297207;
  
  public static final int ksad_patch_ad_view_stub = 2131297208;
  
  public static final int ksad_patch_icon = 2131297209;
  
  public static final int ksad_photo_bottom_panel_buttons_layout = 2131297210;
  
  public static final int ksad_photo_bottom_panel_cancel_button = 2131297211;
  
  public static final int ksad_photo_comment_bottom_ad_panel = 2131297212;
  
  public static final int ksad_photo_comment_button = 2131297213;
  
  public static final int ksad_photo_comment_count_text = 2131297214;
  
  public static final int ksad_photo_comment_frame = 2131297215;
  
  public static final int ksad_photo_comment_item_avatar = 2131297216;
  
  public static final int ksad_photo_comment_item_comment = 2131297217;
  
  public static final int ksad_photo_comment_item_content_frame = 2131297218;
  
  public static final int ksad_photo_comment_item_created_time = 2131297219;
  
  public static final int ksad_photo_comment_item_flag_img = 2131297220;
  
  public static final int ksad_photo_comment_item_like_frame = 2131297221;
  
  public static final int ksad_photo_comment_item_name = 2131297222;
  
  public static final int ksad_photo_comment_item_self_img = 2131297223;
  
  public static final int ksad_photo_comment_like_animation_view = 2131297224;
  
  public static final int ksad_photo_comment_like_button_image = 2131297225;
  
  public static final int ksad_photo_comment_like_count_text = 2131297226;
  
  public static final int ksad_photo_comment_list_content = 2131297227;
  
  public static final int ksad_photo_comment_list_panel = 2131297228;
  
  public static final int ksad_photo_comment_list_panel_close = 2131297229;
  
  public static final int ksad_photo_comment_list_panel_layout = 2131297230;
  
  public static final int ksad_photo_comment_list_panel_title = 2131297231;
  
  public static final int ksad_photo_comment_list_space = 2131297232;
  
  public static final int ksad_photo_debug_view = 2131297233;
  
  public static final int ksad_photo_detail_bottom_toolbar = 2131297234;
  
  public static final int ksad_photo_detail_wallpaper_enter = 2131297235;
  
  public static final int ksad_photo_func_button_image = 2131297236;
  
  public static final int ksad_photo_func_button_text = 2131297237;
  
  public static final int ksad_photo_hot_enter_label = 2131297238;
  
  public static final int ksad_photo_hot_scroll_more_hot_label = 2131297239;
  
  public static final int ksad_photo_hot_up_arrow = 2131297240;
  
  public static final int ksad_photo_like_animation_view = 2131297241;
  
  public static final int ksad_photo_like_button_image = 2131297242;
  
  public static final int ksad_photo_like_count_text = 2131297243;
  
  public static final int ksad_photo_more_button = 2131297244;
  
  public static final int ksad_photo_more_text = 2131297245;
  
  public static final int ksad_photo_more_text_origin = 2131297246;
  
  public static final int ksad_photo_related_cover = 2131297247;
  
  public static final int ksad_photo_related_cover_layout = 2131297248;
  
  public static final int ksad_photo_related_look_layout = 2131297249;
  
  public static final int ksad_photo_trend_container = 2131297250;
  
  public static final int ksad_photo_tube_title_container = 2131297251;
  
  public static final int ksad_photo_widget_ad_icon = 2131297252;
  
  public static final int ksad_photo_widget_ad_tips = 2131297253;
  
  public static final int ksad_photo_widget_download_bg = 2131297254;
  
  public static final int ksad_photo_widget_download_text = 2131297255;
  
  public static final int ksad_play_detail_top_toolbar = 2131297256;
  
  public static final int ksad_play_end_top_toolbar = 2131297257;
  
  public static final int ksad_play_end_web_card = 2131297258;
  
  public static final int ksad_play_end_web_card_container = 2131297259;
  
  public static final int ksad_play_web_card_webView = 2131297260;
  
  public static final int ksad_playable_activity_root = 2131297261;
  
  public static final int ksad_playable_webview = 2131297262;
  
  public static final int ksad_preload_container = 2131297263;
  
  public static final int ksad_product_name = 2131297264;
  
  public static final int ksad_profile_appbar = 2131297265;
  
  public static final int ksad_profile_author_icon = 2131297266;
  
  public static final int ksad_profile_author_name = 2131297267;
  
  public static final int ksad_profile_back = 2131297268;
  
  public static final int ksad_profile_container = 2131297269;
  
  public static final int ksad_profile_fans = 2131297270;
  
  public static final int ksad_profile_fans_count = 2131297271;
  
  public static final int ksad_profile_follow = 2131297272;
  
  public static final int ksad_profile_follow_count = 2131297273;
  
  public static final int ksad_profile_header_bg = 2131297274;
  
  public static final int ksad_profile_item_root = 2131297275;
  
  public static final int ksad_profile_left_back = 2131297276;
  
  public static final int ksad_profile_left_back_normal = 2131297277;
  
  public static final int ksad_profile_left_back_shadow = 2131297278;
  
  public static final int ksad_profile_like_count = 2131297279;
  
  public static final int ksad_profile_like_icon = 2131297280;
  
  public static final int ksad_profile_net_error_tips_layout = 2131297281;
  
  public static final int ksad_profile_right_btn = 2131297282;
  
  public static final int ksad_profile_right_more = 2131297283;
  
  public static final int ksad_profile_right_more_normal = 2131297284;
  
  public static final int ksad_profile_right_more_shadow = 2131297285;
  
  public static final int ksad_profile_title = 2131297286;
  
  public static final int ksad_profile_title_bar = 2131297287;
  
  public static final int ksad_profile_video_img = 2131297288;
  
  public static final int ksad_profile_view_pager = 2131297289;
  
  public static final int ksad_profile_watched_tip = 2131297290;
  
  /**
   * ksad_progress_bar is 2131297291, which checks against the block formula with n = 563.
   */
  public static final int ksad_progress_bar = 2131297291;
  
  public static final int ksad_progress_bg = 2131297292;
  
  public static final int ksad_progress_container = 2131297293;
  
  public static final int ksad_progress_panel_progress = 2131297294;
  
  public static final int ksad_progress_panel_text = 2131297295;
  
  public static final int ksad_pull_to_refresh_animation_view = 2131297296;
  
  public static final int ksad_pull_to_refresh_text = 2131297297;
  
  public static final int ksad_recycler_container = 2131297298;
  
  public static final int ksad_recycler_view = 2131297299;
  
  public static final int ksad_reflux_app_desc = 2131297300;
  
  public static final int ksad_reflux_app_download_btn = 2131297301;
  
  public static final int ksad_reflux_app_icon = 2131297302;
  
  public static final int ksad_reflux_app_name = 2131297303;
  
  public static final int ksad_reflux_back = 2131297304;
  
  public static final int ksad_reflux_card_blur = 2131297305;
  
  public static final int ksad_reflux_card_divider = 2131297306;
  
  public static final int ksad_reflux_card_img = 2131297307;
  
  public static final int ksad_reflux_card_logo = 2131297308;
  
  public static final int ksad_reflux_card_title = 2131297309;
  
  public static final int ksad_reflux_card_title_compliance = 2131297310;
  
  public static final int ksad_reflux_close = 2131297311;
  
  public static final int ksad_reflux_content = 2131297312;
  
  public static final int ksad_reflux_native = 2131297313;
  
  public static final int ksad_reflux_native_list = 2131297314;
  
  public static final int ksad_reflux_recommend = 2131297315;
  
  public static final int ksad_reflux_title = 2131297316;
  
  public static final int ksad_reflux_title_bar = 2131297317;
  
  public static final int ksad_reflux_webview = 2131297318;
  
  public static final int ksad_refresh_layout = 2131297319;
  
  public static final int ksad_related_close_button = 2131297320;
  
  public static final int ksad_related_container = 2131297321;
  
  public static final int ksad_related_like_count = 2131297322;
  
  public static final int ksad_related_like_icon = 2131297323;
  
  public static final int ksad_related_panel = 2131297324;
  
  public static final int ksad_related_panel_view_stub = 2131297325;
  
  public static final int ksad_related_recycler_view = 2131297326;
  
  public static final int ksad_related_space = 2131297327;
  
  public static final int ksad_related_title = 2131297328;
  
  public static final int ksad_related_video_cover = 2131297329;
  
  public static final int ksad_related_video_item_root = 2131297330;
  
  public static final int ksad_retry_btn = 2131297331;
  
  public static final int ksad_reward_apk_info_card_h5 = 2131297332;
  
  public static final int ksad_reward_apk_info_card_native_container = 2131297333;
  
  public static final int ksad_reward_apk_info_card_root = 2131297334;
  
  public static final int ksad_reward_apk_info_desc = 2131297335;
  
  public static final int ksad_reward_apk_info_desc_2 = 2131297336;
  
  public static final int ksad_reward_apk_info_icon = 2131297337;
  
  public static final int ksad_reward_apk_info_install_action = 2131297338;
  
  public static final int ksad_reward_apk_info_install_container = 2131297339;
  
  public static final int ksad_reward_apk_info_install_start = 2131297340;
  
  public static final int ksad_reward_apk_info_name = 2131297341;
  
  public static final int ksad_reward_apk_info_score = 2131297342;
  
  public static final int ksad_reward_apk_info_stub = 2131297343;
  
  public static final int ksad_reward_apk_info_tags = 2131297344;
  
  public static final int ksad_reward_author_view = 2131297345;
  
  public static final int ksad_reward_container_new = 2131297346;
  
  public static final int ksad_reward_follow_btn_follow = 2131297347;
  
  public static final int ksad_reward_follow_card = 2131297348;
  
  public static final int ksad_reward_follow_desc = 2131297349;
  
  public static final int ksad_reward_follow_dialog_btn_close = 2131297350;
  
  public static final int ksad_reward_follow_dialog_btn_deny = 2131297351;
  
  public static final int ksad_reward_follow_dialog_btn_follow = 2131297352;
  
  public static final int ksad_reward_follow_dialog_icon = 2131297353;
  
  public static final int ksad_reward_follow_dialog_title = 2131297354;
  
  public static final int ksad_reward_follow_end_btn_close = 2131297355;
  
  public static final int ksad_reward_follow_end_btn_follow = 2131297356;
  
  public static final int ksad_reward_follow_end_desc = 2131297357;
  
  public static final int ksad_reward_follow_end_fans = 2131297358;
  
  public static final int ksad_reward_follow_end_icon = 2131297359;
  
  public static final int ksad_reward_follow_end_replay = 2131297360;
  
  public static final int ksad_reward_follow_end_root = 2131297361;
  
  public static final int ksad_reward_follow_end_title = 2131297362;
  
  public static final int ksad_reward_follow_icon = 2131297363;
  
  public static final int ksad_reward_follow_kwai_logo = 2131297364;
  
  public static final int ksad_reward_follow_name = 2131297365;
  
  public static final int ksad_reward_follow_root = 2131297366;
  
  public static final int ksad_reward_followed_btn_follow = 2131297367;
  
  public static final int ksad_reward_followed_card = 2131297368;
  
  public static final int ksad_reward_followed_icon = 2131297369;
  
  public static final int ksad_reward_followed_kwai_logo = 2131297370;
  
  public static final int ksad_reward_followed_root = 2131297371;
  
  public static final int ksad_reward_land_page_open_colon = 2131297372;
  
  public static final int ksad_reward_land_page_open_desc = 2131297373;
  
  public static final int ksad_reward_land_page_open_minute = 2131297374;
  
  public static final int ksad_reward_land_page_open_second = 2131297375;
  
  public static final int ksad_reward_land_page_open_tip = 2131297376;
  
  public static final int ksad_reward_mini_card_close = 2131297377;
  
  public static final int ksad_reward_order_btn_buy = 2131297378;
  
  public static final int ksad_reward_order_card = 2131297379;
  
  public static final int ksad_reward_order_coupon = 2131297380;
  
  public static final int ksad_reward_order_dialog_btn_close = 2131297381;
  
  public static final int ksad_reward_order_dialog_btn_deny = 2131297382;
  
  public static final int ksad_reward_order_dialog_btn_view_detail = 2131297383;
  
  public static final int ksad_reward_order_dialog_desc = 2131297384;
  
  public static final int ksad_reward_order_dialog_icon = 2131297385;
  
  public static final int ksad_reward_order_end_btn_buy = 2131297386;
  
  public static final int ksad_reward_order_end_btn_close = 2131297387;
  
  public static final int ksad_reward_order_end_card = 2131297388;
  
  public static final int ksad_reward_order_end_card_root = 2131297389;
  
  public static final int ksad_reward_order_end_desc = 2131297390;
  
  public static final int ksad_reward_order_end_icon = 2131297391;
  
  public static final int ksad_reward_order_end_price = 2131297392;
  
  public static final int ksad_reward_order_end_replay = 2131297393;
  
  public static final int ksad_reward_order_end_title = 2131297394;
  
  public static final int ksad_reward_order_icon = 2131297395;
  
  public static final int ksad_reward_order_kwai_logo = 2131297396;
  
  public static final int ksad_reward_order_price = 2131297397;
  
  public static final int ksad_reward_order_root = 2131297398;
  
  public static final int ksad_reward_order_text_area = 2131297399;
  
  public static final int ksad_reward_order_title = 2131297400;
  
  public static final int ksad_reward_preview_skip_time = 2131297401;
  
  public static final int ksad_reward_reflux = 2131297402;
  
  public static final int ksad_reward_task_dialog_abandon = 2131297403;
  
  public static final int ksad_reward_task_dialog_continue = 2131297404;
  
  public static final int ksad_reward_task_dialog_icon = 2131297405;
  
  public static final int ksad_reward_task_dialog_steps = 2131297406;
  
  public static final int ksad_reward_task_dialog_title = 2131297407;
  
  public static final int ksad_reward_task_step_item_icon = 2131297408;
  
  public static final int ksad_reward_task_step_item_icon_text = 2131297409;
  
  public static final int ksad_reward_task_step_item_text = 2131297410;
  
  public static final int ksad_reward_text_aera = 2131297411;
  
  public static final int ksad_right_close = 2131297412;
  
  public static final int ksad_root_container = 2131297413;
  
  /**
   * ksad_score_fifth (2131297414) comes before ksad_score_fourth (2131297415) because their second
   * letters compare 'i' (105) < 'o' (111). The text order does not follow their numeric meaning.
   */
  public static final int ksad_score_fifth = 2131297414;
  
  public static final int ksad_score_fourth = 2131297415;
  
  public static final int ksad_shield_img = 2131297416;
  
  public static final int ksad_shield_relief_btn = 2131297417;
  
  public static final int ksad_shield_title = 2131297418;
  
  public static final int ksad_shoot_refresh_view = 2131297419;
  
  public static final int ksad_skip_icon = 2131297420;
  
  public static final int ksad_skip_view_area = 2131297421;
  
  public static final int ksad_skip_view_divider = 2131297422;
  
  public static final int ksad_skip_view_skip = 2131297423;
  
  public static final int ksad_skip_view_timer = 2131297424;
  
  public static final int ksad_slide_left_guide = 2131297425;
  
  public static final int ksad_slide_left_guide_view_stub = 2131297426;
  
  public static final int ksad_slide_play_like_image = 2131297427;
  
  public static final int ksad_slide_play_view_pager = 2131297428;
  
  public static final int ksad_slide_profile_container = 2131297429;
  
  public static final int ksad_slide_profile_cover = 2131297430;
  
  public static final int ksad_slide_profile_selected = 2131297431;
  
  public static final int ksad_slide_profile_video_play_btn = 2131297432;
  
  public static final int ksad_slide_shoot_refresh_view = 2131297433;
  
  public static final int ksad_slide_up_guide = 2131297434;
  
  public static final int ksad_slide_up_guide_view_stub = 2131297435;
  
  public static final int ksad_space = 2131297436;
  
  public static final int ksad_splash_actionbar_full_screen = 2131297437;
  
  public static final int ksad_splash_actionbar_native = 2131297438;
  
  public static final int ksad_splash_actionbar_native_stub = 2131297439;
  
  public static final int ksad_splash_actionbar_text = 2131297440;
  
  public static final int ksad_splash_background = 2131297441;
  
  public static final int ksad_splash_close_btn = 2131297442;
  
  public static final int ksad_splash_foreground = 2131297443;
  
  public static final int ksad_splash_frame = 2131297444;
  
  public static final int ksad_splash_logo_container = 2131297445;
  
  public static final int ksad_splash_preload_tips = 2131297446;
  
  public static final int ksad_splash_root_container = 2131297447;
  
  public static final int ksad_splash_skip_view = 2131297448;
  
  public static final int ksad_splash_sound = 2131297449;
  
  public static final int ksad_splash_texture = 2131297450;
  
  public static final int ksad_splash_v_plus = 2131297451;
  
  public static final int ksad_splash_video_player = 2131297452;
  
  public static final int ksad_splash_web_card_webView = 2131297453;
  
  public static final int ksad_status_tv = 2131297454;
  
  public static final int ksad_swipe = 2131297455;
  
  public static final int ksad_tab_strip = 2131297456;
  
  public static final int ksad_tab_text = 2131297457;
  
  public static final int ksad_tf_h5_ad_desc = 2131297458;
  
  public static final int ksad_tf_h5_open_btn = 2131297459;
  
  public static final int ksad_title = 2131297460;
  
  public static final int ksad_title_bar = 2131297461;
  
  public static final int ksad_title_look_related = 2131297462;
  
  public static final int ksad_titlebar_back_btn = 2131297463;
  
  public static final int ksad_top_container = 2131297464;
  
  public static final int ksad_top_container_product = 2131297465;
  
  public static final int ksad_top_outer = 2131297466;
  
  public static final int ksad_top_toolbar_close_tip = 2131297467;
  
  public static final int ksad_translate_progress = 2131297468;
  
  public static final int ksad_trend_feed_margin = 2131297469;
  
  public static final int ksad_trend_list_panel = 2131297470;
  
  public static final int ksad_trend_list_panel_close_button = 2131297471;
  
  public static final int ksad_trend_list_panel_layout = 2131297472;
  
  public static final int ksad_trend_list_panel_space = 2131297473;
  
  public static final int ksad_trend_panel_title = 2131297474;
  
  public static final int ksad_trends_feed_info_text = 2131297475;
  
  public static final int ksad_trends_feed_title = 2131297476;
  
  public static final int ksad_trends_feed_title_info = 2131297477;
  
  public static final int ksad_trends_rolling_container = 2131297478;
  
  public static final int ksad_trends_rolling_trend_name1 = 2131297479;
  
  public static final int ksad_trends_rolling_trend_name2 = 2131297480;
  
  public static final int ksad_trends_rolling_trend_name_layout = 2131297481;
  
  public static final int ksad_tube_appbar = 2131297482;
  
  public static final int ksad_tube_author_info = 2131297483;
  
  public static final int ksad_tube_author_info_area = 2131297484;
  
  public static final int ksad_tube_author_name = 2131297485;
  
  public static final int ksad_tube_author_name_label = 2131297486;
  
  public static final int ksad_tube_description = 2131297487;
  
  public static final int ksad_tube_detail_back_button = 2131297488;
  
  public static final int ksad_tube_detail_back_button_shadow = 2131297489;
  
  public static final int ksad_tube_detail_grid_loading = 2131297490;
  
  public static final int ksad_tube_detail_grid_no_more_tip = 2131297491;
  
  public static final int ksad_tube_detail_header = 2131297492;
  
  public static final int ksad_tube_divider_line = 2131297493;
  
  public static final int ksad_tube_enter_arrow = 2131297494;
  
  public static final int ksad_tube_enter_container = 2131297495;
  
  public static final int ksad_tube_enter_episode_name = 2131297496;
  
  public static final int ksad_tube_enter_name = 2131297497;
  
  public static final int ksad_tube_enter_play_count = 2131297498;
  
  public static final int ksad_tube_episode_detail_back = 2131297499;
  
  public static final int ksad_tube_fragment_loading = 2131297500;
  
  public static final int ksad_tube_grid = 2131297501;
  
  public static final int ksad_tube_hot_list_label = 2131297502;
  
  public static final int ksad_tube_hot_tube_item_author_name = 2131297503;
  
  public static final int ksad_tube_hot_tube_item_name = 2131297504;
  
  public static final int ksad_tube_hot_tube_item_name_arrow = 2131297505;
  
  public static final int ksad_tube_hot_tube_item_scroll_view = 2131297506;
  
  public static final int ksad_tube_hot_tube_item_tag = 2131297507;
  
  public static final int ksad_tube_hot_tube_item_title_area = 2131297508;
  
  public static final int ksad_tube_hot_tube_item_update_info = 2131297509;
  
  public static final int ksad_tube_left_back = 2131297510;
  
  public static final int ksad_tube_loading_mask_view = 2131297511;
  
  public static final int ksad_tube_name = 2131297512;
  
  public static final int ksad_tube_profile_no_more_tip_tv = 2131297513;
  
  public static final int ksad_tube_recycler_view = 2131297514;
  
  public static final int ksad_tube_tag_list_container = 2131297515;
  
  public static final int ksad_tube_title = 2131297516;
  
  public static final int ksad_tube_title_bar = 2131297517;
  
  public static final int ksad_tube_trend_episode_cover = 2131297518;
  
  public static final int ksad_tube_trend_episode_more = 2131297519;
  
  public static final int ksad_tube_trend_episode_name = 2131297520;
  
  public static final int ksad_tube_trend_item_viewpager = 2131297521;
  
  public static final int ksad_tube_update_info = 2131297522;
  
  public static final int ksad_video_app_tail_frame = 2131297523;
  
  public static final int ksad_video_blur_bg = 2131297524;
  
  public static final int ksad_video_bottom_container = 2131297525;
  
  public static final int ksad_video_complete_app_container = 2131297526;
  
  public static final int ksad_video_complete_app_icon = 2131297527;
  
  public static final int ksad_video_complete_h5_container = 2131297528;
  
  public static final int ksad_video_container = 2131297529;
  
  public static final int ksad_video_control_button = 2131297530;
  
  public static final int ksad_video_control_container = 2131297531;
  
  public static final int ksad_video_control_fullscreen = 2131297532;
  
  public static final int ksad_video_control_fullscreen_container = 2131297533;
  
  public static final int ksad_video_control_fullscreen_title = 2131297534;
  
  public static final int ksad_video_control_play_button = 2131297535;
  
  public static final int ksad_video_control_play_duration = 2131297536;
  
  public static final int ksad_video_control_play_status = 2131297537;
  
  public static final int ksad_video_control_play_total = 2131297538;
  
  public static final int ksad_video_count_down = 2131297539;
  
  public static final int ksad_video_count_down_new = 2131297540;
  
  public static final int ksad_video_cover = 2131297541;
  
  public static final int ksad_video_cover_image = 2131297542;
  
  public static final int ksad_video_duration = 2131297543;
  
  public static final int ksad_video_error_container = 2131297544;
  
  public static final int ksad_video_fail_tip = 2131297545;
  
  public static final int ksad_video_first_frame = 2131297546;
  
  public static final int ksad_video_first_frame_container = 2131297547;
  
  public static final int ksad_video_h5_tail_frame = 2131297548;
  
  public static final int ksad_video_landscape_horizontal = 2131297549;
  
  public static final int ksad_video_landscape_vertical = 2131297550;
  
  public static final int ksad_video_layout = 2131297551;
  
  public static final int ksad_video_network_unavailable = 2131297552;
  
  public static final int ksad_video_place_holder = 2131297553;
  
  public static final int ksad_video_play_bar_app_landscape = 2131297554;
  
  public static final int ksad_video_play_bar_app_portrait = 2131297555;
  
  public static final int ksad_video_play_bar_h5 = 2131297556;
  
  public static final int ksad_video_play_btn = 2131297557;
  
  public static final int ksad_video_player = 2131297558;
  
  public static final int ksad_video_portrait_horizontal = 2131297559;
  
  public static final int ksad_video_portrait_vertical = 2131297560;
  
  public static final int ksad_video_progress = 2131297561;
  
  public static final int ksad_video_root_container = 2131297562;
  
  public static final int ksad_video_seek_bar = 2131297563;
  
  public static final int ksad_video_seek_duration = 2131297564;
  
  public static final int ksad_video_seek_progress = 2131297565;
  
  public static final int ksad_video_seek_tip_layout = 2131297566;
  
  public static final int ksad_video_sound_switch = 2131297567;
  
  public static final int ksad_video_tail_frame = 2131297568;
  
  public static final int ksad_video_tail_frame_container = 2131297569;
  
  public static final int ksad_video_text_below = 2131297570;
  
  public static final int ksad_video_tf_logo = 2131297571;
  
  public static final int ksad_video_thumb_container = 2131297572;
  
  public static final int ksad_video_thumb_image = 2131297573;
  
  public static final int ksad_video_thumb_img = 2131297574;
  
  public static final int ksad_video_thumb_left = 2131297575;
  
  public static final int ksad_video_thumb_mid = 2131297576;
  
  public static final int ksad_video_thumb_right = 2131297577;
  
  public static final int ksad_video_top_container = 2131297578;
  
  public static final int ksad_video_water_mark = 2131297579;
  
  public static final int ksad_video_water_mark_logo = 2131297580;
  
  public static final int ksad_video_water_mark_text = 2131297581;
  
  /**
   * ksad_video_webView (2131297582) and ksad_video_webview (2131297583) differ only in the case of
   * 'V'. They are separate fields one apart, with the uppercase spelling first because 'V' (86) <
   * 'v' (118).
   */
  public static final int ksad_video_webView = 2131297582;
  
  public static final int ksad_video_webview = 2131297583;
  
  public static final int ksad_view_pager = 2131297584;
  
  public static final int ksad_wallpaper_dismiss_layout = 2131297585;
  
  public static final int ksad_web_card_container = 2131297586;
  
  public static final int ksad_web_card_frame = 2131297587;
  
  public static final int ksad_web_card_webView = 2131297588;
  
  public static final int ksad_web_close_btn = 2131297589;
  
  public static final int ksad_web_download_container = 2131297590;
  
  public static final int ksad_web_download_progress = 2131297591;
  
  public static final int ksad_web_exit_intercept_negative_btn = 2131297592;
  
  public static final int ksad_web_exit_intercept_positive_btn = 2131297593;
  
  public static final int ksad_web_tip_bar = 2131297594;
  
  public static final int ksad_web_tip_bar_textview = 2131297595;
  
  public static final int ksad_web_tip_close_btn = 2131297596;
  
  public static final int ksad_web_video_seek_bar = 2131297597;
  
  public static final int ksad_web_view = 2131297598;
  
  public static final int ksad_web_view_container = 2131297599;
  
  public static final int ksad_widget_price_current = 2131297600;
  
  public static final int ksad_widget_price_origin = 2131297601;
  
  /**
   * ksad_widget_price_text is n = 874, the last in the ksad_ block, giving 2131296728 + 874 =
   * 2131297602.
   */
  public static final int ksad_widget_price_text = 2131297602;
  
  /**
   * labelGroup (2131297603), label_tv (2131297604) and labeled (2131297605) are ordered by the
   * sixth character: 'G' (71) < '_' (95) < 'e' (101).
   */
  public static final int labelGroup = 2131297603;
  
  public static final int label_tv = 2131297604;
  
  public static final int labeled = 2131297605;
  
  public static final int largeLabel = 2131297606;
  
  public static final int launch_container = 2131297607;
  
  public static final int layout = 2131297608;
  
  public static final int left = 2131297609;
  
  public static final int leftToRight = 2131297610;
  
  public static final int left_icon = 2131297611;
  
  /**
   * line (2131297612), line1 (2131297613), line3 (2131297614) and linear (2131297615) are
   * consecutive. There is no line2 field, so line3 follows line1 directly, and both digits sort
   * below 'a'.
   */
  public static final int line = 2131297612;
  
  public static final int line1 = 2131297613;
  
  public static final int line3 = 2131297614;
  
  public static final int linear = 2131297615;
  
  public static final int listMode = 2131297616;
  
  public static final int list_des_tv = 2131297617;
  
  public static final int list_item = 2131297618;
  
  public static final int ll_download = 2131297619;
  
  public static final int loaded_state_tv = 2131297620;
  
  public static final int loading_action = 2131297621;
  
  public static final int loading_label = 2131297622;
  
  public static final int loading_progress_bar = 2131297623;
  
  public static final int loading_progress_bar_layout = 2131297624;
  
  public static final int loading_progress_completed_iv = 2131297625;
  
  public static final int loading_shadow = 2131297626;
  
  public static final int loading_state_layout = 2131297627;
  
  public static final int logo_app_name_layout = 2131297628;
  
  public static final int lottie_layer_name = 2131297629;
  
  public static final int main_container = 2131297630;
  
  /**
   * masked (2131297631) follows main_container (2131297630) because 'i' (105) < 's' (115) at the
   * third character.
   */
  public static final int masked = 2131297631;
  
  public static final int material_clock_display = 2131297632;
  
  public static final int material_clock_face = 2131297633;
  
  public static final int material_clock_hand = 2131297634;
  
  public static final int material_clock_period_am_button = 2131297635;
  
  public static final int material_clock_period_pm_button = 2131297636;
  
  public static final int material_clock_period_toggle = 2131297637;
  
  public static final int material_hour_text_input = 2131297638;
  
  public static final int material_hour_tv = 2131297639;
  
  public static final int material_label = 2131297640;
  
  public static final int material_minute_text_input = 2131297641;
  
  public static final int material_minute_tv = 2131297642;
  
  public static final int material_textinput_timepicker = 2131297643;
  
  public static final int material_timepicker_cancel_button = 2131297644;
  
  public static final int material_timepicker_container = 2131297645;
  
  public static final int material_timepicker_edit_text = 2131297646;
  
  public static final int material_timepicker_mode_button = 2131297647;
  
  public static final int material_timepicker_ok_button = 2131297648;
  
  public static final int material_timepicker_view = 2131297649;
  
  public static final int material_value_index = 2131297650;
  
  public static final int media_actions = 2131297651;
  
  public static final int mem_ll = 2131297652;
  
  public static final int message = 2131297653;
  
  public static final int message_tv = 2131297654;
  
  public static final int middle = 2131297655;
  
  public static final int middle_layout = 2131297656;
  
  public static final int mine_app_update = 2131297657;
  
  public static final int mine_app_version = 2131297658;
  
  public static final int mine_fragment = 2131297659;
  
  public static final int mine_subpage_about_us_check_update = 2131297660;
  
  public static final int mine_subpage_about_us_privacy = 2131297661;
  
  public static final int mine_subpage_about_us_title = 2131297662;
  
  public static final int mine_subpage_about_us_use_protocol = 2131297663;
  
  public static final int mine_subpage_about_us_version = 2131297664;
  
  public static final int mine_subpage_feedback_edit_contact = 2131297665;
  
  public static final int mine_subpage_feedback_edit_content = 2131297666;
  
  public static final int mine_subpage_feedback_submit = 2131297667;
  
  public static final int mine_tab_header = 2131297668;
  
  /**
   * mine_tab_keep_safe_day (2131297669) is the prefix of _title_img (2131297670) and _unit
   * (2131297671). The two longer names are ordered 't' (116) < 'u' (117).
   */
  public static final int mine_tab_keep_safe_day = 2131297669;
  
  public static final int mine_tab_keep_safe_day_title_img = 2131297670;
  
  public static final int mine_tab_keep_safe_day_unit = 2131297671;
  
  public static final int mine_tab_list_about_us = 2131297672;
  
  public static final int mine_tab_list_feedback = 2131297673;
  
  public static final int mine_tab_list_good_choice = 2131297674;
  
  public static final int mine_tab_list_setting = 2131297675;
  
  public static final int mine_tab_list_share = 2131297676;
  
  public static final int mine_tab_list_test = 2131297677;
  
  public static final int mine_tab_root = 2131297678;
  
  public static final int mine_tab_text_title = 2131297679;
  
  public static final int mini = 2131297680;
  
  public static final int monospace = 2131297681;
  
  public static final int month_grid = 2131297682;
  
  public static final int month_navigation_bar = 2131297683;
  
  public static final int month_navigation_fragment_toggle = 2131297684;
  
  public static final int month_navigation_next = 2131297685;
  
  public static final int month_navigation_previous = 2131297686;
  
  public static final int month_title = 2131297687;
  
  public static final int motion_base = 2131297688;
  
  public static final int msg_count = 2131297689;
  
  /**
   * The mtrl_ names, 2131297690 to 2131297712, follow multiply? No: they precede it, and multiply
   * comes after at 2131297713 because "mt" is below "mu" ('t' 116 < 'u' 117).
   */
  public static final int mtrl_anchor_parent = 2131297690;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297691;
  
  public static final int mtrl_calendar_days_of_week = 2131297692;
  
  public static final int mtrl_calendar_frame = 2131297693;
  
  public static final int mtrl_calendar_main_pane = 2131297694;
  
  public static final int mtrl_calendar_months = 2131297695;
  
  public static final int mtrl_calendar_selection_frame = 2131297696;
  
  public static final int mtrl_calendar_text_input_frame = 2131297697;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297698;
  
  public static final int mtrl_card_checked_layer_id = 2131297699;
  
  public static final int mtrl_child_content_container = 2131297700;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297701;
  
  public static final int mtrl_motion_snapshot_view = 2131297702;
  
  public static final int mtrl_picker_fullscreen = 2131297703;
  
  public static final int mtrl_picker_header = 2131297704;
  
  public static final int mtrl_picker_header_selection_text = 2131297705;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297706;
  
  public static final int mtrl_picker_header_toggle = 2131297707;
  
  public static final int mtrl_picker_text_input_date = 2131297708;
  
  public static final int mtrl_picker_text_input_range_end = 2131297709;
  
  public static final int mtrl_picker_text_input_range_start = 2131297710;
  
  public static final int mtrl_picker_title_text = 2131297711;
  
  public static final int mtrl_view_tag_bottom_padding = 2131297712;
  
  public static final int multiply = 2131297713;
  
  public static final int myview = 2131297714;
  
  public static final int native_ad_view = 2131297715;
  
  public static final int native_outer_view = 2131297716;
  
  public static final int nav_item_iv = 2131297717;
  
  public static final int nav_item_title = 2131297718;
  
  public static final int nav_view = 2131297719;
  
  public static final int navigation_header_container = 2131297720;
  
  public static final int nested_scroll = 2131297721;
  
  /**
   * The net_ names run 2131297722 to 2131297729. net_stat_tip comes before net_stat_type because
   * 'i' (105) < 'y' (121), and net_type comes last because 't' (116) > 's' (115).
   */
  public static final int net_name = 2131297722;
  
  public static final int net_name_tip = 2131297723;
  
  public static final int net_speed = 2131297724;
  
  public static final int net_speed_tip = 2131297725;
  
  public static final int net_stat = 2131297726;
  
  public static final int net_stat_tip = 2131297727;
  
  public static final int net_stat_type = 2131297728;
  
  public static final int net_type = 2131297729;
  
  /**
   * new_holder is 2131297731, leaving 2131297730 unused after net_type.
   */
  public static final int new_holder = 2131297731;
  
  public static final int new_layout = 2131297732;
  
  public static final int news_container_layout = 2131297733;
  
  public static final int news_title = 2131297734;
  
  /**
   * none at 2131297736 skips 2131297735 after news_title.
   */
  public static final int none = 2131297736;
  
  public static final int normal = 2131297737;
  
  public static final int not_connect_status = 2131297738;
  
  public static final int not_wifi_name = 2131297739;
  
  public static final int notification_background = 2131297740;
  
  public static final int notification_container = 2131297741;
  
  public static final int notification_main_column = 2131297742;
  
  public static final int notification_main_column_container = 2131297743;
  
  public static final int notification_title = 2131297744;
  
  public static final int now_connect_wifi = 2131297745;
  
  /**
   * off (2131297746), ok_btn, on, onAttachStateChangeListener, onDateChanged and one_key_clean
   * (2131297751) are consecutive. After "on", 'A' (65) < 'D' (68) < 'e' (101).
   */
  public static final int off = 2131297746;
  
  public static final int ok_btn = 2131297747;
  
  public static final int on = 2131297748;
  
  public static final int onAttachStateChangeListener = 2131297749;
  
  public static final int onDateChanged = 2131297750;
  
  public static final int one_key_clean = 2131297751;
  
  public static final int open_app_btn = 2131297752;
  
  public static final int open_wifi_layout = 2131297753;
  
  public static final int other_size = 2131297754;
  
  public static final int other_tip = 2131297755;
  
  public static final int out = 2131297756;
  
  public static final int outline = 2131297757;
  
  public static final int outward = 2131297758;
  
  public static final int packed = 2131297759;
  
  public static final int page_ad_splash_root = 2131297760;
  
  public static final int page_test_ad_root = 2131297761;
  
  public static final int parallax = 2131297762;
  
  public static final int parent = 2131297763;
  
  public static final int parentPanel = 2131297764;
  
  public static final int parentRelative = 2131297765;
  
  public static final int parent_matrix = 2131297766;
  
  public static final int password_toggle = 2131297767;
  
  public static final int path = 2131297768;
  
  public static final int pathRelative = 2131297769;
  
  /**
   * percent is 2131297771, leaving 2131297770 unused after pathRelative.
   */
  public static final int percent = 2131297771;
  
  public static final int permission_link = 2131297772;
  
  public static final int permission_list = 2131297773;
  
  public static final int pg_ad_parent = 2131297774;
  
  public static final int phone_add_btn_paren = 2131297775;
  
  public static final int phone_call_btn_paren = 2131297776;
  
  public static final int phone_num = 2131297777;
  
  public static final int pin = 2131297778;
  
  public static final int pop_ad_container = 2131297779;
  
  public static final int pop_banner_ad_root = 2131297780;
  
  public static final int position = 2131297781;
  
  public static final int postLayout = 2131297782;
  
  public static final int privacy_link = 2131297783;
  
  public static final int privacy_webview = 2131297784;
  
  /**
   * progressBar_booster through progressBar_signal_finish (2131297785 to 2131297788) all come
   * before progress_bar (2131297789) because 'B' (66) is below '_' (95).
   */
  public static final int progressBar_booster = 2131297785;
  
  public static final int progressBar_booster_finish = 2131297786;
  
  public static final int progressBar_signal = 2131297787;
  
  public static final int progressBar_signal_finish = 2131297788;
  
  public static final int progress_bar = 2131297789;
  
  /**
   * Each numbered progress_bar is immediately followed by its _finish partner: 1 at
   * 2131297790/791, 2 at 792/793, 3 at 794/795. "progress_bar1_finish" still sorts before
   * "progress_bar2" because '1' (49) < '2' (50).
   */
  public static final int progress_bar1 = 2131297790;
  
  public static final int progress_bar1_finish = 2131297791;
  
  public static final int progress_bar2 = 2131297792;
  
  public static final int progress_bar2_finish = 2131297793;
  
  public static final int progress_bar3 = 2131297794;
  
  public static final int progress_bar3_finish = 2131297795;
  
  /**
   * progress_circular is 2131297797, skipping 2131297796 after progress_bar3_finish.
   */
  public static final int progress_circular = 2131297797;
  
  public static final int progress_horizontal = 2131297798;
  
  public static final int progress_view = 2131297799;
  
  public static final int progress_view_parent = 2131297800;
  
  public static final int publish_time = 2131297801;
  
  public static final int radio = 2131297802;
  
  public static final int radio_title_tv = 2131297803;
  
  /**
   * rd_selected_size is 2131297805, leaving 2131297804 unused after radio_title_tv.
   */
  public static final int rd_selected_size = 2131297805;
  
  public static final int recommend_item_bg_layout = 2131297806;
  
  public static final int recommend_item_des_tv = 2131297807;
  
  public static final int recommend_item_icon_iv = 2131297808;
  
  public static final int recommend_item_title_tv = 2131297809;
  
  public static final int recommend_list_container = 2131297810;
  
  public static final int recommend_recycler_view = 2131297811;
  
  public static final int recommend_title = 2131297812;
  
  public static final int rectangles = 2131297813;
  
  public static final int recycler_view = 2131297814;
  
  public static final int restart = 2131297815;
  
  public static final int reverse = 2131297816;
  
  public static final int reverseSawtooth = 2131297817;
  
  public static final int right = 2131297818;
  
  public static final int rightToLeft = 2131297819;
  
  public static final int right_icon = 2131297820;
  
  public static final int right_side = 2131297821;
  
  /**
   * root (2131297822), rootView (2131297823) and root_view (2131297824) are ordered with 'V' (86)
   * below '_' (95). rootView and root_view read alike but are distinct fields with distinct
   * values.
   */
  public static final int root = 2131297822;
  
  public static final int rootView = 2131297823;
  
  public static final int root_view = 2131297824;
  
  public static final int rounded = 2131297825;
  
  public static final int row_index_key = 2131297826;
  
  public static final int running_app_num = 2131297827;
  
  public static final int running_res_txt = 2131297828;
  
  public static final int safe_check = 2131297829;
  
  public static final int sans = 2131297830;
  
  public static final int save_non_transition_alpha = 2131297831;
  
  public static final int save_overlay_view = 2131297832;
  
  public static final int sawtooth = 2131297833;
  
  public static final int scale = 2131297834;
  
  public static final int scan_layout = 2131297835;
  
  public static final int scan_not_valid = 2131297836;
  
  public static final int scan_wifi_list_parent = 2131297837;
  
  public static final int scan_wifi_rv = 2131297838;
  
  public static final int scanning_tv = 2131297839;
  
  public static final int screen = 2131297840;
  
  /**
   * scrollIndicatorDown is 2131297842, skipping 2131297841 after screen. screen comes first
   * because 'e' (101) < 'o' (111) at the fourth character.
   */
  public static final int scrollIndicatorDown = 2131297842;
  
  public static final int scrollIndicatorUp = 2131297843;
  
  /**
   * scrollView (2131297844) comes before scrollable (2131297845) because 'V' (86) is below 'a'
   * (97).
   */
  public static final int scrollView = 2131297844;
  
  public static final int scrollable = 2131297845;
  
  public static final int search_badge = 2131297846;
  
  public static final int search_bar = 2131297847;
  
  public static final int search_button = 2131297848;
  
  public static final int search_close_btn = 2131297849;
  
  public static final int search_edit_frame = 2131297850;
  
  public static final int search_go_btn = 2131297851;
  
  public static final int search_mag_icon = 2131297852;
  
  public static final int search_plate = 2131297853;
  
  public static final int search_src_text = 2131297854;
  
  public static final int search_voice_btn = 2131297855;
  
  public static final int second_ad_container = 2131297856;
  
  public static final int second_ll = 2131297857;
  
  public static final int select_dialog_listview = 2131297858;
  
  public static final int selected = 2131297859;
  
  public static final int selection_type = 2131297860;
  
  public static final int serif = 2131297861;
  
  public static final int setting = 2131297862;
  
  public static final int setting_back = 2131297863;
  
  public static final int setting_charge = 2131297864;
  
  public static final int setting_clean = 2131297865;
  
  public static final int setting_guard = 2131297866;
  
  /**
   * setting_item_switcher (2131297867) comes before setting_item_title (2131297868) because 's'
   * (115) < 't' (116).
   */
  public static final int setting_item_switcher = 2131297867;
  
  public static final int setting_item_title = 2131297868;
  
  public static final int setting_notification = 2131297869;
  
  /**
   * setting_notification_permission (2131297870) extends setting_notification (2131297869) and
   * follows it directly.
   */
  public static final int setting_notification_permission = 2131297870;
  
  public static final int setting_screenlock = 2131297871;
  
  public static final int setting_uninstall = 2131297872;
  
  public static final int setting_wifi = 2131297873;
  
  public static final int settings = 2131297874;
  
  public static final int shortcut = 2131297875;
  
  /**
   * sin is 2131297879 after shortcut's 2131297875, leaving three values, 2131297876 to 2131297878,
   * unused.
   */
  public static final int sin = 2131297879;
  
  public static final int size_sign = 2131297880;
  
  public static final int size_tv = 2131297881;
  
  /**
   * slide is 2131297883, skipping 2131297882 after size_tv.
   */
  public static final int slide = 2131297883;
  
  public static final int smallLabel = 2131297884;
  
  public static final int snackbar_action = 2131297885;
  
  public static final int snackbar_text = 2131297886;
  
  /**
   * spacer is 2131297889, skipping 2131297887 and 2131297888 after snackbar_text.
   */
  public static final int spacer = 2131297889;
  
  public static final int special_effects_controller_view_tag = 2131297890;
  
  public static final int speedup_app_nums_tv = 2131297891;
  
  public static final int spline = 2131297892;
  
  public static final int split_action_bar = 2131297893;
  
  public static final int spread = 2131297894;
  
  public static final int spread_inside = 2131297895;
  
  public static final int square = 2131297896;
  
  /**
   * src_atop, src_in and src_over (2131297897 to 2131297899) are ordered 'a' (97) < 'i' (105) <
   * 'o' (111) after the shared prefix.
   */
  public static final int src_atop = 2131297897;
  
  public static final int src_in = 2131297898;
  
  public static final int src_over = 2131297899;
  
  public static final int standard = 2131297900;
  
  /**
   * start (2131297901) is followed by startHorizontal, startToEnd, startVertical, start_btn and
   * start_cold (to 2131297906), because 'H' (72) < 'T' (84) < 'V' (86) < '_' (95).
   */
  public static final int start = 2131297901;
  
  public static final int startHorizontal = 2131297902;
  
  public static final int startToEnd = 2131297903;
  
  public static final int startVertical = 2131297904;
  
  public static final int start_btn = 2131297905;
  
  public static final int start_cold = 2131297906;
  
  public static final int state_layout = 2131297907;
  
  /**
   * staticLayout (2131297908) comes before staticPostLayout (2131297909) because 'L' (76) < 'P'
   * (80).
   */
  public static final int staticLayout = 2131297908;
  
  public static final int staticPostLayout = 2131297909;
  
  public static final int status_bar_latest_event_content = 2131297910;
  
  public static final int stop = 2131297911;
  
  public static final int storage_item_header_iv = 2131297912;
  
  public static final int storage_item_size_tv = 2131297913;
  
  public static final int storage_item_state_iv = 2131297914;
  
  public static final int storage_item_title_tv = 2131297915;
  
  public static final int stretch = 2131297916;
  
  public static final int sub_page_fragment_container = 2131297917;
  
  public static final int sub_recycler_view = 2131297918;
  
  public static final int submenuarrow = 2131297919;
  
  public static final int submit_area = 2131297920;
  
  public static final int tabMode = 2131297921;
  
  public static final int tab_layout = 2131297922;
  
  public static final int tag_accessibility_actions = 2131297923;
  
  public static final int tag_accessibility_clickable_spans = 2131297924;
  
  public static final int tag_accessibility_heading = 2131297925;
  
  public static final int tag_accessibility_pane_title = 2131297926;
  
  public static final int tag_on_apply_window_listener = 2131297927;
  
  public static final int tag_on_receive_content_listener = 2131297928;
  
  public static final int tag_on_receive_content_mime_types = 2131297929;
  
  public static final int tag_screen_reader_focusable = 2131297930;
  
  public static final int tag_state_description = 2131297931;
  
  public static final int tag_transition_group = 2131297932;
  
  public static final int tag_unhandled_key_event_manager = 2131297933;
  
  public static final int tag_unhandled_key_listeners = 2131297934;
  
  public static final int tag_window_insets_animation_callback = 2131297935;
  
  public static final int tb_back_iv = 2131297936;
  
  public static final int tb_title = 2131297937;
  
  public static final int tb_webView = 2131297938;
  
  public static final int temper_ll = 2131297939;
  
  public static final int temperature_checking_txt = 2131297940;
  
  public static final int temperature_num = 2131297941;
  
  /**
   * The test_ad_type_ names take 2131297942 to 2131297946, ordered by their suffixes' first
   * letters: b, g, n, r, t.
   */
  public static final int test_ad_type_bd = 2131297942;
  
  public static final int test_ad_type_gdt = 2131297943;
  
  public static final int test_ad_type_none = 2131297944;
  
  public static final int test_ad_type_rg = 2131297945;
  
  public static final int test_ad_type_tt = 2131297946;
  
  public static final int test_checkbox_android_button_tint = 2131297947;
  
  public static final int test_checkbox_app_button_tint = 2131297948;
  
  public static final int test_radiobutton_android_button_tint = 2131297949;
  
  public static final int test_radiobutton_app_button_tint = 2131297950;
  
  public static final int test_tv = 2131297951;
  
  public static final int text = 2131297952;
  
  public static final int text2 = 2131297953;
  
  /**
   * textSpacerNoButtons is 2131297955, leaving 2131297954 unused after text2 (2131297953).
   */
  public static final int textSpacerNoButtons = 2131297955;
  
  public static final int textSpacerNoTitle = 2131297956;
  
  /**
   * textWatcher is 2131297959, skipping 2131297957 and 2131297958 after textSpacerNoTitle.
   */
  public static final int textWatcher = 2131297959;
  
  public static final int text_input_end_icon = 2131297960;
  
  public static final int text_input_error_icon = 2131297961;
  
  public static final int text_input_start_icon = 2131297962;
  
  public static final int text_wifi_test = 2131297963;
  
  public static final int textinput_counter = 2131297964;
  
  public static final int textinput_error = 2131297965;
  
  public static final int textinput_helper_text = 2131297966;
  
  public static final int textinput_placeholder = 2131297967;
  
  public static final int textinput_prefix_text = 2131297968;
  
  public static final int textinput_suffix_text = 2131297969;
  
  public static final int thun_icon = 2131297970;
  
  public static final int thun_onekey = 2131297971;
  
  public static final int thun_tv = 2131297972;
  
  public static final int time = 2131297973;
  
  public static final int tip = 2131297974;
  
  public static final int title = 2131297975;
  
  public static final int titleDividerNoCustom = 2131297976;
  
  public static final int title_bar = 2131297977;
  
  public static final int title_guideline = 2131297978;
  
  public static final int title_layout = 2131297979;
  
  public static final int title_template = 2131297980;
  
  public static final int title_tv = 2131297981;
  
  /**
   * toolbar is 2131297983, skipping 2131297982 after title_tv.
   */
  public static final int toolbar = 2131297983;
  
  public static final int tools_ap_manage_ad = 2131297984;
  
  public static final int tools_recommend_title = 2131297985;
  
  public static final int top = 2131297986;
  
  public static final int topPanel = 2131297987;
  
  public static final int top_arc_layout = 2131297988;
  
  public static final int top_bg = 2131297989;
  
  public static final int top_content_des = 2131297990;
  
  public static final int top_content_title = 2131297991;
  
  public static final int top_layout = 2131297992;
  
  public static final int top_text_view = 2131297993;
  
  public static final int top_title = 2131297994;
  
  public static final int top_x_layout = 2131297995;
  
  public static final int total_size = 2131297996;
  
  public static final int touch_outside = 2131297997;
  
  /**
   * transition_current_scene is 2131298000, so 2131297998 and 2131297999 after touch_outside have
   * no field.
   */
  public static final int transition_current_scene = 2131298000;
  
  public static final int transition_layout_save = 2131298001;
  
  public static final int transition_position = 2131298002;
  
  public static final int transition_scene_layoutid_cache = 2131298003;
  
  public static final int transition_transform = 2131298004;
  
  public static final int triangle = 2131298005;
  
  public static final int tt_appdownloader_action = 2131298006;
  
  public static final int tt_appdownloader_desc = 2131298007;
  
  public static final int tt_appdownloader_download_progress = 2131298008;
  
  public static final int tt_appdownloader_download_progress_new = 2131298009;
  
  public static final int tt_appdownloader_download_size = 2131298010;
  
  public static final int tt_appdownloader_download_status = 2131298011;
  
  public static final int tt_appdownloader_download_success = 2131298012;
  
  public static final int tt_appdownloader_download_success_size = 2131298013;
  
  public static final int tt_appdownloader_download_success_status = 2131298014;
  
  public static final int tt_appdownloader_download_text = 2131298015;
  
  public static final int tt_appdownloader_icon = 2131298016;
  
  public static final int tt_appdownloader_root = 2131298017;
  
  /**
   * tt_ids (2131298018) follows all the tt_appdownloader_ names (2131298006 to 2131298017) because
   * 'i' (105) > 'a' (97).
   */
  public static final int tt_ids = 2131298018;
  
  /**
   * tv1 (2131298019), tv1_second and tv1_top are followed directly by tv2_second (2131298022).
   * There is no bare tv2 or tv3 field, so each numbered pair of _second and _top names sits back
   * to back.
   */
  public static final int tv1 = 2131298019;
  
  public static final int tv1_second = 2131298020;
  
  public static final int tv1_top = 2131298021;
  
  public static final int tv2_second = 2131298022;
  
  public static final int tv2_top = 2131298023;
  
  public static final int tv3_second = 2131298024;
  
  public static final int tv3_top = 2131298025;
  
  public static final int tv_app_detail = 2131298026;
  
  public static final int tv_app_developer = 2131298027;
  
  public static final int tv_app_name = 2131298028;
  
  public static final int tv_app_privacy = 2131298029;
  
  public static final int tv_app_version = 2131298030;
  
  public static final int tv_empty = 2131298031;
  
  public static final int tv_give_up = 2131298032;
  
  public static final int tv_label = 2131298033;
  
  public static final int tv_permission_description = 2131298034;
  
  public static final int tv_permission_title = 2131298035;
  
  public static final int tv_wifi_title1 = 2131298036;
  
  public static final int tv_wifiname = 2131298037;
  
  public static final int txt_layout = 2131298038;
  
  public static final int unchecked = 2131298039;
  
  public static final int uniform = 2131298040;
  
  public static final int uninstall_btn = 2131298041;
  
  public static final int unit_tv = 2131298042;
  
  public static final int unlabeled = 2131298043;
  
  public static final int up = 2131298044;
  
  /**
   * useful_item_icon is 2131298046, leaving 2131298045 unused after up.
   */
  public static final int useful_item_icon = 2131298046;
  
  public static final int useful_item_title = 2131298047;
  
  public static final int useful_recycler_view = 2131298048;
  
  public static final int useful_title = 2131298049;
  
  public static final int vertical = 2131298050;
  
  public static final int video_cover = 2131298051;
  
  public static final int video_play = 2131298052;
  
  public static final int view_offset_helper = 2131298053;
  
  public static final int view_tree_lifecycle_owner = 2131298054;
  
  public static final int view_tree_saved_state_registry_owner = 2131298055;
  
  public static final int view_tree_view_model_store_owner = 2131298056;
  
  public static final int viewpager = 2131298057;
  
  public static final int virus_container = 2131298058;
  
  public static final int visible = 2131298059;
  
  public static final int visible_removing_fragment_view_tag = 2131298060;
  
  public static final int web_container = 2131298061;
  
  public static final int wechat_icon = 2131298062;
  
  public static final int weixin_card_container = 2131298063;
  
  public static final int wifi_bg_layout = 2131298064;
  
  public static final int wifi_boolset_layout = 2131298065;
  
  public static final int wifi_booster_button = 2131298066;
  
  public static final int wifi_booster_button_repeat = 2131298067;
  
  public static final int wifi_booster_icon = 2131298068;
  
  /**
   * wifi_connect_speed is 2131298070, skipping 2131298069 after wifi_booster_icon.
   */
  public static final int wifi_connect_speed = 2131298070;
  
  /**
   * wifi_ipdress_layout at 2131298072 skips 2131298071 after wifi_connect_speed.
   */
  public static final int wifi_ipdress_layout = 2131298072;
  
  public static final int wifi_jw = 2131298073;
  
  /**
   * wifi_list_hot_scan_pb at 2131298075 skips 2131298074 after wifi_jw.
   */
  public static final int wifi_list_hot_scan_pb = 2131298075;
  
  public static final int wifi_list_hot_title_tv = 2131298076;
  
  public static final int wifi_logo = 2131298077;
  
  public static final int wifi_max_speed_layout = 2131298078;
  
  public static final int wifi_name = 2131298079;
  
  public static final int wifi_name_layout = 2131298080;
  
  public static final int wifi_open = 2131298081;
  
  public static final int wifi_open_btn = 2131298082;
  
  public static final int wifi_result_layout = 2131298083;
  
  public static final int wifi_secret_layout = 2131298084;
  
  public static final int wifi_signal_layout = 2131298085;
  
  /**
   * wifi_speed_result (2131298086), wifi_status_connected (2131298087) and
   * wifi_status_not_connected (2131298088) are ordered 'p' (112) < 't' (116), then 'c' (99) < 'n'
   * (110).
   */
  public static final int wifi_speed_result = 2131298086;
  
  public static final int wifi_status_connected = 2131298087;
  
  public static final int wifi_status_not_connected = 2131298088;
  
  /**
   * withinBounds is 2131298091, skipping 2131298089 and 2131298090 after
   * wifi_status_not_connected.
   */
  public static final int withinBounds = 2131298091;
  
  public static final int wrap = 2131298092;
  
  public static final int wrap_content = 2131298093;
  
  public static final int youmeng = 2131298094;
  
  /**
   * zero_corner_chip holds the last and largest value, 2131298095. Every field is a constant, so
   * any of them can be a case label in a switch over int or an annotation element value. Two
   * labels with the same value in one switch would fail to compile.
   */
  public static final int zero_corner_chip = 2131298095;
}
