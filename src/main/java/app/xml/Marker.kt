/*
 * An empty class with no members, so its instances carry no state.
 */
package app.xml

class Marker
