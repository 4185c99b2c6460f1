/*
 * XmlNode holds no data, its toString always returns the same fixed text, and its Builder is
 * empty.
 */
package app.xml

class XmlNode {
    override fun toString(): String = "XmlNode(null)"

    class Builder
}
