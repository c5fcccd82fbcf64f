package app.core;

/**
 * A text file read from the host: its text (cut at the size the phone shows), the file's size and
 * mtime, whether the text was cut, whether the file is binary, and its MIME type when known.
 */
public final class TextFile {
    public final String text;
    public final long size;
    public final long mtime;
    public final boolean truncated;
    public final boolean binary;
    public final String mime;

    public TextFile(String text, long size, long mtime, boolean truncated, boolean binary, String mime) {
        this.text = text;
        this.size = size;
        this.mtime = mtime;
        this.truncated = truncated;
        this.binary = binary;
        this.mime = mime;
    }

    @Override
    public String toString() {
        return "TextFile(size=" + this.size + ", mtime=" + this.mtime + ", truncated=" + this.truncated + ", binary=" + this.binary + ", mime=" + this.mime + ")";
    }
}
