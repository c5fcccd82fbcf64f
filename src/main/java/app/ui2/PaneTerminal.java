package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;

import app.compose.ComposerUtil;
import app.terminal.DemoTerminalSession;
import app.core.ConnectionState;
import app.core.ScrollModeIdle;
import app.core.Scroller;
import app.core.ServerConfig;
import app.core.TerminalOutput2;
import app.core.TerminalSession2;
import app.events.EventSink;
import app.helpers.CollectionsHelper;
import app.settings.AppSettings;
import app.state.MutableValue;
import app.util.AppContext;

import com.termux.terminal.TerminalEmulator;
import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalView;

import java.io.ByteArrayOutputStream;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class PaneTerminal {
   public ByteArrayOutputStream sessionOutput;
   public final Context context;
   public final String paneName;
   public final AppSettings settings;
   public final TerminalOutput2 deliverySource;
   public final EventSink deliver;
   public final ShellActions keyModifiers;
   public final MutableValue paneSelected;
   public final MutableValue outputReceived;
   public final MutableValue ctrlLatch;
   public final MutableValue altLatch;
   public final MutableValue shiftLatch;
   public final MutableValue pendingInput;
   public final MutableValue scrollEnabled;
   public final TerminalOutput2 transport;
   public final TerminalSession terminalSession;
   public TerminalView terminalView;
   public TerminalScrollController mouseHandler;

	public static final byte[] SESSION_ENDED_MESSAGE;

	public boolean pendingFlag;

	// Returns true when the touch is consumed by pane or mouse-tracking scrolling.
	public static final boolean handleMouseEvent(PaneTerminal terminal, MotionEvent event, Float scrollAmount, boolean hasScrolled, Float flingVelocity) {
		TerminalEmulator emulator = terminal.terminalSession.getEmulator();
		if(emulator != null) {
			TerminalView view = terminal.terminalView;
			if(view == null || !view.isSelectingText()) {
				boolean forward = Intrinsics.areEqual((ConnectionState)terminal.paneSelected.getValue(), Scroller.INSTANCE)
						&& (terminal.getPaneName() != null
								? ((Boolean)terminal.keyModifiers.invoke()).booleanValue()
								: emulator.isMouseTrackingActive());
				if(!forward) {
					if(terminal.getPaneName() == null && !emulator.isMouseTrackingActive()
							&& !emulator.isAlternateBufferActive()) {
						return false;
					}
				}else {
					TerminalScrollController sc = terminal.mouseHandler;
					if(sc != null) {
						if(scrollAmount != null) {
							sc.onTouchScroll(event, scrollAmount, hasScrolled);
						}
						if(flingVelocity != null) {
							sc.fling(flingVelocity);
						}
					}
				}
				return true;
			}
		}
		return false;
	}


   public final void updateTextSize() {
      TerminalView view = this.terminalView;
      if(view != null) {
         int fontPx = (int)TypedValue.applyDimension(2, settings.uiFontSize.getValue(), context.getResources().getDisplayMetrics());
         view.setTextSize(fontPx < 6 ? 6 : fontPx);
      }

   }

   public final void sendPrefixed(String key) {
      TerminalScrollController mouseHandler = this.mouseHandler;
      if(mouseHandler != null) {
         mouseHandler.reset();
      }

      String phrase = "\u0002".concat(key);
      this.transport.sendText(phrase);
   }

   public final void sendKey(char key) {
      TerminalScrollController mouseHandler = this.mouseHandler;
      if(mouseHandler != null) {
         mouseHandler.reset();
      }

      MutableValue shiftLatch = this.shiftLatch;
      String encoded = CollectionsHelper.encodeKey(key, (Boolean)shiftLatch.getValue(), isAltLatched(), isCtrlLatched());
      this.transport.sendText(encoded);
      Boolean cleared = Boolean.FALSE;
      this.ctrlLatch.setValue(cleared);
      this.altLatch.setValue(cleared);
      shiftLatch.setValue(cleared);
   }

   public final boolean isAltLatched() {
      return ((Boolean)this.altLatch.getValue()).booleanValue();
   }

   public final boolean isCtrlLatched() {
	   return (Boolean)ctrlLatch.getValue();
	}

   public final String getPaneName() {
      String name = this.paneName;
      if(StringsKt.startsWith(name, "pane:", false)) {
         return StringsKt.substringAfter(name, "pane:", name);
      }

      return null;
   }

   public final boolean isNotShellSession() {
	      String name = this.paneName;
	      Intrinsics.checkNotNullParameter(name, "name");
	      return !name.equals("shell");
   }

   public final void pasteFromClipboard() {
      Context context = this.context;
      ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
      if(clipboard != null) {
         ClipData clip = clipboard.getPrimaryClip();
         if(clip != null) {
            ClipData.Item item = clip.getItemAt(0);
            if(item != null) {
               CharSequence text = item.coerceToText(context);
               if(text != null) {
                  String pasted = text.toString();
                  if(pasted != null) {
                     TerminalEmulator emulator = this.terminalSession.getEmulator();
                     if(emulator != null) {
                        emulator.paste(pasted);
                     }
                  }
               }
            }
         }
      }

   }

   public final void sendText(String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      TerminalScrollController mouseHandler = this.mouseHandler;
      if(mouseHandler != null) {
         mouseHandler.reset();
      }

      this.transport.sendText(text);
   }

   public final void scrollByPage(boolean up) {
	   TerminalEmulator emulator = terminalSession.getEmulator();
	   if (emulator != null) {
	      int rows = emulator.mRows;
	      if (getPaneName() != null) {
	         if (!((Boolean)keyModifiers.invoke()).booleanValue()) {
	            int page = Math.max(1, rows / 2);
	            transport.scroll(page, 1, up);
	            return;
	         }

	         TerminalScrollController scroller = mouseHandler;
	         if (scroller != null) {
	            scroller.requestScroll(up, Math.max(1, rows / 6), null);
	            return;
	         }
	      } else if (!emulator.isMouseTrackingActive()) {
	         TerminalView view = terminalView;
	         if (view != null) {
	            int half = rows / 2;
	            view.scrollLocal(up ? -Math.max(1, half) : Math.max(1, half));
	            return;
	         }
	      } else {
	         TerminalScrollController scroller = mouseHandler;
	         if (scroller != null) {
	            Integer x = emulator.getCursorCol();
	            Integer y = emulator.getCursorRow();
	            scroller.requestScroll(up, 3, new Pair(x, y));
	         }
	      }
	   }

	}

	static {
	   byte[] bytes = "\r\n\u001b[90m[Session ended]\u001b[0m\r\n".getBytes(Charsets.UTF_8);
	   Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
	   SESSION_ENDED_MESSAGE = bytes;
	}

   public PaneTerminal(Context context, ServerConfig host, String paneName, AppSettings settings, TerminalOutput2 sharedOutput, EventSink deliver, ShellActions modifiers) {

      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(settings,"settings");

     Intrinsics.checkNotNullParameter(deliver, "deliver");
      this.context = context;
      this.paneName = paneName;
      this.settings = settings;
      this.deliverySource = sharedOutput;
      this.deliver = deliver;
      this.keyModifiers = modifiers;
      this.paneSelected = ComposerUtil.mutableStateOf(ScrollModeIdle.INSTANCE);
      this.outputReceived = ComposerUtil.mutableStateOf(Boolean.valueOf(false));
      this.ctrlLatch = ComposerUtil.mutableStateOf(Boolean.valueOf(false));
      this.altLatch = ComposerUtil.mutableStateOf(Boolean.valueOf(false));
      this.shiftLatch = ComposerUtil.mutableStateOf(Boolean.valueOf(false));
      this.pendingInput = ComposerUtil.mutableStateOf((Object)null);
      this.scrollEnabled = ComposerUtil.mutableStateOf(Boolean.valueOf(false));
      this.transport = sharedOutput != null?sharedOutput:(host.isDemo()?(TerminalOutput2) (new DemoTerminalSession(deliver)) : new TerminalSession2(host, deliver));
      TerminalSession sess = new TerminalSession(5000, new PaneSessionClient(this), new SessionOutputSink(this));
      this.terminalSession = sess;
      this.transport.detach(new TerminalCallbacks(this, 1));
      this.transport.attach(new TerminalCallbacks(this, 2));
   }

}
