/*
 * Holds fixed int constants in nested classes grouped by kind (Attr, Bool, String, Dimen, Id,
 * Layout, Menu, Styleable, Style, Drawable) and declares no methods. Other code reads them by
 * qualified name, such as Resources2.Attr.attr1. Each int is a static final field set from a
 * literal, so the compiler copies its value into the classes that read it. Styleable ties the
 * groups together: most of its int arrays list values equal to Attr constants, and its small int
 * constants lie between 0 and 11. Apart from building those arrays when Styleable is initialized,
 * nothing is computed at run time.
 */
package app.systemsettings;

/**
 * No constructor is declared, so Java supplies a public no-argument one; the class serves only as
 * a namespace for the nested groups, and being final it cannot be extended.
 */
public final class Resources2 {
    /**
     * Thirty distinct int constants whose values are not in declaration order: attr13 is greater
     * than attr14, and attr7 is smaller than attr6, so the numeric suffix says nothing about
     * ordering. Every one except attr19 reappears as an element of some Styleable array, so
     * changing a value here without changing the matching array entries breaks that
     * correspondence.
     */
    public static final class Attr {
        /**
         * This is a compile-time constant, so classes that read it hold a copied value; an edit
         * here takes effect in them only after they are recompiled, and the same holds for every
         * int constant in this file.
         */
        public static final int attr1 = 2130903435;
        public static final int attr2 = 2130903076;
        public static final int attr3 = 2130903078;
        public static final int attr4 = 2130903084;
        public static final int attr5 = 2130903087;
        public static final int attr6 = 2130903410;
        public static final int attr7 = 2130903206;
        public static final int attr8 = 2130903411;
        public static final int attr9 = 2130903433;
        public static final int attr10 = 2130903436;
        public static final int attr11 = 2130903437;
        public static final int attr12 = 2130903438;
        public static final int attr13 = 2130903440;
        public static final int attr14 = 2130903439;
        public static final int attr15 = 2130903441;
        public static final int attr16 = 2130903442;
        public static final int attr17 = 2130903444;
        public static final int attr18 = 2130903443;
        /**
         * attr19 is the only Attr constant whose value occurs in no Styleable array below.
         */
        public static final int attr19 = 2130903702;
        public static final int attr20 = 2130903785;
        public static final int attr21 = 2130903753;
        public static final int attr22 = 2130903739;
        public static final int attr23 = 2130903758;
        public static final int attr24 = 2130903784;
        public static final int attr25 = 2130903819;
        public static final int attr26 = 2130903796;
        public static final int attr27 = 2130903820;
        public static final int attr28 = 2130903822;
        public static final int attr29 = 2130903821;
        /**
         * attr30 holds the largest Attr value and appears only in styleableArray6.
         */
        public static final int attr30 = 2130903987;
    }

    /**
     * Six int constants; color5 is larger than color6, so suffix order and value order differ here
     * too.
     */
    public static final class Bool {
        public static final int color1 = 2131034139;
        public static final int color2 = 2131034140;
        public static final int color3 = 2131034366;
        public static final int color4 = 2131034367;
        public static final int color5 = 2131034386;
        public static final int color6 = 2131034384;
    }

    /**
     * Inside Resources2 and its nested classes this class shadows java.lang.String, so any
     * text-typed field or method added anywhere in Resources2 must spell out java.lang.String in
     * full, or it will refer to this class instead.
     */
    public static final class String {
        /**
         * string1 sits with string9 to string22 in one run of nearby values, while string2 to
         * string8 form a separate lower run, so declaration order does not group the values.
         */
        public static final int string1 = 2131100043;
        public static final int string2 = 2131099740;
        public static final int string3 = 2131099741;
        public static final int string4 = 2131099742;
        public static final int string5 = 2131099743;
        public static final int string6 = 2131099745;
        public static final int string7 = 2131099744;
        public static final int string8 = 2131099746;
        public static final int string9 = 2131100042;
        public static final int string10 = 2131100044;
        public static final int string11 = 2131100045;
        public static final int string12 = 2131100046;
        public static final int string13 = 2131100048;
        public static final int string14 = 2131100047;
        public static final int string15 = 2131100049;
        public static final int string16 = 2131100050;
        public static final int string17 = 2131100052;
        public static final int string18 = 2131100051;
        public static final int string19 = 2131100053;
        public static final int string20 = 2131100055;
        public static final int string21 = 2131100054;
        public static final int string22 = 2131100056;
    }

    /**
     * Twelve int constants; dimen1 falls between dimen9 and dimen10 in value, and dimen7 is
     * smaller than dimen6.
     */
    public static final class Dimen {
        public static final int dimen1 = 2131165360;
        public static final int dimen2 = 2131165352;
        public static final int dimen3 = 2131165353;
        public static final int dimen4 = 2131165354;
        public static final int dimen5 = 2131165355;
        public static final int dimen6 = 2131165357;
        public static final int dimen7 = 2131165356;
        public static final int dimen8 = 2131165358;
        public static final int dimen9 = 2131165359;
        public static final int dimen10 = 2131165361;
        public static final int dimen11 = 2131165362;
        public static final int dimen12 = 2131165363;
    }

    /**
     * Holds a single constant; Id.id1 and Menu.menu1 are each the only member of their class.
     */
    public static final class Id {
        public static final int id1 = 2131296285;
    }

    /**
     * Seven int constants; layout6 is smaller than layout5 and layout7, so code must use the names
     * rather than assume a sequence.
     */
    public static final class Layout {
        public static final int layout1 = 2131427362;
        public static final int layout2 = 2131427423;
        public static final int layout3 = 2131427424;
        public static final int layout4 = 2131427431;
        public static final int layout5 = 2131427436;
        public static final int layout6 = 2131427432;
        public static final int layout7 = 2131427437;
    }

    public static final class Menu {
        public static final int menu1 = 2131689988;
    }

    /**
     * Holds two kinds of member: small int constants from 0 to 11 with many repeats, and eleven
     * int arrays. The arrays are not compile-time constants, so they are created when Styleable is
     * first initialized. The final keyword fixes only each array reference; any code holding an
     * array can overwrite an element, and every reader then sees the new value.
     */
    public static final class Styleable {
        /**
         * 0 appears eleven times across styleable1 to styleable56, so constants with equal values
         * cannot be told apart at run time; only the name carries the distinction.
         */
        public static final int styleable1 = 0;
        public static final int styleable2 = 1;
        public static final int styleable3 = 0;
        public static final int styleable4 = 0;
        public static final int styleable5 = 1;
        public static final int styleable6 = 0;
        public static final int styleable7 = 1;
        public static final int styleable8 = 2;
        public static final int styleable9 = 4;
        public static final int styleable10 = 3;
        public static final int styleable11 = 0;
        public static final int styleable12 = 2;
        public static final int styleable13 = 1;
        public static final int styleable14 = 3;
        public static final int styleable15 = 0;
        public static final int styleable16 = 5;
        public static final int styleable17 = 4;
        public static final int styleable18 = 6;
        public static final int styleable19 = 2;
        public static final int styleable20 = 1;
        public static final int styleable21 = 3;
        public static final int styleable22 = 5;
        public static final int styleable23 = 4;
        public static final int styleable24 = 6;
        public static final int styleable25 = 7;
        public static final int styleable26 = 7;
        public static final int styleable27 = 0;
        public static final int styleable28 = 8;
        public static final int styleable29 = 9;
        public static final int styleable30 = 1;
        public static final int styleable31 = 2;
        public static final int styleable32 = 4;
        public static final int styleable33 = 3;
        public static final int styleable34 = 5;
        public static final int styleable35 = 6;
        /**
         * styleable36 holds 11, the largest value here; the longest array, styleableArray7, has
         * twelve elements, so 11 is also its last valid position.
         */
        public static final int styleable36 = 11;
        public static final int styleable37 = 9;
        public static final int styleable38 = 8;
        public static final int styleable39 = 10;
        public static final int styleable40 = 1;
        public static final int styleable41 = 0;
        public static final int styleable42 = 1;
        public static final int styleable43 = 2;
        public static final int styleable44 = 0;
        public static final int styleable45 = 1;
        public static final int styleable46 = 2;
        public static final int styleable47 = 3;
        public static final int styleable48 = 5;
        public static final int styleable49 = 4;
        public static final int styleable50 = 6;
        public static final int styleable51 = 0;
        public static final int styleable52 = 2;
        public static final int styleable53 = 3;
        public static final int styleable54 = 4;
        public static final int styleable55 = 0;
        public static final int styleable56 = 1;
        /**
         * The two elements equal attr2 and then attr3. Like every array here, its elements are in
         * ascending numeric order, so an entry added in the middle moves the position of every
         * later element.
         */
        public static final int[] styleableArray1 = { 2130903076, 2130903078 };
        /**
         * A single element equal to attr5.
         */
        public static final int[] styleableArray2 = { 2130903087 };
        /**
         * Holds attr23 and attr26.
         */
        public static final int[] styleableArray3 = { 2130903758, 2130903796 };
        /**
         * Mixes three values that match no constant in this file with attr4 and one more value,
         * 2130903525, that is not declared in Attr; its first element also opens styleableArray8.
         */
        public static final int[] styleableArray4 = { 16843173, 16843551, 16844359, 2130903084, 2130903525 };
        /**
         * Holds attr1, attr10, attr11, attr12, attr14, attr13 and attr15 in that order; sorting by
         * value puts attr14 before attr13, so element order does not follow Attr name order.
         */
        public static final int[] styleableArray5 = { 2130903435, 2130903436, 2130903437, 2130903438, 2130903439,
                2130903440, 2130903441 };
        /**
         * Five values that match no constant here, then attr9, attr16, attr18, attr17 and attr30;
         * attr18 precedes attr17 because its value is smaller.
         */
        public static final int[] styleableArray6 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903433,
                2130903442, 2130903443, 2130903444, 2130903987 };
        /**
         * Twelve elements, the longest array, and none of them matches any Attr constant.
         */
        public static final int[] styleableArray7 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        /**
         * Two elements, neither of them an Attr constant; the first equals the first element of
         * styleableArray4.
         */
        public static final int[] styleableArray8 = { 16843173, 16844052 };
        /**
         * Holds attr21, attr24 and attr20, ordered by value rather than by name.
         */
        public static final int[] styleableArray9 = { 2130903753, 2130903784, 2130903785 };
        /**
         * Holds attr7, attr6, attr8, attr25, attr27, attr29 and attr28; its last four elements are
         * the same four values that close styleableArray11.
         */
        public static final int[] styleableArray10 = { 2130903206, 2130903410, 2130903411, 2130903819, 2130903820,
                2130903821, 2130903822 };
        /**
         * Starts with attr22 and shares its remaining four values with the tail of
         * styleableArray10, so changing attr25, attr27, attr28 or attr29 means updating both
         * arrays.
         */
        public static final int[] styleableArray11 = { 2130903739, 2130903819, 2130903820, 2130903821, 2130903822 };
    }

    /**
     * Seven int constants; style5 and style7 lie well above the other five, so the numeric suffix
     * does not track value.
     */
    public static final class Style {
        public static final int style1 = 2131755379;
        public static final int style2 = 2131755380;
        public static final int style3 = 2131755382;
        public static final int style4 = 2131755385;
        public static final int style5 = 2131755619;
        public static final int style6 = 2131755387;
        public static final int style7 = 2131755620;
    }

    /**
     * Seventy-six int constants whose values mostly rise with the suffix but include several swaps
     * and jumps, for example drawable32 and drawable62, so refer to them by name rather than by
     * position.
     */
    public static final class Drawable {
        public static final int drawable1 = 2131230743;
        public static final int drawable2 = 2131230735;
        public static final int drawable3 = 2131230736;
        public static final int drawable4 = 2131230737;
        public static final int drawable5 = 2131230738;
        public static final int drawable6 = 2131230740;
        public static final int drawable7 = 2131230739;
        public static final int drawable8 = 2131230741;
        public static final int drawable9 = 2131230742;
        public static final int drawable10 = 2131230744;
        public static final int drawable11 = 2131230745;
        public static final int drawable12 = 2131230746;
        public static final int drawable13 = 2131230748;
        public static final int drawable14 = 2131230747;
        public static final int drawable15 = 2131230749;
        public static final int drawable16 = 2131230750;
        public static final int drawable17 = 2131230752;
        public static final int drawable18 = 2131230751;
        public static final int drawable19 = 2131230753;
        public static final int drawable20 = 2131230758;
        public static final int drawable21 = 2131230755;
        public static final int drawable22 = 2131230754;
        public static final int drawable23 = 2131230756;
        public static final int drawable24 = 2131230757;
        public static final int drawable25 = 2131230760;
        public static final int drawable26 = 2131230759;
        public static final int drawable27 = 2131230761;
        public static final int drawable28 = 2131230763;
        public static final int drawable29 = 2131230762;
        public static final int drawable30 = 2131230764;
        public static final int drawable31 = 2131230765;
        /**
         * drawable32 breaks the surrounding run: its value is above those of drawable33 through
         * drawable42.
         */
        public static final int drawable32 = 2131230833;
        public static final int drawable33 = 2131230778;
        public static final int drawable34 = 2131230766;
        public static final int drawable35 = 2131230767;
        public static final int drawable36 = 2131230776;
        public static final int drawable37 = 2131230779;
        public static final int drawable38 = 2131230785;
        public static final int drawable39 = 2131230793;
        public static final int drawable40 = 2131230786;
        public static final int drawable41 = 2131230798;
        public static final int drawable42 = 2131230807;
        public static final int drawable43 = 2131230935;
        public static final int drawable44 = 2131230918;
        public static final int drawable45 = 2131230862;
        public static final int drawable46 = 2131230934;
        public static final int drawable47 = 2131230940;
        public static final int drawable48 = 2131230956;
        public static final int drawable49 = 2131230957;
        public static final int drawable50 = 2131230963;
        public static final int drawable51 = 2131230964;
        public static final int drawable52 = 2131231030;
        public static final int drawable53 = 2131231031;
        public static final int drawable54 = 2131231032;
        public static final int drawable55 = 2131231033;
        public static final int drawable56 = 2131231066;
        public static final int drawable57 = 2131231067;
        public static final int drawable58 = 2131231129;
        public static final int drawable59 = 2131231071;
        public static final int drawable60 = 2131231130;
        public static final int drawable61 = 2131231131;
        /**
         * drawable62 is smaller than every drawable from drawable52 onward, even though it is
         * declared among them.
         */
        public static final int drawable62 = 2131230943;
        public static final int drawable63 = 2131231134;
        public static final int drawable64 = 2131231135;
        public static final int drawable65 = 2131231136;
        public static final int drawable66 = 2131231137;
        public static final int drawable67 = 2131231141;
        public static final int drawable68 = 2131231140;
        public static final int drawable69 = 2131231138;
        public static final int drawable70 = 2131231165;
        public static final int drawable71 = 2131231132;
        public static final int drawable72 = 2131231146;
        public static final int drawable73 = 2131231147;
        public static final int drawable74 = 2131231162;
        public static final int drawable75 = 2131231139;
        public static final int drawable76 = 2131231133;
    }
}
