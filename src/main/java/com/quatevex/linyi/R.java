package com.quatevex.linyi;

public final class R {
    public static final class anim {
        public static final int image_push_left_in=0x7f040000;
        public static final int image_push_left_out=0x7f040001;
        public static final int image_push_right_in=0x7f040002;
        public static final int image_push_right_out=0x7f040003;
        public static final int push_left_in=0x7f040004;
        public static final int push_left_out=0x7f040005;
        public static final int push_right_in=0x7f040006;
        public static final int push_right_out=0x7f040007;
    }
    public static final class array {
        public static final int area_condition=0x7f060004;
        public static final int content_car_area_conditon=0x7f06000a;
        public static final int content_car_name_conditon=0x7f06000d;
        public static final int content_car_price_conditon=0x7f06000c;
        public static final int content_car_type_conditon=0x7f06000b;
        public static final int content_price_conditon=0x7f060005;
        public static final int content_price_rent_conditon=0x7f060006;
        public static final int content_room_conditon=0x7f060008;
        public static final int content_size_conditon=0x7f060009;
        public static final int content_type_conditon=0x7f060007;
        public static final int news_categories=0x7f060000;
        public static final int phone_categories=0x7f06000f;
        public static final int picture_categories=0x7f060002;
        public static final int shopping_categories=0x7f06000e;
        public static final int video_categories=0x7f060001;
        public static final int weibo_categories=0x7f060003;
    }
    public static final class attr {
        public static final int adapterViewBackground=0x7f010000;
        public static final int auto_play=0x7f010004;
        public static final int headerBackground=0x7f010001;
        public static final int headerTextColor=0x7f010002;
        public static final int mode=0x7f010003;
    }

    public static final class color {

        public static final int app_title_white=0x7f080000;


        public static final int color_black=0x7f080002;

        public static final int color_white=0x7f080001;

        public static final int common_background=0x7f080005;

        public static final int content_bus_background=0x7f08000f;

        public static final int content_bus_title=0x7f080010;

        public static final int content_car_top_background=0x7f08000e;

        public static final int content_news_bottom_background=0x7f08000b;

        public static final int content_news_menu_background=0x7f08000a;

        public static final int content_news_top_background=0x7f080009;

        public static final int content_picture_background=0x7f080006;

        public static final int content_picture_menu_background=0x7f080008;

        public static final int content_picture_top_background=0x7f080007;

        public static final int content_shopping_background=0x7f08000c;

        public static final int content_website_top_background=0x7f08000d;

        public static final int dark=0x7f080017;

        public static final int darkgoldenrod=0x7f080015;

        public static final int gold=0x7f080013;

        public static final int gray=0x7f080012;

        public static final int home_user_background=0x7f080003;

        public static final int lightgoldenrodyellow=0x7f080014;

        public static final int main_menu_background=0x7f080004;

        public static final int snow=0x7f080016;

        public static final int white=0x7f080011;

        public static final int category_item_title_selector=0x7f080018;

        public static final int content_condition_item_selector=0x7f080019;
    }
    public static final class dimen {
        public static final int common_search_content_height=0x7f090004;

        public static final int common_search_height=0x7f090003;

        public static final int content_ad_height=0x7f090012;

        public static final int content_car_content_height=0x7f09000a;

        public static final int content_content_news_head_height=0x7f09000e;

        public static final int content_content_news_head_width=0x7f09000d;

        public static final int content_content_picture_head_height=0x7f090015;

        public static final int content_details_progressbar_width=0x7f09000f;

        public static final int content_house_menu_height=0x7f09000b;

        public static final int content_menu_height=0x7f090010;

        public static final int content_news_menu_width=0x7f090007;

        public static final int content_news_top_img_size=0x7f090006;

        public static final int content_picture_height=0x7f090005;

        public static final int content_reading_book_height=0x7f09000c;

        public static final int content_share_height=0x7f090014;

        public static final int content_share_width=0x7f090013;

        public static final int content_top_bar_height=0x7f090011;

        public static final int main_layout_left_width=0x7f090009;

        public static final int main_layout_top_width=0x7f090008;

        public static final int padding_large=0x7f090002;

        public static final int padding_medium=0x7f090001;

        public static final int padding_small=0x7f090000;
    }

    public static final class drawable {

        public static final int app_logo=0x7f020000;

        public static final int appcenter_bg=0x7f020001;

        public static final int arrow_back=0x7f020002;

        public static final int auth_follow_cb_chd=0x7f020003;

        public static final int auth_follow_cb_unc=0x7f020004;

        public static final int auth_title_back=0x7f020005;

        public static final int black_texture_bg=0x7f020006;

        public static final int book_crease=0x7f020007;

        public static final int book_label=0x7f020008;

        public static final int book_shelf=0x7f020009;

        public static final int btn_back_nor=0x7f02000a;

        public static final int btn_cancel_back=0x7f02000b;

        public static final int bus=0x7f02000c;

        public static final int comm_serial_number_bg=0x7f02000d;

        public static final int common_bus_btn_bg=0x7f02000e;

        public static final int common_bus_btn_text_color_selector=0x7f02000f;

        public static final int common_bus_list_bg=0x7f020010;

        public static final int common_bus_menu_bg=0x7f020011;

        public static final int content_bus_back=0x7f020012;

        public static final int content_bus_list_item_selected_bg=0x7f020013;

        public static final int content_bus_start=0x7f020014;

        public static final int content_bus_transfer=0x7f020015;

        public static final int content_busstart_end=0x7f020016;

        public static final int content_car_list_back=0x7f020017;

        public static final int content_car_list_item_v=0x7f020018;

        public static final int content_car_list_menu_arrow=0x7f020019;

        public static final int content_car_title_img=0x7f02001a;

        public static final int content_car_top=0x7f02001b;

        public static final int content_category_item_background_focus=0x7f02001c;

        public static final int content_category_item_background_normal=0x7f02001d;

        public static final int content_center_bg=0x7f02001e;

        public static final int content_convenience_airplane=0x7f02001f;

        public static final int content_convenience_atm=0x7f020020;

        public static final int content_convenience_bus=0x7f020021;

        public static final int content_convenience_car=0x7f020022;

        public static final int content_convenience_express=0x7f020023;

        public static final int content_convenience_logo=0x7f020024;

        public static final int content_convenience_rules=0x7f020025;

        public static final int content_convenience_toilet=0x7f020026;

        public static final int content_convenience_train=0x7f020027;

        public static final int content_details_loading=0x7f020028;

        public static final int content_food_top=0x7f020029;

        public static final int content_health_top=0x7f02002a;

        public static final int content_house_back=0x7f02002b;

        public static final int content_house_fitment=0x7f02002c;

        public static final int content_house_go=0x7f02002d;

        public static final int content_house_list_month_go=0x7f02002e;

        public static final int content_house_list_month_logo=0x7f02002f;

        public static final int content_house_list_search=0x7f020030;

        public static final int content_house_location=0x7f020031;

        public static final int content_house_logo=0x7f020032;

        public static final int content_house_map=0x7f020033;

        public static final int content_house_new=0x7f020034;

        public static final int content_house_old=0x7f020035;

        public static final int content_house_rent=0x7f020036;

        public static final int content_house_search=0x7f020037;

        public static final int content_house_top=0x7f020038;

        public static final int content_job_top=0x7f020039;

        public static final int content_loading=0x7f02003a;

        public static final int content_message=0x7f02003b;

        public static final int content_message_btn_selector=0x7f02003c;

        public static final int content_message_pressed=0x7f02003d;

        public static final int content_news_bottom_logo=0x7f02003e;

        public static final int content_news_bottom_news=0x7f02003f;

        public static final int content_news_bottom_news_focus=0x7f020040;

        public static final int content_news_bottom_video=0x7f020041;

        public static final int content_news_bottom_video_focus=0x7f020042;

        public static final int content_news_details_back_btn=0x7f020043;

        public static final int content_news_details_back_btn_pressed=0x7f020044;

        public static final int content_news_details_back_btn_selector=0x7f020045;

        public static final int content_news_details_menu_btn=0x7f020046;

        public static final int content_news_details_menu_btn_pressed=0x7f020047;

        public static final int content_news_details_menu_btn_selector=0x7f020048;

        public static final int content_news_details_share_btn=0x7f020049;

        public static final int content_news_details_share_btn_pressed=0x7f02004a;

        public static final int content_news_details_share_btn_selector=0x7f02004b;

        public static final int content_news_details_top_img=0x7f02004c;

        public static final int content_news_menu=0x7f02004d;

        public static final int content_news_menu_add=0x7f02004e;

        public static final int content_news_menu_bg=0x7f02004f;

        public static final int content_news_menu_fouse=0x7f020050;

        public static final int content_news_menu_normal=0x7f020051;

        public static final int content_news_top=0x7f020052;

        public static final int content_news_top_menu_btn_selector=0x7f020053;

        public static final int content_phone=0x7f020054;

        public static final int content_phone_arrow=0x7f020055;

        public static final int content_phone_btn_selector=0x7f020056;

        public static final int content_phone_bx=0x7f020057;

        public static final int content_phone_dial=0x7f020058;

        public static final int content_phone_djd=0x7f020059;

        public static final int content_phone_fjp=0x7f02005a;

        public static final int content_phone_gridview_item_background_selector=0x7f02005b;

        public static final int content_phone_gridview_item_normal=0x7f02012f;

        public static final int content_phone_gridview_item_pressed=0x7f02005c;

        public static final int content_phone_hcp=0x7f02005d;

        public static final int content_phone_kd=0x7f02005e;

        public static final int content_phone_kf=0x7f02005f;

        public static final int content_phone_kfc=0x7f020060;

        public static final int content_phone_mdl=0x7f020061;

        public static final int content_phone_menu=0x7f020062;

        public static final int content_phone_numbers_dial_single_background_selector=0x7f020063;

        public static final int content_phone_numbers_single_normal=0x7f020064;

        public static final int content_phone_numbers_single_pressed=0x7f020065;

        public static final int content_phone_pressed=0x7f020066;

        public static final int content_phone_search=0x7f020067;

        public static final int content_phone_sf=0x7f020068;

        public static final int content_phone_sh=0x7f020069;

        public static final int content_phone_st=0x7f02006a;

        public static final int content_phone_top=0x7f02006b;

        public static final int content_phone_tz=0x7f02006c;

        public static final int content_phone_yd=0x7f02006d;

        public static final int content_phone_yh=0x7f02006e;

        public static final int content_picture_details_bottom=0x7f02006f;

        public static final int content_picture_details_next=0x7f020070;

        public static final int content_picture_details_next_btn_selector=0x7f020071;

        public static final int content_picture_details_next_pressed=0x7f020072;

        public static final int content_picture_details_pre=0x7f020073;

        public static final int content_picture_details_pre_btn_selector=0x7f020074;

        public static final int content_picture_details_pre_pressed=0x7f020075;

        public static final int content_picture_details_save=0x7f020076;

        public static final int content_picture_details_save_btn_selector=0x7f020077;

        public static final int content_picture_details_save_pressed=0x7f020078;

        public static final int content_picture_details_share=0x7f020079;

        public static final int content_picture_details_share_btn_selector=0x7f02007a;

        public static final int content_picture_details_share_pressed=0x7f02007b;

        public static final int content_picture_loading=0x7f02007c;

        public static final int content_picture_loading_m=0x7f02007d;

        public static final int content_picture_loading_s=0x7f02007e;

        public static final int content_picture_loading_v=0x7f02007f;

        public static final int content_picture_top=0x7f020080;

        public static final int content_picture_top_back=0x7f020081;

        public static final int content_reading_list_divider=0x7f020082;

        public static final int content_reading_list_divider_n=0x7f020083;

        public static final int content_reading_top=0x7f020084;

        public static final int content_refresh_btn_selector=0x7f020085;

        public static final int content_shopping_fushi=0x7f020086;

        public static final int content_shopping_huwai=0x7f020087;

        public static final int content_shopping_jiaju=0x7f020088;

        public static final int content_shopping_logo=0x7f020089;

        public static final int content_shopping_meirong=0x7f02008a;

        public static final int content_shopping_muying=0x7f02008b;

        public static final int content_shopping_remai=0x7f02008c;

        public static final int content_shopping_riyong=0x7f02008d;

        public static final int content_shopping_shenghuo=0x7f02008e;

        public static final int content_shopping_shuma=0x7f02008f;

        public static final int content_shopping_tejia=0x7f020090;

        public static final int content_shopping_top=0x7f020091;

        public static final int content_shopping_wenhua=0x7f020092;

        public static final int content_shopping_xiangbao=0x7f020093;

        public static final int content_training_top=0x7f020094;

        public static final int content_travel__airplane=0x7f020095;

        public static final int content_travel_bus=0x7f020096;

        public static final int content_travel_train=0x7f020097;

        public static final int content_video_top=0x7f020098;

        public static final int content_weather_app_bg02=0x7f020099;

        public static final int content_weather_icon_condition_01=0x7f02009a;

        public static final int content_weather_icon_condition_02=0x7f02009b;

        public static final int content_weather_icon_condition_03=0x7f02009c;

        public static final int content_weather_icon_condition_04=0x7f02009d;

        public static final int content_weather_icon_condition_05=0x7f02009e;

        public static final int content_weather_icon_condition_06=0x7f02009f;

        public static final int content_weather_icon_condition_07=0x7f0200a0;

        public static final int content_weather_icon_condition_08=0x7f0200a1;

        public static final int content_weather_icon_condition_09=0x7f0200a2;

        public static final int content_weather_icon_condition_10=0x7f0200a3;

        public static final int content_weather_icon_condition_11=0x7f0200a4;

        public static final int content_weather_icon_condition_12=0x7f0200a5;

        public static final int content_weather_icon_condition_13=0x7f0200a6;

        public static final int content_weather_icon_condition_14=0x7f0200a7;

        public static final int content_weather_icon_condition_15=0x7f0200a8;

        public static final int content_weather_icon_condition_16=0x7f0200a9;

        public static final int content_weather_icon_condition_17=0x7f0200aa;

        public static final int content_weather_icon_condition_18=0x7f0200ab;

        public static final int content_weather_icon_condition_19=0x7f0200ac;

        public static final int content_weather_icon_condition_20=0x7f0200ad;

        public static final int content_weather_icon_condition_21=0x7f0200ae;

        public static final int content_weather_icon_condition_22=0x7f0200af;

        public static final int content_weather_item_bg=0x7f0200b0;

        public static final int content_weather_item_foot=0x7f0200b1;

        public static final int content_weather_item_mid=0x7f0200b2;

        public static final int content_weather_item_top=0x7f0200b3;

        public static final int content_weather_menu_city_manager=0x7f0200b4;

        public static final int content_weather_menu_diy=0x7f0200b5;

        public static final int content_weather_menu_update=0x7f0200b6;

        public static final int content_weather_top_bar=0x7f0200b7;

        public static final int content_weather_widget_bg=0x7f0200b8;

        public static final int content_website_bookmark=0x7f0200b9;

        public static final int content_website_logo=0x7f0200ba;

        public static final int content_website_titile_separate=0x7f0200bb;

        public static final int content_website_titile_separate_v=0x7f0200bc;

        public static final int content_weibo_top=0x7f0200bd;

        public static final int content_weibo_weibouser=0x7f0200be;

        public static final int contentl_top_img=0x7f0200bf;

        public static final int dialing=0x7f0200c0;

        public static final int dot=0x7f0200c1;

        public static final int drag=0x7f0200c2;

        public static final int edittext_back=0x7f0200c3;

        public static final int enter=0x7f0200c4;

        public static final int frame_bg=0x7f0200c5;

        public static final int gps3=0x7f0200c6;

        public static final int gray_point=0x7f0200c7;

        public static final int home=0x7f0200c8;

        public static final int ic_action_search=0x7f0200c9;

        public static final int ic_launcher=0x7f0200ca;

        public static final int img_cancel=0x7f0200cb;

        public static final int list_item_image=0x7f0200cc;

        public static final int list_item_pressed=0x7f0200cd;

        public static final int list_item_selector=0x7f0200ce;

        public static final int listview_header_arrow=0x7f0200cf;

        public static final int location=0x7f0200d0;

        public static final int logo_email=0x7f0200d1;

        public static final int logo_shortmessage=0x7f0200d2;

        public static final int logo_sinaweibo=0x7f0200d3;

        public static final int logo_tencentweibo=0x7f0200d4;

        public static final int logo_wechat=0x7f0200d5;

        public static final int logo_wechatmoments=0x7f0200d6;

        public static final int main_menu_bg=0x7f0200d7;

        public static final int main_top_point=0x7f0200d8;

        public static final int main_top_point_focused=0x7f0200d9;

        public static final int mediacontroller_bg=0x7f0200da;

        public static final int mediacontroller_pause01=0x7f0200db;

        public static final int mediacontroller_pause02=0x7f0200dc;

        public static final int mediacontroller_pause_button=0x7f0200dd;

        public static final int mediacontroller_play01=0x7f0200de;

        public static final int mediacontroller_play02=0x7f0200df;

        public static final int mediacontroller_play_button=0x7f0200e0;

        public static final int mediacontroller_seekbar=0x7f0200e1;

        public static final int mediacontroller_seekbar01=0x7f0200e2;

        public static final int mediacontroller_seekbar02=0x7f0200e3;

        public static final int mediacontroller_seekbar_thumb=0x7f0200e4;

        public static final int menu=0x7f0200e5;

        public static final int menu_benditao=0x7f0200e6;

        public static final int menu_bianminchaxun=0x7f0200e7;

        public static final int menu_changyongdianhua=0x7f0200e8;

        public static final int menu_chuxing=0x7f0200e9;

        public static final int menu_fangchan=0x7f0200ea;

        public static final int menu_home_title_selector=0x7f0200eb;

        public static final int menu_jiankang=0x7f0200ec;

        public static final int menu_jiaoyu=0x7f0200ed;

        public static final int menu_meishi=0x7f0200ee;

        public static final int menu_meitu=0x7f0200ef;

        public static final int menu_qiche=0x7f0200f0;

        public static final int menu_tianqi=0x7f0200f1;

        public static final int menu_wangzhi=0x7f0200f2;

        public static final int menu_weiboquan=0x7f0200f3;

        public static final int menu_weiyuedu=0x7f0200f4;

        public static final int menu_xinwen=0x7f0200f5;

        public static final int menu_zhaopin=0x7f0200f6;

        public static final int next_=0x7f0200f7;

        public static final int pin=0x7f0200f8;

        public static final int point_current=0x7f0200f9;

        public static final int point_normal=0x7f0200fa;

        public static final int popup=0x7f0200fb;

        public static final int popup_down=0x7f0200fc;

        public static final int popup_left=0x7f0200fd;

        public static final int popup_middle=0x7f0200fe;

        public static final int popup_right=0x7f0200ff;

        public static final int popup_side=0x7f020100;

        public static final int pre_=0x7f020101;

        public static final int radio_btn=0x7f020102;

        public static final int radio_btn_selected=0x7f020103;

        public static final int radio_btn_selector=0x7f020104;

        public static final int refresh=0x7f020105;

        public static final int refresh1=0x7f020106;

        public static final int refresh_fouse=0x7f020107;

        public static final int refresh_normal=0x7f020108;

        public static final int search_button=0x7f020109;

        public static final int search_button_selector=0x7f02010a;

        public static final int search_edittext_left_icon=0x7f02010b;

        public static final int search_input_box_bg=0x7f02010c;

        public static final int search_new=0x7f02010d;

        public static final int search_selected_new=0x7f02010e;

        public static final int separator=0x7f02010f;

        public static final int separator_h=0x7f020110;

        public static final int separator_v=0x7f020111;

        public static final int shadow_up=0x7f020112;

        public static final int share_email=0x7f020113;

        public static final int share_message=0x7f020114;

        public static final int share_pressed=0x7f020115;

        public static final int share_sina=0x7f020116;

        public static final int share_tb_back=0x7f020117;

        public static final int share_tencent_weibo=0x7f020118;

        public static final int share_vp_back=0x7f020119;

        public static final int share_weixin=0x7f02011a;

        public static final int share_weixin_friend=0x7f02011b;

        public static final int splash=0x7f02011c;

        public static final int ssdk_auth_title_back=0x7f02011d;

        public static final int ssdk_back_arr=0x7f02011e;

        public static final int ssdk_logo=0x7f02011f;

        public static final int ssdk_title_div=0x7f020120;

        public static final int title_back=0x7f020121;

        public static final int title_bar=0x7f020122;

        public static final int title_bar_more_window_pressed=0x7f020123;

        public static final int title_shadow=0x7f020124;

        public static final int transparent=0x7f020125;

        public static final int user_setting=0x7f020126;

        public static final int video_brightness_bg=0x7f020127;

        public static final int video_num_bg=0x7f020128;

        public static final int video_num_front=0x7f020129;

        public static final int video_volumn_bg=0x7f02012a;

        public static final int walk=0x7f02012b;

        public static final int white_point=0x7f02012c;

        public static final int white_texture_bg=0x7f02012d;

        public static final int xlist_header_bg=0x7f02012e;
    }

    public static final class id {
        public static final int ViewFlipper01=0x7f070167;

        public static final int app_header=0x7f0701ae;

        public static final int both=0x7f070002;

        public static final int btnSearch=0x7f070068;

        public static final int cityField=0x7f070191;

        public static final int common_search_layout=0x7f070065;

        public static final int content_ad_image_layout=0x7f07001b;

        public static final int content_ad_layout=0x7f07001a;

        public static final int content_ad_point_layout=0x7f07001c;

        public static final int content_area_conditon=0x7f07007a;

        public static final int content_bus_line_query=0x7f07015b;

        public static final int content_bus_map_content=0x7f07015d;

        public static final int content_bus_progressbar=0x7f07015e;

        public static final int content_bus_top_back=0x7f070160;

        public static final int content_bus_top_layout=0x7f07015f;

        public static final int content_bus_top_title=0x7f070158;

        public static final int content_bus_transfer_end=0x7f07015a;

        public static final int content_bus_transfer_query=0x7f07015c;

        public static final int content_bus_transfer_start=0x7f070159;

        public static final int content_car_category=0x7f07009c;

        public static final int content_car_condtion=0x7f070169;

        public static final int content_car_details_connection_layout=0x7f0700ad;

        public static final int content_car_details_content=0x7f0700aa;

        public static final int content_car_details_dialing=0x7f0700b1;

        public static final int content_car_details_message=0x7f0700b0;

        public static final int content_car_details_name=0x7f0700ae;

        public static final int content_car_details_phone=0x7f0700af;

        public static final int content_car_details_progressbar=0x7f0700ab;

        public static final int content_car_details_separator=0x7f0700ac;

        public static final int content_car_details_top_back=0x7f0700a9;

        public static final int content_car_details_top_layout=0x7f0700a8;

        public static final int content_car_list=0x7f0700a1;

        public static final int content_car_list_item_company=0x7f0700a7;

        public static final int content_car_list_item_img=0x7f0700a2;

        public static final int content_car_list_item_region=0x7f0700a6;

        public static final int content_car_list_item_title=0x7f0700a3;

        public static final int content_car_list_item_v=0x7f0700a4;

        public static final int content_car_list_item_v_img=0x7f0700a5;

        public static final int content_car_list_menu_arrow=0x7f07016a;

        public static final int content_car_list_menu_layout=0x7f0700a0;

        public static final int content_car_list_top_back=0x7f07009e;

        public static final int content_car_list_top_layout=0x7f07009d;

        public static final int content_car_list_top_title=0x7f07009f;

        public static final int content_car_title_layout=0x7f07009b;

        public static final int content_car_top_layout=0x7f070099;

        public static final int content_car_top_menu=0x7f07009a;

        public static final int content_category_item_title=0x7f070062;

        public static final int content_condition_item=0x7f07012b;

        public static final int content_conditon=0x7f07012a;

        public static final int content_conditon_title=0x7f070129;

        public static final int content_convenience_airplane=0x7f07014b;

        public static final int content_convenience_atm=0x7f070148;

        public static final int content_convenience_bus=0x7f070144;

        public static final int content_convenience_car=0x7f070149;

        public static final int content_convenience_details_content=0x7f07014e;

        public static final int content_convenience_details_progressbar=0x7f07014f;

        public static final int content_convenience_details_top_back=0x7f07014d;

        public static final int content_convenience_details_top_layout=0x7f07014c;

        public static final int content_convenience_express=0x7f070145;

        public static final int content_convenience_rules=0x7f070147;

        public static final int content_convenience_toilet=0x7f070146;

        public static final int content_convenience_top_logo=0x7f070142;

        public static final int content_convenience_top_menu=0x7f070143;

        public static final int content_convenience_train=0x7f07014a;

        public static final int content_decorate_category=0x7f0700e8;

        public static final int content_decorate_list=0x7f0700f3;

        public static final int content_decorate_list_item_content_layout=0x7f0700ed;

        public static final int content_decorate_list_item_dialing=0x7f0700f2;

        public static final int content_decorate_list_item_name=0x7f0700f1;

        public static final int content_decorate_list_item_region=0x7f0700ef;

        public static final int content_decorate_list_item_title=0x7f0700ee;

        public static final int content_decorate_list_item_type=0x7f0700f0;

        public static final int content_decorate_list_menu_layout=0x7f0700ec;

        public static final int content_decorate_list_top_back=0x7f0700e7;

        public static final int content_decorate_list_top_layout=0x7f0700e9;

        public static final int content_decorate_list_top_title=0x7f0700ea;

        public static final int content_decorate_top_menu=0x7f0700eb;

        public static final int content_details_progressbar=0x7f070043;

        public static final int content_food_category=0x7f0700b4;

        public static final int content_food_details_connection_layout=0x7f0700c2;

        public static final int content_food_details_content=0x7f0700bf;

        public static final int content_food_details_dialing=0x7f0700c6;

        public static final int content_food_details_message=0x7f0700c5;

        public static final int content_food_details_name=0x7f0700c3;

        public static final int content_food_details_phone=0x7f0700c4;

        public static final int content_food_details_progressbar=0x7f0700c0;

        public static final int content_food_details_separator=0x7f0700c1;

        public static final int content_food_details_top_back=0x7f0700be;

        public static final int content_food_details_top_layout=0x7f0700bd;

        public static final int content_food_list=0x7f0700b8;

        public static final int content_food_list_item_contacts=0x7f0700bb;

        public static final int content_food_list_item_region=0x7f0700bc;

        public static final int content_food_list_item_sort=0x7f0700ba;

        public static final int content_food_list_item_title=0x7f0700b9;

        public static final int content_food_list_menu_arrow=0x7f07016c;

        public static final int content_food_list_menu_layout=0x7f07016b;

        public static final int content_food_list_top_back=0x7f0700b6;

        public static final int content_food_list_top_layout=0x7f0700b5;

        public static final int content_food_list_top_title=0x7f0700b7;

        public static final int content_food_top_layout=0x7f0700b2;

        public static final int content_food_top_menu=0x7f0700b3;

        public static final int content_footer_all=0x7f07007c;

        public static final int content_footer_layout=0x7f07007b;

        public static final int content_footer_nearby=0x7f07007d;

        public static final int content_gridview_category=0x7f07016d;

        public static final int content_health_category=0x7f070085;

        public static final int content_health_details_connection_layout=0x7f070094;

        public static final int content_health_details_content=0x7f070092;

        public static final int content_health_details_dialing=0x7f070098;

        public static final int content_health_details_message=0x7f070097;

        public static final int content_health_details_name=0x7f070095;

        public static final int content_health_details_phone=0x7f070096;

        public static final int content_health_details_progressbar=0x7f070091;

        public static final int content_health_details_separator=0x7f070093;

        public static final int content_health_details_top_back=0x7f070090;

        public static final int content_health_details_top_layout=0x7f07008f;

        public static final int content_health_list=0x7f070089;

        public static final int content_health_list_item_dialing=0x7f07008e;

        public static final int content_health_list_item_name=0x7f07008d;

        public static final int content_health_list_item_region=0x7f07008b;

        public static final int content_health_list_item_sort=0x7f07008c;

        public static final int content_health_list_item_title=0x7f07008a;

        public static final int content_health_list_menu_arrow=0x7f07016f;

        public static final int content_health_list_menu_layout=0x7f07016e;

        public static final int content_health_list_top_back=0x7f070087;

        public static final int content_health_list_top_layout=0x7f070086;

        public static final int content_health_list_top_title=0x7f070088;

        public static final int content_health_top_menu=0x7f070084;

        public static final int content_house_decoration=0x7f0700cc;

        public static final int content_house_details_connection_layout=0x7f0700e0;

        public static final int content_house_details_content=0x7f0700dd;

        public static final int content_house_details_dialing=0x7f0700e4;

        public static final int content_house_details_message=0x7f0700e3;

        public static final int content_house_details_name=0x7f0700e1;

        public static final int content_house_details_phone=0x7f0700e2;

        public static final int content_house_details_progressbar=0x7f0700de;

        public static final int content_house_details_separator=0x7f0700df;

        public static final int content_house_details_top_back=0x7f0700dc;

        public static final int content_house_details_top_layout=0x7f0700db;

        public static final int content_house_list=0x7f0700d2;

        public static final int content_house_list_item_activity=0x7f0700da;

        public static final int content_house_list_item_img=0x7f0700d3;

        public static final int content_house_list_item_location=0x7f0700d8;

        public static final int content_house_list_item_price=0x7f0700d7;

        public static final int content_house_list_item_region=0x7f0700d6;

        public static final int content_house_list_item_room=0x7f070171;

        public static final int content_house_list_item_status=0x7f0700d5;

        public static final int content_house_list_item_title=0x7f0700d4;

        public static final int content_house_list_layout=0x7f070170;

        public static final int content_house_list_menu_arrow=0x7f0700e6;

        public static final int content_house_list_menu_layout=0x7f0700e5;

        public static final int content_house_list_top_back=0x7f0700d0;

        public static final int content_house_list_top_layout=0x7f0700cf;

        public static final int content_house_list_top_title=0x7f0700d1;

        public static final int content_house_menu_calculator=0x7f0700cd;

        public static final int content_house_menu_calculator_layout=0x7f0700d9;

        public static final int content_house_menu_fav=0x7f0700ce;

        public static final int content_house_new=0x7f0700c9;

        public static final int content_house_renting=0x7f0700cb;

        public static final int content_house_top_layout=0x7f0700c7;

        public static final int content_house_top_menu=0x7f0700c8;

        public static final int content_house_used=0x7f0700ca;

        public static final int content_job_category=0x7f0700fa;

        public static final int content_job_details_company=0x7f07010d;

        public static final int content_job_details_connection_layout=0x7f07010c;

        public static final int content_job_details_content=0x7f070109;

        public static final int content_job_details_dialing=0x7f070110;

        public static final int content_job_details_message=0x7f07010f;

        public static final int content_job_details_phone=0x7f07010e;

        public static final int content_job_details_progressbar=0x7f07010a;

        public static final int content_job_details_separator=0x7f07010b;

        public static final int content_job_details_top_back=0x7f070108;

        public static final int content_job_details_top_layout=0x7f070107;

        public static final int content_job_list=0x7f0700ff;

        public static final int content_job_list_item_company=0x7f070106;

        public static final int content_job_list_item_content_layout=0x7f070100;

        public static final int content_job_list_item_dialing=0x7f070105;

        public static final int content_job_list_item_money=0x7f070103;

        public static final int content_job_list_item_ptime=0x7f070104;

        public static final int content_job_list_item_region=0x7f070102;

        public static final int content_job_list_item_title=0x7f070101;

        public static final int content_job_list_menu_layout=0x7f0700fe;

        public static final int content_job_list_top_back=0x7f0700fc;

        public static final int content_job_list_top_layout=0x7f0700fb;

        public static final int content_job_list_top_title=0x7f0700fd;

        public static final int content_job_top_menu=0x7f0700f9;

        public static final int content_loadmore_layout=0x7f070019;

        public static final int content_menu_item_title=0x7f07002d;

        public static final int content_name_conditon=0x7f0700f8;

        public static final int content_news_bottom_layout=0x7f070172;

        public static final int content_news_bottom_logo=0x7f07002b;

        public static final int content_news_bottom_news=0x7f07002a;

        public static final int content_news_bottom_video=0x7f07002c;

        public static final int content_news_details_back=0x7f07003e;

        public static final int content_news_details_bottom_layout=0x7f07003d;

        public static final int content_news_details_content=0x7f07003c;

        public static final int content_news_details_content_layout=0x7f07003b;

        public static final int content_news_details_flipper=0x7f070042;

        public static final int content_news_details_layout=0x7f070035;

        public static final int content_news_details_menu=0x7f07003f;

        public static final int content_news_details_menu_large_size_radio_btn=0x7f070047;

        public static final int content_news_details_menu_layout=0x7f070041;

        public static final int content_news_details_menu_medium_size_radio_btn=0x7f070046;

        public static final int content_news_details_menu_size_radiogroup=0x7f070044;

        public static final int content_news_details_menu_small_size_radio_btn=0x7f070045;

        public static final int content_news_details_share=0x7f070040;

        public static final int content_news_details_top_img=0x7f070037;

        public static final int content_news_details_top_layout=0x7f070036;

        public static final int content_news_details_top_source=0x7f070038;

        public static final int content_news_details_top_time=0x7f070039;

        public static final int content_news_details_top_title=0x7f07003a;

        public static final int content_news_image=0x7f070028;

        public static final int content_news_image_desc=0x7f070029;

        public static final int content_news_image_layout=0x7f070027;

        public static final int content_news_layout=0x7f07001d;

        public static final int content_news_list=0x7f07002e;

        public static final int content_news_list_item_body_layout=0x7f070031;

        public static final int content_news_list_item_desc=0x7f070033;

        public static final int content_news_list_item_img=0x7f070030;

        public static final int content_news_list_item_layout=0x7f07002f;

        public static final int content_news_list_item_time=0x7f070034;

        public static final int content_news_list_item_title=0x7f070032;

        public static final int content_news_menu_add=0x7f070026;

        public static final int content_news_menu_category=0x7f070025;

        public static final int content_news_menu_layout=0x7f070023;

        public static final int content_news_menu_scrollview=0x7f070024;

        public static final int content_news_top_layout=0x7f07001e;

        public static final int content_news_top_logo=0x7f07001f;

        public static final int content_news_top_menu=0x7f070022;

        public static final int content_news_top_refresh=0x7f070021;

        public static final int content_news_top_refresh_progress=0x7f070020;

        public static final int content_phone=0x7f07012f;

        public static final int content_phone_category=0x7f070130;

        public static final int content_phone_details_list=0x7f070133;

        public static final int content_phone_details_list_item_dial=0x7f070136;

        public static final int content_phone_details_list_item_dial_layout=0x7f070135;

        public static final int content_phone_details_list_item_name=0x7f070134;

        public static final int content_phone_details_list_item_phone=0x7f070137;

        public static final int content_phone_details_top_back=0x7f070138;

        public static final int content_phone_gridview_item_dial_layout=0x7f070176;

        public static final int content_phone_gridview_item_icon=0x7f070174;

        public static final int content_phone_gridview_item_name=0x7f070175;

        public static final int content_phone_gridview_item_name_phone=0x7f070177;

        public static final int content_phone_top_layout=0x7f07012c;

        public static final int content_phone_top_logo=0x7f07012d;

        public static final int content_phone_top_menu=0x7f070131;

        public static final int content_phone_top_search=0x7f07012e;

        public static final int content_phone_top_title=0x7f070132;

        public static final int content_picture_content=0x7f070056;

        public static final int content_picture_details=0x7f070060;

        public static final int content_picture_details_body=0x7f070061;

        public static final int content_picture_details_bottom_layout=0x7f07005f;

        public static final int content_picture_details_next=0x7f07005b;

        public static final int content_picture_details_pre=0x7f07005a;

        public static final int content_picture_details_save=0x7f07005d;

        public static final int content_picture_details_share=0x7f07005c;

        public static final int content_picture_details_top_back=0x7f070059;

        public static final int content_picture_details_top_layout=0x7f070058;

        public static final int content_picture_details_top_s_count=0x7f070178;

        public static final int content_picture_details_zoom=0x7f07005e;

        public static final int content_picture_img=0x7f070057;

        public static final int content_picture_item_top_back=0x7f070053;

        public static final int content_picture_item_top_refresh=0x7f070055;

        public static final int content_picture_item_top_title=0x7f070054;

        public static final int content_picture_menu_category=0x7f070052;

        public static final int content_picture_menu_scrollview=0x7f070051;

        public static final int content_picture_top_menu=0x7f07004f;

        public static final int content_picture_top_refresh=0x7f07004e;

        public static final int content_picture_top_refresh_progress=0x7f070050;

        public static final int content_price_conditon=0x7f0700f5;

        public static final int content_reading_books=0x7f07013b;

        public static final int content_reading_details_content=0x7f070140;

        public static final int content_reading_details_progressbar=0x7f070141;

        public static final int content_reading_details_top_back=0x7f07013e;

        public static final int content_reading_details_top_layout=0x7f07013d;

        public static final int content_reading_details_top_title=0x7f07013f;

        public static final int content_reading_item=0x7f070179;

        public static final int content_reading_top_layout=0x7f070139;

        public static final int content_reading_top_menu=0x7f07013a;

        public static final int content_reading_top_progress=0x7f07013c;

        public static final int content_room_conditon=0x7f0700f6;

        public static final int content_share_friend=0x7f07004b;

        public static final int content_share_message=0x7f07004c;

        public static final int content_share_share_email=0x7f07004d;

        public static final int content_share_sina=0x7f070048;

        public static final int content_share_tencent=0x7f070049;

        public static final int content_share_weixin=0x7f07004a;

        public static final int content_shopping_details_connection_layout=0x7f070124;

        public static final int content_shopping_details_content=0x7f070121;

        public static final int content_shopping_details_dialing=0x7f070128;

        public static final int content_shopping_details_message=0x7f070127;

        public static final int content_shopping_details_phone=0x7f070126;

        public static final int content_shopping_details_progressbar=0x7f070122;

        public static final int content_shopping_details_separator=0x7f070123;

        public static final int content_shopping_details_teacher=0x7f070125;

        public static final int content_shopping_details_top_back=0x7f070120;

        public static final int content_shopping_details_top_layout=0x7f07011f;

        public static final int content_shopping_list=0x7f070119;

        public static final int content_shopping_list_item_body_layout=0x7f07011b;

        public static final int content_shopping_list_item_img=0x7f07011a;

        public static final int content_shopping_list_item_manager=0x7f07011d;

        public static final int content_shopping_list_item_region=0x7f07011e;

        public static final int content_shopping_list_item_title=0x7f07011c;

        public static final int content_shopping_list_menu_layout=0x7f070118;

        public static final int content_shopping_list_top_back=0x7f070116;

        public static final int content_shopping_list_top_layout=0x7f070115;

        public static final int content_shopping_list_top_title=0x7f070117;

        public static final int content_shopping_menu=0x7f070112;

        public static final int content_shopping_menu_img=0x7f070113;

        public static final int content_shopping_menu_titile=0x7f070114;

        public static final int content_shopping_top_menu=0x7f070111;

        public static final int content_size_conditon=0x7f0700f7;

        public static final int content_training_category=0x7f07017a;

        public static final int content_training_details_connection_layout=0x7f070075;

        public static final int content_training_details_content=0x7f070072;

        public static final int content_training_details_dialing=0x7f070078;

        public static final int content_training_details_message=0x7f070079;

        public static final int content_training_details_phone=0x7f070077;

        public static final int content_training_details_progressbar=0x7f070073;

        public static final int content_training_details_separator=0x7f070074;

        public static final int content_training_details_teacher=0x7f070076;

        public static final int content_training_details_top_back=0x7f070071;

        public static final int content_training_details_top_layout=0x7f070070;

        public static final int content_training_list=0x7f07006f;

        public static final int content_training_list_item_content_layout=0x7f07007e;

        public static final int content_training_list_item_dialing=0x7f070083;

        public static final int content_training_list_item_region=0x7f070080;

        public static final int content_training_list_item_teacher=0x7f070082;

        public static final int content_training_list_item_title=0x7f07007f;

        public static final int content_training_list_item_type=0x7f070081;

        public static final int content_training_list_menu_layout=0x7f07006e;

        public static final int content_training_list_top_back=0x7f07006b;

        public static final int content_training_list_top_layout=0x7f07006a;

        public static final int content_training_list_top_title=0x7f07006c;

        public static final int content_training_top_menu=0x7f07006d;

        public static final int content_travel_airplane=0x7f070182;

        public static final int content_travel_bus=0x7f070183;

        public static final int content_travel_layout=0x7f07017b;

        public static final int content_travel_middle_layout=0x7f070181;

        public static final int content_travel_top_layout=0x7f07017c;

        public static final int content_travel_top_left=0x7f07017d;

        public static final int content_travel_top_right=0x7f07017f;

        public static final int content_travel_top_title=0x7f07017e;

        public static final int content_travel_top_title_en=0x7f070180;

        public static final int content_travel_train=0x7f070184;

        public static final int content_type_conditon=0x7f0700f4;

        public static final int content_web_details_content=0x7f070164;

        public static final int content_web_details_progressbar=0x7f070165;

        public static final int content_web_top_back=0x7f070162;

        public static final int content_web_top_layout=0x7f070161;

        public static final int content_web_top_refresh=0x7f070163;

        public static final int content_website_content=0x7f070064;

        public static final int content_website_progressbar=0x7f070066;

        public static final int content_website_top_menu=0x7f070063;

        public static final int content_weibo_category_title=0x7f0701a5;

        public static final int content_weibo_details_content=0x7f070156;

        public static final int content_weibo_details_progressbar=0x7f070157;

        public static final int content_weibo_menu_category=0x7f070154;

        public static final int content_weibo_menu_scrollview=0x7f070153;

        public static final int content_weibo_top_layout=0x7f070150;

        public static final int content_weibo_top_menu=0x7f070152;

        public static final int content_weibo_top_refresh=0x7f070155;

        public static final int content_weibo_top_refresh_progress=0x7f070151;

        public static final int currentTemp=0x7f070192;

        public static final int currentWeather=0x7f070194;

        public static final int currentWind=0x7f070195;

        public static final int date=0x7f070190;

        public static final int date_y=0x7f07018f;

        public static final int filterField=0x7f0701a4;

        public static final int fl_main=0x7f070166;

        public static final int footer_home_btn=0x7f0701ab;

        public static final int footer_layout=0x7f070185;

        public static final int footer_menu_btn=0x7f070186;

        public static final int footer_refresh_btn=0x7f0701ad;

        public static final int footer_refresh_progress=0x7f0701ac;

        public static final int gps=0x7f07019f;

        public static final int gps_view=0x7f0701a1;

        public static final int home_content_layout=0x7f070010;

        public static final int image_layout=0x7f0701b7;

        public static final int index_d=0x7f070196;

        public static final int keywords=0x7f070067;

        public static final int listview_footer_layout=0x7f070016;

        public static final int listview_footer_more=0x7f070018;

        public static final int listview_footer_progress=0x7f070017;

        public static final int listview_header_image=0x7f070013;

        public static final int listview_header_layout=0x7f070011;

        public static final int listview_header_progress=0x7f070012;

        public static final int listview_header_text=0x7f070014;

        public static final int listview_header_updated_at=0x7f070015;

        public static final int ll_point=0x7f070168;

        public static final int locateCityText=0x7f0701a0;

        public static final int main_content=0x7f07018d;

        public static final int main_layout_header=0x7f070003;

        public static final int main_layout_list=0x7f070004;

        public static final int main_menu_gridview=0x7f07000b;

        public static final int main_menu_item_des=0x7f07000f;

        public static final int main_menu_item_image=0x7f07000e;

        public static final int main_menu_item_layout=0x7f07000d;

        public static final int main_menu_layout=0x7f070008;

        public static final int main_menu_left_layout=0x7f070009;

        public static final int main_menu_logo=0x7f07000a;

        public static final int main_menu_top_logo=0x7f07000c;

        public static final int main_top_layout=0x7f070005;

        public static final int main_top_point=0x7f070007;

        public static final int main_top_viewflipper=0x7f070006;

        public static final int mediacontroller_file_name=0x7f0701b5;

        public static final int mediacontroller_play_pause=0x7f0701b1;

        public static final int mediacontroller_seekbar=0x7f0701b4;

        public static final int mediacontroller_time_current=0x7f0701b2;

        public static final int mediacontroller_time_total=0x7f0701b3;

        public static final int menu_changeCity=0x7f0701c2;

        public static final int menu_update=0x7f0701c3;

        public static final int menu_wallpaper=0x7f0701c4;

        public static final int normal_line1=0x7f070173;

        public static final int operation_bg=0x7f07018a;

        public static final int operation_full=0x7f07018b;

        public static final int operation_percent=0x7f07018c;

        public static final int operation_volume_brightness=0x7f070189;

        public static final int popdown=0x7f0701a9;

        public static final int popinfo=0x7f0701a7;

        public static final int popleft=0x7f0701a6;

        public static final int popright=0x7f0701aa;

        public static final int provinceList=0x7f0701a3;

        public static final int pullDownFromTop=0x7f070000;

        public static final int pullUpFromBottom=0x7f070001;

        public static final int relativeLayout1=0x7f0701a2;

        public static final int rootLayout=0x7f07018e;

        public static final int separator=0x7f070069;

        public static final int slidingLayout=0x7f0701b6;

        public static final int surface_view=0x7f070187;

        public static final int temp02=0x7f070199;

        public static final int temp03=0x7f07019d;

        public static final int text_title_left=0x7f0701af;

        public static final int text_title_right=0x7f0701b0;

        public static final int textcache=0x7f0701a8;

        public static final int update_progress=0x7f0701b8;

        public static final int video_loading=0x7f070188;

        public static final int wallpaper01=0x7f0701c6;

        public static final int wallpaper02=0x7f0701c7;

        public static final int wallpaper03=0x7f0701c8;

        public static final int wallpaper04=0x7f0701c9;

        public static final int wallpaper_group=0x7f0701c5;

        public static final int weather02=0x7f070198;

        public static final int weather03=0x7f07019c;

        public static final int weather_icon01=0x7f070193;

        public static final int weather_icon02=0x7f070197;

        public static final int weather_icon03=0x7f07019b;

        public static final int wind02=0x7f07019a;

        public static final int wind03=0x7f07019e;

        public static final int xlistview_footer_content=0x7f0701b9;

        public static final int xlistview_footer_hint_textview=0x7f0701bb;

        public static final int xlistview_footer_progressbar=0x7f0701ba;

        public static final int xlistview_header_arrow=0x7f0701c0;

        public static final int xlistview_header_content=0x7f0701bc;

        public static final int xlistview_header_hint_textview=0x7f0701be;

        public static final int xlistview_header_progressbar=0x7f0701c1;

        public static final int xlistview_header_text=0x7f0701bd;

        public static final int xlistview_header_time=0x7f0701bf;
    }

    public static final class layout {
        public static final int activity_main=0x7f030000;

        public static final int ad=0x7f030001;

        public static final int common_search=0x7f030002;

        public static final int content_bus=0x7f030003;

        public static final int content_car=0x7f030004;

        public static final int content_car_4s_list=0x7f030005;

        public static final int content_car_details=0x7f030006;

        public static final int content_car_list=0x7f030007;

        public static final int content_car_list_item=0x7f030008;

        public static final int content_category_title=0x7f030009;

        public static final int content_condition=0x7f03000a;

        public static final int content_condition_item=0x7f03000b;

        public static final int content_convenience=0x7f03000c;

        public static final int content_convenience_details=0x7f03000d;

        public static final int content_food=0x7f03000e;

        public static final int content_food_details=0x7f03000f;

        public static final int content_food_list=0x7f030010;

        public static final int content_food_list_item=0x7f030011;

        public static final int content_footer=0x7f030012;

        public static final int content_gridview_item=0x7f030013;

        public static final int content_health=0x7f030014;

        public static final int content_health_details=0x7f030015;

        public static final int content_health_list=0x7f030016;

        public static final int content_health_list_item=0x7f030017;

        public static final int content_house=0x7f030018;

        public static final int content_house_calculator=0x7f030019;

        public static final int content_house_decorate=0x7f03001a;

        public static final int content_house_decorate_list=0x7f03001b;

        public static final int content_house_decorate_list_item=0x7f03001c;

        public static final int content_house_details=0x7f03001d;

        public static final int content_house_list=0x7f03001e;

        public static final int content_house_list_item=0x7f03001f;

        public static final int content_house_renting_list=0x7f030020;

        public static final int content_job=0x7f030021;

        public static final int content_job_details=0x7f030022;

        public static final int content_job_list=0x7f030023;

        public static final int content_job_list_item=0x7f030024;

        public static final int content_news=0x7f030025;

        public static final int content_news_detail_menu=0x7f030026;

        public static final int content_news_details=0x7f030027;

        public static final int content_news_details_new=0x7f030028;

        public static final int content_news_details_new_body=0x7f030029;

        public static final int content_news_list_item=0x7f03002a;

        public static final int content_phone=0x7f03002b;

        public static final int content_phone_category_gridview_item=0x7f03002c;

        public static final int content_phone_details=0x7f03002d;

        public static final int content_phone_details_list_item=0x7f03002e;

        public static final int content_phone_gridview_item=0x7f03002f;

        public static final int content_picture=0x7f030030;

        public static final int content_picture_details=0x7f030031;

        public static final int content_picture_details_body=0x7f030032;

        public static final int content_picture_details_new=0x7f030033;

        public static final int content_picture_grid_item=0x7f030034;

        public static final int content_picture_item=0x7f030035;

        public static final int content_reading=0x7f030036;

        public static final int content_reading_details=0x7f030037;

        public static final int content_reading_item=0x7f030038;

        public static final int content_share=0x7f030039;

        public static final int content_shopping=0x7f03003a;

        public static final int content_shopping_details=0x7f03003b;

        public static final int content_shopping_list=0x7f03003c;

        public static final int content_shopping_list_item=0x7f03003d;

        public static final int content_shopping_menu_item=0x7f03003e;

        public static final int content_training=0x7f03003f;

        public static final int content_training_details=0x7f030040;

        public static final int content_training_list=0x7f030041;

        public static final int content_training_list_item=0x7f030042;

        public static final int content_travel=0x7f030043;

        public static final int content_video=0x7f030044;

        public static final int content_video_player=0x7f030045;

        public static final int content_video_player_old=0x7f030046;

        public static final int content_weather=0x7f030047;

        public static final int content_weather_gps=0x7f030048;

        public static final int content_weather_set_city=0x7f030049;

        public static final int content_website=0x7f03004a;

        public static final int content_weibo=0x7f03004b;

        public static final int content_weibo_category_title=0x7f03004c;

        public static final int custom_text_view=0x7f03004d;

        public static final int footer=0x7f03004e;

        public static final int header=0x7f03004f;

        public static final int listview_footer=0x7f030050;

        public static final int listview_header=0x7f030051;

        public static final int main_menu=0x7f030052;

        public static final int main_menu_item=0x7f030053;

        public static final int main_top=0x7f030054;

        public static final int mediacontroller=0x7f030055;

        public static final int splash=0x7f030056;

        public static final int test=0x7f030057;

        public static final int update_progress=0x7f030058;

        public static final int web_layout=0x7f030059;

        public static final int xlistview_footer=0x7f03005a;

        public static final int xlistview_header=0x7f03005b;
    }

    public static final class menu {
        public static final int weather_configure_menu=0x7f0c0000;
    }

    public static final class raw {
        public static final int db_weather=0x7f050000;

        public static final int pub=0x7f050001;
    }

    public static final class string {
        public static final int app_name=0x7f0a002b;

        public static final int app_name_zh=0x7f0a0030;

        public static final int app_running=0x7f0a002c;

        public static final int auto_add=0x7f0a005c;

        public static final int bg_path=0x7f0a0034;

        public static final int cache_path=0x7f0a0032;

        public static final int cancel=0x7f0a0000;

        public static final int change_city=0x7f0a0061;

        public static final int company_v=0x7f0a006e;

        public static final int content_area_conditon=0x7f0a007b;

        public static final int content_bus_line_name=0x7f0a008a;

        public static final int content_bus_line_search=0x7f0a008b;

        public static final int content_bus_none=0x7f0a0038;

        public static final int content_bus_search=0x7f0a0089;

        public static final int content_bus_transfer_end=0x7f0a008d;

        public static final int content_bus_transfer_query=0x7f0a008e;

        public static final int content_bus_transfer_start=0x7f0a008c;

        public static final int content_details=0x7f0a0077;

        public static final int content_footer_all=0x7f0a0073;

        public static final int content_footer_nearby=0x7f0a0074;

        public static final int content_house_decoration=0x7f0a0072;

        public static final int content_house_menu_calculator=0x7f0a0075;

        public static final int content_house_menu_calculator_content=0x7f0a0076;

        public static final int content_house_new=0x7f0a006f;

        public static final int content_house_renting=0x7f0a0071;

        public static final int content_house_used=0x7f0a0070;

        public static final int content_name_conditon=0x7f0a0080;

        public static final int content_news_details_menu_large=0x7f0a006b;

        public static final int content_news_details_menu_medium=0x7f0a006a;

        public static final int content_news_details_menu_small=0x7f0a0069;

        public static final int content_news_details_menu_title=0x7f0a0068;

        public static final int content_price_conditon=0x7f0a007c;

        public static final int content_price_rent_conditon=0x7f0a007d;

        public static final int content_room_conditon=0x7f0a007e;

        public static final int content_share_email=0x7f0a005b;

        public static final int content_share_friend=0x7f0a0059;

        public static final int content_share_message=0x7f0a005a;

        public static final int content_share_sina=0x7f0a0056;

        public static final int content_share_tencent=0x7f0a0057;

        public static final int content_share_title=0x7f0a0055;

        public static final int content_share_weixin=0x7f0a0058;

        public static final int content_size_conditon=0x7f0a007f;

        public static final int content_type_conditon=0x7f0a007a;

        public static final int douban=0x7f0a0020;

        public static final int download_path=0x7f0a0035;

        public static final int dropbox=0x7f0a002a;

        public static final int email=0x7f0a001b;

        public static final int evernote=0x7f0a0022;

        public static final int facebook=0x7f0a0017;

        public static final int filter_hint=0x7f0a005f;

        public static final int finish=0x7f0a0001;

        public static final int flickr=0x7f0a0028;

        public static final int foursquare=0x7f0a0025;

        public static final int google_plus_client_inavailable=0x7f0a000f;

        public static final int googleplus=0x7f0a0024;

        public static final int head_add=0x7f0a005e;

        public static final int hello_world=0x7f0a002d;

        public static final int init_decoders=0x7f0a0081;

        public static final int init_decoders_error=0x7f0a0082;

        public static final int kaixin=0x7f0a001a;

        public static final int linkedin=0x7f0a0023;

        public static final int list_friends=0x7f0a0009;

        public static final int listview_footer_more_text=0x7f0a003a;

        public static final int listview_header_text=0x7f0a0039;

        public static final int listview_refreshing=0x7f0a003b;

        public static final int locale_city=0x7f0a005d;

        public static final int main_menu_benditao=0x7f0a0051;

        public static final int main_menu_bianminchaxun=0x7f0a0052;

        public static final int main_menu_changyongdianhua=0x7f0a0053;

        public static final int main_menu_chuxing=0x7f0a0054;

        public static final int main_menu_fangchan=0x7f0a004d;

        public static final int main_menu_item_image=0x7f0a0044;

        public static final int main_menu_jiankang=0x7f0a004a;

        public static final int main_menu_jiaoyu=0x7f0a0049;

        public static final int main_menu_meishi=0x7f0a004e;

        public static final int main_menu_meitu=0x7f0a0048;

        public static final int main_menu_qiche=0x7f0a004b;

        public static final int main_menu_tianqi=0x7f0a0045;

        public static final int main_menu_top_logo=0x7f0a0042;

        public static final int main_menu_top_setting=0x7f0a0043;

        public static final int main_menu_wangzhi=0x7f0a0047;

        public static final int main_menu_weiboquan=0x7f0a0050;

        public static final int main_menu_weiyuedu=0x7f0a004f;

        public static final int main_menu_xinwen=0x7f0a0046;

        public static final int main_menu_zhaopin=0x7f0a004c;

        public static final int map_key_error=0x7f0a0037;

        public static final int mediacontroller_play_pause=0x7f0a0084;

        public static final int menu_settings=0x7f0a002e;

        public static final int message=0x7f0a0078;

        public static final int multi_share=0x7f0a0005;

        public static final int neteasemicroblog=0x7f0a001f;

        public static final int no_content=0x7f0a006c;

        public static final int no_more=0x7f0a006d;

        public static final int phone=0x7f0a0079;

        public static final int pinterest=0x7f0a0027;

        public static final int pinterest_client_inavailable=0x7f0a0011;

        public static final int qq=0x7f0a0026;

        public static final int qq_client_inavailable=0x7f0a0010;

        public static final int qzone=0x7f0a0014;

        public static final int renren=0x7f0a0019;

        public static final int save_path=0x7f0a0033;

        public static final int search_hint=0x7f0a0031;

        public static final int select_one_plat_at_least=0x7f0a0008;

        public static final int set_city=0x7f0a0060;

        public static final int share=0x7f0a0004;

        public static final int share_canceled=0x7f0a0007;

        public static final int share_completed=0x7f0a0006;

        public static final int share_failed=0x7f0a000a;

        public static final int share_to=0x7f0a0003;

        public static final int sharing=0x7f0a0002;

        public static final int shortmessage=0x7f0a001c;

        public static final int sinaweibo=0x7f0a0012;

        public static final int soft_update_cancel=0x7f0a0096;

        public static final int soft_update_info=0x7f0a0092;

        public static final int soft_update_later=0x7f0a0094;

        public static final int soft_update_no=0x7f0a0090;

        public static final int soft_update_title=0x7f0a0091;

        public static final int soft_update_updatebtn=0x7f0a0093;

        public static final int soft_update_url=0x7f0a008f;

        public static final int soft_updating=0x7f0a0095;

        public static final int sohumicroblog=0x7f0a001d;

        public static final int sohusuishenkan=0x7f0a001e;

        public static final int sys_network_error=0x7f0a0036;

        public static final int tencentweibo=0x7f0a0013;

        public static final int title_activity_main=0x7f0a002f;

        public static final int tumblr=0x7f0a0029;

        public static final int twitter=0x7f0a0018;

        public static final int update_weather=0x7f0a0062;

        public static final int videoView_error_button=0x7f0a0087;

        public static final int videoView_error_invalid=0x7f0a0088;

        public static final int videoview_error=0x7f0a0085;

        public static final int videoview_error_title=0x7f0a0086;

        public static final int video_layout_loading=0x7f0a0083;

        public static final int wallpaper=0x7f0a0063;

        public static final int wallpaper_text01=0x7f0a0064;

        public static final int wallpaper_text02=0x7f0a0065;

        public static final int wallpaper_text03=0x7f0a0066;

        public static final int wallpaper_text04=0x7f0a0067;

        public static final int website=0x7f0a000c;

        public static final int wechat=0x7f0a0015;

        public static final int wechat_client_inavailable=0x7f0a000e;

        public static final int wechatmoments=0x7f0a0016;

        public static final int weibo_oauth_regiseter=0x7f0a000b;

        public static final int weibo_upload_content=0x7f0a000d;

        public static final int xlistview_footer_hint_normal=0x7f0a0040;

        public static final int xlistview_footer_hint_ready=0x7f0a0041;

        public static final int xlistview_header_hint_loading=0x7f0a003e;

        public static final int xlistview_header_hint_normal=0x7f0a003c;

        public static final int xlistview_header_hint_ready=0x7f0a003d;

        public static final int xlistview_header_last_time=0x7f0a003f;

        public static final int youdao=0x7f0a0021;

    }

    public static final class style {

        public static final int AppTheme=0x7f0b0000;

        public static final int MediaController_SeekBar=0x7f0b002d;

        public static final int MediaController_Text=0x7f0b002c;

        public static final int ShareDialog=0x7f0b0001;

        public static final int content_bus_menu_style=0x7f0b0024;

        public static final int content_car_content_style=0x7f0b0014;

        public static final int content_car_list_item_style=0x7f0b0019;

        public static final int content_car_list_item_title_style=0x7f0b0017;

        public static final int content_car_list_item_v_style=0x7f0b0018;

        public static final int content_car_list_menu_title_style=0x7f0b0016;

        public static final int content_car_list_top_title_style=0x7f0b0015;

        public static final int content_car_title_style=0x7f0b0013;

        public static final int content_conditon_item_style=0x7f0b002b;

        public static final int content_conditon_title_style=0x7f0b002a;

        public static final int content_house_list_classify_style=0x7f0b001e;

        public static final int content_house_list_item_price_style=0x7f0b0022;

        public static final int content_house_list_item_privilege_style=0x7f0b0023;

        public static final int content_house_list_item_style=0x7f0b0021;

        public static final int content_house_list_item_title_style=0x7f0b0020;

        public static final int content_house_list_month_title_style=0x7f0b001d;

        public static final int content_house_list_top_title_style=0x7f0b001c;

        public static final int content_house_list_total_style=0x7f0b001f;

        public static final int content_house_menu_desc_style=0x7f0b001b;

        public static final int content_house_menu_style=0x7f0b001a;

        public static final int content_name_style=0x7f0b0028;

        public static final int content_news_category_title=0x7f0b0007;

        public static final int content_news_details_top=0x7f0b0005;

        public static final int content_news_details_top_title=0x7f0b0006;

        public static final int content_news_image_desc_style=0x7f0b0002;

        public static final int content_news_list_item_desc_style=0x7f0b0004;

        public static final int content_news_list_item_title_style=0x7f0b0003;

        public static final int content_news_share=0x7f0b0009;

        public static final int content_phone_content_style=0x7f0b0025;

        public static final int content_phone_content_tel_style=0x7f0b0026;

        public static final int content_phone_details_title_style=0x7f0b0027;

        public static final int content_phone_style=0x7f0b0029;

        public static final int content_picture_details_count_style=0x7f0b0011;

        public static final int content_picture_item_top_title_style=0x7f0b0012;

        public static final int content_picture_menu_title_selected_style=0x7f0b0010;

        public static final int content_picture_menu_title_style=0x7f0b000f;

        public static final int content_share_title=0x7f0b0008;

        public static final int content_shopping_menu_item_title_style=0x7f0b000c;

        public static final int content_travel_top_title=0x7f0b000a;

        public static final int content_travel_top_title_en=0x7f0b000b;

        public static final int content_website_content=0x7f0b000d;

        public static final int content_website_titile=0x7f0b000e;
    }

    public static final class styleable {
        public static final int PullToRefresh_adapterViewBackground=0;
        public static final int PullToRefresh_headerBackground=1;
        public static final int PullToRefresh_headerTextColor=2;
        public static final int PullToRefresh_mode=3;
        public static final int SlidingSwitcherView_auto_play=0;
        public static final int[] PullToRefresh={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003};
        public static final int[] SlidingSwitcherView={0x7f010004};
    }
}
