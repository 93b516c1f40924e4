package com.pellera.english.kids.french;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int clockwise = 0x7f010018;
        public static int item_animation_fall_down = 0x7f01001e;
        public static int layout_animation = 0x7f01001f;
        public static int layout_animation_clockwise = 0x7f010020;
        public static int scale_down = 0x7f010024;
        public static int scale_up = 0x7f010025;
        public static int shake = 0x7f010026;
    }

    public static final class color {
        private color() {}

        public static int app_accent = 0x7f05001d;
        public static int app_accent_light = 0x7f05001e;
        public static int app_one = 0x7f05001f;
        public static int app_two = 0x7f050020;
        public static int black = 0x7f050025;
        public static int black_blue_four = 0x7f050026;
        public static int black_blue_one = 0x7f050027;
        public static int black_blue_three = 0x7f050028;
        public static int black_blue_two = 0x7f050029;
        public static int black_shade_eight = 0x7f05002a;
        public static int black_shade_eleven = 0x7f05002b;
        public static int black_shade_five = 0x7f05002c;
        public static int black_shade_four = 0x7f05002d;
        public static int black_shade_nine = 0x7f05002e;
        public static int black_shade_one = 0x7f05002f;
        public static int black_shade_seven = 0x7f050030;
        public static int black_shade_six = 0x7f050031;
        public static int black_shade_six_light = 0x7f050032;
        public static int black_shade_ten = 0x7f050033;
        public static int black_shade_thirteen = 0x7f050034;
        public static int black_shade_three = 0x7f050035;
        public static int black_shade_twelve = 0x7f050036;
        public static int black_shade_two = 0x7f050037;
        public static int black_transparent = 0x7f050038;
        public static int bnv_shadow_center = 0x7f050039;
        public static int bnv_shadow_start = 0x7f05003a;
        public static int fire_yellow = 0x7f050085;
        public static int grey = 0x7f050088;
        public static int grey_light = 0x7f050089;
        public static int light_black = 0x7f05008c;
        public static int light_grey = 0x7f05008d;
        public static int off_white = 0x7f050269;
        public static int pin_red = 0x7f05026a;
        public static int purple_200 = 0x7f050274;
        public static int purple_500 = 0x7f050275;
        public static int purple_700 = 0x7f050276;
        public static int royal_blue = 0x7f05027a;
        public static int sticky_green = 0x7f050280;
        public static int sticky_yellow = 0x7f050281;
        public static int teal_200 = 0x7f050288;
        public static int teal_700 = 0x7f050289;
        public static int text_color = 0x7f05028d;
        public static int white = 0x7f050291;
    }

    public static final class drawable {
        private drawable() {}

        public static int bottom_nav_colors = 0x7f07005a;
        public static int bottom_nav_shadow_bg = 0x7f07005b;
        public static int circle = 0x7f070064;
        public static int dummy = 0x7f07007d;
        public static int ic_anonymous = 0x7f070080;
        public static int ic_badge = 0x7f070082;
        public static int ic_bookmark = 0x7f070083;
        public static int ic_check = 0x7f07008a;
        public static int ic_check_mark = 0x7f07008b;
        public static int ic_close_round = 0x7f07008d;
        public static int ic_crown = 0x7f07008e;
        public static int ic_drawer = 0x7f07008f;
        public static int ic_exit = 0x7f070090;
        public static int ic_font = 0x7f070091;
        public static int ic_heart = 0x7f070092;
        public static int ic_history = 0x7f070093;
        public static int ic_iprivacy = 0x7f070094;
        public static int ic_keyboard = 0x7f070095;
        public static int ic_launcher_background = 0x7f070097;
        public static int ic_launcher_foreground = 0x7f070098;
        public static int ic_left_arrow = 0x7f070099;
        public static int ic_like = 0x7f07009a;
        public static int ic_mail = 0x7f07009e;
        public static int ic_man_detective = 0x7f07009f;
        public static int ic_menu = 0x7f0700a0;
        public static int ic_note = 0x7f0700a5;
        public static int ic_open_padlock = 0x7f0700a6;
        public static int ic_open_padlock_unlock = 0x7f0700a7;
        public static int ic_play = 0x7f0700a8;
        public static int ic_rating = 0x7f0700a9;
        public static int ic_remove_ads = 0x7f0700aa;
        public static int ic_search = 0x7f0700ab;
        public static int ic_share = 0x7f0700ac;
        public static int ic_sound_high = 0x7f0700ad;
        public static int ic_space_one = 0x7f0700ae;
        public static int ic_space_three = 0x7f0700af;
        public static int ic_space_two = 0x7f0700b0;
        public static int ic_trophy = 0x7f0700b1;
        public static int ic_undraw_dreamer = 0x7f0700b2;
        public static int ic_undraw_happy = 0x7f0700b3;
        public static int ic_undraw_in_thought = 0x7f0700b4;
        public static int ic_undraw_offer = 0x7f0700b5;
        public static int ic_user = 0x7f0700b6;
        public static int ic_waves = 0x7f0700b7;
        public static int ic_zoom_minus = 0x7f0700b8;
        public static int ic_zoom_plus = 0x7f0700b9;
        public static int idea = 0x7f0700ba;
        public static int logo = 0x7f0700bb;
        public static int main_grad = 0x7f0700c4;
        public static int picture = 0x7f0700e7;
        public static int rounded_border = 0x7f0700e9;
        public static int rounded_card_16dp = 0x7f0700ea;
        public static int rounded_card_24dp = 0x7f0700eb;
        public static int rounded_card_answer_correct = 0x7f0700ec;
        public static int rounded_card_answer_option = 0x7f0700ed;
        public static int rounded_card_answer_wrong = 0x7f0700ee;
        public static int rounded_card_for_icon = 0x7f0700ef;
        public static int rounded_card_gradient = 0x7f0700f0;
        public static int rounded_card_top = 0x7f0700f1;
        public static int rounded_card_white = 0x7f0700f2;
        public static int word = 0x7f0700f7;
    }

    public static final class font {
        private font() {}

        public static int poppins = 0x7f080000;
    }

    public static final class id {
        private id() {}

        public static int ad_attribution = 0x7f090046;
        public static int ad_call_to_action = 0x7f090047;
        public static int ad_detail = 0x7f090048;
        public static int ad_headline = 0x7f090049;
        public static int ad_icon = 0x7f09004a;
        public static int ad_media = 0x7f09004b;
        public static int ad_view = 0x7f09004c;
        public static int animationView = 0x7f090058;
        public static int back_btn = 0x7f090063;
        public static int box_iv = 0x7f09006f;
        public static int carousel_view = 0x7f09007a;
        public static int category_tv = 0x7f09007c;
        public static int close_button = 0x7f090092;
        public static int completed_btn = 0x7f090096;
        public static int congrats_tv = 0x7f090099;
        public static int container_layout = 0x7f09009c;
        public static int drawer_button = 0x7f0900c5;
        public static int english_title_tv = 0x7f0900d5;
        public static int exit_btn = 0x7f0900d9;
        public static int four_tv = 0x7f0900ea;
        public static int go_premium = 0x7f0900f1;
        public static int guide = 0x7f0900f8;
        public static int guide1 = 0x7f0900f9;
        public static int guide2 = 0x7f0900fa;
        public static int image_iv = 0x7f09010d;
        public static int image_iv2 = 0x7f09010e;
        public static int image_iv3 = 0x7f09010f;
        public static int image_iv4 = 0x7f090110;
        public static int image_view = 0x7f090111;
        public static int learn_card = 0x7f09011d;
        public static int learn_iv = 0x7f09011e;
        public static int lifetime_price_tv = 0x7f090122;
        public static int lifetime_view = 0x7f090123;
        public static int main_constraint = 0x7f09012d;
        public static int main_title = 0x7f09012e;
        public static int manage_view = 0x7f09012f;
        public static int native_ad_container = 0x7f090169;
        public static int native_ad_container_main = 0x7f09016a;
        public static int next_btn = 0x7f090175;
        public static int one_tv = 0x7f090181;
        public static int option_a_iv = 0x7f090182;
        public static int option_b_iv = 0x7f090183;
        public static int option_c_iv = 0x7f090184;
        public static int option_d_iv = 0x7f090185;
        public static int option_four_view = 0x7f090186;
        public static int option_one_view = 0x7f090187;
        public static int option_three_view = 0x7f090188;
        public static int option_two_view = 0x7f090189;
        public static int options_layout = 0x7f09018a;
        public static int picture_card = 0x7f09019a;
        public static int picture_iv = 0x7f09019b;
        public static int poet_card = 0x7f09019d;
        public static int premium_view = 0x7f0901a3;
        public static int rate_btn = 0x7f0901a7;
        public static int recycler_view = 0x7f0901aa;
        public static int restore_view = 0x7f0901ac;
        public static int rotate_loading = 0x7f0901b3;
        public static int score_tv = 0x7f0901bd;
        public static int sound_btn = 0x7f0901e2;
        public static int speak_four = 0x7f0901e5;
        public static int speak_one = 0x7f0901e6;
        public static int speak_three = 0x7f0901e7;
        public static int speak_two = 0x7f0901e8;
        public static int special_view = 0x7f0901ea;
        public static int three_tv = 0x7f090226;
        public static int timer_tv = 0x7f090228;
        public static int title_sub_tv = 0x7f09022b;
        public static int title_sub_tv2 = 0x7f09022c;
        public static int title_sub_tv3 = 0x7f09022d;
        public static int title_sub_tv4 = 0x7f09022e;
        public static int title_tv = 0x7f090230;
        public static int title_tv2 = 0x7f090231;
        public static int title_tv3 = 0x7f090232;
        public static int title_tv4 = 0x7f090233;
        public static int top_bar = 0x7f090237;
        public static int trial_detail_tv = 0x7f090240;
        public static int trial_view = 0x7f090241;
        public static int two_tv = 0x7f090243;
        public static int web_view_1 = 0x7f090253;
        public static int word_card = 0x7f090258;
        public static int word_iv = 0x7f090259;
        public static int write_card = 0x7f09025e;
        public static int write_iv = 0x7f09025f;
    }

    public static final class layout {
        private layout() {}

        public static int activity_completed = 0x7f0c001c;
        public static int activity_find_picture = 0x7f0c001d;
        public static int activity_find_word = 0x7f0c001e;
        public static int activity_home = 0x7f0c001f;
        public static int activity_learn = 0x7f0c0020;
        public static int activity_lesson = 0x7f0c0021;
        public static int activity_main = 0x7f0c0022;
        public static int activity_member_new = 0x7f0c0023;
        public static int activity_purchase = 0x7f0c0024;
        public static int activity_special_purchase_new = 0x7f0c0025;
        public static int activity_web_view = 0x7f0c0026;
        public static int carousel_item = 0x7f0c002a;
        public static int dialog_game_select = 0x7f0c003b;
        public static int item_lesson = 0x7f0c0040;
        public static int menu_dialog = 0x7f0c0053;
        public static int my_customised_ad = 0x7f0c0072;
        public static int my_customised_ad_mini = 0x7f0c0073;
        public static int version_dialog = 0x7f0c009e;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
    }

    public static final class raw {
        private raw() {}

        public static int completed = 0x7f0f0000;
        public static int correct = 0x7f0f0001;
        public static int menu = 0x7f0f0002;
        public static int success = 0x7f0f0003;
        public static int trophy = 0x7f0f0004;
        public static int winning = 0x7f0f0005;
        public static int wrong = 0x7f0f0006;
    }

    public static final class string {
        private string() {}

        public static int access_new_features = 0x7f10001b;
        public static int app_name = 0x7f10001d;
        public static int apply_changes = 0x7f10001f;
        public static int billed_monthly = 0x7f100020;
        public static int billed_onetime = 0x7f100021;
        public static int billed_yearly = 0x7f100022;
        public static int cancel = 0x7f10002c;
        public static int cancel_at_any_time = 0x7f10002d;
        public static int change_pdf_page_size = 0x7f10002e;
        public static int change_text_color = 0x7f10002f;
        public static int claim_offer = 0x7f100034;
        public static int contact_us_body = 0x7f100048;
        public static int contact_us_credits = 0x7f100049;
        public static int convert_image_to_text = 0x7f10004a;
        public static int delete_confirm = 0x7f10004d;
        public static int do_you_want_to_quit = 0x7f10004e;
        public static int enjoy_all_the_awesome_features_below = 0x7f10004f;
        public static int eye_comfort_features = 0x7f100053;
        public static int failed_check_connection = 0x7f100056;
        public static int for_subscribed_members_only = 0x7f10005a;
        public static int from_camera = 0x7f10005b;
        public static int from_gallery = 0x7f10005c;
        public static int let_s_go_pro = 0x7f100061;
        public static int lifetime = 0x7f100062;
        public static int loading = 0x7f100063;
        public static int manage_subscription = 0x7f100073;
        public static int mo = 0x7f100088;
        public static int monthly = 0x7f100089;
        public static int no_favorites = 0x7f1000b1;
        public static int no_watermarks = 0x7f1000b2;
        public static int per_year = 0x7f1000c3;
        public static int pitch = 0x7f1000c4;
        public static int premium_colors_and_mixer = 0x7f1000c6;
        public static int press_back_again = 0x7f1000c7;
        public static int purchase_info = 0x7f1000c8;
        public static int quit = 0x7f1000c9;
        public static int remove_ads_exit_dialog = 0x7f1000ca;
        public static int restore = 0x7f1000cb;
        public static int save_50 = 0x7f1000d3;
        public static int share_message = 0x7f1000d5;
        public static int special_offer = 0x7f1000d6;
        public static int special_offer_sub = 0x7f1000d7;
        public static int speed = 0x7f1000d8;
        public static int start_free_trial = 0x7f1000d9;
        public static int subscription_successful = 0x7f1000db;
        public static int tap_on_quit_to_exit_see_you_tomorrow = 0x7f1000dd;
        public static int task_cancelled = 0x7f1000de;
        public static int text_size = 0x7f1000df;
        public static int three_days_trial_then = 0x7f1000e0;
        public static int unlock_all_categories = 0x7f1000e1;
        public static int unlock_print_feature = 0x7f1000e2;
        public static int welcome_pro_member = 0x7f1000e6;
        public static int year = 0x7f1000e7;
        public static int yearly = 0x7f1000e8;
    }

    public static final class style {
        private style() {}

        public static int CustomBottomSheetDialogTheme = 0x7f110111;
        public static int CustomBottomSheetStyle = 0x7f110112;
        public static int Theme_EnglishForKids = 0x7f110236;
    }
}
