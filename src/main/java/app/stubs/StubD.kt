/*
 * Empty class with no members, created only through its default no-argument constructor.
 */
package app.stubs

class StubD
