package app.ui2;

import app.core.Connecting;
import app.state.MutableValue;
import app.core.Scroller;

import com.termux.terminal.TerminalEmulator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalActions implements Function0 {
    public final int index;
    public final PaneTerminal target;

    public TerminalActions(PaneTerminal terminalController, int i) {
        this.index = i;
        this.target = terminalController;
    }

    @Override
    public final Object invoke() {
        PaneTerminal terminalController = this.target;
        switch (index) {
            case 0:
                return terminalController.terminalSession.getEmulator();
            case 1: {
                boolean mouseScroll = false;
                if (Intrinsics.areEqual(terminalController.paneSelected.getValue(), Scroller.INSTANCE)) {
                    boolean mouseActive;
                    if (terminalController.getPaneName() != null) {
                        mouseActive = (Boolean) terminalController.keyModifiers.invoke();
                    } else {
                        TerminalEmulator emulator = terminalController.terminalSession.getEmulator();
                        mouseActive = emulator != null && emulator.isMouseTrackingActive();
                    }
                    if (mouseActive) {
                        mouseScroll = true;
                    }
                }
                return Boolean.valueOf(mouseScroll);
            }
            case 2:
                terminalController.ctrlLatch.setValue(Boolean.FALSE);
                terminalController.altLatch.setValue(Boolean.FALSE);
                terminalController.shiftLatch.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                terminalController.scrollByPage(true);
                return Unit.INSTANCE;
            case 4:
                terminalController.scrollByPage(false);
                return Unit.INSTANCE;
            case 5:
                TerminalScrollController n = terminalController.mouseHandler;
                if (n != null) {
                    n.flushPending();
                }
                return Unit.INSTANCE;
            case 6:
                TerminalScrollController n2 = terminalController.mouseHandler;
                if (n2 != null) {
                    n2.reset();
                }
                return Unit.INSTANCE;
            case 7:
                terminalController.paneSelected.setValue(Connecting.INSTANCE);
                if (terminalController.pendingFlag) {
                    terminalController.transport.resume();
                }
                return Unit.INSTANCE;
            case 8:
                terminalController.shiftLatch.setValue(Boolean.valueOf(!((Boolean) terminalController.shiftLatch.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 9:
                terminalController.sendKey('A');
                return Unit.INSTANCE;
            case 10:
                terminalController.sendKey('B');
                return Unit.INSTANCE;
            case 11:
                terminalController.sendKey('D');
                return Unit.INSTANCE;
            case 12:
                terminalController.sendKey('C');
                return Unit.INSTANCE;
            case 13:
                terminalController.sendKey('H');
                return Unit.INSTANCE;
            case 14:
                terminalController.sendKey('F');
                return Unit.INSTANCE;
            case 15:
                terminalController.sendText("\u0003");
                return Unit.INSTANCE;
            case 16:
                terminalController.sendText("\u001b");
                return Unit.INSTANCE;
            case 17:
                terminalController.ctrlLatch.setValue(Boolean.valueOf(!terminalController.isCtrlLatched()));
                return Unit.INSTANCE;
            case 18:
                terminalController.altLatch.setValue(Boolean.valueOf(!terminalController.isAltLatched()));
                return Unit.INSTANCE;
            case 19:
                MutableValue mutableState = terminalController.shiftLatch;
                TerminalScrollController n3 = terminalController.mouseHandler;
                if (n3 != null) {
                    n3.reset();
                }
                boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                terminalController.transport.sendText(booleanValue ? "\u001b[Z" : "\t");
                terminalController.ctrlLatch.setValue(Boolean.FALSE);
                terminalController.altLatch.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                terminalController.sendText("\r");
                return Unit.INSTANCE;
            case 21:
                terminalController.sendText("\u0002");
                return Unit.INSTANCE;
            case 22:
                terminalController.sendPrefixed("c");
                return Unit.INSTANCE;
            case 23:
                terminalController.sendPrefixed("w");
                return Unit.INSTANCE;
            case 24:
                terminalController.sendPrefixed("g");
                return Unit.INSTANCE;
            case 25:
                terminalController.sendPrefixed("z");
                return Unit.INSTANCE;
            case 26:
                terminalController.sendPrefixed("x");
                return Unit.INSTANCE;
            default:
                terminalController.sendPrefixed("q");
                return Unit.INSTANCE;
        }
    }
}
