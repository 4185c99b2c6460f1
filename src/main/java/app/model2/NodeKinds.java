/*
 * Method-free interface that nests four empty abstract base classes.
 */
package app.model2;

public interface NodeKinds {
    abstract class Leaf {}
    abstract class Branch {}
    abstract class Container {}
    abstract class Marker {}
}
