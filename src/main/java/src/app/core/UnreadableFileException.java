package app.core;

//
// Thrown when a file can't be read.
//

public final class UnreadableFileException extends HerdrException {
    /**
     * The message is fixed and no cause is attached.
     */
    public UnreadableFileException() {
        super("Couldn't read this file");
    }

}
