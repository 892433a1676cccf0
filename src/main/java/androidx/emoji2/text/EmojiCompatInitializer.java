package androidx.emoji2.text;

import android.content.Context;
import java.util.Collections;
import java.util.List;
import unnamed.GlyphRegistry;
import unnamed.Initializer;
import unnamed.PortraitReportRenderer;
import unnamed.TaskPool;

/**
 * The app-startup initializer of emoji support: on create it configures emoji support with the
 * background font loader for the app's context and starts loading it.
 */
public class EmojiCompatInitializer {
    /** The configuration made by the last create, or null. */
    public TaskPool config;

    public EmojiCompatInitializer() {
    }

    /** Configures emoji support for the context; returns true once configured. */
    public Boolean create(Context context) {
        Initializer loader = new PortraitReportRenderer(context);
        this.config = new TaskPool(loader);
        if (!GlyphRegistry.isConfigured()) {
            GlyphRegistry.init(null);
        }
        return Boolean.TRUE;
    }

    /** This initializer depends on no other initializer. */
    public List dependencies() {
        return Collections.emptyList();
    }
}
