package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }
        public static final class attr {
        private attr() {
        }
    }
    public static final class drawable{
    private drawable() {
        }
    }

    public static final class layout {
        private layout() {
        }
    }
    public static final class id {
        private id() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
    }
    public static final class color {

        private color() {
        }
    }
    public static final class integer {

        private integer() {
        }
    }
    public static final class style {

        private style() {
        }
    }
    public static final class styleable {

        private styleable() {
        }

        public static final int[] iI1ill1I = {
                16843173,
                16843551,
                16844359,
                2130968648,
                2130969275
        };

        public static final int[] Ilili = {
                2130969102,
                2130969103,
                2130969104,
                2130969105,
                2130969106,
                2130969107,
                2130969108
        };

        public static final int[] llII1illiI = {
                16844082, 16844083,
                16844095,
                16844143,
                16844144,
                2130969099,
                2130969109, 2130969110,
                2130969111, 2130970061
        };

        public static final int[] llIi1ilI1 = {
                16843165, 16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        public static final int[] Ili1il11l = {
                16843173, 16844052
        };
    }

}
