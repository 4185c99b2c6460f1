package app.attrs;

public final class  StyleableAttrs {
  public static final class StyleableGroupA {}

  public static final class StyleableGroupB {}

  public static final class StyleableGroupC {}

  public static final class StyleableGroupD {}

  public static final class StyleableGroupE {}

  public static final class StyleableGroupF {}

  public static final class StyleableGroupG {}

  public static final class StyleableGroupH {}

  public static final class StyleableGroupI {}

  /**
   * Each array here is sorted in ascending order; the arrays are final references, but their
   * elements can still be written by any code.
   */
  public static final class StyleableGroupJ {
    public static final int[] itemAttrs = {
      16843173, 16843551, 16844359, 2130968662, 2130969360
    };

    public static final int[] dialogAttrs = {
      2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236
    };

    public static final int[] listAttrs = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969227,
      2130969237,
      2130969238,
      2130969239,
      2130970285
    };

    public static final int[] textAttrs = {
      16843165,
      16843166,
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

    /**
     * Its first value is the same as the first entry of itemAttrs.
     */
    public static final int[] imageAttrs = {16843173, 16844052};
  }
}
