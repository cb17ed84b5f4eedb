package androidx.core;

public final class R {
    private R() {
    }
        public static final class attr {
            public static final int Ilili = 2130969275;
            public static final int iI1ill1I = 2130968648;
            public static final int llII1illiI = 2130969516;

        private attr() {
        }
    }
    public static final class drawable{
        public static final int iI1ill1I = 2131233540;
        private drawable() {
        }
    }

    public static final class layout {
        public static final int Ilili = 2131494018;
        public static final int iI1ill1I = 2131494017;
        public static final int llII1illiI = 2131494025;

        private layout() {
        }
    }


    public static final class string {
        public static final int iI1ill1I = 2131822198;
        private string() {
        }
    }

    public static final class dimen {
        public static final int Ili1il11l = 2131165780;
        public static final int Ilili = 2131165295;
        public static final int iI1ill1I = 2131165294;
        public static final int iIiIilI = 2131165785;
        public static final int lIiiI1 = 2131165783;
        public static final int liI11l11iI = 2131165786;
        public static final int liilI1lI = 2131165784;
        public static final int lili11i = 2131165782;
        public static final int llII1illiI = 2131165774;
        public static final int llIi1ilI1 = 2131165777;
        private dimen() {
        }
    }
    public static final class color {
        public static final int iI1ill1I = 2131100116;

        private color() {
        }
    }
    public static final class integer {
        public static final int iI1ill1I = 2131361822;

        private integer() {
        }
    }
    public static final  class style {
        private style() {
        }
    }
    public static final class id{
        public static final int I11i1l = 2131296311;
        public static final int I11lIiIi = 2131300954;
        public static final int II1iIl = 2131296321;
        public static final int IIIIIl111 = 2131296306;
        public static final int IIii = 2131300957;
        public static final int IIiilI = 2131296320;
        public static final int IIil = 2131296327;
        public static final int IIliI = 2131300958;
        public static final int IiiIl11Ill = 2131301041;
        public static final int IiiiIl1 = 2131296322;
        public static final int Iill1ll = 2131296323;
        public static final int Il1l1Ii = 2131300947;
        public static final int IlIiIiiIll = 2131300148;
        public static final int Ili1il11l = 2131296299;
        public static final int Ilili = 2131296296;
        public static final int i11Iii1II = 2131299429;
        public static final int i11IiiIi1i = 2131296343;
        public static final int i11ii = 2131300422;
        public static final int i1IIIi1II = 2131300946;
        public static final int i1iIi = 2131297688;
        public static final int i1l11l1il = 2131296351;
        public static final int i1lII11 = 2131296305;
        public static final int iI11lliIil = 2131300147;
        public static final int iI1ill1I = 2131296295;
        public static final int iI1liilI11 = 2131296350;
        public static final int iIiIilI = 2131296303;
        public static final int iIiiII = 2131300944;
        public static final int iIiiIi1i = 2131300945;
        public static final int iIilIi1 = 2131300952;
        public static final int iIll = 2131300978;
        public static final int ii11IiI11 = 2131300425;
        public static final int ii11liI1 = 2131301028;
        public static final int ii1Il1IiiI = 2131296325;
        public static final int ii1ill = 2131296308;
        public static final int iiI1l1i1l = 2131296326;
        public static final int iililli1ll = 2131296319;
        public static final int ilI11I = 2131299427;
        public static final int ilIlI = 2131296344;
        public static final int iliI1iliiI = 2131296315;
        public static final int illIill = 2131296341;
        public static final int illi = 2131300951;
        public static final int l11iI1Il = 2131296307;
        public static final int l1ilIIi = 2131296309;
        public static final int l1l1IiiI = 2131300950;
        public static final int lIIli = 2131296312;
        public static final int lIi1l1ll = 2131296317;
        public static final int lIi1lIlllI = 2131296310;
        public static final int lIii1 = 2131296316;
        public static final int lIiiI1 = 2131296301;
        public static final int lIiiIIi = 2131296718;
        public static final int liI11l11iI = 2131296304;
        public static final int liII = 2131296314;
        public static final int liilI1lI = 2131296302;
        public static final int lil1lI1I11 = 2131300980;
        public static final int lili11i = 2131296300;
        public static final int lill1i = 2131297790;
        public static final int ll11 = 2131296324;
        public static final int ll1l = 2131296318;
        public static final int llII1illiI = 2131296297;
        public static final int llIi1ilI1 = 2131296298;
        public static final int llIii = 2131296313;
        public static final int llIl1Iill = 2131300953;
        public static final int lllI1i11I = 2131300959;

        private id() {
        }
    }
    public static final class styleable {
        public static final int[] iI1ill1I = {
                2130969647, 2130969712
        };
        public static final int I11i1l = 0;
        public static final int IIIIIl111 = 3;
        public static final int IIiilI = 9;
        public static final int IIil = 5;
        public static final int IiiiIl1 = 0;
        public static final int Iill1ll = 1;
        public static final int Ili1il11l = 2;
        public static final int i11IiiIi1i = 7;
        public static final int i1l11l1il = 10;
        public static final int i1lII11 = 2;
        public static final int iI1liilI11 = 9;
        public static final int iIiIilI = 0;
        public static final int ii1Il1IiiI = 3;
        public static final int ii1ill = 5;
        public static final int iiI1l1i1l = 4;
        public static final int iililli1ll = 8;
        public static final int ilI11I = 1;
        public static final int ilIlI = 8;
        public static final int iliI1iliiI = 4;
        public static final int illIill = 6;
        public static final int l11iI1Il = 4;
        public static final int l1ilIIi = 6;
        public static final int lIIli = 1;
        public static final int lIi1l1ll = 6;
        public static final int lIii1 = 5;
        public static final int lIiiI1 = 4;
        public static final int lIiiIIi = 11;
        public static final int liI11l11iI = 1;
        public static final int liII = 3;
        public static final int lili11i = 3;
        public static final int lill1i = 0;
        public static final int ll11 = 2;
        public static final int ll1l = 7;
        public static final int llII1illiI = 0;
        public static final int llIi1ilI1 = 1;
        public static final int llIii = 2;


        public static final int[] Ilili = {
                16843173,
                16843551,
                16844359,
                2130968648,
                2130969275
        };


        public static final int[] liilI1lI = {
                2130969102,
                2130969103,
                2130969104,
                2130969105,
                2130969106,
                2130969107,
                2130969108
        };


        public static final int[] lIi1lIlllI = {
                16844082, 16844083,
                16844095,
                16844143,
                16844144,
                2130969099,
                2130969109, 2130969110,
                2130969111, 2130970061
        };


        public static final int[] II1iIl = {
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

        public static final int[] i1iIi = {
                16843173, 16844052
        };

        private styleable() {
        }
    }

}
