/*
 * Gives each of the app's string resources a fixed int identifier under a Java name, so other code
 * can refer to a string through a name the compiler checks rather than a bare number. The class
 * has no methods and no mutable state, and callers need no particular order of calls: they only
 * read constants. Every member is a public static final int set from an int literal, which makes
 * it a compile-time constant that the Java compiler copies into each class that reads it. Values
 * rise with the character-code order of the field names, from 2131755008 for a_cache to 2131755454
 * for wifi_speed_tx5.
 */
package com.gz.wifi;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one. An instance would hold nothing, because every member is static. Callers
 * read fields straight off the class, as in R$string.app_name, and never need an object or any
 * setup call before a read.
 */
public final class R$string {
    /**
     * This is the lowest value in the table. Each field is a constant variable, so a caller
     * compiled against it keeps its own copy of the number. If this literal were edited, callers
     * compiled earlier would keep reading 2131755008 until they were compiled again. Reading the
     * field runs no code when the class loads.
     */
    public static final int a_cache = 2131755008;
    /**
     * a_delay is exactly one above a_cache: 2131755008 + 1 = 2131755009. Both names sort ahead of
     * the abc_ group because the underscore, character code 95, is lower than the letter b at code
     * 98.
     */
    public static final int a_delay = 2131755009;
    /**
     * This begins the abc_ run. It holds twenty-seven consecutive values and ends at
     * abc_toolbar_collapse_description with 2131755036. The grouping comes only from alphabetical
     * order, and nothing in the class ties these fields together. A caller that needs one of them
     * should name it directly rather than add an offset to another.
     */
    public static final int abc_action_bar_home_description = 2131755010;
    public static final int abc_action_bar_up_description = 2131755011;
    public static final int abc_action_menu_overflow_description = 2131755012;
    public static final int abc_action_mode_done = 2131755013;
    public static final int abc_activity_chooser_view_see_all = 2131755014;
    public static final int abc_activitychooserview_choose_application = 2131755015;
    public static final int abc_capital_off = 2131755016;
    public static final int abc_capital_on = 2131755017;
    public static final int abc_menu_alt_shortcut_label = 2131755018;
    public static final int abc_menu_ctrl_shortcut_label = 2131755019;
    public static final int abc_menu_delete_shortcut_label = 2131755020;
    public static final int abc_menu_enter_shortcut_label = 2131755021;
    public static final int abc_menu_function_shortcut_label = 2131755022;
    public static final int abc_menu_meta_shortcut_label = 2131755023;
    public static final int abc_menu_shift_shortcut_label = 2131755024;
    public static final int abc_menu_space_shortcut_label = 2131755025;
    public static final int abc_menu_sym_shortcut_label = 2131755026;
    public static final int abc_prepend_shortcut_label = 2131755027;
    public static final int abc_search_hint = 2131755028;
    public static final int abc_searchview_description_clear = 2131755029;
    public static final int abc_searchview_description_query = 2131755030;
    public static final int abc_searchview_description_search = 2131755031;
    public static final int abc_searchview_description_submit = 2131755032;
    public static final int abc_searchview_description_voice = 2131755033;
    public static final int abc_shareactionprovider_share_with = 2131755034;
    public static final int abc_shareactionprovider_share_with_application = 2131755035;
    public static final int abc_toolbar_collapse_description = 2131755036;
    /**
     * aenc_init follows the abc_ run because, after the shared leading a, the letter e sorts after
     * b. The field holds an identifier, not text. Comparing two of these fields with == compares
     * ids, never the strings the ids point to.
     */
    public static final int aenc_init = 2131755037;
    public static final int after_first_frame_decode = 2131755038;
    public static final int agreement_privacy = 2131755039;
    public static final int agreement_privacy_protocol = 2131755040;
    public static final int agreement_protocol = 2131755041;
    public static final int aout_info = 2131755042;
    /**
     * app_name is a plain int like every other member. Code that needs the displayed words must
     * hand this id to a resource lookup. Concatenating the field into a message would print the
     * digits 2131755043 instead.
     */
    public static final int app_name = 2131755043;
    public static final int appbar_scrolling_view_behavior = 2131755044;
    public static final int audio_codec = 2131755045;
    public static final int basic_info = 2131755046;
    public static final int batter_saving_result_des_ambiguous = 2131755047;
    public static final int batter_saving_result_des_concrete = 2131755048;
    public static final int batter_saving_result_title = 2131755049;
    public static final int batter_title = 2131755050;
    public static final int bottom_sheet_behavior = 2131755051;
    public static final int bottomsheet_action_expand_halfway = 2131755052;
    /**
     * btn_txt_cancel and btn_txt_sure sit one apart, at 2131755053 and 2131755054. Each is a
     * constant expression, so both can serve as case labels in one switch statement; Java rejects
     * a case label that is not a compile-time constant. Distinct values mean no duplicate-label
     * error arises.
     */
    public static final int btn_txt_cancel = 2131755053;
    public static final int btn_txt_sure = 2131755054;
    public static final int cache_buffer_ds_info = 2131755055;
    public static final int cache_enabled = 2131755056;
    public static final int cache_http_connect_ms = 2131755057;
    public static final int cache_total_room = 2131755058;
    public static final int cache_type_info = 2131755059;
    public static final int cached_total = 2131755060;
    public static final int character_counter_content_description = 2131755061;
    public static final int character_counter_overflowed_content_description = 2131755062;
    public static final int character_counter_pattern = 2131755063;
    public static final int check_all_txt = 2131755064;
    public static final int chip_text = 2131755065;
    public static final int clean_title = 2131755066;
    public static final int clear_text_end_icon_content_description = 2131755067;
    public static final int comment = 2131755068;
    public static final int completed_comm_des = 2131755069;
    public static final int completed_comm_title = 2131755070;
    /**
     * Six completed_item_btn_ fields run from 2131755071 to 2131755076. The six
     * completed_item_des_ fields follow them, from 2131755077 to 2131755082, with the same
     * suffixes in the same order. Within these values each des id equals its btn id plus six; for
     * example, 2131755071 + 6 = 2131755077 pairs battery_save with battery_save. That pairing
     * holds only while no other name sorts into either run.
     */
    public static final int completed_item_btn_battery_save = 2131755071;
    public static final int completed_item_btn_cool = 2131755072;
    public static final int completed_item_btn_garbage_clean = 2131755073;
    public static final int completed_item_btn_speed_up = 2131755074;
    public static final int completed_item_btn_virus = 2131755075;
    public static final int completed_item_btn_wifi = 2131755076;
    public static final int completed_item_des_battery_save = 2131755077;
    public static final int completed_item_des_cool = 2131755078;
    public static final int completed_item_des_garbage_clean = 2131755079;
    public static final int completed_item_des_speed_up = 2131755080;
    public static final int completed_item_des_virus = 2131755081;
    public static final int completed_item_des_wifi = 2131755082;
    public static final int connect_time = 2131755083;
    public static final int cool_completed_des = 2131755084;
    public static final int cool_completed_title = 2131755085;
    /**
     * The five cool_equ_ fields take 2131755086 to 2131755090 in suffix order: battery, bluetooth,
     * cpu, gps, wifi. Code that keeps them in an array should list the fields by name, so the
     * array stays correct whatever values they carry.
     */
    public static final int cool_equ_battery = 2131755086;
    public static final int cool_equ_bluetooth = 2131755087;
    public static final int cool_equ_cpu = 2131755088;
    public static final int cool_equ_gps = 2131755089;
    public static final int cool_equ_wifi = 2131755090;
    public static final int cool_title = 2131755091;
    public static final int current_read_uri = 2131755092;
    public static final int current_state = 2131755093;
    public static final int default_na_value = 2131755094;
    public static final int dns_analyze_time = 2131755095;
    public static final int dropped_duration = 2131755096;
    public static final int error_icon_content_description = 2131755097;
    public static final int exposed_dropdown_menu_content_description = 2131755098;
    public static final int fab_transformation_scrim_behavior = 2131755099;
    public static final int fab_transformation_sheet_behavior = 2131755100;
    public static final int find_stream_info = 2131755101;
    public static final int first_frame_render = 2131755102;
    public static final int first_screen_time = 2131755103;
    public static final int fps = 2131755104;
    public static final int garbage_clean_ad = 2131755105;
    public static final int garbage_clean_app = 2131755106;
    public static final int garbage_clean_cache_data = 2131755107;
    public static final int garbage_clean_completed_des_ambiguous = 2131755108;
    public static final int garbage_clean_completed_des_concrete = 2131755109;
    public static final int garbage_clean_completed_title = 2131755110;
    public static final int garbage_clean_item_clean_completed = 2131755111;
    public static final int garbage_clean_item_clean_running = 2131755112;
    public static final int garbage_clean_now = 2131755113;
    public static final int garbage_clean_system = 2131755114;
    public static final int hello = 2131755115;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755116;
    public static final int host = 2131755117;
    public static final int host_info = 2131755118;
    public static final int http_1st_pkt_time = 2131755119;
    public static final int icon_content_description = 2131755120;
    /**
     * isLiveAdaptive contains capitals and still sorts before is_playing. After the shared "is",
     * the capital L at code 76 is lower than the underscore at 95. Java field names are case
     * sensitive, so a lower-case spelling of this name would be a separate field.
     */
    public static final int isLiveAdaptive = 2131755121;
    public static final int is_playing = 2131755122;
    public static final int item_view_role_description = 2131755123;
    /**
     * This begins the ksad_ block of seventy-one fields, running from 2131755124 to 2131755194
     * without a break. Some names end in _format, but the int says nothing about the text or about
     * how many arguments it expects. Only the resource text behind the id decides that.
     */
    public static final int ksad_ad_default_adDescription_normal = 2131755124;
    public static final int ksad_ad_default_author = 2131755125;
    public static final int ksad_ad_default_username = 2131755126;
    public static final int ksad_ad_default_username_normal = 2131755127;
    public static final int ksad_ad_function_disable = 2131755128;
    public static final int ksad_buy_good = 2131755129;
    public static final int ksad_click_to_next_video = 2131755130;
    public static final int ksad_data_error_toast = 2131755131;
    public static final int ksad_deep_link_dialog_content = 2131755132;
    public static final int ksad_default_no_more_tip_or_toast_txt = 2131755133;
    public static final int ksad_download_kwai_waiting = 2131755134;
    public static final int ksad_draw_ad_force_look_count_down_format = 2131755135;
    public static final int ksad_entry_tab_like_format = 2131755136;
    public static final int ksad_half_page_loading_error_tip = 2131755137;
    public static final int ksad_half_page_loading_no_comment_tip = 2131755138;
    public static final int ksad_half_page_loading_no_related_tip = 2131755139;
    public static final int ksad_has_joined_blacklist = 2131755140;
    public static final int ksad_has_removed_blacklist = 2131755141;
    public static final int ksad_home_banner_installed_format = 2131755142;
    public static final int ksad_home_banner_uninstalled_format = 2131755143;
    public static final int ksad_in_blacklist = 2131755144;
    public static final int ksad_install_tips = 2131755145;
    public static final int ksad_launch_tips = 2131755146;
    public static final int ksad_look_related_button = 2131755147;
    public static final int ksad_look_related_title = 2131755148;
    public static final int ksad_network_dataFlow_tip = 2131755149;
    public static final int ksad_network_error_toast = 2131755150;
    public static final int ksad_news_expand_tip = 2131755151;
    public static final int ksad_news_feed_title = 2131755152;
    public static final int ksad_no_title_common_dialog_negativebtn_title = 2131755153;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 2131755154;
    public static final int ksad_operation_failed_tips = 2131755155;
    public static final int ksad_out_blacklist = 2131755156;
    public static final int ksad_page_load_more_tip = 2131755157;
    public static final int ksad_page_load_no_more_tip = 2131755158;
    public static final int ksad_page_loading_data_error_sub_title = 2131755159;
    public static final int ksad_page_loading_data_error_title = 2131755160;
    public static final int ksad_page_loading_data_limit_error_title = 2131755161;
    public static final int ksad_page_loading_error_retry = 2131755162;
    public static final int ksad_page_loading_network_error_sub_title = 2131755163;
    public static final int ksad_page_loading_network_error_title = 2131755164;
    public static final int ksad_photo_hot_enter_label_text = 2131755165;
    public static final int ksad_photo_hot_enter_watch_count_format = 2131755166;
    public static final int ksad_photo_hot_scroll_more_hot_label = 2131755167;
    public static final int ksad_progress_panel_text_format = 2131755168;
    public static final int ksad_request_install_content = 2131755169;
    public static final int ksad_request_install_nagative = 2131755170;
    public static final int ksad_request_install_positive = 2131755171;
    public static final int ksad_request_install_title = 2131755172;
    public static final int ksad_return_back = 2131755173;
    public static final int ksad_reward_default_tip = 2131755174;
    public static final int ksad_reward_success_tip = 2131755175;
    public static final int ksad_shield_relief = 2131755176;
    public static final int ksad_shield_tip = 2131755177;
    public static final int ksad_slide_left_tips = 2131755178;
    public static final int ksad_slide_up_tips = 2131755179;
    public static final int ksad_text_placeholder = 2131755180;
    public static final int ksad_trend_is_no_valid = 2131755181;
    public static final int ksad_trend_list_item_photo_count_format = 2131755182;
    public static final int ksad_trend_list_panel_title = 2131755183;
    public static final int ksad_trend_title_info_format = 2131755184;
    public static final int ksad_tube_author_name_label_text = 2131755185;
    public static final int ksad_tube_enter_paly_count = 2131755186;
    public static final int ksad_tube_episode_index = 2131755187;
    public static final int ksad_tube_hot_list_label_string = 2131755188;
    public static final int ksad_tube_more_episode = 2131755189;
    public static final int ksad_tube_update_default = 2131755190;
    public static final int ksad_tube_update_finished_format_text = 2131755191;
    public static final int ksad_tube_update_unfinished_format_text = 2131755192;
    public static final int ksad_video_no_found = 2131755193;
    public static final int ksad_watch_next_video = 2131755194;
    public static final int last_error = 2131755195;
    /**
     * Nine fields share this long prefix and take 2131755196 to 2131755204, differing only in
     * their suffixes. Holding one of these ids gives no way to reach its siblings except by
     * writing their names.
     */
    public static final int library_android_database_sqlcipher_author = 2131755196;
    public static final int library_android_database_sqlcipher_authorWebsite = 2131755197;
    public static final int library_android_database_sqlcipher_isOpenSource = 2131755198;
    public static final int library_android_database_sqlcipher_libraryDescription = 2131755199;
    public static final int library_android_database_sqlcipher_libraryName = 2131755200;
    public static final int library_android_database_sqlcipher_libraryVersion = 2131755201;
    public static final int library_android_database_sqlcipher_libraryWebsite = 2131755202;
    public static final int library_android_database_sqlcipher_licenseLink = 2131755203;
    public static final int library_android_database_sqlcipher_repositoryLink = 2131755204;
    /**
     * This begins twenty-seven camel-case live fields, from 2131755205 to 2131755231. liveAEncInit
     * comes before liveAudioBufLen because, after the shared "liveA", the capital E at code 69 is
     * lower than the lower-case u at 117. The case of each letter therefore decides where a field
     * lands among its neighbours.
     */
    public static final int liveAEncInit = 2131755205;
    public static final int liveAudioBufLen = 2131755206;
    public static final int liveAudioBufTime = 2131755207;
    public static final int liveAudioTotalBytes = 2131755208;
    public static final int liveBandwidth = 2131755209;
    public static final int liveComment = 2131755210;
    public static final int liveDroppedTotal = 2131755211;
    public static final int liveE2EDelay = 2131755212;
    /**
     * The twelve liveFirstScreenTime fields take 2131755213 through 2131755224, ordered by their
     * suffixes from CodecOpen to WaitForPlay. That is alphabetical order, not any order of steps
     * these ids might describe.
     */
    public static final int liveFirstScreenTimeCodecOpen = 2131755213;
    public static final int liveFirstScreenTimeDecode = 2131755214;
    public static final int liveFirstScreenTimeDnsAnalyze = 2131755215;
    public static final int liveFirstScreenTimeDroppedDuration = 2131755216;
    public static final int liveFirstScreenTimeHttpConnect = 2131755217;
    public static final int liveFirstScreenTimeInputOpen = 2131755218;
    public static final int liveFirstScreenTimePktRecv = 2131755219;
    public static final int liveFirstScreenTimePreDecode = 2131755220;
    public static final int liveFirstScreenTimeRender = 2131755221;
    public static final int liveFirstScreenTimeStreamFind = 2131755222;
    public static final int liveFirstScreenTimeTotal = 2131755223;
    public static final int liveFirstScreenTimeWaitForPlay = 2131755224;
    public static final int liveHostInfo = 2131755225;
    public static final int livePlayingBitrate = 2131755226;
    public static final int liveVEncDynamic = 2131755227;
    public static final int liveVEncInit = 2131755228;
    public static final int liveVideoBufLen = 2131755229;
    public static final int liveVideoBufTime = 2131755230;
    public static final int liveVideoTotalBytes = 2131755231;
    /**
     * The three loading_msg_ ids run completed, no_data, running, at 2131755232 to 2131755234. The
     * numeric order follows the names and has no link to any sequence of loading states.
     */
    public static final int loading_msg_completed = 2131755232;
    public static final int loading_msg_no_data = 2131755233;
    public static final int loading_msg_running = 2131755234;
    /**
     * The fifteen material_ fields take 2131755235 through 2131755249. They are separate from the
     * mtrl_ fields further down, because "mine" sorts between "material" and "mtrl".
     */
    public static final int material_clock_display_divider = 2131755235;
    public static final int material_clock_toggle_content_description = 2131755236;
    public static final int material_hour_selection = 2131755237;
    public static final int material_hour_suffix = 2131755238;
    public static final int material_minute_selection = 2131755239;
    public static final int material_minute_suffix = 2131755240;
    public static final int material_slider_range_end = 2131755241;
    public static final int material_slider_range_start = 2131755242;
    public static final int material_timepicker_am = 2131755243;
    public static final int material_timepicker_clock_mode_description = 2131755244;
    public static final int material_timepicker_hour = 2131755245;
    public static final int material_timepicker_minute = 2131755246;
    public static final int material_timepicker_pm = 2131755247;
    public static final int material_timepicker_select_time = 2131755248;
    public static final int material_timepicker_text_input_mode_description = 2131755249;
    /**
     * The eleven mine_subpage_ fields run from 2131755250 to 2131755260. The two mine_tab_ fields
     * follow at 2131755262 and 2131755263, since s sorts before t.
     */
    public static final int mine_subpage_about_us = 2131755250;
    public static final int mine_subpage_about_us_current_version = 2131755251;
    public static final int mine_subpage_feedback = 2131755252;
    public static final int mine_subpage_feedback_contact = 2131755253;
    public static final int mine_subpage_feedback_contact_ph = 2131755254;
    public static final int mine_subpage_feedback_content = 2131755255;
    public static final int mine_subpage_feedback_content_ph = 2131755256;
    public static final int mine_subpage_feedback_submit = 2131755257;
    public static final int mine_subpage_feedback_toast_bad1 = 2131755258;
    public static final int mine_subpage_feedback_toast_bad2 = 2131755259;
    public static final int mine_subpage_feedback_toast_ok = 2131755260;
    public static final int mine_subpage_setting = 2131755261;
    public static final int mine_tab_keepsafe_days = 2131755262;
    public static final int mine_tab_keepsafe_unit = 2131755263;
    /**
     * This begins the mtrl_ block of thirty-five fields, running from 2131755264 to 2131755298
     * without a gap.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755264;
    public static final int mtrl_chip_close_icon_content_description = 2131755265;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755266;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755267;
    public static final int mtrl_picker_a11y_next_month = 2131755268;
    public static final int mtrl_picker_a11y_prev_month = 2131755269;
    public static final int mtrl_picker_announce_current_selection = 2131755270;
    public static final int mtrl_picker_cancel = 2131755271;
    public static final int mtrl_picker_confirm = 2131755272;
    public static final int mtrl_picker_date_header_selected = 2131755273;
    public static final int mtrl_picker_date_header_title = 2131755274;
    public static final int mtrl_picker_date_header_unselected = 2131755275;
    public static final int mtrl_picker_day_of_week_column_header = 2131755276;
    public static final int mtrl_picker_invalid_format = 2131755277;
    public static final int mtrl_picker_invalid_format_example = 2131755278;
    public static final int mtrl_picker_invalid_format_use = 2131755279;
    public static final int mtrl_picker_invalid_range = 2131755280;
    public static final int mtrl_picker_navigate_to_year_description = 2131755281;
    public static final int mtrl_picker_out_of_range = 2131755282;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755283;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755284;
    public static final int mtrl_picker_range_header_selected = 2131755285;
    public static final int mtrl_picker_range_header_title = 2131755286;
    public static final int mtrl_picker_range_header_unselected = 2131755287;
    public static final int mtrl_picker_save = 2131755288;
    public static final int mtrl_picker_text_input_date_hint = 2131755289;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755290;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755291;
    public static final int mtrl_picker_text_input_day_abbr = 2131755292;
    public static final int mtrl_picker_text_input_month_abbr = 2131755293;
    public static final int mtrl_picker_text_input_year_abbr = 2131755294;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755295;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755296;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755297;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755298;
    /**
     * The seven nav_title_ fields run from 2131755299 to 2131755305. A navigation setup that maps
     * tabs to titles should reference each name, because their numeric order is only the
     * alphabetical order of the suffixes.
     */
    public static final int nav_title_clean = 2131755299;
    public static final int nav_title_file_manager = 2131755300;
    public static final int nav_title_home = 2131755301;
    public static final int nav_title_infos = 2131755302;
    public static final int nav_title_me = 2131755303;
    public static final int nav_title_mine = 2131755304;
    public static final int nav_title_tools = 2131755305;
    /**
     * one_key_clean_result_des is 2131755307, two above nav_title_tools at 2131755305. This is the
     * only pair of neighbouring fields whose values differ by more than one, and no field here
     * holds 2131755306. From this field to the end of the class, each value is again the previous
     * one plus one. A formula such as 2131755008 + position would therefore be one too low for
     * every field from here on.
     */
    public static final int one_key_clean_result_des = 2131755307;
    public static final int one_key_clean_result_title = 2131755308;
    public static final int one_key_clean_title = 2131755309;
    public static final int open_decoder = 2131755310;
    public static final int open_input = 2131755311;
    public static final int password_toggle_content_description = 2131755312;
    public static final int path_password_eye = 2131755313;
    public static final int path_password_eye_mask_strike_through = 2131755314;
    public static final int path_password_eye_mask_visible = 2131755315;
    public static final int path_password_strike_through = 2131755316;
    public static final int player_config_info = 2131755317;
    public static final int pre_first_frame_decode = 2131755318;
    public static final int pre_load_finish = 2131755319;
    public static final int pwd = 2131755320;
    public static final int reopen_count = 2131755321;
    public static final int running_app_count_des = 2131755322;
    public static final int search_menu_title = 2131755323;
    public static final int section_cache_not_used = 2131755324;
    public static final int section_cache_used = 2131755325;
    public static final int server_ip = 2131755326;
    /**
     * The eight settings_item_ fields take 2131755327 through 2131755334.
     * settings_item_notification sorts ahead of settings_item_notification_permission because a
     * name that is a prefix of a longer one comes first.
     */
    public static final int settings_item_charge = 2131755327;
    public static final int settings_item_clean = 2131755328;
    public static final int settings_item_guard = 2131755329;
    public static final int settings_item_notification = 2131755330;
    public static final int settings_item_notification_permission = 2131755331;
    public static final int settings_item_screen_lock = 2131755332;
    public static final int settings_item_uninstall = 2131755333;
    public static final int settings_item_wifi = 2131755334;
    public static final int speedup_result_des = 2131755335;
    public static final int speedup_result_title = 2131755336;
    public static final int speedup_title = 2131755337;
    public static final int status_bar_notification_info_overflow = 2131755338;
    public static final int storage_clean_title = 2131755339;
    public static final int storage_dialog_delete_content = 2131755340;
    public static final int storage_dialog_delete_title = 2131755341;
    public static final int storage_item_title_app = 2131755342;
    public static final int storage_item_title_audio = 2131755343;
    public static final int storage_item_title_document = 2131755344;
    public static final int storage_item_title_photo = 2131755345;
    /**
     * The five storage_item_title_ fields take 2131755342 through 2131755346 in the order app,
     * audio, document, photo, video.
     */
    public static final int storage_item_title_video = 2131755346;
    public static final int storage_percent_full = 2131755347;
    public static final int storage_volume_total = 2131755348;
    public static final int sync_account_type = 2131755349;
    public static final int sync_content_auth = 2131755350;
    public static final int temperature_sign = 2131755351;
    /**
     * tools_battery_help is followed by six tools_rd_ fields, 2131755353 to 2131755358, and then
     * ten tools_useful_ fields, 2131755359 to 2131755368. The ten useful ids are consecutive only
     * because no other name sorts between them.
     */
    public static final int tools_battery_help = 2131755352;
    public static final int tools_rd_space_des = 2131755353;
    public static final int tools_rd_space_title = 2131755354;
    public static final int tools_rd_speed_up_des = 2131755355;
    public static final int tools_rd_speed_up_title = 2131755356;
    public static final int tools_rd_wx_des = 2131755357;
    public static final int tools_rd_wx_title = 2131755358;
    public static final int tools_useful_apk = 2131755359;
    public static final int tools_useful_app = 2131755360;
    public static final int tools_useful_change_protect = 2131755361;
    public static final int tools_useful_cpu_cool = 2131755362;
    public static final int tools_useful_dy = 2131755363;
    public static final int tools_useful_equipment_info = 2131755364;
    public static final int tools_useful_notify = 2131755365;
    public static final int tools_useful_photo = 2131755366;
    public static final int tools_useful_virus_update = 2131755367;
    public static final int tools_useful_wifi = 2131755368;
    /**
     * This begins the tt_appdownloader_ block of forty-nine fields, from 2131755369 to 2131755417.
     * The notification_ entries within it span 2131755383 to 2131755411.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131755369;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131755370;
    public static final int tt_appdownloader_button_start_now = 2131755371;
    public static final int tt_appdownloader_download_percent = 2131755372;
    public static final int tt_appdownloader_download_remaining = 2131755373;
    public static final int tt_appdownloader_download_unknown_title = 2131755374;
    public static final int tt_appdownloader_duration_hours = 2131755375;
    public static final int tt_appdownloader_duration_minutes = 2131755376;
    public static final int tt_appdownloader_duration_seconds = 2131755377;
    public static final int tt_appdownloader_jump_unknown_source = 2131755378;
    public static final int tt_appdownloader_label_cancel = 2131755379;
    public static final int tt_appdownloader_label_cancel_directly = 2131755380;
    public static final int tt_appdownloader_label_ok = 2131755381;
    public static final int tt_appdownloader_label_reserve_wifi = 2131755382;
    public static final int tt_appdownloader_notification_download = 2131755383;
    public static final int tt_appdownloader_notification_download_complete_open = 2131755384;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131755385;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131755386;
    public static final int tt_appdownloader_notification_download_continue = 2131755387;
    public static final int tt_appdownloader_notification_download_delete = 2131755388;
    public static final int tt_appdownloader_notification_download_failed = 2131755389;
    public static final int tt_appdownloader_notification_download_install = 2131755390;
    public static final int tt_appdownloader_notification_download_open = 2131755391;
    public static final int tt_appdownloader_notification_download_pause = 2131755392;
    public static final int tt_appdownloader_notification_download_restart = 2131755393;
    public static final int tt_appdownloader_notification_download_resume = 2131755394;
    public static final int tt_appdownloader_notification_download_space_failed = 2131755395;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131755396;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131755397;
    public static final int tt_appdownloader_notification_downloading = 2131755398;
    public static final int tt_appdownloader_notification_install_finished_open = 2131755399;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131755400;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131755401;
    public static final int tt_appdownloader_notification_no_internet_error = 2131755402;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131755403;
    public static final int tt_appdownloader_notification_paused_in_background = 2131755404;
    public static final int tt_appdownloader_notification_pausing = 2131755405;
    public static final int tt_appdownloader_notification_prepare = 2131755406;
    public static final int tt_appdownloader_notification_request_btn_no = 2131755407;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131755408;
    public static final int tt_appdownloader_notification_request_message = 2131755409;
    public static final int tt_appdownloader_notification_request_title = 2131755410;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131755411;
    public static final int tt_appdownloader_resume_in_wifi = 2131755412;
    public static final int tt_appdownloader_tip = 2131755413;
    public static final int tt_appdownloader_wifi_recommended_body = 2131755414;
    public static final int tt_appdownloader_wifi_recommended_title = 2131755415;
    public static final int tt_appdownloader_wifi_required_body = 2131755416;
    public static final int tt_appdownloader_wifi_required_title = 2131755417;
    /**
     * uncheck_all_txt, at 2131755418, sits far from check_all_txt at 2131755064, because ordering
     * begins with the first letter. A pair of ids with related meanings need not have related
     * values.
     */
    public static final int uncheck_all_txt = 2131755418;
    public static final int use_pre_load = 2131755419;
    /**
     * v_cache and v_delay come before vdec because the underscore, code 95, is lower than d at
     * 100. v_cache is 2131755420 and v_delay is 2131755421, one apart, just as a_cache and a_delay
     * are.
     */
    public static final int v_cache = 2131755420;
    public static final int v_delay = 2131755421;
    public static final int vdec = 2131755422;
    public static final int venc_dynamic = 2131755423;
    public static final int venc_init = 2131755424;
    public static final int video_codec = 2131755425;
    /**
     * The twelve virus_ fields take 2131755426 through 2131755437. The database, scan and title
     * entries interleave only by alphabetical order.
     */
    public static final int virus_check_kill_completed_des = 2131755426;
    public static final int virus_check_kill_completed_title = 2131755427;
    public static final int virus_database_update_completed = 2131755428;
    public static final int virus_database_updating = 2131755429;
    public static final int virus_scan_database_protect = 2131755430;
    public static final int virus_scan_file_trans = 2131755431;
    public static final int virus_scan_item_check_completed = 2131755432;
    public static final int virus_scan_item_checking = 2131755433;
    public static final int virus_scan_net_private = 2131755434;
    public static final int virus_scan_real_time_protect = 2131755435;
    public static final int virus_scan_storage = 2131755436;
    public static final int virus_title = 2131755437;
    /**
     * Six wifi_scan_ fields take 2131755438 through 2131755443. Three wifi_secure_ fields follow
     * at 2131755444 to 2131755446, then the wifi_speed_ fields.
     */
    public static final int wifi_scan_attacked_secure = 2131755438;
    public static final int wifi_scan_bugged = 2131755439;
    public static final int wifi_scan_bugs = 2131755440;
    public static final int wifi_scan_data_trans = 2131755441;
    public static final int wifi_scan_env = 2131755442;
    public static final int wifi_scan_pay_env = 2131755443;
    public static final int wifi_secure_result_des = 2131755444;
    public static final int wifi_secure_result_title = 2131755445;
    public static final int wifi_secure_title = 2131755446;
    public static final int wifi_speed_result_des = 2131755447;
    public static final int wifi_speed_result_title = 2131755448;
    public static final int wifi_speed_title = 2131755449;
    /**
     * wifi_speed_tx1 through wifi_speed_tx5 hold 2131755450 through 2131755454. Within the shown
     * values, txN equals 2131755449 + N; for example, tx3 is 2131755449 + 3 = 2131755452. Code
     * that picks one of them by number through that arithmetic relies on the five staying
     * adjacent.
     */
    public static final int wifi_speed_tx1 = 2131755450;
    public static final int wifi_speed_tx2 = 2131755451;
    public static final int wifi_speed_tx3 = 2131755452;
    public static final int wifi_speed_tx4 = 2131755453;
    /**
     * This is the largest value in the class. It lies 15,728,193 below Integer.MAX_VALUE, which is
     * 2147483647, so every id here is a positive int. Adding a small offset to any of them in int
     * arithmetic cannot overflow.
     */
    public static final int wifi_speed_tx5 = 2131755454;
}
