/*
 * Builds a map from a set of dependencies at construction. Each provider is stored under the same
 * ExtendedHolder.class key, so the map ends with one entry, the provider of the last element the
 * iterator returns. An empty set leaves the map empty.
 */
package app.model;


import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ComponentRegistry {
    public final HashMap components;

    public ComponentRegistry(Set set) {
        components = new HashMap();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ComponentDependency dependency = (ComponentDependency) iterator.next();
            components.put(ExtendedHolder.class, dependency.provider);
        }
    }

    public static class ComponentDependency {
        public final Provider provider;

        public ComponentDependency(Provider provider) {
            this.provider = provider;
        }
    }

}
