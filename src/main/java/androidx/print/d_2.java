/*
 * Background layout task started by b_2.c_2.onLayout with the cancel signal, new and old
 * attributes and the layout callback. onPreExecute attaches a c_2 listener to the signal.
 * onPostExecute stores the result in the adapter's field a, then reports the layout finished when
 * it is non-null or failed when it is null; onCancelled reports cancelled.
 */
package androidx.print;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

class d_2 extends AsyncTask
{
        public final b_2.c_2 e;
        public final CancellationSignal a;
        public final PrintAttributes b;
        public final PrintAttributes c;
        public final PrintDocumentAdapter.LayoutResultCallback d;

    @Override
    public final void onPreExecute()
    {
        c_2 handler = new c_2(this);
        // onPreExecute runs before doInBackground, so a cancel during the background step reaches
        // the listener.
        a.setOnCancelListener(handler);
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        Uri[] uris = (Uri[]) params;
        e.getClass();
        throw null;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        if (bitmap != null)
            {
                throw null;
            }

        // Storing the result lets later onLayout calls on the same adapter finish at once without
        // a new task.
        e.a = bitmap;
        if (bitmap != null)
            {
                d.onLayoutFinished(new PrintDocumentInfo.Builder(null)
                .setContentType(1)
                .setPageCount(1)
                .build(), !b.equals(c));
            }
        else
            {
                d.onLayoutFailed(null);
            }
        }

    @Override
    public final void onCancelled(Object result)
    {
            Bitmap bitmap = (Bitmap) result;
            // AsyncTask runs this instead of onPostExecute after cancellation, so the callback
            // hears cancelled rather than finished or failed.
            d.onLayoutCancelled();
    }

    public d_2(b_2.c_2 adapter, CancellationSignal cancellationSignal,
                      PrintAttributes newAttributes, PrintAttributes oldAttributes,
                      PrintDocumentAdapter.LayoutResultCallback callback)
        {
                this.e  = adapter;
                this.a = cancellationSignal;
                this.b = newAttributes;
                this.c = oldAttributes;
                this.d     = callback;
        }
}
