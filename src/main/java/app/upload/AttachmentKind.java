/*
 * Names two attachment kinds, IMAGE and FILE, with no extra data.
 */
package app.upload;

public enum AttachmentKind {
    IMAGE, FILE;
}
