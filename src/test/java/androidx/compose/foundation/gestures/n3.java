package androidx.compose.foundation.gestures;

import com.x.urt.items.post.translate.e;
import com.x.urt.items.post.translate.h;

/**
 * X's translate-button callback, a merged function: a is its branch byte, b the translation target
 * it holds; invoke(Object) hands the request to the request branch, which runs X's own translation
 * (translated records the request it got).
 */
public class n3 {
    public static Object translated;
    public byte a;
    public e b;

    public n3(byte a, e b) {
        this.a = a;
        this.b = b;
    }

    public Object invoke(Object argument) {
        invoke((h) argument);
        return null;
    }

    public final void invoke(h request) {
        translated = request;
    }
}
