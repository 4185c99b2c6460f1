/*
 * Four nested holder classes, of which only the fourth holds data: a twelve-entry int array named
 * layoutAttrs, sorted in ascending order.
 */
package app.styles;

public final class  StyleableStyles {
  public static final class StyleableGroupA {}

  public static final class StyleableGroupB {}

  public static final class StyleableGroupC {}

  public static final class StyleableGroupD {
    public static final int[] layoutAttrs = {
      16842948, 16842987, 16842993, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969371, 2130969844, 2130969929, 2130970008
    };
  }
}
