package androidx.cardview;

public final class R
{
    private R()
    {
    }

    public static final class attr
    {
        private attr()
        {

        }

        public static final int cardBackgroundColor = 0x7f030075;
        public static final int cardCornerRadius = 0x7f030076;
        public static final int cardElevation = 0x7f030077;
        public static final int cardMaxElevation = 0x7f030079;
        public static final int cardPreventCornerOverlap = 0x7f03007a;
        public static final int cardUseCompatPadding = 0x7f03007b;
        public static final int cardViewStyle = 0x7f03007c;
        public static final int contentPadding = 0x7f0300d2;
        public static final int contentPaddingBottom = 0x7f0300d3;
        public static final int contentPaddingLeft = 0x7f0300d4;
        public static final int contentPaddingRight = 0x7f0300d5;
        public static final int contentPaddingTop = 0x7f0300d6;
    }

    public static final class color
    {
        private color()
        {
        }

        public static final int cardview_dark_background = 0x7f05002a;
        public static final int cardview_light_background = 0x7f05002b;
        public static final int cardview_shadow_end_color = 0x7f05002c;
        public static final int cardview_shadow_start_color = 0x7f05002d;
    }

    public static final class dimen
    {
        private dimen()
        {
        }

        public static final int cardview_compat_inset_shadow = 0x7f060052;
        public static final int cardview_default_elevation = 0x7f060053;
        public static final int cardview_default_radius = 0x7f060054;
    }

    public static final class style
    {
        private style()
        {

        }

        public static final int Base_CardView = 0x7f120012;
        public static final int CardView = 0x7f1200de;
        public static final int CardView_Dark = 0x7f1200df;
        public static final int CardView_Light = 0x7f1200e0;
    }

    public static final class styleable
    {
        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable()
        {
        }

        static {
            CardView = new int[]{16843071, 16843072, 2130903157, 2130903158, 2130903159, 2130903161, 2130903162, 2130903163, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254};
        }
    }
}
