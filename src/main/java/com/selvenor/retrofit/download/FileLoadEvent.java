/*
 * Value carrying a download's URL, total size and loaded byte count, filled by the constructor and
 * read through getters.
 */
package com.selvenor.retrofit.download;

public class FileLoadEvent {

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    long total, bytesLoaded;
    String url;

    public FileLoadEvent(String url, long total, long bytesLoaded) {
        this.url = url;
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }
}
