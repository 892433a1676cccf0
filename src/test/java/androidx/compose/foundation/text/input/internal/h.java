package androidx.compose.foundation.text.input.internal;

/** X's androidx.compose.foundation.text.input.internal.h: parameter 16 of the home screen's constructor (com.x.home.tabbed.p). */
public class h {
}
