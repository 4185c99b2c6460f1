/*
 * Empty concrete subclass of NodeKinds.Leaf with no state or behaviour.
 */
package app.model2;

public class TextNode extends NodeKinds.Leaf {}
