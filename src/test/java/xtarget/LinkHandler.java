package xtarget;

/** xai.target.LinkHandler: handles a link of a source. */
public class LinkHandler {
    public String handle(int source, String link) { return link; }
}
