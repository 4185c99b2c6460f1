/*
 * Kotlin one-argument function that answers whether the held collection contains its argument,
 * returning the boxed Boolean from contains.
 */
package app.filter;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class ContainsFilter implements Function1 {

    public final int kind;

    public final Collection collection;

    public ContainsFilter(int kind, Collection collection) {
        super();
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object o) {
        // Both branches give the same answer; any kind other than 0, negatives included, also
        // makes FilterDefaults load first.
        switch (this.kind) {
            case 0:
                return this.collection.contains(o);
            default:
                // Reading the field also initializes FilterDefaults.
                int value = FilterDefaults.value;
                return this.collection.contains(o);
        }
    }

}
