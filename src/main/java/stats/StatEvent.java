/*
 * Names every analytics event as an enum constant that carries the string actually reported.
 * StatReporter sends get(), not the constant name, so the two can differ without affecting
 * callers. The constants are grouped by the Chinese comments only; get() and with() do not use
 * their order.
 */
package stats;

/**
 * 仅作端上统计数据收集
 */
public enum StatEvent {
    // 程序启动打开
    app_on_create("app_on_create"),
    /**
     * From app_on_create through outter_top_video_show, each string equals its constant name, so
     * get() and name() agree.
     */
    splash_show("splash_show"),

    // ########## 主界面 清理 START ##########
    // tab打开
    main_tab_show("main_tab_show"),
    // 快速清理
    main_tab_click_fast_clean("main_tab_click_fast_clean"),
    finish_page_fast_clean_show("finish_page_fast_clean_show"),
    // 手机加速
    main_tab_click_speedup("main_tab_click_speedup"),
    finish_page_speedup_show("finish_page_speedup_show"),
    // 手机杀毒
    main_tab_click_antivirus("main_tab_click_antivirus"),
    finish_page_antivirus_show("finish_page_antivirus_show"),
    // 手机降温
    main_tab_click_cooling("main_tab_click_cooling"),
    finish_page_cooling_show("finish_page_cooling_show"),
    // 手机清理
    main_tab_click_phone_clean("main_tab_click_phone_clean"),
    finish_page_phone_clean_show("finish_page_phone_clean_show"),
    // 电池加速
    main_tab_click_power_save("main_tab_click_power_save"),
    finish_page_power_save_show("finish_page_power_save_show"),
    // wifi安全
    main_tab_click_wifi_safe("main_tab_click_wifi_safe"),
    finish_page_wifi_safe_show("finish_page_wifi_safe_show"),

    // ########## 主界面 清理 END ##########

    // ########## 主界面 弹窗 START ##########
    //热点
    hot_tab_show("hot_tab_show"),
    //资讯
    news_tab_show("news_tab_show"),
    //一键加速
    hot_tab_click_all_speedup("hot_tab_click_all_speedup"),
    finish_page_all_speedup_show("finish_page_all_speedup_show"),
    //空间空间管理
    hot_tab_click_space_clean("hot_tab_click_space_clean"),
    //软件管理
    hot_tab_click_software_mgr("hot_tab_click_software_mgr"),
    //清理安装包
    hot_tab_click_package_clean("hot_tab_click_package_clean"),
    //清理通知
    hot_tab_click_notification_clean("hot_tab_click_notification_clean"),
    finish_page_notification_clean_show("finish_page_notification_clean_show"),

    // ########## 主界面 弹窗 END ##########

    // ########## 主界面 我的 START ##########
    my_tab_show("my_tab_show"),
    my_tab_click_share("my_tab_click_share"),
    my_tab_click_feedback("my_tab_click_feedback"),
    my_tab_click_about_us("my_tab_click_about_us"),
    about_us_click_check_update("about_us_click_check_update"),
    // 意见反馈 用户点击反馈，代表反馈入口
    user_feedback("user_feedback"),

    /**
     * The ad_* constants keep the one-to-one naming; there is no shared prefix handling, and each
     * is reported as its own event.
     */
    ad_policy_request("ad_policy_request"),
    ad_scene_request("ad_scene_request"),
    ad_scene_response("ad_scene_response"),
    ad_scene_show("ad_scene_show"),

    home_tab_ad_show("home_tab_ad_show"),
    home_tab_ad_click("home_tab_ad_click"),
    home_tab_per_guide_show("home_tab_per_guide_show"),
    home_tab_per_guide_click("home_tab_per_guide_click"),
    home_tab_garbage_detail_click("home_tab_garbage_detail_click"),
    home_tab_garbage_detail_clean_click("home_tab_garbage_detail_clean_click"),

    //广告返回时展示率
    ad_show_when_back("ad_show_when_back"),
    confirm_exit("confirm_exit"),

    hot_tab_space_click("hot_tab_space_click"),
    home_tab_charge_setting_click("home_tab_charge_setting_click"),
    home_tab_charge_setting_state("home_tab_charge_setting_state"),

    outter_charge_page_show("outter_charge_page_show"),
    outter_charge_page_ad_show("outter_charge_page_ad_show"),
    outter_charge_page_ad_click("outter_charge_page_ad_click"),
    outter_charge_page_fun_click("outter_charge_page_fun_click"),
    outter_discharge_page_show("outter_discharge_page_show"),
    outter_discharge_page_ad_show("outter_discharge_page_ad_show"),
    outter_discharge_page_fun_click("outter_discharge_page_fun_click"),
    outter_discharge_page_setting_click("outter_discharge_page_setting_click"),

    outter_screen_show("outter_screen_show"),
    outter_screen_setting_click("outter_screen_setting_click"),
    outter_setting_cancel_screen_click("outter_setting_cancel_screen_click"),

    mine_tab_setting_click("mine_tab_setting_click"),

    outter_home_page_ad_show("outter_home_page_ad_show"),
    outter_home_page_show("outter_home_page_show"),
    outter_wifi_page_show("outter_wifi_page_show"),
    outter_wifi_page_ad_click("outter_wifi_page_ad_click"),
    outter_top_video_show("outter_top_video_show"),

    /**
     * From here on, the reported string may differ from the constant name: v_not_used is sent as
     * not_used, so reports must be searched by the string.
     */
    v_not_used("not_used"),

    /**
     * wifi_link is sent as wifi_home_link; the wifi_* constants mix identical and renamed strings,
     * so check each pair before renaming either side.
     */
    wifi_link("wifi_home_link"),
    wifi_clickopen("wifi_home_clickopen"),
    wifi_card_detail("wifi_card_linkpage"),
    wifi_signal_detail("wifi_signal_linkpage"),
    /**
     * These three keep identical name and string, unlike their neighbours.
     */
    wifi_card_speed("wifi_card_speed"),
    wifi_linkpage_speed("wifi_linkpage_speed"),
    wifi_signal_speed("wifi_signal_speed"),
    wifi_card_safe("wifi_card_safe"),
    /**
     * wifi_card_net is sent as wifi_card_network.
     */
    wifi_card_net("wifi_card_network"),
    wifi_card_signal("wifi_card_signal"),
    /**
     * These three say card in the constant name but send wifi_click_* strings.
     */
    wifi_card_clean("wifi_click_clean"),
    wifi_card_cool("wifi_click_cool"),
    wifi_card_quicken("wifi_click_quicken"),
    wifi_wifilist("wifi_click_wifilist"),
    wifi_setting("wifi_click_setup"),
    /**
     * The constant list ends at this semicolon; a new event goes before it, with a comma.
     */
    wifi_unlink("wifi_home_unlinked");


    /**
     * Set only by the constructor; it is the string handed to EventTracker.
     */
    private String eventName;

    StatEvent(String eventId) {
        this.eventName = eventId;
    }

    /**
     * Returns the reported string, not name(); for example, wifi_setting.get() is
     * wifi_click_setup.
     */
    public String get() {
        return eventName;
    }

    /**
     * Ignores this and resolves by constant name through valueOf: with("wifi_setting") returns
     * wifi_setting, but with("wifi_click_setup") throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public StatEvent with(String name) {
        return StatEvent.valueOf(name);
    }

}
