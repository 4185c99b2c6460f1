/*
 * Lazily creates one shared instance of a Service implementation.
 */
package app.instance;

public class SingletonHolder implements Service {
    public static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        // The second check under the class lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }
}
