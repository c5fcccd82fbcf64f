/*
 * Five error categories, plus a shared ErrorKindCompanion held in Companion.
 */
package app.core;

public enum ErrorKind {
    TOO_LARGE, NOT_IMAGE, BUSY, UNSUPPORTED, OTHER;

    public static final ErrorKindCompanion Companion = new ErrorKindCompanion();
 }
