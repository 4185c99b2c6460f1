package app.model;

import com.google.common.base.Objects;


/**
 * Gives all instances one shared identity. equals is true for any EqualityBase, subclasses
 * included, and false for null or for other types. hashCode hashes two fixed false values, so
 * every instance has the same hash.
 */
public class EqualityBase {

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EqualityBase) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(new Object[]{
                Boolean.valueOf(false),
                Boolean.valueOf(false)
        });
    }


    public static class BaseBuilder {
    }

}
