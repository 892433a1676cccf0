/*
 * Converts a CIE XYZ colour with components on a 0 to 100 scale into a packed Android sRGB colour
 * int.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorSpaceConverter {
    static {
        new ThreadLocal<>();
    }

    public static int xyzToRgb(final double x, final double y, final double z) {
        // Each row maps XYZ to one linear channel; the division by 100 moves the 0 to 100 scale
        // onto 0 to 1.
        double r = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100.0;
        double g = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100.0;
        double b = (x * 0.0557 + y * -0.204 + z * 1.057) / 100.0;

        // assume sRGB
        r = r > 0.0031308 ? ((1.055 * Math.pow(r, 1 / 2.4)) - 0.055) : (12.92 * r);
        g = g > 0.0031308 ? ((1.055 * Math.pow(g, 1 / 2.4)) - 0.055) : (12.92 * g);
        b = b > 0.0031308 ? ((1.055 * Math.pow(b, 1 / 2.4)) - 0.055) : (12.92 * b);
        int red = (int) Math.round(255.0 * r);
        int green = (int) Math.round(255.0 * g);
        int blue = (int) Math.round(255.0 * b);
        // Each channel is clamped to 0..255, so a gamma-corrected red of 1.2 becomes 255.
        return Color.rgb(red < 0 ? 0 : Math.min(red, 255), green < 0 ? 0 : Math.min(green, 255), blue >= 0 ? Math.min(blue, 255) : 0);
    }

}
