/*
 * Holds two PrintDocumentAdapter implementations that lay out a one-page document, plus an empty
 * interface. c_2 caches a Bitmap in a: when a is set, layout finishes at once; otherwise it starts
 * a d_2 task, which stores the bitmap in a and reports the layout from its post-execute step. b_3
 * finishes layout at once on every call.
 */
package androidx.print;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import annotations3.ApiMarker;

public final class b_2
{
    @ApiMarker
    public class c_2 extends android.print.PrintDocumentAdapter
    {

        public Bitmap a;

        @Override
        public final void onFinish()
        {
            super.onFinish();
            throw null;
        }

        @Override
        public final void onLayout(PrintAttributes printattributes, PrintAttributes printattributes1, CancellationSignal cancellationsignal, android.print.PrintDocumentAdapter.LayoutResultCallback layoutresultcallback, Bundle bundle)
        {
            synchronized (this)
            {
            }
            // Checked first so a cancelled layout reports back without starting any task.
            if (cancellationsignal.isCanceled())
            {
                layoutresultcallback.onLayoutCancelled();
                return;
            }
            if (a != null)
            {
                // The second argument is true only when the new attributes differ from the old, so
                // an unchanged layout reports its content as unchanged.
                layoutresultcallback.onLayoutFinished((new android.print.PrintDocumentInfo.Builder(null)).setContentType(1).setPageCount(1).build(), printattributes1.equals(printattributes) ^ true);
                return;
            }
            // Passes new attributes before old, the order d_2 expects; the callback is answered
            // later by the task.
            new d_2(this, cancellationsignal, printattributes1, printattributes, layoutresultcallback).execute(new Uri[0]);
        }

        @Override
        public final void onWrite(PageRange apagerange[], ParcelFileDescriptor parcelfiledescriptor, CancellationSignal cancellationsignal, android.print.PrintDocumentAdapter.WriteResultCallback writeresultcallback)
        {
            throw null;
        }
    }

    @ApiMarker
    public class b_3 extends android.print.PrintDocumentAdapter
    {

        @Override
        public final void onFinish()
        {
        }

        @Override
        public final void onLayout(android.print.PrintAttributes printattributes, android.print.PrintAttributes printattributes1, CancellationSignal cancellationsignal, android.print.PrintDocumentAdapter.LayoutResultCallback layoutresultcallback, Bundle bundle)
        {
            // Unlike c_2, never waits on a bitmap and ignores cancellation.
            layoutresultcallback.onLayoutFinished((new android.print.PrintDocumentInfo.Builder(null)).setContentType(1).setPageCount(1).build(), printattributes1.equals(printattributes) ^ true);
        }

        @Override
        public final void onWrite(PageRange apagerange[], ParcelFileDescriptor parcelfiledescriptor, CancellationSignal cancellationsignal, android.print.PrintDocumentAdapter.WriteResultCallback writeresultcallback)
        {
            throw null;
        }
    }

    public interface a_2 {

    }
}
