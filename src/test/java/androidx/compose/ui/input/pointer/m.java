package androidx.compose.ui.input.pointer;

/** X's pointer event pass (androidx.compose.ui.input.pointer.m): the two the gesture code awaits. */
public enum m { Initial, Final }
