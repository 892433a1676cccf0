package unnamed;

/** Colour helpers of the accent customization: parsing "#RRGGBB" and sRGB linearization. */
public final class ColorMath {
    private ColorMath() {
    }

    /**
     * "#RRGGBB" (or "#AARRGGBB") as an opaque ARGB int; null for blank or malformed input, which
     * means "keep the host colours".
     */
    public static Integer parseColor(String value) {
        if (value == null) return null;
        String text = value.trim();
        if (text.startsWith("#")) text = text.substring(1);
        if (!text.matches("[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8}")) return null;
        long parsed = Long.parseLong(text, 16);
        return text.length() == 6 ? (int) (0xFF000000L | parsed) : (int) parsed;
    }

    /** One 0..255 sRGB channel as linear light in 0..1 (the WCAG relative-luminance formula). */
    public static double srgbToLinear(int channel) {
        double c = channel / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
