package app.resources2;

/**
 * View ID constants for the item layouts.
 */
public final class ViewIds {
    public static final int item_casual_calendar_imv_event;
    public static final int item_casual_calendar_imv_today;
    public static final int item_casual_calendar_rl_parent;
    public static final int item_casual_calendar_txt_date;
    public static final int item_casual_detail_tv_name;
    public static final int item_casual_detail_tv_room;
    public static final int item_casual_detail_tv_time;
    public static final int item_casual_tv_status;
    /**
     * First pinned ID in the class; the fields above it take the 23 values just below it in order,
     * and the fields after it continue upward by one.
     */
    public static final int item_casual_view_back = 2131363074;
    public static final int item_casual_view_front;
    public static final int item_cb_reflection_staff_select;
    public static final int item_check_list_view;
    public static final int item_checklist_edt;
    public static final int item_checklist_imv_check;
    public static final int item_checklist_imv_sign;
    public static final int item_checklist_imv_warming;
    public static final int item_checklist_ll;
    public static final int item_checklist_sv;
    public static final int item_checklist_sw;
    public static final int item_checklist_tv_due;
    public static final int item_checklist_tv_header;
    public static final int item_checklist_tv_name;
    public static final int item_checklist_tv_time;
    public static final int item_checklist_tv_type;
    public static final int item_checklist_v_sep;
    public static final int item_child_detail_action;
    public static final int item_child_detail_staff;
    public static final int item_child_detail_time;
    public static final int item_child_document;
    public static final int item_child_document_title;
    public static final int item_child_document_type;
    public static final int item_child_note_imv;
    public static final int item_child_note_tv_notes;
    public static final int item_child_note_tv_staff;
    public static final int item_collage_btn_play;
    public static final int item_collage_cb;
    public static final int item_collage_imv_thumb;
    /**
     * Pinned 29 above item_casual_view_back, matching the 29 declarations between them. A new
     * field added anywhere in that span means this literal and every later one must move up by
     * one.
     */
    public static final int item_comment_view_back = 2131363103;
    public static final int item_comment_view_front;
    public static final int item_curriculum_btn_evaluation;
    public static final int item_curriculum_cb_check;
    public static final int item_curriculum_hs_avatar;
    public static final int item_curriculum_imv_avatar;
    public static final int item_curriculum_imv_done;
    public static final int item_curriculum_ll;
    public static final int item_curriculum_ll_avatar;
    public static final int item_curriculum_percent;
    /**
     * Pinned 10 above item_comment_view_back, one per field from item_comment_view_front through
     * this one.
     */
    public static final int item_curriculum_rl = 2131363113;
    public static final int item_curriculum_tv;
    public static final int item_curriculum_tv_percent;
    public static final int item_curriculum_tv_post;
    public static final int item_daily_tv;
    public static final int item_detail_view_lb = 2131363118;
    public static final int item_dev_summary_tv_staff;
    public static final int item_dev_summary_tv_time;
    public static final int item_dev_summary_tv_title;
    public static final int item_dialog_child_notes_tv_name;
    public static final int item_dialog_child_notes_tv_note;
    public static final int item_dialog_child_notes_tv_staff;
    public static final int item_dialog_my_roster_tv_day;
    public static final int item_dialog_my_roster_tv_room;
    /**
     * The diary constants from here to item_diary_tour run one apart with a single unpinned field
     * at item_diary_assigned_staff_imv. Its value is implied to be 2131363128, so code that
     * compares these IDs as a range depends on this exact order.
     */
    public static final int item_diary_admin = 2131363127;
    public static final int item_diary_assigned_staff_imv;
    public static final int item_diary_birthday = 2131363129;
    public static final int item_diary_event = 2131363130;
    public static final int item_diary_leave = 2131363131;
    public static final int item_diary_meeting = 2131363132;
    public static final int item_diary_reminder = 2131363133;
    public static final int item_diary_tour = 2131363134;
    public static final int item_dietary_imv_avatar;
    public static final int item_dietary_ll;
    public static final int item_dietary_tv_allergies;
    public static final int item_dietary_tv_allergies_title;
    public static final int item_dietary_tv_name;
    public static final int item_dietary_tv_severe;
    public static final int item_dietary_tv_severe_title;
    public static final int item_document_cl_content;
    public static final int item_document_detail_media_btn_play;
    public static final int item_document_detail_media_imv_thumb;
    public static final int item_document_detail_media_tv_play;
    public static final int item_document_imv_check;
    public static final int item_document_question_ans;
    public static final int item_document_question_quest;
    public static final int item_document_tv_date;
    public static final int item_document_tv_date_phone;
    public static final int item_document_tv_des;
    public static final int item_document_tv_doc;
    public static final int item_document_tv_header;
    /**
     * Pinned 20 above item_diary_tour, matching the 20 declarations in between; the dietary and
     * document fields in that span hold the implied values.
     */
    public static final int item_document_view_bottom = 2131363154;
    public static final int item_edit_media_btn_add;
    public static final int item_edit_media_btn_remove;
    /**
     * The next two fields are pinned back to back, so item_edit_media_collage_grid_view must stay
     * directly after this one.
     */
    public static final int item_edit_media_collage_card = 2131363157;
    public static final int item_edit_media_collage_grid_view = 2131363158;
    public static final int item_edit_media_imv_preview;
    public static final int item_edit_media_play;
    public static final int item_edit_media_tv_name;
    public static final int item_evacuation_cb;
    public static final int item_evacuation_imv_avatar;
    public static final int item_evacuation_ll;
    public static final int item_evacuation_tv_header;
    public static final int item_evacuation_tv_name;
    public static final int item_evacuation_tv_status;
    public static final int item_event_imv_details = 2131363168;
    public static final int item_event_ll;
    public static final int item_event_time;
    public static final int item_event_tv_date;
    public static final int item_event_tv_title;
    public static final int item_event_v_bottom = 2131363173;
    public static final int item_event_v_rooms;
    public static final int item_event_view;
    public static final int item_form_details_cbx_select_children;
    public static final int item_form_details_text_children_name;
    public static final int item_form_tv_description;
    public static final int item_form_tv_name;
    public static final int item_gallery_btn_play;
    public static final int item_gallery_cb;
    public static final int item_gallery_imv_thumb;
    public static final int item_gallery_tv_name;
    public static final int item_gallery_tv_size;
    public static final int item_hazard_log_tv_date;
    public static final int item_hazard_log_tv_issue;
    public static final int item_hazard_log_tv_priority;
    public static final int item_hazard_log_tv_priority_width = 2131363188;
    public static final int item_hazard_log_tv_staff;
    public static final int item_hazard_log_tv_status;
    public static final int item_home_btn_delete;
    public static final int item_home_imv_ads;
    public static final int item_home_imv_native_ads;
    public static final int item_home_ll_rp = 2131363194;
    public static final int item_home_post_view;
    public static final int item_home_rp_imv_avatar;
    public static final int item_home_rp_tv_name;
    public static final int item_home_rp_tv_position_title;
    public static final int item_home_rp_tv_uv;
    public static final int item_home_tv_native_ads;
    /**
     * Pinned 7 above item_home_ll_rp, covering the five item_home_rp_* fields and
     * item_home_post_view in between.
     */
    public static final int item_home_tv_post = 2131363201;
    public static final int item_home_view_native_ads;
    public static final int item_belvelix = 2131363203;
    public static final int item_imv_reflection_add;
    public static final int item_imv_reflection_member;
    public static final int item_imv_reflection_staff_avatar;
    public static final int item_incident_list_ll_viewed;
    public static final int item_incident_list_tv_last_view;
    public static final int item_incident_list_tv_name;
    public static final int item_incident_list_tv_staff;
    public static final int item_incident_list_tv_status;
    public static final int item_incident_list_tv_time;
    public static final int item_incident_list_tv_viewed;
    public static final int item_injury_btn_edit;
    public static final int item_injury_view_back = 2131363215;
    public static final int item_injury_view_front;
    public static final int item_injury_view_front_click;
    public static final int item_kbc_cb;
    public static final int item_kbc_imv_thumb;
    public static final int item_kbc_rl;
    public static final int item_library_detail_btn_borrow;
    public static final int item_library_detail_btn_like;
    public static final int item_library_detail_lb_reviews;
    public static final int item_library_detail_tv_like;
    public static final int item_library_details_imv_thumb;
    public static final int item_library_details_tv_author;
    public static final int item_library_details_tv_des;
    public static final int item_library_details_tv_title;
    public static final int item_library_imv_thumb;
    public static final int item_library_review_tv_date;
    public static final int item_library_review_tv_name;
    public static final int item_library_review_tv_review;
    public static final int item_library_tv_des;
    public static final int item_library_tv_isbn;
    public static final int item_library_tv_status;
    public static final int item_library_tv_title;
    public static final int item_library_v_bg = 2131363237;
    public static final int item_likes_imv_avatar;
    public static final int item_likes_ll;
    public static final int item_likes_tv_header;
    public static final int item_likes_tv_name;
    public static final int item_likes_tv_outcome = 2131363242;
    public static final int item_likes_tv_type;
    public static final int item_listing_imv_1;
    public static final int item_listing_imv_2;
    public static final int item_listing_imv_3;
    public static final int item_listing_imv_right = 2131363247;
    public static final int item_listing_lb;
    public static final int item_listing_ll;
    public static final int item_listing_option_icon;
    public static final int item_listing_option_title;
    public static final int item_listing_unread;
    public static final int item_media_btn_play;
    public static final int item_media_imv;
    public static final int item_media_tv_play;
    public static final int item_medication_list_parent;
    public static final int item_medication_list_tv_comment;
    public static final int item_medication_list_tv_name;
    public static final int item_medication_list_tv_time;
    public static final int item_meeting_staff_imv_profile;
    public static final int item_meeting_staff_tv_fname;
    public static final int item_meeting_staff_tv_sname;
    public static final int item_menu_btn_collapse;
    /**
     * The four item_menu_child_* IDs are pinned consecutively and must stay together and in this
     * order.
     */
    public static final int item_menu_child_create_medical = 2131363264;
    public static final int item_menu_child_docs = 2131363265;
    public static final int item_menu_child_goals = 2131363266;
    public static final int item_menu_child_medical = 2131363267;
    public static final int item_menu_header_ratio_hl_staff;
    public static final int item_menu_header_ratio_hs_staff;
    public static final int item_menu_belvelix = 2131363270;
    public static final int item_menu_imv_allergies;
    public static final int item_menu_imv_avatar;
    public static final int item_menu_imv_detail = 2131363273;
    public static final int item_menu_imv_medication;
    public static final int item_menu_imv_new;
    public static final int item_menu_imv_severe;
    public static final int item_menu_ll;
    public static final int item_menu_ll_curriculum;
    public static final int item_menu_ll_info;
    public static final int item_menu_ll_royalty;
    public static final int item_menu_on_going_medication = 2131363281;
    public static final int item_menu_sign_cwa = 2131363282;
    public static final int item_menu_tv_age;
    public static final int item_menu_tv_header;
    public static final int item_menu_tv_loyalty;
    public static final int item_menu_tv_name;
    public static final int item_menu_tv_ratio_child;
    public static final int item_menu_tv_staff_req;
    /**
     * Pinned 8 above item_menu_sign_cwa, covering the six item_menu_tv_* fields in between;
     * item_menu_view_child_post follows directly at the next value.
     */
    public static final int item_menu_upcoming_days = 2131363289;
    public static final int item_menu_view_child_post = 2131363290;
    public static final int item_menu_view_overlap;
    public static final int item_message_board;
    public static final int item_message_comment_btn_delete;
    public static final int item_message_comment_imv_avatar;
    public static final int item_message_comment_left_view = 2131363295;
    public static final int item_message_comment_txt_msg;
    public static final int item_message_comment_txt_time;
    public static final int item_message_comment_txt_username;
    public static final int item_message_swipe_layout;
    public static final int item_my_stat_room;
    public static final int item_my_stat_status;
    public static final int item_my_stat_time;
    public static final int item_my_tasks = 2131363303;
    public static final int item_sytalio_btn_delete;
    public static final int item_sytalio_detail_imv_avatar;
    public static final int item_sytalio_detail_tv_name;
    public static final int item_sytalio_tv_header;
    /**
     * The back and front views of the sytalio item are both pinned, one apart, so nothing may be
     * inserted between them.
     */
    public static final int item_sytalio_view_back = 2131363308;
    public static final int item_sytalio_view_front = 2131363309;
    public static final int item_not_tagged_ll;
    public static final int item_not_tagged_tv_header;
    public static final int item_note_media_btn_play;
    public static final int item_note_media_imv_thumb;
    public static final int item_notification_btn_delete;
    public static final int item_notification_cv;
    /**
     * Avatar and private-flag IDs are pinned one apart; the four unpinned fields after them take
     * 2131363318 to 2131363321, ending just below item_notification_view_back.
     */
    public static final int item_notification_imv_avatar = 2131363316;
    public static final int item_notification_imv_private = 2131363317;
    public static final int item_notification_imv_read;
    public static final int item_notification_tv_msg;
    public static final int item_notification_tv_name;
    public static final int item_notification_tv_time;
    public static final int item_notification_view;
    /**
     * Back and front are pinned one apart, like the sytalio pair.
     */
    public static final int item_notification_view_back = 2131363323;
    public static final int item_notification_view_front = 2131363324;
    public static final int item_outcome_cb;
    public static final int item_outcome_cb_header;
    public static final int item_outcome_ll;
    public static final int item_outcome_rl_header;
    public static final int item_outcome_tv;
    public static final int item_outcome_tv_achieved;
    public static final int item_outcome_tv_header;
    public static final int item_parent_contact_imv;
    public static final int item_parent_contact_imv_photo;
    public static final int item_parent_contact_tv_contact;
    public static final int item_parent_contact_tv_name;
    public static final int item_parent_contact_tv_relationship;
    public static final int item_parent_incident_reports_date;
    public static final int item_parent_incident_reports_item;
    public static final int item_parent_incident_reports_location;
    public static final int item_parent_incident_reports_signature;
    public static final int item_parent_news_tv_content;
    public static final int item_parent_news_tv_date;
    public static final int item_parent_news_tv_title;
    public static final int item_people_cb;
    public static final int item_people_cb_header;
    public static final int item_people_imv_avatar;
    public static final int item_people_ll;
    public static final int item_people_rl_header;
    public static final int item_people_tv_header;
    public static final int item_people_tv_name;
    public static final int item_phoenix_cup_cb;
    public static final int item_phoenix_cup_imv;
    public static final int item_phoenix_cup_tv_des;
    public static final int item_phoenix_cup_tv_title;
    public static final int item_post_feedback_imv_user_avatar;
    public static final int item_post_feedback_txt_date;
    public static final int item_post_feedback_txt_feedback;
    public static final int item_post_feedback_txt_user_name;
    public static final int item_private_note_rv_media;
    public static final int item_private_note_tv_date;
    public static final int item_private_note_tv_note;
    public static final int item_private_note_tv_staff;
    public static final int item_program_detail_cb;
    /**
     * Pinned 42 above item_notification_view_front, one step for each field from item_outcome_cb
     * through this one.
     */
    public static final int item_program_detail_imv_avatar = 2131363364;
    public static final int item_program_detail_rev_images;
    public static final int item_program_detail_tv_category;
    public static final int item_program_detail_tv_evaluation;
    public static final int item_program_detail_tv_experience;
    public static final int item_program_detail_tv_header;
    /**
     * Back, divider and front of the program detail view sit at three consecutive IDs with
     * item_program_detail_view_click taking the one between back and divider. Moving any of them
     * breaks the pinned divider value.
     */
    public static final int item_program_detail_view_back = 2131363370;
    public static final int item_program_detail_view_click;
    public static final int item_program_detail_view_divider = 2131363372;
    public static final int item_program_detail_view_front;
    public static final int item_qip_btn_play;
    public static final int item_qip_lb_exceeding_theme;
    public static final int item_qip_lb_qa_by_when;
    public static final int item_qip_lb_qa_identified_issue;
    public static final int item_qip_lb_qa_measure;
    public static final int item_qip_lb_qa_outcome;
    public static final int item_qip_lb_qa_priority;
    public static final int item_qip_lb_qa_progress_notes;
    public static final int item_qip_lb_qa_standard;
    public static final int item_qip_lb_qa_steps;
    public static final int item_qip_media_imv;
    public static final int item_qip_tv_exceeding_theme_1;
    public static final int item_qip_tv_exceeding_theme_2;
    public static final int item_qip_tv_exceeding_theme_3;
    public static final int item_qip_tv_play;
    public static final int item_qip_view_cl = 2131363389;
    public static final int item_related_post_cb_check;
    public static final int item_related_post_tv_post;
    public static final int item_report_bottle_edt_note;
    public static final int item_report_bottle_spn;
    public static final int item_report_cv_detail;
    public static final int item_report_daily_btn_add;
    public static final int item_report_daily_btn_remove;
    public static final int item_report_daily_cb;
    public static final int item_report_daily_edt_bottle;
    public static final int item_report_daily_edt_note;
    public static final int item_report_daily_edt_water;
    public static final int item_report_daily_ll = 2131363401;
    public static final int item_report_daily_ll_input;
    public static final int item_report_edt_bottle;
    public static final int item_report_imv_avatar;
    public static final int item_report_imv_check;
    public static final int item_report_imv_cream;
    public static final int item_report_imv_down;
    public static final int item_report_imv_type;
    public static final int item_report_sleep_ll = 2131363409;
    public static final int item_report_sleep_sw;
    public static final int item_report_spn_portion;
    public static final int item_report_tv_age;
    public static final int item_report_tv_name;
    public static final int item_report_tv_sytalio;
    public static final int item_report_tv_sleep;
    public static final int item_report_view_back = 2131363416;
    public static final int item_report_view_front;
    public static final int item_room_cb;
    public static final int item_room_ll;
    public static final int item_room_tv;
    public static final int item_roster_imv_avatar;
    public static final int item_roster_imv_rp;
    public static final int item_roster_leave_avatar;
    public static final int item_roster_leave_day;
    public static final int item_roster_leave_name;
    public static final int item_roster_ll;
    public static final int item_roster_rp_ll_shift;
    public static final int item_roster_rp_tv;
    public static final int item_roster_tv_header;
    public static final int item_roster_tv_lunch;
    public static final int item_roster_tv_name;
    public static final int item_roster_tv_name_staff_filter;
    public static final int item_roster_tv_qualify;
    public static final int item_roster_tv_room;
    public static final int item_roster_tv_rp_name;
    public static final int item_roster_tv_session;
    public static final int item_roster_tv_shift;
    public static final int item_schooling_imv;
    public static final int item_schooling_tv_title;
    public static final int item_schooling_tv_view;
    /**
     * The three select-child IDs are all pinned and consecutive, so they stay grouped in this
     * order.
     */
    public static final int item_select_child_cb = 2131363441;
    public static final int item_select_child_imv_avatar = 2131363442;
    public static final int item_select_child_tv_name = 2131363443;
    public static final int item_sleep_spn_group;
    public static final int item_sleep_spn_item;
    public static final int item_sleep_spn_sep;
    public static final int item_staff_agenda_tv_des;
    public static final int item_staff_agenda_tv_time;
    public static final int item_staff_agenda_tv_title;
    public static final int item_staff_diary_imv_check;
    public static final int item_staff_diary_ll_texts = 2131363451;
    public static final int item_staff_diary_rv_staff;
    public static final int item_staff_diary_tv_des;
    public static final int item_staff_diary_tv_time;
    public static final int item_staff_diary_tv_title;
    public static final int item_staff_diary_tv_view_post;
    public static final int item_staff_diary_v_date = 2131363457;
    public static final int item_staff_diary_view;
    public static final int item_staff_imv;
    public static final int item_staff_ll;
    public static final int item_staff_meeting_rv_media;
    public static final int item_staff_meeting_tv_des;
    public static final int item_staff_meeting_tv_staff;
    public static final int item_staff_meeting_tv_title;
    public static final int item_staff_meeting_view = 2131363465;
    public static final int item_staff_news_media_view;
    public static final int item_staff_news_tv_content;
    public static final int item_staff_news_tv_title;
    public static final int item_staff_news_view;
    public static final int item_staff_notification_imv_avatar;
    public static final int item_staff_notification_tv_msg;
    public static final int item_staff_notification_tv_time;
    public static final int item_staff_reflection_imv_draft;
    public static final int item_staff_reflection_imv_profile;
    public static final int item_staff_reflection_imv_type;
    public static final int item_staff_reflection_tv_date;
    public static final int item_staff_reflection_tv_staff_name;
    public static final int item_staff_reflection_tv_title;
    public static final int item_staff_reflection_v_feedback;
    /**
     * Last pinned value in the class. The 25 fields after it continue one per declaration, so
     * item_thumb_media_view_tv_play_3 is implied to be 2131363505.
     */
    public static final int item_staff_reflection_view_profile_constraint = 2131363480;
    public static final int item_staff_tv_job_title;
    public static final int item_staff_tv_name;
    public static final int item_sunscreen_btn_delete;
    public static final int item_sunscreen_detail_imv_avatar;
    public static final int item_sunscreen_detail_recycler_view;
    public static final int item_sunscreen_detail_tv_name;
    /**
     * These sixteen thumb media fields form four groups (add, play, cl, imv_thumb, tv_play) with a
     * plain name followed by _1, _2 and _3. Each variant keeps its position, and so its implied
     * ID, inside its group.
     */
    public static final int item_thumb_media_view_btn_add;
    public static final int item_thumb_media_view_btn_add_1;
    public static final int item_thumb_media_view_btn_add_2;
    public static final int item_thumb_media_view_btn_add_3;
    public static final int item_thumb_media_view_btn_play;
    public static final int item_thumb_media_view_btn_play_1;
    public static final int item_thumb_media_view_btn_play_2;
    public static final int item_thumb_media_view_btn_play_3;
    public static final int item_thumb_media_view_cl;
    public static final int item_thumb_media_view_cl_1;
    public static final int item_thumb_media_view_cl_2;
    public static final int item_thumb_media_view_cl_3;
    public static final int item_thumb_media_view_imv_thumb;
    public static final int item_thumb_media_view_imv_thumb_1;
    public static final int item_thumb_media_view_imv_thumb_2;
    public static final int item_thumb_media_view_imv_thumb_3;
    public static final int item_thumb_media_view_tv_play;
    public static final int item_thumb_media_view_tv_play_1;
    public static final int item_thumb_media_view_tv_play_2;
    public static final int item_thumb_media_view_tv_play_3;
}
