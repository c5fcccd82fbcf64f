package app.ui2;

/**
 * The lost interface of the viewer's link targets; {@link FileLocation} (a file of the pane, with an
 * anchor) is the one that survives. The viewer's link handling that made them is lost.
 */
public interface LinkTarget {
}
