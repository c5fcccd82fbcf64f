package app.core

import java.io.IOException

/** A page of a paged download is not of the file held so far: the download starts again. */
class ResumeMismatchException : IOException("The file changed on the host while it was downloading")

/** The first page of a paged download told nothing of the file's size and version. */
class MissingMetadataException : IOException("The host didn't say how big the file is")

/** A direct download's connection broke off while the file came: it is resumed. */
class TransferException(message: String?, cause: Throwable?) : IOException(message, cause)

/** A direct download's answer goes on past the end of the file. */
class RangeExceededException : IOException("The host sent more than the file's size")
