package app.upload

import app.core.UploadedFile

/** The file that an upload's last answer names: its size in bytes and its path on the host. */
fun UploadedImage(size: Int, path: String): UploadedFile = UploadedFile(size, path)
