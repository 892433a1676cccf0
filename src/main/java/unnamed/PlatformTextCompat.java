/*
 * Static wrappers around newer Android text, input, intent and shader APIs, each a single platform
 * call with some arguments fixed. The shader setters name uniforms and a child shader that the
 * RuntimeShader must declare, or the platform call throws IllegalArgumentException. The intent
 * getters use the typed getParcelableExtra overload.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.graphics.text.LineBreakConfig;
import android.os.ResultReceiver;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class PlatformTextCompat {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics isBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // The true is useFallbackLineSpacing. The null metrics makes the call create a new Metrics
        // object instead of filling one.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment align, BoringLayout.Metrics metrics, boolean includePadding, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // Spacing multiplier 1.0 and extra 0.0 keep plain line spacing, and the final true again
        // enables fallback line spacing.
        return new BoringLayout(text, paint, width, align, 1.0f, 0.0f, metrics, includePadding, ellipsize, ellipsizedWidth, true);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object getRestartOrigin(Intent intent) {
        // Reads the PendingIntent under a fixed extra key. The typed lookup yields null when the
        // extra is absent or of another class.
        return intent.getParcelableExtra("xai.restart.origin", PendingIntent.class);
    }

    public static Object getResultReceiver(Intent intent, String str) {
        return intent.getParcelableExtra(str, ResultReceiver.class);
    }

    public static void setLinearFilter(BitmapShader bitmapShader) {
        // Mode 2 is BitmapShader.FILTER_MODE_LINEAR.
        bitmapShader.setFilterMode(2);
    }

    public static void setBitmapSize(RuntimeShader effect) {
        // The bitmapSize uniform is always set to 512, whatever bitmap the shader samples.
        effect.setFloatUniform("bitmapSize", 512.0f);
    }

    public static void setSize(RuntimeShader effect, float w, float h) {
        effect.setFloatUniform("size", w, h);
    }

    public static void setColor(RuntimeShader effect, int color) {
        effect.setColorUniform("color", color);
    }

    public static void setCornerSdf(RuntimeShader effect, Shader shader) {
        effect.setInputShader("cornerSdf", shader);
    }
}
