// Stand-in for ArcGIS for Android 10.x's AttachmentManager (only as the holder of nested listener types named by host peers; see README).
package com.esri.android.map;

/** Holds only the nested types the host peers name. */
public class AttachmentManager {
    public interface AttachmentDownloadListener {
        void onAttachmentDownloadFailed(Exception exception);
        void onAttachmentDownloaded(java.io.File file);
        void onAttachmentDownloading();
    }

    public interface AttachmentRetrievalListener {
        void onAttachmentRetrieved(java.util.List list);
        void onAttachmentRetrieving();
    }
}
