/*
 * Groups raw bytes with a content type and a file name; the array is kept by reference, not
 * copied.
 */
package app.analytics;

public final class PayloadBlob {
    public final byte[] data;
    public final String contentType;
    public final String fileName;

    public PayloadBlob(byte[] data, String contentType, String fileName) {
        this.data = data;
        this.contentType = contentType;
        this.fileName = fileName;
    }
}
