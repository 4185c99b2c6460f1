/*
 * Empty concrete subclass of NodeKinds.Branch with no state or behaviour.
 */
package app.model2;

public class ValueBranch extends NodeKinds.Branch {}
