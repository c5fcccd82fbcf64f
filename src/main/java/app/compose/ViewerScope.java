package app.compose;

/**
 * What FontSizeAction's pager kind (every kind but 0 and 1) reads: the pager and its scroller,
 * scrolled to a position. Its creator is lost; nothing in the tree makes one.
 */
public final class ViewerScope {
    public final Pager pager;

    public ViewerScope(Pager pager) {
        this.pager = pager;
    }

    public static final class Pager {
        public final Scroller scroller;

        public Pager(Scroller scroller) {
            this.scroller = scroller;
        }
    }

    public interface Scroller {
        Object scrollTo(int position);
    }
}
