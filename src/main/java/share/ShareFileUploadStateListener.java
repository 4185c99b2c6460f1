package share;

/**
 * Told when every shared file of a batch has been uploaded.
 */
public interface ShareFileUploadStateListener {
    void onUploadFinished();
}
