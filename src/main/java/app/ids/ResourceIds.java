/*
 * Ten empty nested holder classes with no fields or methods, each static and final, so none needs
 * an outer instance or can be subclassed.
 */
package app.ids;

public final class  ResourceIds {
  public static final class ResourceTypeA {}

  public static final class ResourceTypeB {}

  public static final class ResourceTypeC {}

  public static final class ResourceTypeD {}

  public static final class ResourceTypeE {}

  public static final class ResourceTypeF {}

  public static final class ResourceTypeG {}

  public static final class ResourceTypeH {}

  public static final class ResourceTypeI {}

  public static final class ResourceTypeJ {}
}
