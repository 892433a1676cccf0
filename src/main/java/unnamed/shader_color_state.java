package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

/**
 * The cornerSdf texture of the rounded-corner shader, built once on first use: a bitmapSize-sided
 * square whose red channel holds the distance of a superellipse corner (x^4 + y^4 = 1, x and y
 * running from where the straight edges end to the corner), mapped so 0.5 lies on the curve.
 */
public final class shader_color_state {
    /** Side of the texture, px (the shader's bitmapSize uniform). */
    public static final int SIZE = 512;

    public static final shader_color_state shader = new shader_color_state();

    private Shader value;

    /** The texture's shader, built on the first call. */
    public synchronized Object getValue() {
        if (value == null) {
            value = build();
        }
        return value;
    }

    private static Shader build() {
        int[] pixels = new int[SIZE * SIZE];
        for (int row = 0; row < SIZE; row++) {
            double y = row / (double) (SIZE - 1);
            double y4 = y * y * y * y;
            for (int column = 0; column < SIZE; column++) {
                double x = column / (double) (SIZE - 1);
                double distance = Math.pow(x * x * x * x + y4, 0.25) - 1.0;
                int red = (int) Math.round(Math.max(0.0, Math.min(1.0, distance * 0.5 + 0.5)) * 255.0);
                pixels[row * SIZE + column] = 0xFF000000 | (red << 16);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        PlatformTextCompat.setLinearFilter(shader);
        return shader;
    }
}
