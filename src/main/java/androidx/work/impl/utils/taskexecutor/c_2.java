/*
 * Implements b_2 with two executors. a() returns one that posts each Runnable to a Handler on the
 * main looper, and b() returns a SerialExecutorImpl built once around the ExecutorService given to
 * the constructor.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;

import androidx.annotation.Keep;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

@Keep
public class c_2 implements b_2 {
    /**
     * Bound to the main looper, so every Runnable that executor c posts runs on the main thread.
     */
    public final Handler b = new Handler(Looper.getMainLooper());
    public final Executor c = new Executor() {
        @Override
        public final void execute(Runnable command) {
            c_2.this.b.post(command);
        }
    };
    public final SerialExecutorImpl a;

    public c_2(ExecutorService backgroundExecutor) {
        this.a = new SerialExecutorImpl(backgroundExecutor);
    }

    @Override
    public final Executor a() {
        return this.c;
    }

    @Override
    public final SerialExecutorImpl b() {
        return this.a;
    }
}
