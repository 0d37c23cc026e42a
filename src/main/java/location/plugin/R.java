package location.plugin;

public final class R {

    public static final class attr {

        public static final int attr01 = 0x7f03018b;

        public static final int attr02 = 0x7f030024;

        public static final int attr03 = 0x7f030026;

        public static final int attr04 = 0x7f03002c;

        public static final int attr05 = 0x7f03002f;

        public static final int attr06 = 0x7f030172;

        public static final int attr07 = 0x7f0300a6;

        public static final int attr08 = 0x7f030173;

        public static final int attr09 = 0x7f030189;

        public static final int attr10 = 0x7f03018c;

        public static final int attr11 = 0x7f03018d;

        public static final int attr12 = 0x7f03018e;

        public static final int attr13 = 0x7f030190;

        public static final int attr14 = 0x7f03018f;

        public static final int attr15 = 0x7f030191;

        public static final int attr16 = 0x7f030192;

        public static final int attr17 = 0x7f030194;

        public static final int attr18 = 0x7f030193;

        public static final int attr19 = 0x7f030296;

        public static final int attr20 = 0x7f0302e9;

        public static final int attr21 = 0x7f0302c9;

        public static final int attr22 = 0x7f0302bb;

        public static final int attr23 = 0x7f0302ce;

        public static final int attr24 = 0x7f0302e8;

        public static final int attr25 = 0x7f03030b;

        public static final int attr26 = 0x7f0302f4;

        public static final int attr27 = 0x7f03030c;

        public static final int attr28 = 0x7f03030e;

        public static final int attr29 = 0x7f03030d;

        public static final int attr30 = 0x7f0303b3;

    }

    public static final class bool {

        public static final int bool1 = 0x7f05001b;

        public static final int bool2 = 0x7f05001c;

        public static final int bool3 = 0x7f0500fe;

        public static final int bool4 = 0x7f0500ff;

        public static final int bool5 = 0x7f050112;

        public static final int bool6 = 0x7f050110;

    }

    public static final class color {

        public static final int color01 = 0x7f06018b;

        public static final int color02 = 0x7f06005c;

        public static final int color03 = 0x7f06005d;

        public static final int color04 = 0x7f06005e;

        public static final int color05 = 0x7f06005f;

        public static final int color06 = 0x7f060061;

        public static final int color07 = 0x7f060060;

        public static final int color08 = 0x7f060062;

        public static final int color09 = 0x7f06018a;

        public static final int color10 = 0x7f06018c;

        public static final int color11 = 0x7f06018d;

        public static final int color12 = 0x7f06018e;

        public static final int color13 = 0x7f060190;

        public static final int color14 = 0x7f06018f;

        public static final int color15 = 0x7f060191;

        public static final int color16 = 0x7f060192;

        public static final int color17 = 0x7f060194;

        public static final int color18 = 0x7f060193;

        public static final int color19 = 0x7f060195;

        public static final int color20 = 0x7f060197;

        public static final int color21 = 0x7f060196;

        public static final int color22 = 0x7f060198;

    }

    public static final class dimen {

        public static final int dimen01 = 0x7f0700b0;

        public static final int dimen02 = 0x7f0700a8;

        public static final int dimen03 = 0x7f0700a9;

        public static final int dimen04 = 0x7f0700aa;

        public static final int dimen05 = 0x7f0700ab;

        public static final int dimen06 = 0x7f0700ad;

        public static final int dimen07 = 0x7f0700ac;

        public static final int dimen08 = 0x7f0700ae;

        public static final int dimen09 = 0x7f0700af;

        public static final int dimen10 = 0x7f0700b1;

        public static final int dimen11 = 0x7f0700b2;

        public static final int dimen12 = 0x7f0700b3;

    }

    public static final class drawable {

        public static final int drawable01 = 0x7f080017;

        public static final int drawable02 = 0x7f08000f;

        public static final int drawable03 = 0x7f080010;

        public static final int drawable04 = 0x7f080011;

        public static final int drawable05 = 0x7f080012;

        public static final int drawable06 = 0x7f080014;

        public static final int drawable07 = 0x7f080013;

        public static final int drawable08 = 0x7f080015;

        public static final int drawable09 = 0x7f080016;

        public static final int drawable10 = 0x7f080018;

        public static final int drawable11 = 0x7f080019;

        public static final int drawable12 = 0x7f08001a;

        public static final int drawable13 = 0x7f08001c;

        public static final int drawable14 = 0x7f08001b;

        public static final int drawable15 = 0x7f08001d;

        public static final int drawable16 = 0x7f08001e;

        public static final int drawable17 = 0x7f080020;

        public static final int drawable18 = 0x7f08001f;

        public static final int drawable19 = 0x7f080021;

        public static final int drawable20 = 0x7f080026;

        public static final int drawable21 = 0x7f080023;

        public static final int drawable22 = 0x7f080022;

        public static final int drawable23 = 0x7f080024;

        public static final int drawable24 = 0x7f080025;

        public static final int drawable25 = 0x7f080028;

        public static final int drawable26 = 0x7f080027;

        public static final int drawable27 = 0x7f080029;

        public static final int drawable28 = 0x7f08002b;

        public static final int drawable29 = 0x7f08002a;

        public static final int drawable30 = 0x7f08002c;

        public static final int drawable31 = 0x7f08002d;

        public static final int drawable32 = 0x7f080071;

        public static final int drawable33 = 0x7f08003a;

        public static final int drawable34 = 0x7f08002e;

        public static final int drawable35 = 0x7f08002f;

        public static final int drawable36 = 0x7f080038;

        public static final int drawable37 = 0x7f08003b;

        public static final int drawable38 = 0x7f080041;

        public static final int drawable39 = 0x7f080049;

        public static final int drawable40 = 0x7f080042;

        public static final int drawable41 = 0x7f08004e;

        public static final int drawable42 = 0x7f080057;

        public static final int drawable43 = 0x7f0800d7;

        public static final int drawable44 = 0x7f0800c6;

        public static final int drawable45 = 0x7f08008e;

        public static final int drawable46 = 0x7f0800d6;

        public static final int drawable47 = 0x7f0800dc;

        public static final int drawable48 = 0x7f0800ec;

        public static final int drawable49 = 0x7f0800ed;

        public static final int drawable50 = 0x7f0800f3;

        public static final int drawable51 = 0x7f0800f4;

        public static final int drawable52 = 0x7f080136;

        public static final int drawable53 = 0x7f080137;

        public static final int drawable54 = 0x7f080138;

        public static final int drawable55 = 0x7f080139;

        public static final int drawable56 = 0x7f08015a;

        public static final int drawable57 = 0x7f08015b;

        public static final int drawable58 = 0x7f080199;

        public static final int drawable59 = 0x7f08015f;

        public static final int drawable60 = 0x7f08019a;

        public static final int drawable61 = 0x7f08019b;

        public static final int drawable62 = 0x7f0800df;

        public static final int drawable63 = 0x7f08019e;

        public static final int drawable64 = 0x7f08019f;

        public static final int drawable65 = 0x7f0801a0;

        public static final int drawable66 = 0x7f0801a1;

        public static final int drawable67 = 0x7f0801a5;

        public static final int drawable68 = 0x7f0801a4;

        public static final int drawable69 = 0x7f0801a2;

        public static final int drawable70 = 0x7f0801bd;

        public static final int drawable71 = 0x7f08019c;

        public static final int drawable72 = 0x7f0801aa;

        public static final int drawable73 = 0x7f0801ab;

        public static final int drawable74 = 0x7f0801ba;

        public static final int drawable75 = 0x7f0801a3;

        public static final int drawable76 = 0x7f08019d;

    }

    public static final class id {

        public static final int id01 = 0x7f09001d;

    }

    public static final class layout {

        public static final int layout01 = 0x7f0b0022;

        public static final int layout02 = 0x7f0b005f;

        public static final int layout03 = 0x7f0b0060;

        public static final int layout04 = 0x7f0b0067;

        public static final int layout05 = 0x7f0b006c;

        public static final int layout06 = 0x7f0b0068;

        public static final int layout07 = 0x7f0b006d;

    }

    public static final class string {

        public static final int string01 = 0x7f0f0204;

    }

    public static final class style {

        public static final int style01 = 0x7f100173;

        public static final int style02 = 0x7f100174;

        public static final int style03 = 0x7f100176;

        public static final int style04 = 0x7f100179;

        public static final int style07 = 0x7f100263;

        public static final int style05 = 0x7f10017b;

        public static final int style06 = 0x7f100264;

    }

    public static final class styleable {

        public static final int value01 = 0x00000000;

        public static final int value02 = 0x00000001;

        public static final int value03 = 0x00000000;

        public static final int value04 = 0x00000000;

        public static final int value05 = 0x00000001;

        public static final int value06 = 0x00000000;

        public static final int value07 = 0x00000001;

        public static final int value08 = 0x00000002;

        public static final int value09 = 0x00000004;

        public static final int value10 = 0x00000003;

        public static final int value11 = 0x00000000;

        public static final int value12 = 0x00000002;

        public static final int value13 = 0x00000001;

        public static final int value14 = 0x00000003;

        public static final int value15 = 0x00000000;

        public static final int value16 = 0x00000005;

        public static final int value17 = 0x00000004;

        public static final int value18 = 0x00000006;

        public static final int value19 = 0x00000002;

        public static final int value20 = 0x00000001;

        public static final int value21 = 0x00000003;

        public static final int value22 = 0x00000005;

        public static final int value23 = 0x00000004;

        public static final int value24 = 0x00000006;

        public static final int value25 = 0x00000007;

        public static final int value26 = 0x00000007;

        public static final int value27 = 0x00000000;

        public static final int value28 = 0x00000008;

        public static final int value29 = 0x00000009;

        public static final int value30 = 0x00000001;

        public static final int value31 = 0x00000002;

        public static final int value32 = 0x00000004;

        public static final int value33 = 0x00000003;

        public static final int value34 = 0x00000005;

        public static final int value35 = 0x00000006;

        public static final int value36 = 0x0000000b;

        public static final int value37 = 0x00000009;

        public static final int value38 = 0x00000008;

        public static final int value39 = 0x0000000a;

        public static final int value40 = 0x00000001;

        public static final int value41 = 0x00000000;

        public static final int value42 = 0x00000001;

        public static final int value43 = 0x00000002;

        public static final int value44 = 0x00000000;

        public static final int value45 = 0x00000001;

        public static final int value46 = 0x00000002;

        public static final int value47 = 0x00000003;

        public static final int value48 = 0x00000005;

        public static final int value49 = 0x00000004;

        public static final int value50 = 0x00000006;

        public static final int value51 = 0x00000000;

        public static final int value52 = 0x00000002;

        public static final int value53 = 0x00000003;

        public static final int value54 = 0x00000004;

        public static final int value55 = 0x00000000;

        public static final int value56 = 0x00000001;

        public static final int[] styleable01 = {
            0x7f030024, 0x7f030026
        };
        public static final int[] styleable02 = {
            0x7f03002f
        };
        public static final int[] styleable03 = {
            0x7f0302ce, 0x7f0302f4
        };
        public static final int[] styleable04 = {
            0x10101a5, 0x101031f, 0x1010647, 0x7f03002c, 0x7f0301e5
        };
        public static final int[] styleable05 = {
            0x7f03018b, 0x7f03018c, 0x7f03018d, 0x7f03018e, 0x7f03018f, 0x7f030190, 0x7f030191
        };
        public static final int[] styleable06 = {
            0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f030189, 0x7f030192, 0x7f030193, 0x7f030194, 0x7f0303b3
        };
        public static final int[] styleable07 = {
            0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513
        };
        public static final int[] styleable08 = {
            0x10101a5, 0x1010514
        };
        public static final int[] styleable09 = {
            0x7f0302c9, 0x7f0302e8, 0x7f0302e9
        };
        public static final int[] styleable10 = {
            0x7f0300a6, 0x7f030172, 0x7f030173, 0x7f03030b, 0x7f03030c, 0x7f03030d, 0x7f03030e
        };
        public static final int[] styleable11 = {
            0x7f0302bb, 0x7f03030b, 0x7f03030c, 0x7f03030d, 0x7f03030e
        };
    }
}
