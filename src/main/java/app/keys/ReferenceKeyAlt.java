/*
 * Class that implements KeyReference and adds no members.
 */
package app.keys;


public class ReferenceKeyAlt implements KeyReference {
}
