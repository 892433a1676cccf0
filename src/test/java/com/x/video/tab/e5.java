package com.x.video.tab;

/** X's video tab event, heard by the tab through d0.f(e5). */
public abstract class e5 {
}
