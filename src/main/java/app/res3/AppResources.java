/*
 * Static tables of int values, held as public arrays in StyleableArrays, next to fourteen nested
 * classes that declare no members. Every array lists its values in strictly ascending order. Many
 * values recur across arrays at different positions, so an index only has meaning within its own
 * array: 2130969877 is index 21 of the 24 values in styleF but index 0 of styleY.
 */
package app.res3;

public final class AppResources {

    public static final class StyleableArrays {

        /**
         * Nine values; 16842964 and 2130969106 also appear in styleR, and 2130969106 is in
         * styleAltE and styleAltK as well.
         */
        public static final int[] styleA = new int[]{
                16842964, 16843919, 16844096, 2130969106, 2130969155, 2130969453, 2130969454,
                2130969455, 2130970030
        };

        /**
         * Three consecutive values, 2130969446 to 2130969448.
         */
        public static final int[] styleB = new int[]{
                2130969446, 2130969447, 2130969448
        };

        /**
         * Twenty-seven values, with a run from 2130968704 to 2130968720 that skips only
         * 2130968709.
         */
        public static final int[] styleC = new int[]{
                2130968681, 2130968694, 2130968704, 2130968705, 2130968706, 2130968707,
                2130968708, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716,
                2130968717, 2130968718, 2130968719, 2130968720, 2130969284, 2130969285, 2130969364, 2130969592,
                2130969597, 2130969708, 2130969710, 2130970311, 2130970312
        };

        /**
         * Ten values; 2130970263 also appears in styleAltJ.
         */
        public static final int[] styleD = new int[]{
                16843065, 2130969271, 2130969309, 2130969314, 2130969631, 2130969890, 2130969892,
                2130970263, 2130970266, 2130970273
        };

        /**
         * Five values; its last two, 2130969877 and 2130969885, are the same pair that makes up
         * styleY.
         */
        public static final int[] styleE = new int[]{
                16843072, 2130968933, 2130969329, 2130969877, 2130969885
        };

        /**
         * Twenty-four values; its first five are also the first five of styleAltI.
         */
        public static final int[] styleF = new int[]{
                16843039, 16843040, 16843840, 2130968702, 2130968729, 2130968730, 2130968731,
                2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968738, 2130969247, 2130969539,
                2130969540, 2130969541, 2130969748, 2130969750, 2130969751, 2130969755, 2130969877, 2130969885,
                2130969889
        };

        /**
         * Thirteen values; the first two, 16843071 and 16843072, are also in styleAltQ.
         */
        public static final int[] styleG = new int[]{
                16843071, 16843072, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785,
                2130968786, 2130968950, 2130968951, 2130968953, 2130968954, 2130968956
        };

        /**
         * Eleven consecutive values, 2130968788 to 2130968798, so index i holds 2130968788 plus i;
         * for example, index 3 holds 2130968791.
         */
        public static final int[] styleH = new int[]{
                2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793,
                2130968794, 2130968795, 2130968796, 2130968797, 2130968798
        };

        /**
         * Forty-two values, the longest list here after styleAltO's seventy-five.
         */
        public static final int[] styleI = new int[]{
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968807,
                2130968808, 2130968812, 2130968813, 2130968816, 2130968817, 2130968818, 2130968820, 2130968821,
                2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968831, 2130968832, 2130968833,
                2130968835, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857,
                2130969140, 2130969272, 2130969288, 2130969292, 2130969846, 2130969877, 2130969885, 2130969898,
                2130970137, 2130970152
        };

        public static final int[] styleJ = new int[]{
                2130969310, 2130969312, 2130969313
        };

        public static final int[] styleK = new int[]{
                2130968847, 2130968850
        };

        /**
         * Three values; its first, 2130968848, falls between styleK's two values, and its second
         * is the only value of styleAltF.
         */
        public static final int[] styleL = new int[]{
                2130968848, 2130969570, 2130969875
        };

        public static final int[] styleM = new int[]{
                2130969376, 2130969377
        };

        public static final int[] styleN = new int[]{
                2130968727, 2130968728
        };

        /**
         * Holds only 2130968727, the first value of styleN, so index 0 is its only valid index.
         */
        public static final int[] styleO = new int[]{
                2130968727
        };

        public static final int[] styleP = new int[]{
                16843017, 16843264, 2130969242
        };

        /**
         * Seven values, ending with the run 2130969917 to 2130969920.
         */
        public static final int[] styleQ = new int[]{
                16843296, 16843916, 2130969098, 2130969917, 2130969918, 2130969919, 2130969920
        };

        /**
         * Twenty-two values; entries 1 to 4, 16843191 to 16843194, are also the first four values
         * of styleU.
         */
        public static final int[] styleR = new int[]{
                16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968702,
                2130968703, 2130968968, 2130969106, 2130969287, 2130969289, 2130969290, 2130969291, 2130969293,
                2130969294, 2130969846, 2130969877, 2130969885, 2130970032, 2130970033, 2130970203
        };

        /**
         * Four values; 16842766 is also the first value of styleAltJ and styleAltO.
         */
        public static final int[] styleS = new int[]{
                16842766, 2130968805, 2130969874, 2130969923
        };

        /**
         * Eleven values, ending with the run 2130970402 to 2130970404.
         */
        public static final int[] styleT = new int[]{
                16843277, 2130968702, 2130969000, 2130969001, 2130969002, 2130969003, 2130969705,
                2130969822, 2130970402, 2130970403, 2130970404
        };

        public static final int[] styleU = new int[]{
                16843191, 16843192, 16843193, 16843194, 2130969327, 2130969339, 2130969340,
                2130969347, 2130969348, 2130969353
        };

        public static final int[] styleV = new int[]{
                16843237, 2130968783, 2130968807, 2130968809, 2130968810, 2130968811, 2130968812,
                2130969846, 2130969877, 2130969885, 2130970023, 2130970032, 2130970033
        };

        /**
         * Eleven values; 2130968778 and its last value, 2130970307, are the two values of styleX.
         */
        public static final int[] styleW = new int[]{
                16843015, 2130968768, 2130968770, 2130968772, 2130968773, 2130968778, 2130968799,
                2130968814, 2130969142, 2130969149, 2130970307
        };

        public static final int[] styleX = new int[]{
                2130968778, 2130970307
        };

        public static final int[] styleY = new int[]{
                2130969877, 2130969885
        };

        /**
         * Three values; its last two match styleAltA's last two, so the two arrays differ only at
         * index 0.
         */
        public static final int[] styleZ = new int[]{
                16843958, 16844159, 2130969457
        };

        public static final int[] styleAltA = new int[]{
                16842804, 16844159, 2130969457
        };

        public static final int[] styleAltB = new int[]{
                2130968702, 2130968849, 2130969358
        };

        public static final int[] styleAltC = new int[]{
                2130969477, 2130969479, 2130969699, 2130970042, 2130970189
        };

        public static final int[] styleAltD = new int[]{
                16843093, 16843097, 16843173, 2130969538, 2130969877
        };

        /**
         * Sixteen values; the final run, 2130969350 to 2130969353, ends on the value that also
         * closes styleU.
         */
        public static final int[] styleAltE = new int[]{
                2130968648, 2130968702, 2130969106, 2130969325, 2130969326, 2130969331,
                2130969332, 2130969336, 2130969337, 2130969338, 2130969350, 2130969351, 2130969352, 2130969353,
                2130969363, 2130969620
        };

        public static final int[] styleAltF = new int[]{
                2130969570
        };

        public static final int[] styleAltG = new int[]{
                2130968734
        };

        /**
         * Ten values from 2130968963 to 2130968973, skipping 2130968968.
         */
        public static final int[] styleAltH = new int[]{
                2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968969,
                2130968970, 2130968971, 2130968972, 2130968973
        };

        public static final int[] styleAltI = new int[]{
                16843039, 16843040, 16843840, 2130968702, 2130968729, 2130968962, 2130969877,
                2130969885
        };

        /**
         * Thirty values, mostly in short consecutive runs such as 2130970172 to 2130970176.
         */
        public static final int[] styleAltJ = new int[]{
                16842766, 16842788, 16843078, 16843486, 16843487, 2130969263, 2130969264,
                2130969361, 2130969362, 2130969633, 2130970159, 2130970160, 2130970161, 2130970166, 2130970167,
                2130970168, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970180, 2130970181,
                2130970182, 2130970263, 2130970264, 2130970265, 2130970270, 2130970271, 2130970272
        };

        public static final int[] styleAltK = new int[]{
                16843039, 2130968646, 2130968670, 2130968699, 2130968702, 2130968703, 2130969106,
                2130969590, 2130969877, 2130969885
        };

        /**
         * Twenty-seven values: the run 2130970057 to 2130970078, then 2130970080, 2130970081, and
         * 2130970083 to 2130970085.
         */
        public static final int[] styleAltL = new int[]{
                2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062,
                2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070,
                2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078,
                2130970080, 2130970081, 2130970083, 2130970084, 2130970085
        };

        /**
         * Sixteen values; 16842901 and 16842904 also appear in styleI.
         */
        public static final int[] styleAltM = new int[]{
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969228, 2130969238, 2130970092, 2130970147
        };

        public static final int[] styleAltN = new int[]{
                2130970142
        };

        /**
         * Seventy-five values, the longest array here, made largely of consecutive runs such as
         * 2130968750 to 2130968760.
         */
        public static final int[] styleAltO = new int[]{
                16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968750,
                2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758,
                2130968759, 2130968760, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
                2130968982, 2130968983, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
                2130969136, 2130969137, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
                2130969150, 2130969151, 2130969156, 2130969267, 2130969268, 2130969269, 2130969270, 2130969278,
                2130969279, 2130969280, 2130969281, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767,
                2130969778, 2130969779, 2130969780, 2130969801, 2130969802, 2130969803, 2130969877, 2130969885,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970048,
                2130970049, 2130970050
        };

        /**
         * Three values; 16842804 is also the first value of styleI, styleAltA and styleAltQ.
         */
        public static final int[] styleAltP = new int[]{
                16842804, 2130969138, 2130969139
        };

        /**
         * Nine values; 2130968702 also appears in seven other arrays, among them styleF and
         * styleR.
         */
        public static final int[] styleAltQ = new int[]{
                16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968702,
                2130969897
        };
    }

    /**
     * Fourteen nested classes, ResourceGroupA to ResourceGroupN, each with no fields, methods or
     * constructors of its own.
     */
    public static final class ResourceGroupA {}
    public static final class ResourceGroupB {}
    public static final class ResourceGroupC {}
    public static final class ResourceGroupD {}
    public static final class ResourceGroupE {}
    public static final class ResourceGroupF {}
    public static final class ResourceGroupG {}
    public static final class ResourceGroupH {}
    public static final class ResourceGroupI {}
    public static final class ResourceGroupJ {}
    public static final class ResourceGroupK {}
    public static final class ResourceGroupL {}
    public static final class ResourceGroupM {}
    public static final class ResourceGroupN {}
}
