/*
 * Function applied to a DownloadState that records one received piece and returns an updated copy.
 * The position is added to a new LinkedHashSet that is filled from the current pieces, so the
 * input set is not modified. The received count grows by the data length only when the position
 * was not already in the set, and the version and its size go into the copy.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ByteAppendUpdate implements Function1 {
    public final long position;
    public final FileVersion entryMeta;
    public final byte[] data;

    public ByteAppendUpdate(long position, FileVersion entryMeta, byte[] data) {
        this.position = position;
        this.entryMeta = entryMeta;
        this.data = data;
    }

    public final Object invoke(Object obj) {
        DownloadState downloadState = (DownloadState) obj;
        Intrinsics.checkNotNullParameter(downloadState, "");
        long received = downloadState.received;
        Set pieces = downloadState.pieces;
        long pieceIndex = position;
        boolean pieceInSet = pieces.contains(pieceIndex);
        FileVersion version = entryMeta;

        long total = version.size;

        Long boxedPieceIndex = pieceIndex;

        LinkedHashSet set = new LinkedHashSet(MapsKt.mapCapacity(pieces.size() + 1));
        set.addAll((Collection) pieces);
        set.add(boxedPieceIndex);

        // Example: with received 100 and 20 bytes of data, a new position gives 120, while a
        // repeated position keeps 100, so the same piece is not counted twice.
        long offset = !pieceInSet ? received + data.length : received;
        return DownloadState.copy(downloadState, offset, set, version, total, 40);
    }
}
