// Stand-in for ArcGIS for Android 10.x's ServerFolder (only as the holder of nested listener types named by host peers; see README).
package com.esri.core.map;

/** Holds only the nested types the host peers name. */
public class ServerFolder {
    public interface ProgressListener {
        void reportProgress(long filesDone, long filesTotal, String fileName, long bytesDone, long bytesTotal);
    }
}
