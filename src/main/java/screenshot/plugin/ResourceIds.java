/*
 * Integer resource ids grouped into nested classes by kind, plus a Styleable class of small index
 * constants and arrays of ids. Every field except the Styleable arrays is a static final int set
 * from a literal, so it is a compile-time constant copied into each caller when that caller is
 * compiled; after a value changes, every user must be recompiled or it keeps the old number.
 * Within each nested class the ids share their upper half, such as 0x7f03 in Attr and 0x7f08 in
 * Drawable. The Styleable arrays repeat Attr ids as literals and add values beginning 0x0101 that
 * no other field here holds.
 */
package screenshot.plugin;

/**
 * Reading any of the int constants never triggers class initialization, because the compiler
 * substitutes the value; only touching a Styleable array initializes Styleable.
 */
public final class ResourceIds {

    /**
     * Thirty distinct ids under 0x7f03. Name suffixes do not follow value order: 01B is 0x7f03018b
     * while 02B is 0x7f030024, so a name says nothing about where its value sits in the Styleable
     * arrays.
     */
    public static final class Attr {
        /**
         * Also the first value of GROUP_C. The Styleable arrays hold these numbers as literals,
         * not as references to Attr fields, so changing an Attr value leaves every array that
         * repeats it unchanged unless that array is edited by hand.
         */
        public static final int COMMON_ATTR_01B = 0x7f03018b;
        public static final int COMMON_ATTR_02B = 0x7f030024;
        public static final int COMMON_ATTR_03B = 0x7f030026;
        public static final int COMMON_ATTR_04B = 0x7f03002c;
        public static final int COMMON_ATTR_05B = 0x7f03002f;
        public static final int COMMON_ATTR_06B = 0x7f030172;
        public static final int COMMON_ATTR_07B = 0x7f0300a6;
        public static final int COMMON_ATTR_08B = 0x7f030173;
        public static final int COMMON_ATTR_09B = 0x7f030189;
        public static final int COMMON_ATTR_10B = 0x7f03018c;
        public static final int COMMON_ATTR_11B = 0x7f03018d;
        public static final int COMMON_ATTR_12B = 0x7f03018e;
        public static final int COMMON_ATTR_13B = 0x7f030190;
        public static final int COMMON_ATTR_14B = 0x7f03018f;
        public static final int COMMON_ATTR_15B = 0x7f030191;
        public static final int COMMON_ATTR_16B = 0x7f030192;
        public static final int COMMON_ATTR_17B = 0x7f030194;
        public static final int COMMON_ATTR_18B = 0x7f030193;
        /**
         * 0x7f030296 is the only Attr value that appears in no Styleable array.
         */
        public static final int COMMON_ATTR_19B = 0x7f030296;
        public static final int COMMON_ATTR_20B = 0x7f0302e9;
        public static final int COMMON_ATTR_21B = 0x7f0302c9;
        public static final int COMMON_ATTR_22B = 0x7f0302bb;
        public static final int COMMON_ATTR_23B = 0x7f0302ce;
        public static final int COMMON_ATTR_24B = 0x7f0302e8;
        /**
         * This value and those of 27B, 28B and 29B, 0x7f03030b to 0x7f03030e, each appear in both
         * GROUP_J and GROUP_K, so one edit here affects two arrays.
         */
        public static final int COMMON_ATTR_25B = 0x7f03030b;
        public static final int COMMON_ATTR_26B = 0x7f0302f4;
        public static final int COMMON_ATTR_27B = 0x7f03030c;
        public static final int COMMON_ATTR_28B = 0x7f03030e;
        public static final int COMMON_ATTR_29B = 0x7f03030d;
        public static final int COMMON_ATTR_30B = 0x7f0303b3;
    }

    /**
     * No value in Color, Str, Dimen, Drawable, Id, Layout, Raw or Integer appears in the Styleable
     * arrays, which hold only 0x7f03 and 0x0101 values, so these classes can be edited without
     * checking Styleable.
     */
    public static final class Color {
        public static final int COMMON_COLOR_01B = 0x7f05001b;
        public static final int COMMON_COLOR_02B = 0x7f05001c;
        public static final int COMMON_COLOR_03B = 0x7f0500fe;
        public static final int COMMON_COLOR_04B = 0x7f0500ff;
        public static final int COMMON_COLOR_05B = 0x7f050112;
        public static final int COMMON_COLOR_06B = 0x7f050110;
    }

    /**
     * Twenty-two ids under 0x7f06. Several share their lower half with Attr ids: 01B is
     * 0x7f06018b, against Attr's 0x7f03018b. A constant picked from the wrong nested class
     * therefore still compiles and simply yields a different id.
     */
    public static final class Str {
        public static final int COMMON_STR_01B = 0x7f06018b;
        public static final int COMMON_STR_02B = 0x7f06005c;
        public static final int COMMON_STR_03B = 0x7f06005d;
        public static final int COMMON_STR_04B = 0x7f06005e;
        public static final int COMMON_STR_05B = 0x7f06005f;
        public static final int COMMON_STR_06B = 0x7f060061;
        public static final int COMMON_STR_07B = 0x7f060060;
        public static final int COMMON_STR_08B = 0x7f060062;
        /**
         * 09B, 0x7f06018a, sits just below 01B's 0x7f06018b. 02B to 08B form a separate unbroken
         * run from 0x7f06005c to 0x7f060062.
         */
        public static final int COMMON_STR_09B = 0x7f06018a;
        public static final int COMMON_STR_10B = 0x7f06018c;
        public static final int COMMON_STR_11B = 0x7f06018d;
        public static final int COMMON_STR_12B = 0x7f06018e;
        public static final int COMMON_STR_13B = 0x7f060190;
        public static final int COMMON_STR_14B = 0x7f06018f;
        public static final int COMMON_STR_15B = 0x7f060191;
        public static final int COMMON_STR_16B = 0x7f060192;
        public static final int COMMON_STR_17B = 0x7f060194;
        public static final int COMMON_STR_18B = 0x7f060193;
        public static final int COMMON_STR_19B = 0x7f060195;
        public static final int COMMON_STR_20B = 0x7f060197;
        public static final int COMMON_STR_21B = 0x7f060196;
        public static final int COMMON_STR_22B = 0x7f060198;
    }

    /**
     * Twelve ids that fill the run 0x7f0700a8 to 0x7f0700b3 with no gap and no repeat; 01B,
     * 0x7f0700b0, is the ninth value of that run, not the first.
     */
    public static final class Dimen {
        public static final int COMMON_DIMEN_01B = 0x7f0700b0;
        public static final int COMMON_DIMEN_02B = 0x7f0700a8;
        public static final int COMMON_DIMEN_03B = 0x7f0700a9;
        public static final int COMMON_DIMEN_04B = 0x7f0700aa;
        public static final int COMMON_DIMEN_05B = 0x7f0700ab;
        public static final int COMMON_DIMEN_06B = 0x7f0700ad;
        public static final int COMMON_DIMEN_07B = 0x7f0700ac;
        public static final int COMMON_DIMEN_08B = 0x7f0700ae;
        public static final int COMMON_DIMEN_09B = 0x7f0700af;
        public static final int COMMON_DIMEN_10B = 0x7f0700b1;
        public static final int COMMON_DIMEN_11B = 0x7f0700b2;
        public static final int COMMON_DIMEN_12B = 0x7f0700b3;
    }

    /**
     * Seventy-six distinct ids under 0x7f08, including the unbroken runs 0x7f08000f to 0x7f08002f
     * and 0x7f080199 to 0x7f0801a5. As in Attr, suffix order is not value order: 01B is 0x7f080017
     * and 02B is 0x7f08000f.
     */
    public static final class Drawable {
        public static final int COMMON_DRAWABLE_01B = 0x7f080017;
        public static final int COMMON_DRAWABLE_02B = 0x7f08000f;
        public static final int COMMON_DRAWABLE_03B = 0x7f080010;
        public static final int COMMON_DRAWABLE_04B = 0x7f080011;
        public static final int COMMON_DRAWABLE_05B = 0x7f080012;
        public static final int COMMON_DRAWABLE_06B = 0x7f080014;
        public static final int COMMON_DRAWABLE_07B = 0x7f080013;
        public static final int COMMON_DRAWABLE_08B = 0x7f080015;
        public static final int COMMON_DRAWABLE_09B = 0x7f080016;
        public static final int COMMON_DRAWABLE_10B = 0x7f080018;
        public static final int COMMON_DRAWABLE_11B = 0x7f080019;
        public static final int COMMON_DRAWABLE_12B = 0x7f08001a;
        public static final int COMMON_DRAWABLE_13B = 0x7f08001c;
        public static final int COMMON_DRAWABLE_14B = 0x7f08001b;
        public static final int COMMON_DRAWABLE_15B = 0x7f08001d;
        public static final int COMMON_DRAWABLE_16B = 0x7f08001e;
        public static final int COMMON_DRAWABLE_17B = 0x7f080020;
        public static final int COMMON_DRAWABLE_18B = 0x7f08001f;
        public static final int COMMON_DRAWABLE_19B = 0x7f080021;
        public static final int COMMON_DRAWABLE_20B = 0x7f080026;
        public static final int COMMON_DRAWABLE_21B = 0x7f080023;
        public static final int COMMON_DRAWABLE_22B = 0x7f080022;
        public static final int COMMON_DRAWABLE_23B = 0x7f080024;
        public static final int COMMON_DRAWABLE_24B = 0x7f080025;
        public static final int COMMON_DRAWABLE_25B = 0x7f080028;
        public static final int COMMON_DRAWABLE_26B = 0x7f080027;
        public static final int COMMON_DRAWABLE_27B = 0x7f080029;
        public static final int COMMON_DRAWABLE_28B = 0x7f08002b;
        public static final int COMMON_DRAWABLE_29B = 0x7f08002a;
        public static final int COMMON_DRAWABLE_30B = 0x7f08002c;
        public static final int COMMON_DRAWABLE_31B = 0x7f08002d;
        public static final int COMMON_DRAWABLE_32B = 0x7f080071;
        public static final int COMMON_DRAWABLE_33B = 0x7f08003a;
        public static final int COMMON_DRAWABLE_34B = 0x7f08002e;
        public static final int COMMON_DRAWABLE_35B = 0x7f08002f;
        public static final int COMMON_DRAWABLE_36B = 0x7f080038;
        public static final int COMMON_DRAWABLE_37B = 0x7f08003b;
        public static final int COMMON_DRAWABLE_38B = 0x7f080041;
        public static final int COMMON_DRAWABLE_39B = 0x7f080049;
        public static final int COMMON_DRAWABLE_40B = 0x7f080042;
        public static final int COMMON_DRAWABLE_41B = 0x7f08004e;
        public static final int COMMON_DRAWABLE_42B = 0x7f080057;
        public static final int COMMON_DRAWABLE_43B = 0x7f0800d7;
        public static final int COMMON_DRAWABLE_44B = 0x7f0800c6;
        public static final int COMMON_DRAWABLE_45B = 0x7f08008e;
        public static final int COMMON_DRAWABLE_46B = 0x7f0800d6;
        public static final int COMMON_DRAWABLE_47B = 0x7f0800dc;
        public static final int COMMON_DRAWABLE_48B = 0x7f0800ec;
        public static final int COMMON_DRAWABLE_49B = 0x7f0800ed;
        public static final int COMMON_DRAWABLE_50B = 0x7f0800f3;
        public static final int COMMON_DRAWABLE_51B = 0x7f0800f4;
        public static final int COMMON_DRAWABLE_52B = 0x7f080136;
        public static final int COMMON_DRAWABLE_53B = 0x7f080137;
        public static final int COMMON_DRAWABLE_54B = 0x7f080138;
        public static final int COMMON_DRAWABLE_55B = 0x7f080139;
        public static final int COMMON_DRAWABLE_56B = 0x7f08015a;
        public static final int COMMON_DRAWABLE_57B = 0x7f08015b;
        public static final int COMMON_DRAWABLE_58B = 0x7f080199;
        public static final int COMMON_DRAWABLE_59B = 0x7f08015f;
        public static final int COMMON_DRAWABLE_60B = 0x7f08019a;
        public static final int COMMON_DRAWABLE_61B = 0x7f08019b;
        public static final int COMMON_DRAWABLE_62B = 0x7f0800df;
        public static final int COMMON_DRAWABLE_63B = 0x7f08019e;
        public static final int COMMON_DRAWABLE_64B = 0x7f08019f;
        public static final int COMMON_DRAWABLE_65B = 0x7f0801a0;
        public static final int COMMON_DRAWABLE_66B = 0x7f0801a1;
        public static final int COMMON_DRAWABLE_67B = 0x7f0801a5;
        public static final int COMMON_DRAWABLE_68B = 0x7f0801a4;
        public static final int COMMON_DRAWABLE_69B = 0x7f0801a2;
        public static final int COMMON_DRAWABLE_70B = 0x7f0801bd;
        public static final int COMMON_DRAWABLE_71B = 0x7f08019c;
        public static final int COMMON_DRAWABLE_72B = 0x7f0801aa;
        public static final int COMMON_DRAWABLE_73B = 0x7f0801ab;
        public static final int COMMON_DRAWABLE_74B = 0x7f0801ba;
        public static final int COMMON_DRAWABLE_75B = 0x7f0801a3;
        public static final int COMMON_DRAWABLE_76B = 0x7f08019d;
    }

    /**
     * Id holds a single constant and is the only class here using the 0x7f09 prefix.
     */
    public static final class Id {
        public static final int COMMON_ID_01B = 0x7f09001d;
    }

    /**
     * Seven ids under 0x7f0b; 06B, 0x7f0b0068, is smaller than 05B, 0x7f0b006c, so suffix order
     * again differs from value order.
     */
    public static final class Layout {
        public static final int COMMON_LAYOUT_01B = 0x7f0b0022;
        public static final int COMMON_LAYOUT_02B = 0x7f0b005f;
        public static final int COMMON_LAYOUT_03B = 0x7f0b0060;
        public static final int COMMON_LAYOUT_04B = 0x7f0b0067;
        public static final int COMMON_LAYOUT_05B = 0x7f0b006c;
        public static final int COMMON_LAYOUT_06B = 0x7f0b0068;
        public static final int COMMON_LAYOUT_07B = 0x7f0b006d;
    }

    /**
     * Raw also holds one constant, the only value here under 0x7f0f.
     */
    public static final class Raw {
        public static final int COMMON_RAW_01B = 0x7f0f0204;
    }

    /**
     * Inside ResourceIds this nested class hides java.lang.Integer, so code added to this file
     * that needs the boxed type or its methods must write java.lang.Integer in full.
     */
    public static final class Integer {
        /**
         * 01B and 02B are consecutive, while 05B and 07B jump to 0x7f100263 and 0x7f100264, the
         * only two values above 0x7f10017b.
         */
        public static final int COMMON_INTEGER_01B = 0x7f100173;
        public static final int COMMON_INTEGER_02B = 0x7f100174;
        public static final int COMMON_INTEGER_03B = 0x7f100176;
        public static final int COMMON_INTEGER_04B = 0x7f100179;
        public static final int COMMON_INTEGER_05B = 0x7f100263;
        public static final int COMMON_INTEGER_06B = 0x7f10017b;
        public static final int COMMON_INTEGER_07B = 0x7f100264;
    }

    /**
     * Mixes two kinds of field: int arrays of ids, and int constants between 0 and 0x0b that
     * repeat freely, unlike the distinct ids elsewhere. The largest constant, 0x0b in 36B, is
     * still smaller than twelve, the length of GROUP_G, the longest array.
     */
    public static final class Styleable {
        public static final int COMMON_STYLEABLE_INDEX_01B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_02B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_03B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_04B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_05B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_06B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_07B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_08B = 0x00000002;
        public static final int COMMON_STYLEABLE_INDEX_09B = 0x00000004;
        public static final int COMMON_STYLEABLE_INDEX_10B = 0x00000003;
        public static final int COMMON_STYLEABLE_INDEX_11B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_12B = 0x00000002;
        public static final int COMMON_STYLEABLE_INDEX_13B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_14B = 0x00000003;
        public static final int COMMON_STYLEABLE_INDEX_15B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_16B = 0x00000005;
        public static final int COMMON_STYLEABLE_INDEX_17B = 0x00000004;
        public static final int COMMON_STYLEABLE_INDEX_18B = 0x00000006;
        public static final int COMMON_STYLEABLE_INDEX_19B = 0x00000002;
        public static final int COMMON_STYLEABLE_INDEX_20B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_21B = 0x00000003;
        public static final int COMMON_STYLEABLE_INDEX_22B = 0x00000005;
        public static final int COMMON_STYLEABLE_INDEX_23B = 0x00000004;
        public static final int COMMON_STYLEABLE_INDEX_24B = 0x00000006;
        public static final int COMMON_STYLEABLE_INDEX_25B = 0x00000007;
        public static final int COMMON_STYLEABLE_INDEX_26B = 0x00000007;
        public static final int COMMON_STYLEABLE_INDEX_27B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_28B = 0x00000008;
        public static final int COMMON_STYLEABLE_INDEX_29B = 0x00000009;
        public static final int COMMON_STYLEABLE_INDEX_30B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_31B = 0x00000002;
        public static final int COMMON_STYLEABLE_INDEX_32B = 0x00000004;
        public static final int COMMON_STYLEABLE_INDEX_33B = 0x00000003;
        public static final int COMMON_STYLEABLE_INDEX_34B = 0x00000005;
        public static final int COMMON_STYLEABLE_INDEX_35B = 0x00000006;
        public static final int COMMON_STYLEABLE_INDEX_36B = 0x0000000b;
        public static final int COMMON_STYLEABLE_INDEX_37B = 0x00000009;
        public static final int COMMON_STYLEABLE_INDEX_38B = 0x00000008;
        public static final int COMMON_STYLEABLE_INDEX_39B = 0x0000000a;
        public static final int COMMON_STYLEABLE_INDEX_40B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_41B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_42B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_43B = 0x00000002;
        public static final int COMMON_STYLEABLE_INDEX_44B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_45B = 0x00000001;
        public static final int COMMON_STYLEABLE_INDEX_46B = 0x00000002;
        public static final int COMMON_STYLEABLE_INDEX_47B = 0x00000003;
        public static final int COMMON_STYLEABLE_INDEX_48B = 0x00000005;
        public static final int COMMON_STYLEABLE_INDEX_49B = 0x00000004;
        public static final int COMMON_STYLEABLE_INDEX_50B = 0x00000006;
        public static final int COMMON_STYLEABLE_INDEX_51B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_52B = 0x00000002;
        public static final int COMMON_STYLEABLE_INDEX_53B = 0x00000003;
        public static final int COMMON_STYLEABLE_INDEX_54B = 0x00000004;
        public static final int COMMON_STYLEABLE_INDEX_55B = 0x00000000;
        public static final int COMMON_STYLEABLE_INDEX_56B = 0x00000001;
        /**
         * Every array here is written in ascending numeric order, with any 0x0101 values ahead of
         * 0x7f03 ones. final fixes only the reference, so all readers share this one array and its
         * elements can still be assigned. GROUP_A holds ATTR_02B and ATTR_03B.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_A = {0x7f030024, 0x7f030026};
        /**
         * Its single value is ATTR_05B.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_B = {0x7f03002f};
        /**
         * ATTR_23B and ATTR_26B, in ascending value.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_E = {0x7f0302ce, 0x7f0302f4};
        /**
         * Three 0x0101 values, then ATTR_04B and 0x7f0301e5, which matches no Attr constant;
         * 0x010101a5 appears again in GROUP_H.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_D = {0x010101a5, 0x0101031f, 0x01010647, 0x7f03002c, 0x7f0301e5};
        /**
         * Seven consecutive values from 0x7f03018b to 0x7f030191: ATTR_01B, 10B, 11B, 12B, 14B,
         * 13B and 15B, since Attr gives 13B 0x7f030190 and 14B the smaller 0x7f03018f.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_C = {0x7f03018b, 0x7f03018c, 0x7f03018d, 0x7f03018e, 0x7f03018f, 0x7f030190, 0x7f030191};
        /**
         * Five 0x0101 values, then ATTR_09B, 16B, 18B, 17B and 30B; 18B precedes 17B because
         * 0x7f030193 is below 0x7f030194.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_F = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030189, 0x7f030192, 0x7f030193, 0x7f030194, 0x7f0303b3};
        /**
         * Twelve values, all beginning 0x0101 and none matching an Attr constant.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_G = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
        /**
         * Both values begin 0x0101; the first is shared with GROUP_D.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_H = {0x010101a5, 0x01010514};
        /**
         * ATTR_21B, 24B and 20B, whose values 0x7f0302c9, 0x7f0302e8 and 0x7f0302e9 rise in that
         * order.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_I = {0x7f0302c9, 0x7f0302e8, 0x7f0302e9};
        /**
         * ATTR_07B, 06B and 08B, then 25B, 27B, 29B and 28B; these last four values also end
         * GROUP_K.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_J = {0x7f0300a6, 0x7f030172, 0x7f030173, 0x7f03030b, 0x7f03030c, 0x7f03030d, 0x7f03030e};
        /**
         * ATTR_22B followed by the same four values that close GROUP_J.
         */
        public static final int[] COMMON_STYLEABLE_ATTRS_GROUP_K = {0x7f0302bb, 0x7f03030b, 0x7f03030c, 0x7f03030d, 0x7f03030e};
    }
}
