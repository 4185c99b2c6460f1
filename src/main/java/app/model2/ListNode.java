/*
 * Empty concrete subclass of NodeKinds.Marker with no state or behaviour.
 */
package app.model2;

public class ListNode extends NodeKinds.Marker {}
