package app.core;

import collections.MapUtils;
import functions.AgentReadyListener;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import runtime.Intrinsics;

public final class ByteAppendUpdate implements AgentReadyListener {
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

        LinkedHashSet set = new LinkedHashSet(MapUtils.mapCapacity(pieces.size() + 1));
        set.addAll((Collection) pieces);
        set.add(boxedPieceIndex);

        long offset = !pieceInSet ? received + data.length : received;
        return DownloadState.copy(downloadState, offset, set, version, total, 40);
    }
}
