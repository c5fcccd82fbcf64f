package app.core;

import app.compose.CoroutineTask;
import app.compose.DownloadSink;
import kotlin.coroutines.Continuation;
import app.flow.DownloadFlow;
import app.tasks.DownloadTask;
import app.upload.ManagerSuspendCall;
import java.util.List;
import java.util.Map;

/**
 * Calls made against the host. Every method except getApiVersion returns Object and takes a
 * completion; only getApiVersion returns a plain int.
 */
public interface SessionApi {
   /**
    * The entry's source goes into a DownloadTask built with this API, so the download runs through
    * the same API instance. The result is whatever collect returns.
    */
   default Object download(DownloadEntry entry, DownloadSink sink, CoroutineTask task) {
      DownloadSource source = entry.source;
      return new DownloadFlow(entry, new DownloadTask(this, source, null)).collect(sink, task);
   }

   Object getState(Continuation completion);

   Object createAgent(NewAgentRequest request, Continuation completion);

   Object openSession(String first, String second, int number, boolean flag, Long since, Continuation completion);

   int getApiVersion();

   Object readTranscript(String pane, int count, String cursor, Continuation completion);

   Object getTree(Continuation completion);

   Object focus(String pane, String target, ManagerSuspendCall call);

   /**
    * readHistory is the only call here that declares a checked exception, InvalidInputException.
    */
   Object readHistory(String pane, int count, Continuation completion) throws InvalidInputException;

   Object getAgents(Continuation completion);

   Object readPane(String pane, int count, String cursor, Continuation completion);

   Object getStateFor(AppMode mode, Continuation completion);

   Object getAgentKinds(Continuation completion);

   Object sendKeys(Continuation completion, String pane, List keys);

   Object sendText(String pane, String text, Continuation completion);

   Object query(String key, Continuation completion);

   Object runCommand(String command, Map arguments, NewAgentRequest request, Continuation completion);

   Object upload(Map fields, Continuation completion);

   Object setFlag(String first, String second, boolean flag, Continuation completion);

   Object listCommands(String first, String second, Continuation completion);
}
