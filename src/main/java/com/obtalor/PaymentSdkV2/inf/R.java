package com.obtalor.PaymentSdkV2.inf;

public final class R
{
    public static final class id
    {

        public static final int gsdk_webview_but = 0x7f0c000d;
        public static final int gsdk_webview_context = 0x7f0c000e;
        public static final int gsdk_webview_id_backgame = 0x7f0c000f;
        public static final int gsdk_webview_id_refresh = 0x7f0c0010;
        public static final int ltpay_header = 0x7f0c0021;
        public static final int tips_body = 0x7f0c0026;
        public static final int tips_button = 0x7f0c0027;
        public static final int tips_colse = 0x7f0c0028;
        public static final int tips_title = 0x7f0c0029;

        private id()
        {
        }
    }

    public static final class string
    {

        public static final int app_name = 0x7f0f0000;

        private string()
        {
        }
    }

    public static final class xml
    {

        public static final int network_security_config = 0x7f080002;
        public static final int ywfile_paths = 0x7f080004;

        private xml()
        {
        }
    }

    public static final class layout
    {

        public static final int gsdk_webview_dialog = 0x7f040021;
        public static final int jsdk_base_tips_dialog = 0x7f040022;
        public static final int jsdk_login_tips_dialog = 0x7f040023;

        private layout()
        {
        }
    }

    public static final class drawable
    {

        public static final int gsdk_webview_backgame = 0x7f020070;
        public static final int gsdk_webview_refresh = 0x7f020071;
        public static final int jsdk_base_tips_board = 0x7f020077;
        public static final int jsdk_base_tips_close = 0x7f020078;
        public static final int jsdk_login_tips_board = 0x7f020079;

        private drawable()
        {
        }
    }


    private R()
    {
    }
}
