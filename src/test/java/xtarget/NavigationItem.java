package xtarget;

/** X's bottom navigation items, by name. */
public enum NavigationItem { HOME, EXPLORE, GROK, NOTIFICATIONS, DM }
