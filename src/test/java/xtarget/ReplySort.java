package xtarget;

/** xai.target.ReplySort: the orders of a post's replies. */
public enum ReplySort { Relevance, Recency, Likes }
