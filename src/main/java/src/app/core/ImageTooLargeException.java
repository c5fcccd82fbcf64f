package app.core;

//
// The image exceeds the size limit.
//

public final class ImageTooLargeException extends HerdrException {
    /**
     * The byte count that was rejected; the limit itself is not kept.
     */
    public final int size;

    public ImageTooLargeException(int size) {
        super("Image too large (" + size + " bytes)");
        this.size = size;
    }

}
