package androidx.cardview;

/** Resources */
public final class R {
    private R() {}

    /** Attributes */
    public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor = 0x7f04008d;
        public static final int cardCornerRadius = 0x7f04008e;
        public static final int cardElevation = 0x7f04008f;
        public static final int cardMaxElevation = 0x7f040091;
        public static final int cardPreventCornerOverlap = 0x7f040092;
        public static final int cardUseCompatPadding = 0x7f040093;
        public static final int cardViewStyle = 0x7f040094;
        public static final int contentPadding = 0x7f04011d;
        public static final int contentPaddingBottom = 0x7f04011e;
        public static final int contentPaddingLeft = 0x7f040120;
        public static final int contentPaddingRight = 0x7f040121;
        public static final int contentPaddingTop = 0x7f040123;
    }

    /** Colors */
    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 0x7f06002a;
        public static final int cardview_light_background = 0x7f06002b;
        public static final int cardview_shadow_end_color = 0x7f06002c;
        public static final int cardview_shadow_start_color = 0x7f06002d;
    }

    /** Dimensions */
    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f070053;
        public static final int cardview_default_elevation = 0x7f070054;
        public static final int cardview_default_radius = 0x7f070055;
    }

    /** Styles */
    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f12000d; // Base.CardView
        public static final int CardView = 0x7f120112; // CardView
        public static final int CardView_Dark = 0x7f120113; // CardView.Dark
        public static final int CardView_Light = 0x7f120114; // CardView.Light
    }

    /** Styleables */
    public static final class styleable {
        private styleable() {}

        public static final int[] CardView = {
                0x0101013f, 0x01010140, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040091, 0x7f040092, 0x7f040093, 0x7f04011d, 0x7f04011e, 0x7f040120, 0x7f040121, 0x7f040123
        };
        public static final int CardView_android_minHeight = 1; // CardView_android_minHeight
        public static final int CardView_android_minWidth = 0; // CardView_android_minWidth
        public static final int CardView_cardBackgroundColor = 2; // CardView_cardBackgroundColor
        public static final int CardView_cardCornerRadius = 3; // CardView_cardCornerRadius
        public static final int CardView_cardElevation = 4; // CardView_cardElevation
        public static final int CardView_cardMaxElevation = 5; // CardView_cardMaxElevation
        public static final int CardView_cardPreventCornerOverlap = 6; // CardView_cardPreventCornerOverlap
        public static final int CardView_cardUseCompatPadding = 7; // CardView_cardUseCompatPadding
        public static final int CardView_contentPadding = 8; // CardView_contentPadding
        public static final int CardView_contentPaddingBottom = 9; // CardView_contentPaddingBottom
        public static final int CardView_contentPaddingLeft = 10; // CardView_contentPaddingLeft
        public static final int CardView_contentPaddingRight = 11; // CardView_contentPaddingRight
        public static final int CardView_contentPaddingTop = 12; // CardView_contentPaddingTop
    }
}
