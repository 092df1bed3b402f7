package app.resources2;

// View ID constants for time sheets, timelines, library, login, main screen, medication, meetings,
// menus, stats and messages.
public final class ViewIds {
    /**
     * Each field is a static final int. Where one has a constant value, Java copies that value
     * into every class that reads it when that class is compiled. Editing a value here does not
     * change those classes until they are compiled again.
     */
    public static final int item_time_sheet_imv_avatar;
    public static final int item_time_sheet_imv_select_child;
    public static final int item_time_sheet_tv_day_of_week;
    public static final int item_time_sheet_tv_in_out;
    public static final int item_time_sheet_tv_name;
    public static final int item_time_sheet_tv_note;
    public static final int item_time_sheet_tv_notes;
    public static final int item_time_sheet_tv_roster_for;
    public static final int item_time_sheet_tv_roster_hours;
    public static final int item_time_sheet_tv_total_hours;
    public static final int item_timeline_info_imv_avatar;
    public static final int item_timeline_info_imv_cup;
    public static final int item_timeline_info_ll;
    public static final int item_timeline_info_tv_header;
    public static final int item_timeline_info_tv_name;
    public static final int item_timeline_info_tv_outcome;
    public static final int item_timeline_info_tv_type;
    /**
     * Values that are shown rise by exactly one from each field to the next one in alphabetical
     * order. This one is 2131363524, and item_unread_message two lines below is 2131363526.
     * Renaming or reordering a field without renumbering breaks that ordering.
     */
    public static final int item_touch_helper_previous_elevation = 2131363524;
    public static final int item_tv_reflection_staff_name;
    public static final int item_unread_message = 2131363526;
    public static final int item_upcoming_days_btn_submit;
    public static final int item_upcoming_days_cb_agreement = 2131363528;
    public static final int item_upcoming_days_ll_signature;
    public static final int item_upcoming_days_sv = 2131363530;
    public static final int item_upcoming_days_tv_date;
    public static final int item_upcoming_days_tv_note;
    public static final int item_upcoming_days_tv_room;
    public static final int item_upcoming_days_tv_session;
    public static final int item_upcoming_days_tv_signature;
    public static final int item_upcoming_days_v_attendance;
    public static final int item_upcoming_ll_note = 2131363537;
    public static final int item_upcoming_view_back = 2131363538;
    public static final int item_upcoming_view_front;
    public static final int item_view_attendance_header_fri;
    public static final int item_view_attendance_header_fri_no;
    public static final int item_view_attendance_header_mon;
    public static final int item_view_attendance_header_mon_no;
    public static final int item_view_attendance_header_thu;
    public static final int item_view_attendance_header_thu_no;
    public static final int item_view_attendance_header_tue;
    public static final int item_view_attendance_header_tue_no;
    public static final int item_view_attendance_header_wed;
    public static final int item_view_attendance_header_wed_no;
    public static final int item_view_attendance_imv_fri;
    public static final int item_view_attendance_imv_mon;
    public static final int item_view_attendance_imv_thu;
    public static final int item_view_attendance_imv_tue;
    public static final int item_view_attendance_imv_wed;
    public static final int item_view_attendance_tv_fri;
    public static final int item_view_attendance_tv_mon;
    public static final int item_view_attendance_tv_thu;
    public static final int item_view_attendance_tv_tue;
    public static final int item_view_attendance_tv_wed;
    /**
     * The seven daily fields from fv_at to fv_mt take the seven consecutive values 2131363560 to
     * 2131363566. No two fields in this class share a value, and a new field has to keep it that
     * way. Two views given one ID would be indistinguishable to anything that looks them up by
     * number.
     */
    public static final int item_view_daily_fv_at = 2131363560;
    public static final int item_view_daily_fv_bf = 2131363561;
    public static final int item_view_daily_fv_dn = 2131363562;
    public static final int item_view_daily_fv_l1 = 2131363563;
    public static final int item_view_daily_fv_l2 = 2131363564;
    public static final int item_view_daily_fv_ls = 2131363565;
    public static final int item_view_daily_fv_mt = 2131363566;
    public static final int item_view_daily_imv_avatar;
    public static final int item_view_daily_tv_name;
    public static final int item_view_daily_wv_milk = 2131363569;
    public static final int item_view_daily_wv_water = 2131363570;
    public static final int item_website_ll;
    public static final int item_website_tv_des;
    public static final int item_website_tv_title;
    public static final int items_staff_diary_tv_date;
    public static final int items_staff_diary_tv_month;
    public static final int items_staff_diary_tv_time;
    public static final int items_staff_diary_tv_year;
    public static final int items_staff_meeting_imv_check;
    public static final int items_staff_meeting_v_date = 2131363579;
    /**
     * jumpToEnd and jumpToStart are spelled in camel case, unlike the snake_case names around
     * them. They are sorted among the other names exactly as spelled, so jumpToEnd (2131363580)
     * comes before jumpToStart (2131363581).
     */
    public static final int jumpToEnd = 2131363580;
    public static final int jumpToStart = 2131363581;
    public static final int label = 2131363582;
    public static final int label_header = 2131363583;
    public static final int labeled = 2131363584;
    public static final int lastElement = 2131363585;
    public static final int layout = 2131363586;
    public static final int layout_account_btn_remove = 2131363587;
    public static final int layout_account_tv_email = 2131363588;
    public static final int layout_account_tv_name = 2131363589;
    public static final int layout_account_v_bottom = 2131363590;
    public static final int layout_aspect_ratio = 2131363591;
    public static final int layout_bottom;
    public static final int layout_ll_date;
    public static final int layout_rotate_wheel = 2131363594;
    public static final int layout_scale_wheel = 2131363595;
    public static final int layout_tablet = 2131363596;
    public static final int layout_term;
    public static final int layout_toolbar = 2131363598;
    public static final int learning_outcome_recycler_view;
    public static final int learning_outcome_search_view;
    /**
     * left, leftToRight and left_to_right are three distinct constants with distinct values,
     * 2131363601, 2131363602 and 2131363603. Code that compares IDs treats them as different even
     * though the names read alike.
     */
    public static final int left = 2131363601;
    public static final int leftToRight = 2131363602;
    public static final int left_to_right = 2131363603;
    public static final int legacy = 2131363604;
    public static final int library_detail_recycler_view;
    public static final int library_detail_refresh_layout;
    public static final int library_filter_all = 2131363607;
    public static final int library_filter_available = 2131363608;
    public static final int library_filter_borrowed = 2131363609;
    public static final int library_list_imv_down;
    public static final int library_list_ll_filter = 2131363611;
    public static final int library_list_recycler_view;
    public static final int library_list_refresh_layout;
    public static final int library_list_search_view;
    public static final int library_list_tv_filter;
    public static final int library_list_txt_empty;
    public static final int library_sorted_by_latest = 2131363617;
    public static final int library_sorted_by_popular = 2131363618;
    public static final int library_title = 2131363619;
    public static final int light = 2131363620;
    public static final int line = 2131363621;
    public static final int line1 = 2131363622;
    public static final int line3 = 2131363623;
    public static final int linear = 2131363624;
    public static final int linear_bar = 2131363625;
    public static final int listMode = 2131363626;
    public static final int list_board_recycler_view;
    public static final int list_board_refresh_layout;
    public static final int list_item = 2131363629;
    public static final int live_video_indicator = 2131363630;
    public static final int ll_event_detail_rsvp;
    public static final int login_btn_for_got;
    public static final int login_btn_go;
    public static final int login_btn_request;
    public static final int login_btn_toggle_password;
    public static final int login_btn_wait_list;
    public static final int login_edt_password;
    public static final int login_edt_username;
    public static final int login_fm_responsive = 2131363639;
    public static final int login_imv_logo;
    public static final int login_layout_password = 2131363641;
    public static final int login_tv_term = 2131363642;
    public static final int main_appbar = 2131363643;
    public static final int main_bottom_btn_calendar;
    public static final int main_bottom_btn_center;
    public static final int main_bottom_btn_clock;
    public static final int main_bottom_btn_home;
    public static final int main_bottom_btn_setting;
    public static final int main_bottom_tv_unread_notification;
    public static final int main_btn_center;
    /**
     * main_collapsing is declared after the main_bottom fields but holds 2131363644, only one more
     * than main_appbar's 2131363643. The next value shown, main_fm_menu, is 2131363652. Check the
     * values, not the order of declaration, before adding or moving a field in this group.
     */
    public static final int main_collapsing = 2131363644;
    public static final int main_fm_menu = 2131363652;
    public static final int main_ll_bottom = 2131363653;
    public static final int main_ll_center;
    public static final int main_popup_imv = 2131363655;
    public static final int main_popup_tv = 2131363656;
    public static final int main_rl_popup;
    public static final int market_comment_imv_profile = 2131363658;
    public static final int market_comment_tv_cmt;
    public static final int market_comment_tv_time;
    public static final int market_comment_tv_username;
    public static final int market_detail_btn_send;
    public static final int market_detail_edt_message;
    public static final int market_detail_imv;
    public static final int market_detail_lb_comments = 2131363665;
    public static final int market_detail_refresh_layout;
    public static final int market_detail_scroll_view;
    public static final int market_detail_tv_description;
    public static final int market_detail_tv_price;
    public static final int market_detail_tv_seller;
    public static final int market_detail_tv_title;
    public static final int market_detail_tv_viewed;
    public static final int market_filter_free_item = 2131363673;
    public static final int market_filter_latest = 2131363674;
    public static final int market_filter_my_centre = 2131363675;
    public static final int market_filter_my_items = 2131363676;
    public static final int market_filter_oldest = 2131363677;
    public static final int masked = 2131363678;
    public static final int match_constraint = 2131363679;
    public static final int match_parent = 2131363680;
    public static final int material_clock_display = 2131363681;
    public static final int material_clock_face = 2131363682;
    public static final int material_clock_hand = 2131363683;
    public static final int material_clock_period_am_button = 2131363684;
    public static final int material_clock_period_pm_button = 2131363685;
    public static final int material_clock_period_toggle = 2131363686;
    public static final int material_hour_text_input = 2131363687;
    public static final int material_hour_tv = 2131363688;
    public static final int material_label = 2131363689;
    public static final int material_minute_text_input = 2131363690;
    public static final int material_minute_tv = 2131363691;
    public static final int material_textinput_timepicker = 2131363692;
    public static final int material_timepicker_cancel_button = 2131363693;
    public static final int material_timepicker_container = 2131363694;
    public static final int material_timepicker_edit_text = 2131363695;
    public static final int material_timepicker_mode_button = 2131363696;
    public static final int material_timepicker_ok_button = 2131363697;
    public static final int material_timepicker_view = 2131363698;
    public static final int material_value_index = 2131363699;
    public static final int matrix = 2131363700;
    public static final int mcv_pager = 2131363701;
    public static final int mdtp_am_label = 2131363702;
    public static final int mdtp_ampm_layout = 2131363703;
    public static final int mdtp_animator = 2131363704;
    public static final int mdtp_cancel = 2131363705;
    public static final int mdtp_center_view = 2131363706;
    public static final int mdtp_date_picker_day = 2131363707;
    public static final int mdtp_date_picker_header = 2131363708;
    public static final int mdtp_date_picker_month = 2131363709;
    public static final int mdtp_date_picker_month_and_day = 2131363710;
    public static final int mdtp_date_picker_year = 2131363711;
    public static final int mdtp_day_picker_selected_date_layout = 2131363712;
    public static final int mdtp_done_background = 2131363713;
    public static final int mdtp_hour_space = 2131363714;
    public static final int mdtp_hours = 2131363715;
    public static final int mdtp_minutes = 2131363716;
    public static final int mdtp_minutes_space = 2131363717;
    public static final int mdtp_month_text_view = 2131363718;
    public static final int mdtp_next_month_arrow = 2131363719;
    public static final int mdtp_ok = 2131363720;
    public static final int mdtp_pm_label = 2131363721;
    public static final int mdtp_previous_month_arrow = 2131363722;
    public static final int mdtp_seconds = 2131363723;
    public static final int mdtp_seconds_space = 2131363724;
    public static final int mdtp_separator = 2131363725;
    public static final int mdtp_separator_seconds = 2131363726;
    public static final int mdtp_time_display = 2131363727;
    public static final int mdtp_time_display_background = 2131363728;
    public static final int mdtp_time_picker = 2131363729;
    public static final int mdtp_time_picker_dialog = 2131363730;
    public static final int mdtp_time_picker_header = 2131363731;
    public static final int media_actions = 2131363732;
    public static final int media_controller_compat_view_tag = 2131363733;
    public static final int media_view_pager = 2131363734;
    public static final int media_view_thumb = 2131363735;
    public static final int medication_admin_detail_lb_dosage;
    public static final int medication_admin_detail_lb_method = 2131363737;
    public static final int medication_admin_detail_lb_staff;
    public static final int medication_admin_detail_lb_tobe;
    public static final int medication_admin_detail_lb_witness;
    public static final int medication_admin_detail_ll_comments;
    public static final int medication_admin_detail_sep;
    public static final int medication_admin_detail_tv_comments;
    public static final int medication_admin_detail_tv_dosage;
    public static final int medication_admin_detail_tv_method;
    public static final int medication_admin_detail_tv_tobe;
    public static final int medication_admin_imv_staff_sign;
    public static final int medication_admin_imv_witness_sign;
    public static final int medication_admin_tv_staff_name;
    public static final int medication_admin_tv_witness_name;
    public static final int medication_btn_add;
    public static final int medication_btn_remove;
    public static final int medication_cb_enrolment_form;
    public static final int medication_cb_face_to_face;
    public static final int medication_cb_recurring;
    public static final int medication_cb_verbal;
    public static final int medication_cb_written;
    public static final int medication_cbx_original_packaging;
    public static final int medication_detail_imv_left;
    public static final int medication_detail_imv_parent_sign;
    public static final int medication_detail_imv_right;
    public static final int medication_detail_ll_administered;
    public static final int medication_detail_ll_administered_input;
    public static final int medication_detail_ll_authorisation;
    public static final int medication_detail_ll_completing;
    public static final int medication_detail_ll_media;
    public static final int medication_detail_ll_staff_admin;
    public static final int medication_detail_media;
    public static final int medication_detail_sv_parent;
    public static final int medication_detail_tv_authorisation_type_title;
    public static final int medication_detail_tv_authorisation_type_value;
    public static final int medication_detail_tv_comments_title;
    public static final int medication_detail_tv_comments_value;
    public static final int medication_detail_tv_contact_date_time_title;
    public static final int medication_detail_tv_contact_date_time_value;
    public static final int medication_detail_tv_empty;
    public static final int medication_detail_tv_parent_carer_contacted_title;
    public static final int medication_detail_tv_parent_carer_contacted_value;
    public static final int medication_detail_tv_parent_name;
    public static final int medication_detail_viewpager;
    public static final int medication_details_cbx_five_rights;
    public static final int medication_details_cbx_original_packaging;
    public static final int medication_details_edt_dosage_administered;
    public static final int medication_details_edt_method;
    public static final int medication_details_edt_tobe_administered;
    public static final int medication_details_edt_witness_name;
    public static final int medication_details_sv_staff;
    public static final int medication_details_sv_witness;
    public static final int medication_edt_comments;
    public static final int medication_edt_date_time_contacted;
    public static final int medication_edt_dosage_administered;
    public static final int medication_edt_expiry;
    public static final int medication_edt_last_administered;
    public static final int medication_edt_method;
    public static final int medication_edt_name;
    public static final int medication_edt_reason;
    public static final int medication_edt_recurring;
    public static final int medication_edt_tobe_administered;
    public static final int medication_form_sv;
    /**
     * From here to medication_list_incomplete the values run 2131363800 to 2131363804. A value's
     * distance from another cannot be assumed equal to the distance between their declarations
     * elsewhere in this file.
     */
    public static final int medication_imv_picture = 2131363800;
    public static final int medication_list_all = 2131363801;
    public static final int medication_list_completed = 2131363802;
    public static final int medication_list_imv_down = 2131363803;
    public static final int medication_list_incomplete = 2131363804;
    public static final int medication_list_ll_filter;
    public static final int medication_list_rv;
    public static final int medication_list_srl;
    public static final int medication_list_tv_filter;
    public static final int medication_ll_admin;
    public static final int medication_ll_authorization;
    public static final int medication_ll_children = 2131363811;
    public static final int medication_ll_signature;
    public static final int medication_rl_media;
    public static final int medication_spn_children;
    public static final int medication_spn_parent;
    public static final int medication_sv_parent;
    public static final int medication_tv_media;
    public static final int medication_view_sep = 2131363818;
    public static final int meeting_detail_btn_submit;
    public static final int meeting_detail_imv_medias;
    public static final int meeting_detail_lb_medias;
    public static final int meeting_detail_lb_minutes;
    public static final int meeting_detail_lb_next_meeting;
    public static final int meeting_detail_lb_staff_agenda;
    public static final int meeting_detail_lb_staffs;
    public static final int meeting_detail_rb_apologies;
    public static final int meeting_detail_rb_attending;
    public static final int meeting_detail_rv_staff_agenda;
    public static final int meeting_detail_rv_staffs;
    public static final int meeting_detail_tv_agenda;
    public static final int meeting_detail_tv_apology;
    public static final int meeting_detail_tv_attendance;
    public static final int meeting_detail_tv_minutes;
    public static final int meeting_detail_tv_next_meeting;
    public static final int meeting_detail_tv_note;
    public static final int meeting_detail_tv_staff;
    public static final int meeting_detail_tv_time;
    public static final int meeting_detail_tv_title;
    public static final int menu_btn_collapse;
    /**
     * The menu fields mix fields that have values with fields that do not. menu_button is
     * 2131363840 and menu_container is 2131363841.
     */
    public static final int menu_button = 2131363840;
    public static final int menu_container = 2131363841;
    public static final int menu_crop = 2131363842;
    public static final int menu_ll_text = 2131363843;
    public static final int menu_loader = 2131363844;
    public static final int menu_recycler_view;
    public static final int menu_refresh_layout;
    public static final int menu_root = 2131363847;
    public static final int menu_search_view;
    public static final int menu_stats_lb_across_the_service;
    public static final int menu_stats_lb_child = 2131363850;
    public static final int menu_stats_lb_staff = 2131363851;
    public static final int menu_stats_lb_staff_req = 2131363852;
    public static final int menu_stats_tv_child;
    public static final int menu_stats_tv_staff;
    public static final int menu_stats_tv_staff_req;
    public static final int menu_stats_v = 2131363856;
    public static final int menu_tv_parent_name;
    public static final int menu_v_top = 2131363858;
    public static final int menu_v_top_staff;
    /**
     * message holds 2131363860 and is a separate constant from the message_list fields that
     * follow. Its value is unrelated to any of them.
     */
    public static final int message = 2131363860;
    public static final int message_list_btn_mark_all_read;
    public static final int message_list_imv_down = 2131363862;
    public static final int message_list_ll_filter;
    public static final int message_list_recycler_view;
    public static final int message_list_rl;
    public static final int message_list_search_view;
    public static final int message_list_tv_filter;
    public static final int middle = 2131363868;
    public static final int mini = 2131363869;
    public static final int minutes = 2131363870;
    public static final int minutesPicker = 2131363871;
    public static final int monday = 2131363872;
    public static final int month = 2131363873;
    public static final int monthPicker = 2131363874;
    public static final int month_grid = 2131363875;
    public static final int month_name = 2131363876;
    public static final int month_navigation_bar = 2131363877;
    public static final int month_navigation_fragment_toggle = 2131363878;
    public static final int month_navigation_next = 2131363879;
    public static final int month_navigation_previous = 2131363880;
    public static final int month_title = 2131363881;
    public static final int motion_base = 2131363882;
    public static final int mouse = 2131363883;
    public static final int mtrl_anchor_parent = 2131363884;
    public static final int mtrl_calendar_day_selector_frame = 2131363885;
    public static final int mtrl_calendar_days_of_week = 2131363886;
    public static final int mtrl_calendar_frame = 2131363887;
    public static final int mtrl_calendar_main_pane = 2131363888;
    public static final int mtrl_calendar_months = 2131363889;
    public static final int mtrl_calendar_selection_frame = 2131363890;
    public static final int mtrl_calendar_text_input_frame = 2131363891;
    public static final int mtrl_calendar_year_selector_frame = 2131363892;
    public static final int mtrl_card_checked_layer_id = 2131363893;
    public static final int mtrl_child_content_container = 2131363894;
    public static final int mtrl_internal_children_alpha_tag = 2131363895;
    public static final int mtrl_motion_snapshot_view = 2131363896;
    public static final int mtrl_picker_fullscreen = 2131363897;
    public static final int mtrl_picker_header = 2131363898;
    public static final int mtrl_picker_header_selection_text = 2131363899;
    public static final int mtrl_picker_header_title_and_selection = 2131363900;
    public static final int mtrl_picker_header_toggle = 2131363901;
    public static final int mtrl_picker_text_input_date = 2131363902;
    public static final int mtrl_picker_text_input_range_end = 2131363903;
    public static final int mtrl_picker_text_input_range_start = 2131363904;
    public static final int mtrl_picker_title_text = 2131363905;
    public static final int mtrl_view_tag_bottom_padding = 2131363906;
    public static final int multiple = 2131363907;
    public static final int multiply = 2131363908;
    public static final int my_stats = 2131363909;
    public static final int my_stats_empty;
    public static final int my_stats_recycler_view;
    public static final int my_stats_refresh_layout;
    public static final int my_stats_tv_sytalio;
    public static final int my_stats_tv_post;
    public static final int my_stats_tv_post_last_30_days;
    public static final int my_stats_tv_sleep;
    public static final int my_stats_tv_total_post;
    public static final int my_stats_tv_total_ref;
    /**
     * name is 2131363919 and comes right after my_stats at 2131363909 plus the nine my_stats
     * fields between them, assuming one value each. The sytalio_change fields continue the count at
     * 2131363920.
     */
    public static final int name = 2131363919;
    public static final int sytalio_change_asleep = 2131363920;
    public static final int sytalio_change_baby_powder = 2131363921;
    public static final int sytalio_change_bm = 2131363922;
}
