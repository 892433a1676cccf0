package com.x.models.timelines;

/** X's feed type (com.x.models.timelines.d0), the enum a timeline source's a() answers; the scroll group keeps the home feeds' position. */
public enum d0 { FOR_YOU, FOLLOWING, RANKED_FOLLOWING, LIST_POSTS, TOPIC, COMMUNITY_DETAIL_POSTS, BOOKMARKS }
