package androidx.cardview;

public final class R {
    private R() {
    }
        public static final class attr {
        public static final int iI1ill1I = 2130968767;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int iI1ill1I = 2131165278;

        private dimen() {
        }
    }
    public static final class color {
        public static final int Ilili = 2131099713;
        public static final int iI1ill1I = 2131099712;
        public static final int llII1illiI = 2131099714;
        public static final int llIi1ilI1 = 2131099715;
        private color() {
        }
    }




    public static final  class style {
        public static final int iI1ill1I = 2131886316;
        private style() {
        }
    }
    public static final class styleable {

        private styleable() {
        }

        public static final int[] iI1ill1I = {
                16843071, 16843072, 2130968760,
                2130968761,
                2130968762,
                2130968764,
                2130968765,
                2130968766,
                2130968882,
                2130968883,
                2130968885, 2130968886,
                2130968888

        };

        public static final int IIIIIl111 = 10;
        public static final int Ili1il11l = 3;
        public static final int Ilili = 0;
        public static final int i1lII11 = 9;
        public static final int iIiIilI = 7;
        public static final int ii1ill = 12;
        public static final int l11iI1Il = 11;
        public static final int lIiiI1 = 5;
        public static final int liI11l11iI = 8;
        public static final int liilI1lI = 6;
        public static final int lili11i = 4;
        public static final int llII1illiI = 1;
        public static final int llIi1ilI1 = 2;
    }

}
