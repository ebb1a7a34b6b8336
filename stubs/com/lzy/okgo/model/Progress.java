/* Stand-in for OkGo 3.x (not served by any registry): a snapshot of upload or download progress. */
package com.lzy.okgo.model;

public class Progress {
    /** Done part from 0 to 1; 0 while the total size is unknown. */
    public float fraction;
    /** Total bytes, or -1 when unknown. */
    public long totalSize;
    public long currentSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? Math.min(1f, (float) currentSize / totalSize) : 0f;
    }
}
