/*
 * Class that implements KeyReference and declares no fields or methods.
 */
package app.keys;


public class ReferenceKeyHolder implements KeyReference {
}
