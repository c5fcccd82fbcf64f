/*
 * Wraps an existing text-selection ActionMode callback so an AnnotatingWebView can add one extra
 * menu item. onCreateActionMode lets the delegate build the menu first, then appends an item with
 * id 18509 titled annotateLabel, but only when the owner's actionModeHandler is set.
 * onActionItemClicked recognises that same id, runs the handler and finishes the mode, and hands
 * every other item to the delegate. Destroy and prepare calls pass straight through, and
 * onGetContentRect falls back to the Callback2 default when the delegate is only a plain Callback.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    public final ActionMode.Callback delegate;
    public final AnnotatingWebView owner;

    public ActionModeCallbackWrapper(AnnotatingWebView annotatingWebView, ActionMode.Callback callback) {
        super();
        this.owner = annotatingWebView;
        this.delegate = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(actionMode, "mode");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The id must match the one added in onCreateActionMode. A click on any other item is
        // answered by the delegate, and its result is returned unchanged.
        if (menuItem.getItemId() != 18509) {
            return this.delegate.onActionItemClicked(actionMode, menuItem);
        }
        // The handler is read again at click time and may be null by then. The mode is still
        // finished and true returned, so the click always counts as handled.
        Function0 callback = this.owner.actionModeHandler;
        if (callback != null) {
            callback.invoke();
        }
        actionMode.finish();
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        Intrinsics.checkNotNullParameter(actionMode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The delegate runs first so its items are in place before the extra one is appended, and
        // its return value alone decides whether the mode starts.
        boolean onCreateActionMode = this.delegate.onCreateActionMode(actionMode, menu);
        AnnotatingWebView annotatingWebView = this.owner;
        if (annotatingWebView.actionModeHandler != null) {
            menu.add(0, 18509, 0, annotatingWebView.annotateLabel).setShowAsAction(1);
        }
        return onCreateActionMode;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        Intrinsics.checkNotNullParameter(actionMode, "mode");
        this.delegate.onDestroyActionMode(actionMode);
    }

    @Override
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        Intrinsics.checkNotNullParameter(actionMode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(rect, "outRect");
        ActionMode.Callback callback = this.delegate;
        // Only Callback2 declares onGetContentRect, so a plain Callback delegate gets the
        // superclass default placement instead.
        if (callback instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2) callback).onGetContentRect(actionMode, view, rect);
        } else {
            super.onGetContentRect(actionMode, view, rect);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        Intrinsics.checkNotNullParameter(actionMode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        return this.delegate.onPrepareActionMode(actionMode, menu);
    }
}
