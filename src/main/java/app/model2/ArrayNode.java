/*
 * Empty concrete subclass of NodeKinds.Container with no state or behaviour.
 */
package app.model2;

public class ArrayNode extends NodeKinds.Container {}
