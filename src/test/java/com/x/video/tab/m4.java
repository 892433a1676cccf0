package com.x.video.tab;

/** X's video tab download event: it carries nothing; the tab's current item and post say what to save. */
public class m4 extends e5 {
}
