/*
 * Contract for task executors: a() supplies one Executor, b() a SerialExecutorImpl, and the
 * default c() hands a Runnable to b().
 */
package androidx.work.impl.utils.taskexecutor;

import androidx.work.impl.utils.SerialExecutorImpl;

import androidx.annotation.Keep;

import java.util.concurrent.Executor;

@Keep
public interface b_2 {
    default void c(Runnable runnable) {
        b().execute(runnable);
    }

    Executor a();

    SerialExecutorImpl b();
}
