package xtarget;

/** X's inline action types (the value of k4.a), by the names the inline_hidden setting uses. */
public enum InlineActionType { Reply, Retweet, Unlike, ViewCount, Bookmark, TwitterShare, PromotedShareVia, RemoveFromBookmarks }
