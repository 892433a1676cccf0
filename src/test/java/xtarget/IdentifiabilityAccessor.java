package xtarget;

/** X's identifiability accessor of the home screen (the type of com.x.home.tabbed.p.M). */
public class IdentifiabilityAccessor {
}
