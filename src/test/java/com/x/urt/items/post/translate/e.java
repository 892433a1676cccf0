package com.x.urt.items.post.translate;

/** X's translation target: what the translate-button callback (androidx.compose.foundation.gestures.n3) holds in its field b. */
public class e {
}
