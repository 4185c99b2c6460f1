/*
 * Empty class with no fields, methods or supertypes beyond Object.
 */
package app.keys;

public class PlainKeyHolder {
}
