/*
 * Thread factory that names each new thread with the stored name and applies the stored daemon
 * flag, so every thread from one factory shares one name.
 */
package okhttp3.internal;

import java.util.TimeZone;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String a;
    public final boolean b;

    public NamedThreadFactory(String name, boolean daemon) {
        this.a = name;
        this.b = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Touches Util so it is loaded before the thread is created.
        TimeZone timeZone = Util.UTC;
        Thread result = new Thread(runnable, a);
        // Allowed here because the thread is not yet started; setDaemon on a live thread would
        // throw.
        result.setDaemon(b);
        return result;
    }
}
