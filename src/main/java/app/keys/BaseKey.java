/*
 * Empty base class with no members; DerivedKeyA and DerivedKeyB extend it.
 */
package app.keys;

public class BaseKey {
}
