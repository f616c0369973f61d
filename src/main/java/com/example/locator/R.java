package com.example.locator;

/** Resources */
public final class R {
    private R() {}

    /** Arrays */
    public static final class array {
        private array() {}

        public static final int reply_entries = 0x7f030000; // reply_entries
        public static final int reply_values = 0x7f030001; // reply_values
    }

    /** Colors */
    public static final class color {
        private color() {}

        public static final int black = 0x7f060021; // black
        public static final int navigation_panel_color = 0x7f06023c; // navigation_panel_color
        public static final int purple_200 = 0x7f060248; // purple_200
        public static final int purple_500 = 0x7f060249; // purple_500
        public static final int switch_color = 0x7f060251; // switch_color
        public static final int teal_700 = 0x7f060258; // teal_700
        public static final int white = 0x7f06025e; // white
    }

    /** Dimensions */
    public static final class dimen {
        private dimen() {}

        public static final int fab_margin = 0x7f070092; // fab_margin
    }

    /** Drawables */
    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 0x7f08007d; // ic_launcher_background
        public static final int ic_launcher_foreground = 0x7f08007e; // ic_launcher_foreground
        public static final int location = 0x7f080086; // location
        public static final int palacky_128_t = 0x7f0800b0; // palacky_128_t
    }

    /** Identifiers */
    public static final class id {
        private id() {}

        public static final int appBarLayout = 0x7f090053; // appBarLayout
        public static final int btnCheckpoints = 0x7f090066; // btnCheckpoints
        public static final int btnShowMap = 0x7f090067; // btnShowMap
        public static final int chbCheckpoint = 0x7f090073; // chbCheckpoint
        public static final int etId = 0x7f0900ba; // etId
        public static final int etMachine = 0x7f0900bb; // etMachine
        public static final int etName = 0x7f0900bc; // etName
        public static final int etTelNum = 0x7f0900bd; // etTelNum
        public static final int linLay = 0x7f0900f7; // linLay
        public static final int nav_graph = 0x7f090138; // nav_graph
        public static final int nav_graph2 = 0x7f090139; // nav_graph2
        public static final int rb1000 = 0x7f090168; // rb1000
        public static final int rb500 = 0x7f090169; // rb500
        public static final int rwCheckpoints = 0x7f090174; // rwCheckpoints
        public static final int swPublicLocation = 0x7f0901b7; // swPublicLocation
        public static final int swSendLocation = 0x7f0901b8; // swSendLocation
        public static final int tvId = 0x7f0901ec; // tvId
        public static final int tvInfo = 0x7f0901ed; // tvInfo
        public static final int tvMachine = 0x7f0901ee; // tvMachine
        public static final int tvName = 0x7f0901ef; // tvName
        public static final int tvTelNum = 0x7f0901f0; // tvTelNum
        public static final int tvTrace = 0x7f0901f1; // tvTrace
    }

    /** Layouts */
    public static final class layout {
        private layout() {}

        public static final int activity_checkpoint = 0x7f0c001c; // activity_checkpoint
        public static final int activity_main = 0x7f0c001d; // activity_main
        public static final int checkpoint_item = 0x7f0c001e; // checkpoint_item
    }

    /** Mipmaps */
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000; // ic_launcher
        public static final int ic_launcher_round = 0x7f0e0001; // ic_launcher_round
    }

    /** Navigation Graphs */
    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 0x7f0f0000; // nav_graph
        public static final int nav_graph2 = 0x7f0f0001; // nav_graph2
    }

    /** Strings */
    public static final class string {
        private string() {}

        public static final int action_settings = 0x7f11001b; // action_settings
        public static final int app_name = 0x7f11001d; // app_name
        public static final int attachment_summary_off = 0x7f11001f; // attachment_summary_off
        public static final int attachment_summary_on = 0x7f110020; // attachment_summary_on
        public static final int attachment_title = 0x7f110021; // attachment_title
        public static final int first_fragment_label = 0x7f110041; // first_fragment_label
        public static final int hello_first_fragment = 0x7f110042; // hello_first_fragment
        public static final int hello_second_fragment = 0x7f110043; // hello_second_fragment
        public static final int messages_header = 0x7f110074; // messages_header
        public static final int next = 0x7f11009b; // next
        public static final int previous = 0x7f1100a3; // previous
        public static final int reply_title = 0x7f1100a4; // reply_title
        public static final int second_fragment_label = 0x7f1100a6; // second_fragment_label
        public static final int signature_title = 0x7f1100a7; // signature_title
        public static final int sync_header = 0x7f1100aa; // sync_header
        public static final int sync_title = 0x7f1100ab; // sync_title
        public static final int title_activity_checkpoint = 0x7f1100ac; // title_activity_checkpoint
    }

    /** Styles */
    public static final class style {
        private style() {}

        public static final int Theme_Locator = 0x7f120214; // Theme.Locator
        public static final int Theme_Locator_AppBarOverlay = 0x7f120215; // Theme.Locator.AppBarOverlay
        public static final int Theme_Locator_NoActionBar = 0x7f120216; // Theme.Locator.NoActionBar
        public static final int Theme_Locator_PopupOverlay = 0x7f120217; // Theme.Locator.PopupOverlay
    }

    /** XML Resources */
    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000; // backup_rules
        public static final int data_extraction_rules = 0x7f140001; // data_extraction_rules
        public static final int root_preferences = 0x7f140002; // root_preferences
    }
}
