/*
 * Constant tables of file extensions and MIME types, plus a helper that writes a SHA-256 digest of
 * a byte array as hex. The tables are independent of one another: the office, text and MIME
 * entries are lists, and the image extensions are a set.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Set;

/** File extension and MIME type lists, and SHA-256 hex digests. */
public abstract class FileKinds {
    public static final List officeExtensions = CollectionsKt.listOf(new String[]{"pdf", "docx", "xlsx", "pptx", "doc", "xls", "ppt"});

    public static final List textExtensions = CollectionsKt.listOf(new String[]{"txt", "md", "markdown", "rst", "csv", "tsv", "json", "jsonl", "log", "yaml", "yml", "toml", "ini", "conf", "cfg", "xml", "html", "htm", "css", "js", "ts", "tsx", "jsx", "py", "rb", "go", "rs", "java", "kt", "swift", "c", "h", "cc", "cpp", "hpp", "cs", "php", "sh", "bash", "zsh", "sql", "diff", "patch", "tex", "srt", "vtt"});

    /**
     * Despite its name, it also admits images, PDF, office formats and application/octet-stream,
     * so it matches far more than plain text.
     */
    public static final List textMimeTypes = CollectionsKt.listOf(new String[]{"image/*", "text/*", "application/pdf", "application/json", "application/xml", "application/x-yaml", "application/x-sh", "application/javascript", "application/sql", "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/octet-stream"});

    public static final Set imageExtensions = SetsKt.setOf(new String[]{"png", "jpg", "jpeg", "gif", "webp", "heic", "heif", "bmp", "avif", "dng"});

    /**
     * Hashes the whole array in one call, and the 32-byte digest becomes 64 lowercase hex
     * characters. Formatting a Byte with %02x prints its unsigned value, so -1 prints as "ff" and
     * 10 as "0a". Every Java platform must provide SHA-256, so the declared
     * NoSuchAlgorithmException is not expected in practice.
     */
    public static String sha256Hex(byte[] data) throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(data, "data");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (byte b : digest) {
            if (++count > 1) {
                builder.append("");
            }
            builder.append(String.format("%02x", Byte.valueOf(b)));
        }
        builder.append("");
        return builder.toString();
    }
}
