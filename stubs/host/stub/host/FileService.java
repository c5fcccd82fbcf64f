// Stand-in for the herdr host, written from the app's client code: files of the served folder.
package stub.host;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * The files API: listing and reading files under the served folder ({@code /api/fs/list},
 * {@code /api/fs/read}), downloads with Range, If-Range and ETag ({@code /api/fs/download}) and
 * uploads written to disk in pieces ({@code /api/upload}). Paths are relative to the folder;
 * nothing outside it is served.
 */
final class FileService {
    /** Entries listed at most per folder. */
    static final int LIST_MAX = 2000;
    /** Download size cap when the request gives no limit. */
    static final long DOWNLOAD_DEFAULT_LIMIT = 8L * 1024 * 1024;
    static final int MAX_UPLOADS = 8;
    /** With {@code --cut-download N}: the first whole download breaks off after N bytes, as a dropped connection. */
    static long cutAfter = -1;
    /** With {@code --download-rate N}: a download's body comes at N bytes a second. */
    static long downloadRate = -1;

    private final Path root;
    private final Path uploads;
    final long uploadMax;
    /** How long each upload piece is held before it is taken (--upload-delay), in ms. */
    long uploadDelay;
    private final Herd herd;
    private final Map<String, Upload> open = new HashMap<>();

    private static final class Upload {
        final Path part;
        final long size;
        final String name;
        long touched = System.currentTimeMillis();

        Upload(Path part, long size, String name) {
            this.part = part;
            this.size = size;
            this.name = name;
        }
    }

    FileService(Path root, Path uploads, long uploadMax, Herd herd) {
        this.root = root.toAbsolutePath().normalize();
        this.uploads = uploads.toAbsolutePath().normalize();
        this.uploadMax = uploadMax;
        this.herd = herd;
    }

    Path resolve(String path) throws HttpError {
        Path p = root.resolve(path == null ? "" : path.startsWith("/") ? path.substring(1) : path).normalize();
        try {
            // A link may point out of the folder: what it leads to must be inside too.
            if (!p.startsWith(root) || Files.exists(p) && !p.toRealPath().startsWith(root.toRealPath())) {
                throw new HttpError(403, "Outside the served folder");
            }
        } catch (IOException e) {
            throw new HttpError(403, "Outside the served folder");
        }
        return p;
    }

    private String relative(Path p) {
        return root.relativize(p).toString();
    }

    /** The folder a pane works in, relative to the served folder ("" when it is elsewhere). */
    private String start(String pane) {
        Pane p = pane == null ? herd.focusedPane() : herd.pane(pane);
        if (p == null) {
            return "";
        }
        Path cwd = Path.of(p.cwd()).toAbsolutePath().normalize();
        return cwd.startsWith(root) ? relative(cwd) : "";
    }

    Map<String, Object> list(Map<String, Object> body) throws HttpError, IOException {
        String pane = Json.str(body, "pane");
        String path = Json.str(body, "path");
        String start = start(pane);
        if (Json.bool(body, "start") && (path == null || path.isEmpty())) {
            path = start;
        }
        Path dir = resolve(path);
        if (!Files.isDirectory(dir)) {
            throw new HttpError(404, "Not a folder: " + path);
        }
        List<Path> children;
        try (Stream<Path> s = Files.list(dir)) {
            children = new ArrayList<>(s.toList());
        } catch (java.nio.file.AccessDeniedException e) {
            throw new HttpError(403, "Permission denied: " + path);
        }
        children.sort(Comparator.comparing((Path c) -> !Files.isDirectory(c))
                .thenComparing(c -> c.getFileName().toString().toLowerCase()));
        List<Object> entries = new ArrayList<>();
        for (Path c : children.subList(0, Math.min(LIST_MAX, children.size()))) {
            boolean link = Files.isSymbolicLink(c);
            boolean isDir = Files.isDirectory(c);
            long size = 0;
            double mtime = 0;
            try {
                BasicFileAttributes a = Files.readAttributes(c, BasicFileAttributes.class);
                size = isDir ? 0 : a.size();
                mtime = a.lastModifiedTime().toMillis() / 1000.0;
            } catch (IOException e) {
                // a dangling link: listed with no size or time
            }
            Map<String, Object> e = Json.map("name", c.getFileName().toString(), "kind", isDir ? "dir" : "file",
                    "size", size, "mtime", mtime);
            if (link) {
                e.put("", Files.readSymbolicLink(c).toString());
            }
            if (!Files.isReadable(c)) {
                e.put("denied", "Permission denied");
            }
            e.put("link", link);
            entries.add(e);
        }
        Map<String, Object> out = Json.map("pane", pane, "root", root.toString(), "path", relative(dir),
                "start", start, "entries", entries, "total", children.size(), "truncated", children.size() > LIST_MAX);
        out.put("", inRepository(dir));
        return out;
    }

    private static boolean inRepository(Path dir) {
        for (Path p = dir; p != null; p = p.getParent()) {
            if (Files.exists(p.resolve(".git"))) {
                return true;
            }
        }
        return false;
    }

    /** One piece of a file: text (whole UTF-8 characters) or base64 data, and where the next piece starts. */
    Map<String, Object> read(Map<String, Object> body) throws HttpError, IOException {
        String path = Json.str(body, "path");
        Path file = resolve(path);
        if (!Files.isRegularFile(file)) {
            throw new HttpError(404, "No such file: " + path);
        }
        if (!Files.isReadable(file)) {
            throw new HttpError(403, "Permission denied: " + path);
        }
        boolean wantBinary = Json.bool(body, "binary");
        Long offsetArg = Json.num(body, "offset");
        long offset = offsetArg == null ? 0 : Math.max(0, offsetArg);
        Long limit = Json.num(body, "limit");
        int max = (int) Math.max(1, Math.min(1024 * 1024, limit != null ? limit : wantBinary ? 40960 : 65536));
        long size = Files.size(file);
        long mtime = Files.getLastModifiedTime(file).toMillis();
        boolean binary = wantBinary || looksBinary(file);
        Map<String, Object> out = Json.map("pane", Json.str(body, "pane"), "path", relative(file), "size", size,
                "offset", offset);
        out.put("binary", binary);
        out.put("mime", mime(file, binary));
        out.put("mtime", mtime);
        if (binary && !wantBinary) {
            // A binary file asked for as text: only what it is, no content.
            return out;
        }
        byte[] bytes = readAt(file, offset, max);
        int n = bytes.length;
        if (!binary) {
            n = wholeCharacters(bytes, offset + n >= size);
            out.put("text", new String(bytes, 0, n, StandardCharsets.UTF_8));
        } else {
            out.put("data", Base64.getEncoder().encodeToString(bytes));
        }
        if (offset + n < size) {
            out.put("next", offset + n);
        }
        return out;
    }

    private static byte[] readAt(Path file, long offset, int max) throws IOException {
        try (FileChannel ch = FileChannel.open(file, StandardOpenOption.READ)) {
            long left = Math.max(0, ch.size() - offset);
            ByteBuffer buf = ByteBuffer.allocate((int) Math.min(max, left));
            while (buf.hasRemaining() && ch.read(buf, offset + buf.position()) > 0) {
                // keep reading
            }
            return java.util.Arrays.copyOf(buf.array(), buf.position());
        }
    }

    /** How many leading bytes end on a character boundary (all of them at the end of the file). */
    private static int wholeCharacters(byte[] b, boolean atEnd) {
        int n = b.length;
        if (atEnd || n == 0) {
            return n;
        }
        int i = n - 1;
        int back = 0;
        while (i >= 0 && back < 3 && (b[i] & 0xC0) == 0x80) {
            i--;
            back++;
        }
        if (i < 0) {
            return n;
        }
        int lead = b[i] & 0xFF;
        int len = lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : lead >= 0xC0 ? 2 : 1;
        return i + len <= n ? n : i;
    }

    private static boolean looksBinary(Path file) throws IOException {
        byte[] head = readAt(file, 0, 8192);
        for (byte x : head) {
            if (x == 0) {
                return true;
            }
        }
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(head, 0, wholeCharacters(head, false)));
            return false;
        } catch (CharacterCodingException e) {
            return true;
        }
    }

    static String mime(Path file, boolean binary) {
        String type = null;
        try {
            type = Files.probeContentType(file);
        } catch (IOException ignored) {
            // unknown
        }
        if (type == null) {
            type = java.net.URLConnection.guessContentTypeFromName(file.getFileName().toString());
        }
        return type != null ? type : binary ? "application/octet-stream" : "text/plain";
    }

    static String etag(Path file) throws IOException {
        return "\"" + Long.toHexString(Files.size(file)) + "-"
                + Long.toHexString(Files.getLastModifiedTime(file).toMillis()) + "\"";
    }

    /** GET /api/fs/download?path&pane&limit: the bytes, whole (200) or from a resume point (206). */
    MockResponse download(RecordedRequest request) throws HttpError, IOException {
        String path = request.getRequestUrl().queryParameter("path");
        String limitArg = request.getRequestUrl().queryParameter("limit");
        Path file = resolve(path);
        if (!Files.isRegularFile(file)) {
            throw new HttpError(404, "No such file: " + path);
        }
        if (!Files.isReadable(file)) {
            throw new HttpError(403, "Permission denied: " + path);
        }
        long size = Files.size(file);
        long limit;
        try {
            limit = limitArg != null ? Long.parseLong(limitArg) : DOWNLOAD_DEFAULT_LIMIT;
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Bad limit " + limitArg);
        }
        if (size > limit) {
            throw new HttpError(413, "The file is larger than " + limit + " bytes");
        }
        String etag = etag(file);
        long from = 0;
        String range = request.getHeader("Range");
        String ifRange = request.getHeader("If-Range");
        boolean partial = range != null && range.matches("bytes=\\d+-") && (ifRange == null || ifRange.equals(etag));
        MockResponse response = new MockResponse()
                .setHeader("ETag", etag)
                .setHeader("Accept-Ranges", "bytes")
                .setHeader("Content-Type", mime(file, true));
        if (partial) {
            from = Long.parseLong(range.substring(6, range.length() - 1));
            if (from >= size) {
                return response.setResponseCode(416).setHeader("Content-Range", "bytes */" + size);
            }
            response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        } else {
            response.setResponseCode(200);
        }
        // Once only: the whole size is announced, the first bytes sent, and the connection closed.
        boolean cut = !partial && cutAfter >= 0 && cutAfter < size;
        long end = cut ? cutAfter : size;
        cutAfter = cut ? -1 : cutAfter;
        Buffer body = new Buffer();
        try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "r")) {
            raf.seek(from);
            byte[] buf = new byte[65536];
            long left = end - from;
            int n;
            while (left > 0 && (n = raf.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                body.write(buf, 0, n);
                left -= n;
            }
        }
        if (downloadRate > 0) {
            response.throttleBody(downloadRate, 1, java.util.concurrent.TimeUnit.SECONDS);
        }
        if (cut) {
            return response.setBody(body).setHeader("Content-Length", size).setSocketPolicy(SocketPolicy.DISCONNECT_AT_END);
        }
        return response.setBody(body);
    }

    /**
     * POST /api/upload: {upload, offset, size, data, more, name?} pieces written into a part file;
     * the last piece moves it into the uploads folder and answers its path. {upload, action:"cancel"}
     * drops it. Refused: a size over the limit (413), a first piece without a name that isn't a
     * picture (415), more than MAX_UPLOADS at once (429).
     */
    synchronized Map<String, Object> upload(Map<String, Object> body) throws HttpError, IOException {
        String id = Json.str(body, "upload");
        if (id == null || !id.matches("[A-Za-z0-9-]{1,64}")) {
            throw new HttpError(400, "Bad upload id");
        }
        long now = System.currentTimeMillis();
        open.entrySet().removeIf(e -> {
            boolean stale = now - e.getValue().touched > 3_600_000L;
            if (stale) {
                deleteQuietly(e.getValue().part);
            }
            return stale;
        });
        if ("cancel".equals(Json.str(body, "action"))) {
            Upload u = open.remove(id);
            if (u != null) {
                deleteQuietly(u.part);
            }
            return Json.map("ok", true, "cancelled", true);
        }
        if (uploadDelay > 0) {
            try {
                // Lets other requests (a cancel) in meanwhile.
                wait(uploadDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Long size = Json.num(body, "size");
        Long offset = Json.num(body, "offset");
        String data = Json.str(body, "data");
        if (size == null || offset == null || data == null || size < 0 || offset < 0) {
            throw new HttpError(400, "An upload piece needs size, offset and data");
        }
        if (size > uploadMax) {
            throw new HttpError(413, "Larger than " + uploadMax + " bytes");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "The data is not base64");
        }
        Upload u = open.get(id);
        if (u == null) {
            if (offset != 0) {
                // A late piece of a cancelled (or forgotten) upload.
                throw new HttpError(400, "No such upload");
            }
            if (open.size() >= MAX_UPLOADS) {
                throw new HttpError(429, "Too many uploads in progress");
            }
            if (Json.str(body, "name") == null && !isPicture(bytes)) {
                throw new HttpError(415, "Not an image");
            }
            Files.createDirectories(uploads);
            u = new Upload(Files.createTempFile(uploads, ".upload-", ".part"), size, Json.str(body, "name"));
            open.put(id, u);
        }
        if (offset + bytes.length > u.size) {
            open.remove(id);
            deleteQuietly(u.part);
            throw new HttpError(400, "The piece goes past the size");
        }
        u.touched = now;
        try (FileChannel ch = FileChannel.open(u.part, StandardOpenOption.WRITE)) {
            ByteBuffer buf = ByteBuffer.wrap(bytes);
            long at = offset;
            while (buf.hasRemaining()) {
                at += ch.write(buf, at);
            }
        }
        if (Json.bool(body, "more")) {
            return Json.map("ok", true, "pending", true);
        }
        open.remove(id);
        if (Files.size(u.part) != u.size) {
            deleteQuietly(u.part);
            throw new HttpError(400, "The upload is incomplete");
        }
        Path target = unique(uploads, fileName(u));
        Files.move(u.part, target, StandardCopyOption.ATOMIC_MOVE);
        Files.setPosixFilePermissions(target, java.nio.file.attribute.PosixFilePermissions.fromString("rw-r--r--"));
        return Json.map("ok", true, "path", target.toString(), "bytes", u.size);
    }

    private static String fileName(Upload u) throws IOException {
        String name = u.name == null ? "" : Path.of(u.name.replace('\\', '/')).getFileName() == null ? ""
                : Path.of(u.name.replace('\\', '/')).getFileName().toString();
        name = name.replaceAll("[\\x00-\\x1f/]", "").strip();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "upload-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + extension(u.part);
        }
        return name;
    }

    /** Whether the first bytes are those of a PNG, JPEG, GIF or WebP picture. */
    private static boolean isPicture(byte[] h) {
        String ascii = new String(h, 0, Math.min(h.length, 12), StandardCharsets.ISO_8859_1);
        return ascii.startsWith("\u0089PNG") || (h.length > 2 && (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8)
                || ascii.startsWith("GIF8") || (ascii.startsWith("RIFF") && ascii.length() >= 12 && ascii.substring(8, 12).equals("WEBP"));
    }

    /** The extension that the first bytes show (the common image kinds and PDF), else ".bin". */
    private static String extension(Path part) throws IOException {
        byte[] h = readAt(part, 0, 12);
        String ascii = new String(h, StandardCharsets.ISO_8859_1);
        if (ascii.startsWith("\u0089PNG")) return ".png";
        if (h.length > 2 && (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8) return ".jpg";
        if (ascii.startsWith("GIF8")) return ".gif";
        if (ascii.startsWith("RIFF") && ascii.length() >= 12 && ascii.substring(8, 12).equals("WEBP")) return ".webp";
        if (ascii.startsWith("%PDF")) return ".pdf";
        return ".bin";
    }

    private static Path unique(Path dir, String name) {
        Path p = dir.resolve(name);
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 2; Files.exists(p); n++) {
            p = dir.resolve(stem + "-" + n + ext);
        }
        return p;
    }

    private static void deleteQuietly(Path p) {
        try {
            Files.deleteIfExists(p);
        } catch (IOException ignored) {
            // already gone
        }
    }
}
