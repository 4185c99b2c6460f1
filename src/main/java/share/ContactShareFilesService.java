package share;

import android.net.Uri;

import com.belvivia.moss.sdk.model.res.FileUploadRes;

import java.util.Map;

/**
 * Files shared into the app from other apps: their finished uploads, and a listener told when the
 * whole batch has been uploaded.
 */
public interface ContactShareFilesService {
    Map<Uri, FileUploadRes> getShareUris();

    void addShareFileUploadStateListener(ShareFileUploadStateListener listener);

    void removeShareFileUploadStateListener();

    void onUploadCompleted();
}
