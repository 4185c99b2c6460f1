/*
 * Subclass of BaseKey that adds no state or behaviour.
 */
package app.keys;

public class DerivedKeyA extends BaseKey {
}
