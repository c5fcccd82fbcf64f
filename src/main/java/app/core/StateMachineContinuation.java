/*
 * Suspension frame for ImageUploader.upload. Its fields keep the upload's locals across
 * suspensions: the API, the data, a Base64 encoder, an iterator, a range and an attempt counter.
 * invokeSuspend stores the resumed value, sets the top bit of label and re-enters upload with this
 * frame.
 */
package app.core;

import app.coroutine.Continuation;
import app.coroutine.ContinuationFrame;
import app.listeners.AgentReadyListener;
import app.ranges.IndexRange;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public final class StateMachineContinuation extends ContinuationFrame {
   public SessionApi api;
   public byte[] data;
   public String name;
   public Integer total;
   public AgentReadyListener listener;
   public String title;
   public List parts;
   public Base64.Encoder encoder;
   public Iterator iterator;
   public IndexRange range;
   public int attempt;
   public int width;
   public Object result;
   public int label;

   public StateMachineContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ImageUploader.upload(null, null, null, null, null, this);
   }
}
