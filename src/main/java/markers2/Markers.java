/*
 * Groups four empty, final nested classes that declare no members or behaviour.
 */
package markers2;

public final class Markers {
  public static final class FirstMarker {
  }

  public static final class SecondMarker {
  }

  public static final class ThirdMarker {
  }

  public static final class FourthMarker {
  }
}
