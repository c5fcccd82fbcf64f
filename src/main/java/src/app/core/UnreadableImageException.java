package app.core;

//
// Thrown when an image can't be read.
//

public final class UnreadableImageException extends HerdrException {
    /**
     * The message is fixed and no cause is attached.
     */
    public UnreadableImageException() {
        super("Couldn't read this image");
    }

}
