package app.resources;

/** Compile-time resource IDs, named after their values. */
public final class R {
    public static final class attr {
        public static final int attr_7f03018b = 0x7f03018b;
        public static final int attr_7f030024 = 0x7f030024;
        public static final int attr_7f030026 = 0x7f030026;
        public static final int attr_7f03002c = 0x7f03002c;
        public static final int attr_7f03002f = 0x7f03002f;
        public static final int attr_7f030172 = 0x7f030172;
        public static final int attr_7f0300a6 = 0x7f0300a6;
        public static final int attr_7f030173 = 0x7f030173;
        public static final int attr_7f030189 = 0x7f030189;
        public static final int attr_7f03018c = 0x7f03018c;
        public static final int attr_7f03018d = 0x7f03018d;
        public static final int attr_7f03018e = 0x7f03018e;
        public static final int attr_7f030190 = 0x7f030190;
        public static final int attr_7f03018f = 0x7f03018f;
        public static final int attr_7f030191 = 0x7f030191;
        public static final int attr_7f030192 = 0x7f030192;
        public static final int attr_7f030194 = 0x7f030194;
        public static final int attr_7f030193 = 0x7f030193;
        public static final int attr_7f030296 = 0x7f030296;
        public static final int attr_7f0302e9 = 0x7f0302e9;
        public static final int attr_7f0302c9 = 0x7f0302c9;
        public static final int attr_7f0302bb = 0x7f0302bb;
        public static final int attr_7f0302ce = 0x7f0302ce;
        public static final int attr_7f0302e8 = 0x7f0302e8;
        public static final int attr_7f03030b = 0x7f03030b;
        public static final int attr_7f0302f4 = 0x7f0302f4;
        public static final int attr_7f03030c = 0x7f03030c;
        public static final int attr_7f03030e = 0x7f03030e;
        public static final int attr_7f03030d = 0x7f03030d;
        public static final int attr_7f0303b3 = 0x7f0303b3;
    }

    public static final class color {
        public static final int color_7f05001b = 0x7f05001b;
        public static final int color_7f05001c = 0x7f05001c;
        public static final int color_7f0500fe = 0x7f0500fe;
        public static final int color_7f0500ff = 0x7f0500ff;
        public static final int color_7f050112 = 0x7f050112;
        public static final int color_7f050110 = 0x7f050110;
    }

    public static final class dimen {
        public static final int dimen_7f06018b = 0x7f06018b;
        public static final int dimen_7f06005c = 0x7f06005c;
        public static final int dimen_7f06005d = 0x7f06005d;
        public static final int dimen_7f06005e = 0x7f06005e;
        public static final int dimen_7f06005f = 0x7f06005f;
        public static final int dimen_7f060061 = 0x7f060061;
        public static final int dimen_7f060060 = 0x7f060060;
        public static final int dimen_7f060062 = 0x7f060062;
        public static final int dimen_7f06018a = 0x7f06018a;
        public static final int dimen_7f06018c = 0x7f06018c;
        public static final int dimen_7f06018d = 0x7f06018d;
        public static final int dimen_7f06018e = 0x7f06018e;
        public static final int dimen_7f060190 = 0x7f060190;
        public static final int dimen_7f06018f = 0x7f06018f;
        public static final int dimen_7f060191 = 0x7f060191;
        public static final int dimen_7f060192 = 0x7f060192;
        public static final int dimen_7f060194 = 0x7f060194;
        public static final int dimen_7f060193 = 0x7f060193;
        public static final int dimen_7f060195 = 0x7f060195;
        public static final int dimen_7f060197 = 0x7f060197;
        public static final int dimen_7f060196 = 0x7f060196;
        public static final int dimen_7f060198 = 0x7f060198;
    }

    public static final class drawable {
        public static final int drawable_7f0700af = 0x7f0700af;
        public static final int drawable_7f070061;
        public static final int drawable_7f0700a8 = 0x7f0700a8;
        public static final int drawable_7f0700a9 = 0x7f0700a9;
        public static final int drawable_7f0700aa = 0x7f0700aa;
        public static final int drawable_7f0700ac = 0x7f0700ac;
        public static final int drawable_7f0700ab = 0x7f0700ab;
        public static final int drawable_7f0700ad = 0x7f0700ad;
        public static final int drawable_7f0700ae = 0x7f0700ae;
        public static final int drawable_7f0700b0 = 0x7f0700b0;
        public static final int drawable_7f0700b1 = 0x7f0700b1;
        public static final int drawable_7f0700b2 = 0x7f0700b2;
        public static final int drawable_7f0700b9 = 0x7f0700b9;
        public static final int drawable_7f0700b3 = 0x7f0700b3;

        static {
            drawable_7f070061 = 0x7f070061;
        }
    }

    public static final class id {
        public static final int id_7f080017 = 0x7f080017;
        public static final int id_7f08000f = 0x7f08000f;
        public static final int id_7f080010 = 0x7f080010;
        public static final int id_7f080011 = 0x7f080011;
        public static final int id_7f080012 = 0x7f080012;
        public static final int id_7f080014 = 0x7f080014;
        public static final int id_7f080013 = 0x7f080013;
        public static final int id_7f080015 = 0x7f080015;
        public static final int id_7f080016 = 0x7f080016;
        public static final int id_7f080018 = 0x7f080018;
        public static final int id_7f080019 = 0x7f080019;
        public static final int id_7f08001a = 0x7f08001a;
        public static final int id_7f08001c = 0x7f08001c;
        public static final int id_7f08001b = 0x7f08001b;
        public static final int id_7f08001d = 0x7f08001d;
        public static final int id_7f08001e = 0x7f08001e;
        public static final int id_7f080020 = 0x7f080020;
        public static final int id_7f08001f = 0x7f08001f;
        public static final int id_7f080021 = 0x7f080021;
        public static final int id_7f080026 = 0x7f080026;
        public static final int id_7f080023 = 0x7f080023;
        public static final int id_7f080022 = 0x7f080022;
        public static final int id_7f080024 = 0x7f080024;
        public static final int id_7f080025 = 0x7f080025;
        public static final int id_7f080028 = 0x7f080028;
        public static final int id_7f080027 = 0x7f080027;
        public static final int id_7f080029 = 0x7f080029;
        public static final int id_7f08002b = 0x7f08002b;
        public static final int id_7f08002a = 0x7f08002a;
        public static final int id_7f08002c = 0x7f08002c;
        public static final int id_7f08002d = 0x7f08002d;
        public static final int id_7f080071 = 0x7f080071;
        public static final int id_7f08003a = 0x7f08003a;
        public static final int id_7f08002e = 0x7f08002e;
        public static final int id_7f08002f = 0x7f08002f;
        public static final int id_7f080038 = 0x7f080038;
        public static final int id_7f08003b = 0x7f08003b;
        public static final int id_7f080041 = 0x7f080041;
        public static final int id_7f080049 = 0x7f080049;
        public static final int id_7f080042 = 0x7f080042;
        public static final int id_7f08004e = 0x7f08004e;
        public static final int id_7f080057 = 0x7f080057;
        public static final int id_7f0800d7 = 0x7f0800d7;
        public static final int id_7f0800c6 = 0x7f0800c6;
        public static final int id_7f08008e = 0x7f08008e;
        public static final int id_7f0800d6 = 0x7f0800d6;
        public static final int id_7f0800dc = 0x7f0800dc;
        public static final int id_7f0800ec = 0x7f0800ec;
        public static final int id_7f0800ed = 0x7f0800ed;
        public static final int id_7f0800f3 = 0x7f0800f3;
        public static final int id_7f0800f4 = 0x7f0800f4;
        public static final int id_7f080136 = 0x7f080136;
        public static final int id_7f080137 = 0x7f080137;
        public static final int id_7f080138 = 0x7f080138;
        public static final int id_7f080139 = 0x7f080139;
        public static final int id_7f08015a = 0x7f08015a;
        public static final int id_7f08015b = 0x7f08015b;
        public static final int id_7f080199 = 0x7f080199;
        public static final int id_7f08015f = 0x7f08015f;
        public static final int id_7f08019a = 0x7f08019a;
        public static final int id_7f08019b = 0x7f08019b;
        public static final int id_7f0800df = 0x7f0800df;
        public static final int id_7f08019e = 0x7f08019e;
        public static final int id_7f08019f = 0x7f08019f;
        public static final int id_7f0801a0 = 0x7f0801a0;
        public static final int id_7f0801a1 = 0x7f0801a1;
        public static final int id_7f0801a5 = 0x7f0801a5;
        public static final int id_7f0801a4 = 0x7f0801a4;
        public static final int id_7f0801a2 = 0x7f0801a2;
        public static final int id_7f0801bd = 0x7f0801bd;
        public static final int id_7f08019c = 0x7f08019c;
        public static final int id_7f0801aa;
        public static final int id_7f0801ab = 0x7f0801ab;
        public static final int id_7f0801ba = 0x7f0801ba;
        public static final int id_7f0801a3 = 0x7f0801a3;
        public static final int id_7f08019d = 0x7f08019d;

        static {
            id_7f0801aa = 0x7f0801aa;
        }
    }

    public static final class integer {
        public static final int integer_7f09001d = 0x7f09001d;
    }

    public static final class layout {
        public static final int layout_7f0b0022 = 0x7f0b0022;
        public static final int layout_7f0b005f = 0x7f0b005f;
        public static final int layout_7f0b0060 = 0x7f0b0060;
        public static final int layout_7f0b0067 = 0x7f0b0067;
        public static final int layout_7f0b006c = 0x7f0b006c;
        public static final int layout_7f0b0068 = 0x7f0b0068;
        public static final int layout_7f0b006d = 0x7f0b006d;
        public static final int layout_7f0b0085;

        static {
            layout_7f0b0085 = 0x7f0b0085;
        }
    }

    public static final class string {
        public static final int string_7f0f0204 = 0x7f0f0204;
    }

    public static final class style {
        public static final int style_7f100173 = 0x7f100173;
        public static final int style_7f100174 = 0x7f100174;
        public static final int style_7f100176 = 0x7f100176;
        public static final int style_7f100179 = 0x7f100179;
        public static final int style_7f100263 = 0x7f100263;
        public static final int style_7f10017b = 0x7f10017b;
        public static final int style_7f100264 = 0x7f100264;
    }

    /** Attribute sets, each named after its first and last entry, with the index of each entry. */
    public static final class styleable {
        public static final int attrs_7f030024_7f030026_0 = 0;
        public static final int attrs_7f030024_7f030026_1 = 1;
        public static final int attrs_7f03002f_0 = 0;
        public static final int attrs_7f0302ce_7f0302f4_0 = 0;
        public static final int attrs_7f0302ce_7f0302f4_1 = 1;
        public static final int attrs_010101a5_7f0301e5_0 = 0;
        public static final int attrs_010101a5_7f0301e5_1 = 1;
        public static final int attrs_010101a5_7f0301e5_2 = 2;
        public static final int attrs_010101a5_7f0301e5_4 = 4;
        public static final int attrs_010101a5_7f0301e5_3 = 3;
        public static final int attrs_7f03018b_7f030191_0 = 0;
        public static final int attrs_7f03018b_7f030191_2 = 2;
        public static final int attrs_7f03018b_7f030191_1 = 1;
        public static final int attrs_7f03018b_7f030191_3 = 3;
        public static final int attrs_01010532_7f0303b3_0 = 0;
        public static final int attrs_7f03018b_7f030191_5 = 5;
        public static final int attrs_7f03018b_7f030191_4 = 4;
        public static final int attrs_7f03018b_7f030191_6 = 6;
        public static final int attrs_01010532_7f0303b3_2 = 2;
        public static final int attrs_01010532_7f0303b3_1 = 1;
        public static final int attrs_01010532_7f0303b3_3 = 3;
        public static final int attrs_01010532_7f0303b3_5 = 5;
        public static final int attrs_01010532_7f0303b3_4 = 4;
        public static final int attrs_01010532_7f0303b3_6 = 6;
        public static final int attrs_01010532_7f0303b3_7 = 7;
        public static final int attrs_0101019d_01010513_7 = 7;
        public static final int attrs_0101019d_01010513_0 = 0;
        public static final int attrs_01010532_7f0303b3_8 = 8;
        public static final int attrs_01010532_7f0303b3_9 = 9;
        public static final int attrs_0101019d_01010513_1 = 1;
        public static final int attrs_0101019d_01010513_2 = 2;
        public static final int attrs_0101019d_01010513_4 = 4;
        public static final int attrs_0101019d_01010513_3 = 3;
        public static final int attrs_0101019d_01010513_5 = 5;
        public static final int attrs_0101019d_01010513_6 = 6;
        public static final int attrs_0101019d_01010513_11 = 11;
        public static final int attrs_0101019d_01010513_9 = 9;
        public static final int attrs_0101019d_01010513_8 = 8;
        public static final int attrs_0101019d_01010513_10 = 10;
        public static final int attrs_010101a5_01010514_1 = 1;
        public static final int attrs_7f0302c9_7f0302e9_0 = 0;
        public static final int attrs_7f0302c9_7f0302e9_1 = 1;
        public static final int attrs_7f0302c9_7f0302e9_2 = 2;
        public static final int attrs_7f0300a6_7f03030e_0 = 0;
        public static final int attrs_7f0300a6_7f03030e_1 = 1;
        public static final int attrs_7f0300a6_7f03030e_2 = 2;
        public static final int attrs_7f0300a6_7f03030e_3 = 3;
        public static final int attrs_7f0300a6_7f03030e_5 = 5;
        public static final int attrs_7f0300a6_7f03030e_4 = 4;
        public static final int attrs_7f0300a6_7f03030e_6 = 6;
        public static final int attrs_010101a5_01010514_0 = 0;
        public static final int attrs_7f0302bb_7f03030e_2 = 2;
        public static final int attrs_7f0302bb_7f03030e_3 = 3;
        public static final int attrs_7f0302bb_7f03030e_4 = 4;
        public static final int attrs_7f0302bb_7f03030e_0 = 0;
        public static final int attrs_7f0302bb_7f03030e_1 = 1;
        public static final int[] attrs_7f030024_7f030026 = {0x7f030024, 0x7f030026};
        public static final int[] attrs_7f03002f = {0x7f03002f};
        public static final int[] attrs_7f0302ce_7f0302f4 = {0x7f0302ce, 0x7f0302f4};
        public static final int[] attrs_010101a5_7f0301e5 = {0x010101a5, 0x0101031f, 0x01010647, 0x7f03002c, 0x7f0301e5};
        public static final int[] attrs_7f03018b_7f030191 = {0x7f03018b, 0x7f03018c, 0x7f03018d, 0x7f03018e, 0x7f03018f, 0x7f030190,
                0x7f030191};
        public static final int[] attrs_01010532_7f0303b3 = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030189, 0x7f030192,
                0x7f030193, 0x7f030194, 0x7f0303b3};
        public static final int[] attrs_0101019d_01010513 = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201,
                0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
        public static final int[] attrs_010101a5_01010514 = {0x010101a5, 0x01010514};
        public static final int[] attrs_7f0302c9_7f0302e9 = {0x7f0302c9, 0x7f0302e8, 0x7f0302e9};
        public static final int[] attrs_7f0300a6_7f03030e = {0x7f0300a6, 0x7f030172, 0x7f030173, 0x7f03030b, 0x7f03030c, 0x7f03030d,
                0x7f03030e};
        public static final int[] attrs_7f0302bb_7f03030e = {0x7f0302bb, 0x7f03030b, 0x7f03030c, 0x7f03030d, 0x7f03030e};
    }
}
