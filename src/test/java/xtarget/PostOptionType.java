package xtarget;

/** X's post option types (the items of an option group), by the names post_options_hidden uses. */
public enum PostOptionType { Bookmark, Edit, BoostPost, EditUnavailable, Unmute, ReportDsa, PinReply, NotRelevant, Delete }
