/*
 * Holds Android resource identifiers as integer constants, one nested class per resource type,
 * plus attribute arrays whose positions are used to read styled values. Each identifier's name
 * carries its value in hexadecimal. The top byte 0x7f marks app resources and 0x01 marks platform
 * ones, the next byte is the type and the low two bytes are the entry, so attr_7f030024 is
 * 0x7f030024, or 2130903076. There are no methods or state: other code reads these fields
 * directly. Because they are compile-time constants, their values are copied into the classes that
 * use them, and those classes must be recompiled if a value changes.
 */
package app.resources2;

/**
 * Resource identifiers, each named by its hexadecimal value.
 */
public final class AppResources {

    /**
     * Attribute ids with type byte 0x03; the low four hex digits give the entry, so attr_7f03018b
     * is entry 0x018b (decimal 395), and 0x7f030000 (2130903040) plus 395 gives 2130903435.
     */
    public static final class Attr {
        public static final int attr_7f030024 = 2130903076;
        public static final int attr_7f030026 = 2130903078;
        public static final int attr_7f03002c = 2130903084;
        public static final int attr_7f03002f = 2130903087;
        /**
         * Opens the array attrs_7f0300a6_7f03030e in Styleable, at index 0.
         */
        public static final int attr_7f0300a6 = 2130903206;
        public static final int attr_7f030172 = 2130903410;
        public static final int attr_7f030173 = 2130903411;
        public static final int attr_7f030189 = 2130903433;
        /**
         * Entries 0x018b to 0x0191 form, in this order, the seven-item array
         * attrs_7f03018b_7f030191 in Styleable.
         */
        public static final int attr_7f03018b = 2130903435;
        public static final int attr_7f03018c = 2130903436;
        public static final int attr_7f03018d = 2130903437;
        public static final int attr_7f03018e = 2130903438;
        public static final int attr_7f03018f = 2130903439;
        public static final int attr_7f030190 = 2130903440;
        public static final int attr_7f030191 = 2130903441;
        public static final int attr_7f030192 = 2130903442;
        public static final int attr_7f030193 = 2130903443;
        public static final int attr_7f030194 = 2130903444;
        public static final int attr_7f030296 = 2130903702;
        public static final int attr_7f0302bb = 2130903739;
        public static final int attr_7f0302c9 = 2130903753;
        public static final int attr_7f0302ce = 2130903758;
        public static final int attr_7f0302e8 = 2130903784;
        public static final int attr_7f0302e9 = 2130903785;
        public static final int attr_7f0302f4 = 2130903796;
        /**
         * These four consecutive entries, 0x030b to 0x030e, close both attrs_7f0300a6_7f03030e and
         * attrs_7f0302bb_7f03030e, at different positions in each.
         */
        public static final int attr_7f03030b = 2130903819;
        public static final int attr_7f03030c = 2130903820;
        public static final int attr_7f03030d = 2130903821;
        public static final int attr_7f03030e = 2130903822;
        public static final int attr_7f0303b3 = 2130903987;
    }

    /**
     * Color ids with type byte 0x05: 0x7f050000 is 2131034112, plus 0x1b (27) gives 2131034139 for
     * color_7f05001b.
     */
    public static final class Color {
        public static final int color_7f05001b = 2131034139;
        public static final int color_7f05001c = 2131034140;
        public static final int color_7f0500fe = 2131034366;
        public static final int color_7f0500ff = 2131034367;
        public static final int color_7f050110 = 2131034384;
        public static final int color_7f050112 = 2131034386;
    }

    /**
     * String resource ids with type byte 0x06, in two gapless runs: seven entries from 0x5c to
     * 0x62 and fifteen from 0x18a to 0x198.
     */
    public static final class Str {
        public static final int str_7f06005c = 2131099740;
        public static final int str_7f06005d = 2131099741;
        public static final int str_7f06005e = 2131099742;
        public static final int str_7f06005f = 2131099743;
        public static final int str_7f060060 = 2131099744;
        public static final int str_7f060061 = 2131099745;
        public static final int str_7f060062 = 2131099746;
        public static final int str_7f06018a = 2131100042;
        public static final int str_7f06018b = 2131100043;
        public static final int str_7f06018c = 2131100044;
        public static final int str_7f06018d = 2131100045;
        public static final int str_7f06018e = 2131100046;
        public static final int str_7f06018f = 2131100047;
        public static final int str_7f060190 = 2131100048;
        public static final int str_7f060191 = 2131100049;
        public static final int str_7f060192 = 2131100050;
        public static final int str_7f060193 = 2131100051;
        public static final int str_7f060194 = 2131100052;
        public static final int str_7f060195 = 2131100053;
        public static final int str_7f060196 = 2131100054;
        public static final int str_7f060197 = 2131100055;
        public static final int str_7f060198 = 2131100056;
    }

    /**
     * Dimension ids with type byte 0x07, one gapless run of twelve entries from 0xa8 to 0xb3;
     * 0x7f070000 is 2131165184, plus 168 gives 2131165352.
     */
    public static final class Dimen {
        public static final int dimen_7f0700a8 = 2131165352;
        public static final int dimen_7f0700a9 = 2131165353;
        public static final int dimen_7f0700aa = 2131165354;
        public static final int dimen_7f0700ab = 2131165355;
        public static final int dimen_7f0700ac = 2131165356;
        public static final int dimen_7f0700ad = 2131165357;
        public static final int dimen_7f0700ae = 2131165358;
        public static final int dimen_7f0700af = 2131165359;
        public static final int dimen_7f0700b0 = 2131165360;
        public static final int dimen_7f0700b1 = 2131165361;
        public static final int dimen_7f0700b2 = 2131165362;
        public static final int dimen_7f0700b3 = 2131165363;
    }

    /**
     * View ids with type byte 0x08; entries 0x0f to 0x2f run without gaps (33 ids), and the later
     * ones are scattered.
     */
    public static final class Id {
        public static final int id_7f08000f = 2131230735;
        public static final int id_7f080010 = 2131230736;
        public static final int id_7f080011 = 2131230737;
        public static final int id_7f080012 = 2131230738;
        public static final int id_7f080013 = 2131230739;
        public static final int id_7f080014 = 2131230740;
        public static final int id_7f080015 = 2131230741;
        public static final int id_7f080016 = 2131230742;
        public static final int id_7f080017 = 2131230743;
        public static final int id_7f080018 = 2131230744;
        public static final int id_7f080019 = 2131230745;
        public static final int id_7f08001a = 2131230746;
        public static final int id_7f08001b = 2131230747;
        public static final int id_7f08001c = 2131230748;
        public static final int id_7f08001d = 2131230749;
        public static final int id_7f08001e = 2131230750;
        public static final int id_7f08001f = 2131230751;
        public static final int id_7f080020 = 2131230752;
        public static final int id_7f080021 = 2131230753;
        public static final int id_7f080022 = 2131230754;
        public static final int id_7f080023 = 2131230755;
        public static final int id_7f080024 = 2131230756;
        public static final int id_7f080025 = 2131230757;
        public static final int id_7f080026 = 2131230758;
        public static final int id_7f080027 = 2131230759;
        public static final int id_7f080028 = 2131230760;
        public static final int id_7f080029 = 2131230761;
        public static final int id_7f08002a = 2131230762;
        public static final int id_7f08002b = 2131230763;
        public static final int id_7f08002c = 2131230764;
        public static final int id_7f08002d = 2131230765;
        public static final int id_7f08002e = 2131230766;
        public static final int id_7f08002f = 2131230767;
        public static final int id_7f080038 = 2131230776;
        public static final int id_7f08003a = 2131230778;
        public static final int id_7f08003b = 2131230779;
        public static final int id_7f080041 = 2131230785;
        public static final int id_7f080042 = 2131230786;
        public static final int id_7f080049 = 2131230793;
        public static final int id_7f08004e = 2131230798;
        public static final int id_7f080057 = 2131230807;
        public static final int id_7f080071 = 2131230833;
        public static final int id_7f08008e = 2131230862;
        public static final int id_7f0800c6 = 2131230918;
        public static final int id_7f0800d6 = 2131230934;
        public static final int id_7f0800d7 = 2131230935;
        public static final int id_7f0800dc = 2131230940;
        public static final int id_7f0800df = 2131230943;
        public static final int id_7f0800ec = 2131230956;
        public static final int id_7f0800ed = 2131230957;
        public static final int id_7f0800f3 = 2131230963;
        public static final int id_7f0800f4 = 2131230964;
        public static final int id_7f080136 = 2131231030;
        public static final int id_7f080137 = 2131231031;
        public static final int id_7f080138 = 2131231032;
        public static final int id_7f080139 = 2131231033;
        public static final int id_7f08015a = 2131231066;
        public static final int id_7f08015b = 2131231067;
        public static final int id_7f08015f = 2131231071;
        /**
         * id_7f080199 to id_7f0801a5 is a second gapless run, of thirteen ids.
         */
        public static final int id_7f080199 = 2131231129;
        public static final int id_7f08019a = 2131231130;
        public static final int id_7f08019b = 2131231131;
        public static final int id_7f08019c = 2131231132;
        public static final int id_7f08019d = 2131231133;
        public static final int id_7f08019e = 2131231134;
        public static final int id_7f08019f = 2131231135;
        public static final int id_7f0801a0 = 2131231136;
        public static final int id_7f0801a1 = 2131231137;
        public static final int id_7f0801a2 = 2131231138;
        public static final int id_7f0801a3 = 2131231139;
        public static final int id_7f0801a4 = 2131231140;
        public static final int id_7f0801a5 = 2131231141;
        public static final int id_7f0801aa = 2131231146;
        public static final int id_7f0801ab = 2131231147;
        public static final int id_7f0801ba = 2131231162;
        public static final int id_7f0801bd = 2131231165;
    }

    /**
     * Integer-value ids with type byte 0x09; 0x7f090000 is 2131296256, plus 0x1d (29) gives
     * 2131296285. Inside AppResources and its nested classes the simple name Integer resolves to
     * this class, so java.lang.Integer must be written out in full there.
     */
    public static final class Integer {
        public static final int integer_7f09001d = 2131296285;
    }

    /**
     * Layout ids with type byte 0x0b: 0x7f0b0000 is 2131427328, plus 0x22 (34) gives 2131427362
     * for layout_7f0b0022.
     */
    public static final class Layout {
        public static final int layout_7f0b0022 = 2131427362;
        public static final int layout_7f0b005f = 2131427423;
        public static final int layout_7f0b0060 = 2131427424;
        public static final int layout_7f0b0067 = 2131427431;
        public static final int layout_7f0b0068 = 2131427432;
        public static final int layout_7f0b006c = 2131427436;
        public static final int layout_7f0b006d = 2131427437;
    }

    /**
     * Raw-resource id with type byte 0x0f; entry 0x204 is 516, which added to 0x7f0f0000
     * (2131689472) gives 2131689988.
     */
    public static final class Raw {
        public static final int raw_7f0f0204 = 2131689988;
    }

    /**
     * Style ids with type byte 0x10: 0x7f100000 is 2131755008, plus 0x173 (371) gives 2131755379.
     */
    public static final class Style {
        public static final int style_7f100173 = 2131755379;
        public static final int style_7f100174 = 2131755380;
        public static final int style_7f100176 = 2131755382;
        public static final int style_7f100179 = 2131755385;
        public static final int style_7f10017b = 2131755387;
        public static final int style_7f100263 = 2131755619;
        public static final int style_7f100264 = 2131755620;
    }

    /**
     * Attribute arrays, named by their first and last entry; each index constant
     * gives the position of an attribute within its array.
     */
    public static final class Styleable {
        /**
         * Each array pairs with index constants named by the array name plus an attribute's hex.
         * The index is that attribute's position in the array: 7f030026 is the second entry, so
         * its index is 1.
         */
        public static final int[] attrs_7f030024_7f030026 = {2130903076, 2130903078};
        public static final int attrs_7f030024_7f030026_7f030024 = 0;
        public static final int attrs_7f030024_7f030026_7f030026 = 1;

        /**
         * In a one-entry array the first and last entries coincide, so the array name has a single
         * hex part and the index name repeats it.
         */
        public static final int[] attrs_7f03002f = {2130903087};
        public static final int attrs_7f03002f_7f03002f = 0;

        /**
         * Entries are in ascending numeric order in this and every array below, so the first and
         * last parts of a name are the array's smallest and largest ids.
         */
        public static final int[] attrs_7f0302ce_7f0302f4 = {2130903758, 2130903796};
        public static final int attrs_7f0302ce_7f0302f4_7f0302ce = 0;
        public static final int attrs_7f0302ce_7f0302f4_7f0302f4 = 1;

        /**
         * In a mixed array, platform attributes (prefix 0x01, e.g. 16843173 = 0x010101a5) sort
         * before app attributes (prefix 0x7f), so the three platform ones here take indices 0 to
         * 2.
         */
        public static final int[] attrs_010101a5_7f0301e5 = {16843173, 16843551, 16844359, 2130903084, 2130903525};
        public static final int attrs_010101a5_7f0301e5_010101a5 = 0;
        public static final int attrs_010101a5_7f0301e5_0101031f = 1;
        public static final int attrs_010101a5_7f0301e5_01010647 = 2;
        /**
         * Index 3 is 2130903084, which is 0x7f03002c, the same value as Attr.attr_7f03002c.
         */
        public static final int attrs_010101a5_7f0301e5_7f03002c = 3;
        /**
         * The last entry, 2130903525, is 0x7f0301e5 and gives the array name its second part.
         */
        public static final int attrs_010101a5_7f0301e5_7f0301e5 = 4;

        /**
         * Holds the seven consecutive attributes 0x7f03018b to 0x7f030191, so each index equals
         * the entry minus 0x018b: entry 0x018e gives index 3.
         */
        public static final int[] attrs_7f03018b_7f030191 = {2130903435, 2130903436, 2130903437, 2130903438,
                2130903439, 2130903440, 2130903441};
        public static final int attrs_7f03018b_7f030191_7f03018b = 0;
        public static final int attrs_7f03018b_7f030191_7f03018c = 1;
        public static final int attrs_7f03018b_7f030191_7f03018d = 2;
        public static final int attrs_7f03018b_7f030191_7f03018e = 3;
        public static final int attrs_7f03018b_7f030191_7f03018f = 4;
        public static final int attrs_7f03018b_7f030191_7f030190 = 5;
        public static final int attrs_7f03018b_7f030191_7f030191 = 6;

        /**
         * Five platform ids come first and five app ids follow, so the app part starts at index 5.
         */
        public static final int[] attrs_01010532_7f0303b3 = {16844082, 16844083, 16844095, 16844143, 16844144,
                2130903433, 2130903442, 2130903443, 2130903444, 2130903987};
        public static final int attrs_01010532_7f0303b3_01010532 = 0;
        public static final int attrs_01010532_7f0303b3_01010533 = 1;
        public static final int attrs_01010532_7f0303b3_0101053f = 2;
        public static final int attrs_01010532_7f0303b3_0101056f = 3;
        public static final int attrs_01010532_7f0303b3_01010570 = 4;
        /**
         * Index 5 is the first 0x7f entry, 0x7f030189. The next entry is 0x7f030192, so it sits at
         * index 6 even though its hex value is several entries higher.
         */
        public static final int attrs_01010532_7f0303b3_7f030189 = 5;
        public static final int attrs_01010532_7f0303b3_7f030192 = 6;
        public static final int attrs_01010532_7f0303b3_7f030193 = 7;
        public static final int attrs_01010532_7f0303b3_7f030194 = 8;
        public static final int attrs_01010532_7f0303b3_7f0303b3 = 9;

        /**
         * Twelve platform-only attributes. Indices run 0 to 11 in array order, not by the gaps
         * between hex values, so 0x01010201 is index 6 although its hex jumps from 0x010101a4.
         */
        public static final int[] attrs_0101019d_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int attrs_0101019d_01010513_0101019d = 0;
        public static final int attrs_0101019d_01010513_0101019e = 1;
        public static final int attrs_0101019d_01010513_010101a1 = 2;
        public static final int attrs_0101019d_01010513_010101a2 = 3;
        public static final int attrs_0101019d_01010513_010101a3 = 4;
        public static final int attrs_0101019d_01010513_010101a4 = 5;
        public static final int attrs_0101019d_01010513_01010201 = 6;
        public static final int attrs_0101019d_01010513_0101020b = 7;
        public static final int attrs_0101019d_01010513_01010510 = 8;
        public static final int attrs_0101019d_01010513_01010511 = 9;
        public static final int attrs_0101019d_01010513_01010512 = 10;
        public static final int attrs_0101019d_01010513_01010513 = 11;

        /**
         * Shares 0x010101a5 at index 0 with attrs_010101a5_7f0301e5; the same attribute has its
         * own index constant in each array.
         */
        public static final int[] attrs_010101a5_01010514 = {16843173, 16844052};
        public static final int attrs_010101a5_01010514_010101a5 = 0;
        public static final int attrs_010101a5_01010514_01010514 = 1;

        public static final int[] attrs_7f0302c9_7f0302e9 = {2130903753, 2130903784, 2130903785};
        public static final int attrs_7f0302c9_7f0302e9_7f0302c9 = 0;
        /**
         * The middle entry 0x7f0302e8 does not appear in the array name, which shows only the
         * first and last ids; its index is 1.
         */
        public static final int attrs_7f0302c9_7f0302e9_7f0302e8 = 1;
        public static final int attrs_7f0302c9_7f0302e9_7f0302e9 = 2;

        public static final int[] attrs_7f0300a6_7f03030e = {2130903206, 2130903410, 2130903411, 2130903819,
                2130903820, 2130903821, 2130903822};
        public static final int attrs_7f0300a6_7f03030e_7f0300a6 = 0;
        public static final int attrs_7f0300a6_7f03030e_7f030172 = 1;
        public static final int attrs_7f0300a6_7f03030e_7f030173 = 2;
        /**
         * The trailing ids 0x7f03030b to 0x7f03030e sit at indices 3 to 6 here but at 1 to 4 in
         * attrs_7f0302bb_7f03030e, so index constants cannot be swapped between the two arrays.
         */
        public static final int attrs_7f0300a6_7f03030e_7f03030b = 3;
        public static final int attrs_7f0300a6_7f03030e_7f03030c = 4;
        public static final int attrs_7f0300a6_7f03030e_7f03030d = 5;
        public static final int attrs_7f0300a6_7f03030e_7f03030e = 6;

        public static final int[] attrs_7f0302bb_7f03030e = {2130903739, 2130903819, 2130903820, 2130903821,
                2130903822};
        public static final int attrs_7f0302bb_7f03030e_7f0302bb = 0;
        /**
         * Index 1 here, but 3 for the same attribute in attrs_7f0300a6_7f03030e.
         */
        public static final int attrs_7f0302bb_7f03030e_7f03030b = 1;
        public static final int attrs_7f0302bb_7f03030e_7f03030c = 2;
        public static final int attrs_7f0302bb_7f03030e_7f03030d = 3;
        public static final int attrs_7f0302bb_7f03030e_7f03030e = 4;
    }
}
