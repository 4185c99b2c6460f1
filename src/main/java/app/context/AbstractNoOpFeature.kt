/*
 * Member-less StateTag base; StateTag.noOp is an anonymous subclass of it.
 */
package app.context

abstract class AbstractNoOpFeature : StateTag
