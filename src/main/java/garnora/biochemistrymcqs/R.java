package garnora.biochemistrymcqs;

/** Application-level symbolic constants for resources. */
public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int categories = 2130903040;

        public static final int correctOption = 2130903041;

        public static final int optionA = 2130903042;

        public static final int optionB = 2130903043;

        public static final int optionC = 2130903044;

        public static final int optionD = 2130903045;

        public static final int questionCategory = 2130903046;

        public static final int questions = 2130903047;
    }

    public static final class color {
        private color() {}

        public static final int app_color = 2131099677;

        public static final int black = 2131099682;

        public static final int green = 2131099766;

        public static final int grey = 2131099767;

        public static final int grey_20 = 2131099768;

        public static final int grey_text = 2131099769;

        public static final int light_grey = 2131099772;

        public static final int purple_200 = 2131100406;

        public static final int purple_500 = 2131100407;

        public static final int purple_700 = 2131100408;

        public static final int red = 2131100409;

        public static final int stroke_color = 2131100416;

        public static final int teal_200 = 2131100423;

        public static final int teal_700 = 2131100424;

        public static final int white = 2131100427;
    }

    public static final class drawable {
        private drawable() {}

        public static final int a = 2131230761;

        public static final int b = 2131230845;

        public static final int background = 2131230846;

        public static final int bg_app = 2131230847;

        public static final int bg_app2 = 2131230848;

        public static final int bg_black = 2131230849;

        public static final int bg_green = 2131230850;

        public static final int bg_grey = 2131230851;

        public static final int bg_img_main = 2131230852;

        public static final int bg_img_main2 = 2131230853;

        public static final int bg_red = 2131230854;

        public static final int bg_stroke_app = 2131230855;

        public static final int bg_stroke_black = 2131230856;

        public static final int bg_stroke_white = 2131230857;

        public static final int bg_white = 2131230858;

        public static final int bg_white2 = 2131230859;

        public static final int c = 2131230868;

        public static final int circle_app = 2131230869;

        public static final int circle_black_stroke = 2131230870;

        public static final int circle_white = 2131230871;

        public static final int circle_white_stroke = 2131230872;

        public static final int d = 2131230892;

        public static final int fail = 2131230898;

        public static final int ic_arrow_back = 2131230903;

        public static final int ic_biochemistry = 2131230905;

        public static final int ic_biochemistry_black = 2131230906;

        public static final int ic_card_close = 2131230907;

        public static final int ic_choose = 2131230908;

        public static final int ic_complete = 2131230911;

        public static final int ic_examination = 2131230912;

        public static final int ic_exist_red = 2131230913;

        public static final int ic_home = 2131230914;

        public static final int ic_launcher_background = 2131230916;

        public static final int ic_launcher_foreground = 2131230917;

        public static final int ic_mission = 2131230921;

        public static final int ic_quiz = 2131230926;

        public static final int ic_share = 2131230928;

        public static final int ic_share2 = 2131230929;

        public static final int ic_timer2 = 2131230930;

        public static final int ic_timer_red = 2131230931;

        public static final int ic_working = 2131230932;

        public static final int img_bg = 2131230933;

        public static final int ques_bg = 2131231005;

        public static final int right_arrow = 2131231006;

        public static final int text_bg = 2131231008;

        public static final int tv_app_background = 2131231011;

        public static final int tv_grey_background = 2131231012;

        public static final int tv_red_background = 2131231013;
    }

    public static final class id {
        private id() {}

        public static final int adView = 2131296363;

        public static final int btn_back_press = 2131296364;

        public static final int btn_continue_quiz_status_allert = 2131296365;

        public static final int btn_get_start = 2131296366;

        public static final int btn_leave_quiz_status_allert = 2131296367;

        public static final int cardView_optionA = 2131296372;

        public static final int cardView_optionB = 2131296373;

        public static final int cardView_optionC = 2131296374;

        public static final int cardView_optionD = 2131296375;

        public static final int card_view_result = 2131296376;

        public static final int category_banner_adView = 2131296378;

        public static final int correct_question = 2131296379;

        public static final int img1 = 2131296499;

        public static final int img2 = 2131296500;

        public static final int img_close_popup = 2131296501;

        public static final int img_grade_certificate = 2131296502;

        public static final int img_share = 2131296503;

        public static final int img_take_test = 2131296504;

        public static final int layout1 = 2131296517;

        public static final int layout_certificate = 2131296518;

        public static final int layout_practice = 2131296519;

        public static final int layout_quiz = 2131296520;

        public static final int layout_quiz_end = 2131296521;

        public static final int layout_quiz_question = 2131296522;

        public static final int layout_share = 2131296523;

        public static final int layout_subcategory = 2131296524;

        public static final int layout_take_test = 2131296525;

        public static final int line1 = 2131296530;

        public static final int native_ads = 2131296597;

        public static final int progressbar_splash = 2131296640;

        public static final int quiz_banner_adView = 2131296641;

        public static final int rcy_category = 2131296645;

        public static final int res_percent = 2131296646;

        public static final int spinner_select_questions = 2131296710;

        public static final int spinner_select_time = 2131296711;

        public static final int splash_test = 2131296712;

        public static final int subcategory_img = 2131296731;

        public static final int t_decrease_questions = 2131296732;

        public static final int t_increase_questions = 2131296733;

        public static final int t_next_btn = 2131296734;

        public static final int t_op1 = 2131296735;

        public static final int t_op2 = 2131296736;

        public static final int t_op3 = 2131296737;

        public static final int t_op4 = 2131296738;

        public static final int t_pre_btn = 2131296739;

        public static final int t_ques_statment_id = 2131296740;

        public static final int t_r_group = 2131296741;

        public static final int tv_current_question = 2131296781;

        public static final int tv_date_certidicate = 2131296782;

        public static final int tv_description_certificate = 2131296783;

        public static final int tv_grade = 2131296784;

        public static final int tv_later_popup = 2131296785;

        public static final int tv_leave_quiz_app_no = 2131296786;

        public static final int tv_leave_quiz_app_yes = 2131296787;

        public static final int tv_main_quiz_no = 2131296788;

        public static final int tv_main_quiz_ok = 2131296789;

        public static final int tv_next_question = 2131296790;

        public static final int tv_no_skip_question_end_quiz = 2131296791;

        public static final int tv_optionA_quiz = 2131296792;

        public static final int tv_optionA_status = 2131296793;

        public static final int tv_optionB_quiz = 2131296794;

        public static final int tv_optionB_status = 2131296795;

        public static final int tv_optionC_quiz = 2131296796;

        public static final int tv_optionC_status = 2131296797;

        public static final int tv_optionD_quiz = 2131296798;

        public static final int tv_optionD_status = 2131296799;

        public static final int tv_perc_certificate = 2131296800;

        public static final int tv_practice_ok_popup = 2131296801;

        public static final int tv_practice_restart_popup = 2131296802;

        public static final int tv_pre_question = 2131296803;

        public static final int tv_questions_test_popup = 2131296804;

        public static final int tv_quiz_question = 2131296805;

        public static final int tv_quiz_status_popup = 2131296806;

        public static final int tv_skip_question_end_quiz = 2131296807;

        public static final int tv_start_by_default = 2131296808;

        public static final int tv_start_create_test = 2131296809;

        public static final int tv_start_with_custom = 2131296810;

        public static final int tv_subcategory_name = 2131296811;

        public static final int tv_take_test_popup = 2131296812;

        public static final int tv_take_test_pratice = 2131296813;

        public static final int tv_test_status_certificate = 2131296814;

        public static final int tv_time_over = 2131296815;

        public static final int tv_time_test_popup = 2131296816;

        public static final int tv_timer_quiz = 2131296817;

        public static final int tv_total_question = 2131296818;

        public static final int tv_total_question_create_test = 2131296819;

        public static final int tv_yes_skip_question_end_quiz = 2131296820;

        public static final int wrong_questions = 2131296821;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_category = 2131492892;

        public static final int activity_certificate = 2131492893;

        public static final int activity_main = 2131492894;

        public static final int activity_practice = 2131492895;

        public static final int activity_quiz = 2131492896;

        public static final int activity_result = 2131492898;

        public static final int activity_splash = 2131492897;

        public static final int custom_layout_category = 2131492902;

        public static final int layout_allert_leave_quiz = 2131492920;

        public static final int layout_allert_quiz_status = 2131492921;

        public static final int layout_allert_skip_back_press = 2131492922;

        public static final int layout_allert_time_over = 2131492923;

        public static final int popup_create_test = 2131492981;

        public static final int popup_practice_ok = 2131492982;

        public static final int popup_practice_quiz_end = 2131492983;

        public static final int popup_quiz_end = 2131492984;

        public static final int popup_take_test = 2131492985;

        public static final int popup_take_test_practice = 2131492986;

        public static final int spinner = 2131492990;

        public static final int spinner_drop_down = 2131492991;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131623936;

        public static final int ic_launcher_round = 2131623937;

        public static final int logo = 2131623938;
    }

    public static final class string {
        private string() {}

        public static final int admob_interstitial_id = 2131755035;

        public static final int app_name = 2131755036;

        public static final int banner_ad_id = 2131755038;

        public static final int intersititial_ad_id = 2131755078;

        public static final int later = 2131755080;

        public static final int native_ad_id = 2131755180;

        public static final int openApp_ad_id = 2131755191;

        public static final int practice_desc = 2131755197;

        public static final int splash = 2131755211;
    }

    public static final class style {
        private style() {}

        public static final int Theme_BiochemistryMCQs = 2131821080;

        public static final int progress_color = 2131821647;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2131951616;

        public static final int data_extraction_rules = 2131951617;
    }
}
