// Stand-in for the emoji/sticker pager library's floating footer state: the page whose icon shows.
package state;

public final class FooterIconState {
    public int page = -1;
}
