package app.resources2;

/**
 * Holds Android view ids as int constants, one per id name, listed alphabetically. The assigned
 * values rise by exactly one per declared field in this order, so adding, removing or reordering a
 * name shifts every value after it. Code that stores one of these ints outside the running build
 * (saved state, preferences, anything sent elsewhere) cannot rely on the number staying the same
 * after the ids change.
 */
public final class ViewIds {
    public static final int child_filter_pop_cb_mon;
    public static final int child_filter_pop_cb_thu;
    public static final int child_filter_pop_cb_tue;
    public static final int child_filter_pop_cb_wed;
    /**
     * The value follows the usual Android resource id layout of package byte, type byte and entry
     * index. For example, 2131362222 is 0x7F0A01AE: package 0x7F, type 0x0A and entry 0x1AE. Every
     * id in this class shares the 0x7F0A prefix, so only the low entry index differs between them.
     */
    public static final int child_goal_comment = 2131362222;
    public static final int child_goal_comment_parent = 2131362223;
    public static final int child_goal_end_date = 2131362224;
    /**
     * The goal fields sort as strings, so goal10 comes right after goal1 and before goal2. Their
     * values follow that string order, so goal10 is 2131362226, one more than goal1's 2131362225.
     * Code that walks goal1 to goal10 by adding an offset to a base value would reach the wrong
     * view; it needs an explicit list of fields.
     */
    public static final int child_goal_goal1 = 2131362225;
    public static final int child_goal_goal10 = 2131362226;
    public static final int child_goal_goal2 = 2131362227;
    public static final int child_goal_goal3 = 2131362228;
    public static final int child_goal_goal4 = 2131362229;
    public static final int child_goal_goal5 = 2131362230;
    public static final int child_goal_goal6 = 2131362231;
    public static final int child_goal_goal7 = 2131362232;
    public static final int child_goal_goal8 = 2131362233;
    public static final int child_goal_goal9 = 2131362234;
    /**
     * These fields carry no value here, but they still take a place in the sequence.
     * child_goal_goal9 is 2131362234 and child_goal_start_date is 2131362250. The fifteen names
     * declared between them (lines 22 to 36) account for 2131362235 to 2131362249.
     */
    public static final int child_goal_imv_left;
    public static final int child_goal_imv_right;
    public static final int child_goal_ll_comment;
    public static final int child_goal_ll_comment_parent;
    /**
     * The ll_goal, tv_completed and tv_goal groups each use the same string ordering as the goal
     * fields above, so index 10 always sits second in its group.
     */
    public static final int child_goal_ll_goal1;
    public static final int child_goal_ll_goal10;
    public static final int child_goal_ll_goal2;
    public static final int child_goal_ll_goal3;
    public static final int child_goal_ll_goal4;
    public static final int child_goal_ll_goal5;
    public static final int child_goal_ll_goal6;
    public static final int child_goal_ll_goal7;
    public static final int child_goal_ll_goal8;
    public static final int child_goal_ll_goal9;
    public static final int child_goal_media_view;
    /**
     * Worked check of the one-per-field rule: 2131362234 plus 15 names plus 1 gives 2131362250.
     */
    public static final int child_goal_start_date = 2131362250;
    public static final int child_goal_tv_comment;
    public static final int child_goal_tv_comment_parent;
    public static final int child_goal_tv_completed1;
    public static final int child_goal_tv_completed10;
    public static final int child_goal_tv_completed2;
    public static final int child_goal_tv_completed3;
    public static final int child_goal_tv_completed4;
    public static final int child_goal_tv_completed5;
    public static final int child_goal_tv_completed6;
    public static final int child_goal_tv_completed7;
    public static final int child_goal_tv_completed8;
    public static final int child_goal_tv_completed9;
    public static final int child_goal_tv_end_date;
    public static final int child_goal_tv_goal1;
    public static final int child_goal_tv_goal10;
    public static final int child_goal_tv_goal2;
    public static final int child_goal_tv_goal3;
    public static final int child_goal_tv_goal4;
    public static final int child_goal_tv_goal5;
    public static final int child_goal_tv_goal6;
    public static final int child_goal_tv_goal7;
    public static final int child_goal_tv_goal8;
    public static final int child_goal_tv_goal9;
    public static final int child_goal_tv_start_date;
    public static final int child_goal_tv_status;
    public static final int child_goal_tv_view_post;
    public static final int child_goal_view_pager;
    public static final int children_attendances_calendar_view;
    public static final int children_attendances_recycler_view;
    public static final int children_attendances_refresh_layout;
    public static final int children_attendances_spn_children;
    public static final int children_attendances_spn_filter;
    /**
     * chip to chip3 are four adjacent values, 2131362283 to 2131362286, because nothing else sorts
     * between them.
     */
    public static final int chip = 2131362283;
    public static final int chip1 = 2131362284;
    public static final int chip2 = 2131362285;
    public static final int chip3 = 2131362286;
    public static final int chip_group = 2131362287;
    public static final int chip_item = 2131362288;
    public static final int chips_recycler = 2131362289;
    public static final int choice = 2131362290;
    public static final int chronometer = 2131362291;
    public static final int circle_center = 2131362292;
    public static final int clear_text = 2131362293;
    public static final int clip_horizontal = 2131362294;
    public static final int clip_vertical = 2131362295;
    public static final int clockwise = 2131362296;
    public static final int closest = 2131362297;
    public static final int collage_recycler_view;
    public static final int collage_refresh_layout;
    /**
     * Names in mixed case, such as collapseActionView, sort by character code. Upper-case letters
     * come before lower-case ones, so this name lands after collage_refresh_layout and before
     * compress.
     */
    public static final int collapseActionView = 2131362300;
    public static final int compress = 2131362301;
    public static final int confirm_button = 2131362302;
    public static final int constraint = 2131362303;
    public static final int contact_imv_acecqa;
    public static final int contact_imv_logo;
    public static final int contact_ll_facebook;
    public static final int contact_ll_website;
    public static final int contact_tv_address;
    public static final int contact_tv_centre;
    public static final int contact_tv_facebook;
    public static final int contact_tv_mail;
    public static final int contact_tv_phone;
    public static final int contact_tv_time;
    public static final int contact_tv_website;
    public static final int container = 2131362315;
    public static final int content = 2131362316;
    public static final int contentPanel = 2131362317;
    public static final int contiguous = 2131362318;
    public static final int continuousVelocity = 2131362319;
    public static final int controls_container = 2131362320;
    public static final int controls_shadow = 2131362321;
    public static final int controls_wrapper = 2131362322;
    public static final int coordinator = 2131362323;
    public static final int cos = 2131362324;
    public static final int counterclockwise = 2131362325;
    public static final int currentState = 2131362326;
    public static final int curriculum_program_rl;
    public static final int curriculum_program_rv;
    public static final int custom = 2131362329;
    public static final int customPanel = 2131362330;
    public static final int custom_action_left_button = 2131362331;
    public static final int custom_action_right_button = 2131362332;
    public static final int custom_grid_media_view_btn_add;
    public static final int custom_grid_media_view_btn_add_1;
    public static final int custom_grid_media_view_btn_add_2;
    public static final int custom_grid_media_view_btn_add_3;
    public static final int custom_grid_media_view_btn_play;
    public static final int custom_grid_media_view_btn_play_1;
    public static final int custom_grid_media_view_btn_play_2;
    public static final int custom_grid_media_view_btn_play_3;
    public static final int custom_grid_media_view_cl;
    public static final int custom_grid_media_view_cl_1;
    public static final int custom_grid_media_view_cl_2;
    public static final int custom_grid_media_view_cl_3;
    public static final int custom_grid_media_view_gl;
    public static final int custom_grid_media_view_imv_thumb;
    public static final int custom_grid_media_view_imv_thumb_1;
    public static final int custom_grid_media_view_imv_thumb_2;
    public static final int custom_grid_media_view_imv_thumb_3;
    public static final int custom_grid_media_view_tv_play;
    public static final int custom_grid_media_view_tv_play_1;
    public static final int custom_grid_media_view_tv_play_2;
    public static final int custom_grid_media_view_tv_play_3;
    public static final int cut = 2131362354;
    public static final int daily_info_detail_view;
    public static final int dark = 2131362356;
    public static final int datePicker = 2131362357;
    public static final int dateSwitcher = 2131362358;
    public static final int date_next_prev_imv_left;
    public static final int date_next_prev_imv_right;
    /**
     * The other date_next_prev names around this one have no value, yet this one is 2131362361.
     * That is consistent only if the two names before it take 2131362359 and 2131362360 and
     * date_next_prev_tv_week takes 2131362362.
     */
    public static final int date_next_prev_ll_week = 2131362361;
    public static final int date_next_prev_tv_week;
    public static final int date_picker_actions = 2131362363;
    public static final int date_picker_month_and_day = 2131362364;
    public static final int date_picker_year = 2131362365;
    public static final int datetime_picker = 2131362366;
    public static final int daysOfMonthPicker = 2131362367;
    public static final int daysPicker = 2131362368;
    public static final int decelerate = 2131362369;
    public static final int decelerateAndComplete = 2131362370;
    public static final int decor_content_parent = 2131362371;
    public static final int decorated_disabled = 2131362372;
    public static final int default_activity_button = 2131362373;
    public static final int defaults = 2131362374;
    public static final int delete_button = 2131362375;
    public static final int deltaRelative = 2131362376;
    public static final int dependency_ordering = 2131362377;
    public static final int design_bottom_sheet = 2131362378;
    public static final int design_menu_item_action_area = 2131362379;
    public static final int design_menu_item_action_area_stub = 2131362380;
    public static final int design_menu_item_text = 2131362381;
    public static final int design_navigation_view = 2131362382;
    public static final int details_btn_send;
    public static final int details_edt_message;
    public static final int details_imv_picture = 2131362385;
    public static final int details_ll_input;
    public static final int details_ll_media;
    public static final int details_post_view;
    public static final int details_recycler_view;
    public static final int details_tv_pic;
    public static final int dev_summary_imv_profile;
    public static final int dev_summary_lb_children_goals;
    public static final int dev_summary_lb_dev_milestones;
    public static final int dev_summary_lb_education;
    public static final int dev_summary_lb_educator;
    public static final int dev_summary_lb_experiences;
    public static final int dev_summary_lb_friends;
    public static final int dev_summary_lb_goals;
    public static final int dev_summary_lb_lo1_notes;
    public static final int dev_summary_lb_lo2_notes;
    public static final int dev_summary_lb_lo3_notes;
    public static final int dev_summary_lb_lo4_notes;
    public static final int dev_summary_lb_lo5_notes;
    public static final int dev_summary_lb_media;
    public static final int dev_summary_ll_children_goals;
    public static final int dev_summary_ll_dev_milestones;
    public static final int dev_summary_media_view;
    public static final int dev_summary_recycler_view;
    public static final int dev_summary_refresh_layout;
    public static final int dev_summary_tv_child;
    public static final int dev_summary_tv_date;
    public static final int dev_summary_tv_dob;
    public static final int dev_summary_tv_education;
    public static final int dev_summary_tv_educator;
    public static final int dev_summary_tv_empty;
    public static final int dev_summary_tv_experiences;
    public static final int dev_summary_tv_friends;
    public static final int dev_summary_tv_goals;
    public static final int dev_summary_tv_lo1_1;
    public static final int dev_summary_tv_lo1_2;
    public static final int dev_summary_tv_lo1_3;
    public static final int dev_summary_tv_lo1_4;
    public static final int dev_summary_tv_lo1_notes;
    public static final int dev_summary_tv_lo2_1;
    public static final int dev_summary_tv_lo2_2;
    public static final int dev_summary_tv_lo2_3;
    public static final int dev_summary_tv_lo2_4;
    public static final int dev_summary_tv_lo2_notes;
    public static final int dev_summary_tv_lo3_1;
    public static final int dev_summary_tv_lo3_2;
    public static final int dev_summary_tv_lo3_notes;
    public static final int dev_summary_tv_lo4_1;
    public static final int dev_summary_tv_lo4_2;
    public static final int dev_summary_tv_lo4_3;
    public static final int dev_summary_tv_lo4_4;
    public static final int dev_summary_tv_lo4_notes;
    public static final int dev_summary_tv_lo5_1;
    public static final int dev_summary_tv_lo5_2;
    public static final int dev_summary_tv_lo5_3;
    public static final int dev_summary_tv_lo5_4;
    public static final int dev_summary_tv_lo5_5;
    public static final int dev_summary_tv_lo5_notes;
    public static final int dev_summary_tv_name;
    public static final int dev_summary_tv_room;
    public static final int dev_summary_tv_staff;
    public static final int dev_summary_v_dev_milestones;
    public static final int dialog_allergies_btn_ok;
    public static final int dialog_allergies_txt;
    public static final int dialog_attendance_btn_cancel;
    public static final int dialog_attendance_btn_ok;
    public static final int dialog_attendance_pin_edt;
    public static final int dialog_attendance_recycler_view;
    public static final int dialog_attendance_view_rp;
    public static final int dialog_board_list_btn_ok;
    public static final int dialog_board_list_edt;
    public static final int dialog_board_list_lb_title;
    public static final int dialog_button = 2131362457;
    public static final int dialog_centre_check_out_btn_cancel;
    public static final int dialog_centre_check_out_btn_submit;
    public static final int dialog_centre_check_out_edt;
    public static final int dialog_change_room_btn_update;
    public static final int dialog_change_room_multiple_spn;
    public static final int dialog_change_room_recycler_view;
    public static final int dialog_child_note_btn_ok;
    public static final int dialog_child_note_edt;
    public static final int dialog_child_note_lb_title;
    public static final int dialog_diary_complete_btn_submit;
    public static final int dialog_diary_complete_cb;
    public static final int dialog_diary_complete_edt_comment;
    /**
     * dialog_diary_complete_lb_title is 2131362470, and the three names before it in this group
     * fill 2131362467 to 2131362469.
     */
    public static final int dialog_diary_complete_lb_title = 2131362470;
    public static final int dialog_image_options_tv_camera;
    public static final int dialog_image_options_tv_gallery;
    public static final int dialog_lb_title;
    public static final int dialog_likes_btn_ok;
    public static final int dialog_likes_lb_title;
    public static final int dialog_likes_recycler_view;
    public static final int dialog_meeting_attendance_btn_ok;
    public static final int dialog_meeting_attendance_rv;
    /**
     * The name keeps its double underscore as written. Layouts and code must refer to it with that
     * exact spelling.
     */
    public static final int dialog_sytalio_change__btn_ok = 2131362479;
    public static final int dialog_sytalio_change_recycler_view = 2131362480;
    public static final int dialog_sytalio_change_tv_empty = 2131362481;
    public static final int dialog_non_attendance_btn_ok;
    public static final int dialog_non_attendance_edt_comment;
    public static final int dialog_non_attendance_lb_title;
    public static final int dialog_non_attendance_signature_view;
    public static final int dialog_notes_btn_ok;
    public static final int dialog_notes_recycler_view;
    public static final int dialog_picker = 2131362488;
    public static final int dialog_post_feedback_btn_submit = 2131362489;
    public static final int dialog_post_feedback_edt_comment = 2131362490;
    public static final int dialog_post_feedback_imv_media = 2131362491;
    public static final int dialog_post_feedback_lb_title = 2131362492;
    public static final int dialog_post_feedback_rl_media = 2131362493;
    public static final int dialog_post_feedback_tv_media = 2131362494;
    public static final int dialog_program_evaluation_btn_ok;
    public static final int dialog_program_evaluation_edt;
    /**
     * Within the dialog_program_evaluation group only imv_media and lb_title carry values here
     * (2131362497 and 2131362498). btn_ok and edt, just above them, take 2131362495 and
     * 2131362496.
     */
    public static final int dialog_program_evaluation_imv_media = 2131362497;
    public static final int dialog_program_evaluation_lb_title = 2131362498;
    public static final int dialog_program_evaluation_rl_media;
    public static final int dialog_program_evaluation_tv_media;
    public static final int dialog_reflection_staffs_btn_cancel;
    public static final int dialog_reflection_staffs_btn_ok;
    public static final int dialog_roster_btn_cancel;
    public static final int dialog_roster_leave_btn_ok;
    public static final int dialog_roster_leave_lb_title;
    public static final int dialog_roster_leave_recycler_view;
    public static final int dialog_roster_medication_btn_acknowledge;
    public static final int dialog_roster_medication_imv;
    public static final int dialog_roster_medication_lb_info;
    public static final int dialog_roster_medication_lb_medication;
    public static final int dialog_roster_medication_lb_roster;
    public static final int dialog_roster_medication_ll_medication;
    public static final int dialog_roster_medication_ll_roster;
    public static final int dialog_roster_medication_tv_anaphylaxis;
    public static final int dialog_roster_medication_tv_asthma;
    public static final int dialog_roster_medication_tv_first_aid;
    public static final int dialog_roster_medication_tv_staff_education;
    public static final int dialog_rsvp_btn_ok;
    public static final int dialog_rsvp_note_lb_title = 2131362519;
    public static final int dialog_rsvp_spn_people;
    public static final int dialog_rv_reflection_staffs;
    public static final int dialog_title = 2131362522;
    public static final int dialog_update_signature_btn_ok;
    public static final int dialog_update_signature_lb_msg;
    public static final int dialog_update_signature_lb_title;
    public static final int dialog_update_signature_sv;
    /**
     * The casual_day tv1 to tv4 values run 2131362527 to 2131362530, so tv5 follows as 2131362531.
     */
    public static final int dialog_view_casual_day_tv1 = 2131362527;
    public static final int dialog_view_casual_day_tv2 = 2131362528;
    public static final int dialog_view_casual_day_tv3 = 2131362529;
    public static final int dialog_view_casual_day_tv4 = 2131362530;
    public static final int dialog_view_casual_day_tv5;
    public static final int dialog_view_casual_day_tv_booked;
    public static final int dialog_view_casual_day_tv_date;
    public static final int dialog_view_casual_day_tv_excursion;
    public static final int dialog_view_casual_day_tv_fee;
    public static final int dialog_view_casual_day_tv_room;
    public static final int dialog_view_casual_day_tv_vacancies;
    public static final int diary_tab_imv;
    public static final int diary_tab_tv_badge;
    public static final int diary_tab_tv_text;
    public static final int dietary_recycler_view;
    public static final int dimensions = 2131362542;
    public static final int direct = 2131362543;
    public static final int disableHome = 2131362544;
    public static final int disableIntraAutoTransition = 2131362545;
    public static final int disablePostScroll = 2131362546;
    public static final int disableScroll = 2131362547;
    public static final int disjoint = 2131362548;
    public static final int dismiss = 2131362549;
    public static final int document_detail_btn_open_browser;
    public static final int document_detail_btn_print;
    public static final int document_detail_rev_medias;
    public static final int document_detail_view_pdf;
    public static final int document_detail_wv;
    public static final int document_question_edt_note;
    public static final int document_question_imv_logo;
    public static final int document_question_ll_quests;
    public static final int document_recycler_view;
    public static final int document_search_view;
    public static final int dot = 2131362560;
    public static final int dragAnticlockwise = 2131362561;
    public static final int dragClockwise = 2131362562;
    public static final int dragDown = 2131362563;
    public static final int dragEnd = 2131362564;
    public static final int dragLeft = 2131362565;
    public static final int dragRight = 2131362566;
    public static final int dragStart = 2131362567;
    public static final int dragUp = 2131362568;
    public static final int drag_item_recycler_view = 2131362569;
    /**
     * drawable_input and drawer_layout take the five values between drag_item_recycler_view
     * (2131362569) and drop_shadow_bottom (2131362575).
     */
    public static final int drawable_input_edt_1;
    public static final int drawable_input_edt_2;
    public static final int drawable_input_imv_end;
    public static final int drawable_input_imv_start;
    public static final int drawer_layout;
    public static final int drop_shadow_bottom = 2131362575;
    public static final int drop_shadow_top = 2131362576;
    public static final int dropdown_editable = 2131362577;
    public static final int dropdown_menu = 2131362578;
    public static final int dropdown_noneditable = 2131362579;
    public static final int dtSelector = 2131362580;
    public static final int easeIn = 2131362581;
    public static final int easeInOut = 2131362582;
    public static final int easeOut = 2131362583;
    public static final int east = 2131362584;
    public static final int edit_media_collages_rev;
    public static final int edit_media_lb_collages;
    public static final int edit_media_lb_tagging;
    public static final int edit_media_recycler_view;
    public static final int edit_media_recycler_view_collages;
    public static final int edit_media_recycler_view_people;
    public static final int edit_media_spn_room;
    public static final int edit_query = 2131362592;
    public static final int edittext_dropdown_editable = 2131362593;
    public static final int edittext_dropdown_noneditable = 2131362594;
    public static final int elastic = 2131362595;
    /**
     * The sixteen employee_details fields fill 2131362596 to 2131362611. That places end at
     * 2131362612, directly after elastic at 2131362595 plus those sixteen.
     */
    public static final int employee_details_edt_address;
    public static final int employee_details_edt_bank_account;
    public static final int employee_details_edt_bsb;
    public static final int employee_details_edt_dob;
    public static final int employee_details_edt_email;
    public static final int employee_details_edt_emer_contact;
    public static final int employee_details_edt_emer_number;
    public static final int employee_details_edt_first_name;
    public static final int employee_details_edt_next_kin;
    public static final int employee_details_edt_phone;
    public static final int employee_details_edt_postcode;
    public static final int employee_details_edt_state;
    public static final int employee_details_edt_suburb;
    public static final int employee_details_edt_sur_name;
    public static final int employee_details_edt_tfn;
    public static final int employee_details_edt_usi;
    public static final int end = 2131362612;
    public static final int endToStart = 2131362613;
    public static final int end_padder = 2131362614;
    public static final int enterAlways = 2131362615;
    public static final int enterAlwaysCollapsed = 2131362616;
    /**
     * The evacuation, evaluation and event_detail names continue the sequence after
     * enterAlwaysCollapsed (2131362616), starting at 2131362617 for evacuation_btn_sign_off.
     */
    public static final int evacuation_btn_sign_off;
    public static final int evacuation_cb_were_appropriate;
    public static final int evacuation_edt_any_obstacle;
    public static final int evacuation_edt_comments;
    public static final int evacuation_edt_debrief;
    public static final int evacuation_edt_time_taken;
    public static final int evacuation_edt_what_went_well;
    public static final int evacuation_edt_where_was_incident;
    public static final int evacuation_ll_details;
    public static final int evacuation_recycler_view;
    public static final int evacuation_signature;
    public static final int evacuation_spn_report_for;
    public static final int evacuation_tv_detail_header;
    public static final int evaluation_imv_temp;
    public static final int event_detail_btn_going;
    public static final int event_detail_btn_maybe;
    public static final int event_detail_btn_not_attending;
    public static final int event_detail_imv;
    public static final int event_detail_rvsp_counter;
    public static final int event_detail_tv_description;
    public static final int event_detail_tv_end_date;
    public static final int event_detail_tv_start_date;
    public static final int event_detail_tv_title;
}
