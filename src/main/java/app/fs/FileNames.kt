@file:JvmName("FileNames")

package app.fs

/**
 * The name a host file is saved under on the phone: the last part of its path, with the
 * characters a file name can't hold replaced. A path with no usable name gives "download".
 */
fun fileName(path: String): String {
    val name = path.substringAfterLast('/').map { if (it == '\\' || it == ':' || it.code < 32) '_' else it }.joinToString("")
    return if (name.isEmpty() || name == "." || name == "..") "download" else name
}
