package app.ui2;

/**
 * Mutable holder for the viewer pane, shared by reference.
 */
public final class ViewerHolder {

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public AnnotatingWebView pane;
}
