/*
 * Cancel listener that d_2 registers on its signal; onCancel reads the adapter held by that task.
 */
package androidx.print;

import android.os.CancellationSignal;

class c_2 implements CancellationSignal.OnCancelListener
{

    public final d_2 a;

    public c_2(d_2 task)
    {
        this.a = task;
    }

    @Override
    public final void onCancel()
    {
        a.e.getClass();
        throw null;
    }
}
