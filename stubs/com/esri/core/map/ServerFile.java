// Stand-in for ArcGIS for Android 10.x's ServerFile (only as the holder of nested listener types named by host peers; see README).
package com.esri.core.map;

/** Holds only the nested types the host peers name. */
public class ServerFile {
    public interface ProgressListener {
        void reportProgress(String fileName, long bytesDone, long bytesTotal);
    }
}
