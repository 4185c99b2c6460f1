/*
 * Subclass of BaseKey with no fields or methods of its own.
 */
package app.keys;

public class DerivedKeyB extends BaseKey {
}
