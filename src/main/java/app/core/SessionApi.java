package app.core;

import app.download.PagedDownload;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.json.JsonObject;

/**
 * Calls made against the host. Every method except getChunkSize returns Object and takes a
 * completion; only getChunkSize (the upload chunk size in bytes) returns a plain int.
 */
public interface SessionApi {
   /**
    * The entry's source is read page by page through this API's readFile, so the download runs
    * through the same API instance. The result is the downloaded file.
    */
   default Object download(DownloadEntry entry, Function2<? super Long, ? super Long, Unit> sink, Continuation<? super File> task) {
      FileDownloadRequest source = entry.config;
      return PagedDownload.download(this, entry, source, sink, task);
   }

   Object getHostState(Continuation<? super HostState> completion);

   Object createAgent(NewAgentRequest request, Continuation<? super NewAgentResult> completion);

   Object readFile(String pane, String path, int offset, boolean binary, Long limit, Continuation<? super FileChunk> completion);

   int getChunkSize();

   Object readTranscript(String pane, int count, String cursor, Continuation<? super TranscriptPage> completion);

   Object getTree(Continuation<? super TreeResponse> completion);

   Object focus(String tab, String workspace, Continuation<? super Unit> call);

   /**
    * readHistory is the only call here that declares a checked exception, InvalidInputException.
    */
   Object readHistory(String pane, int count, Continuation<? super String> completion) throws InvalidInputException;

   Object listAgents(Continuation<? super List<AgentInfo>> completion);

   Object readPane(String pane, int count, String cursor, Continuation<? super String> completion);

   Object getStateFor(AppMode mode, Continuation<? super CoreState> completion);

   Object getAgentKinds(Continuation<? super AgentKinds> completion);

   Object sendKeys(String pane, List<String> keys, Continuation<? super Unit> completion);

   Object sendText(String pane, String text, Continuation<? super Unit> completion);

   Object readPaneText(String pane, Continuation<? super PaneText> completion);

   Object runCommand(String command, Map<String, Object> arguments, AppMode mode, Continuation<? super JsonObject> completion);

   Object upload(Map<String, Object> fields, Continuation<? super JsonObject> completion);

   Object listFiles(String pane, String path, boolean start, Continuation<? super DirListing> completion);

   Object listCommands(String pane, String agent, Continuation<? super List<SlashCommand>> completion);
}
