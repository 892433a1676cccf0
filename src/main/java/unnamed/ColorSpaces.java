package unnamed;

import android.graphics.Paint;

/**
 * The named colour spaces, each with the id a packed colour stores (sRGB 0 … Oklab 17), and the
 * lookup of a space by id. INSTANCE reads the colour of a platform paint.
 */
public final class ColorSpaces {
    public static final ColorSpaces INSTANCE = new ColorSpaces();

    private static final float[] SRGB_PRIMARIES = {0.640f, 0.330f, 0.300f, 0.600f, 0.150f, 0.060f};
    private static final float[] D65 = {0.31271f, 0.32902f};
    private static final float[] D50_XY = {0.34567f, 0.35850f};
    private static final float[] ACES_WHITE = {0.32168f, 0.33767f};
    private static final float[] C_WHITE = {0.310f, 0.316f};

    private static final RgbColorSpace2.TransferFunction SRGB_ENCODE = x -> x >= 0.0031308 ? 1.055 * Math.pow(x, 1 / 2.4) - 0.055 : 12.92 * x;
    private static final RgbColorSpace2.TransferFunction SRGB_DECODE = x -> x >= 0.04045 ? Math.pow((x + 0.055) / 1.055, 2.4) : x / 12.92;
    private static final RgbColorSpace2.TransferFunction EXT_ENCODE = x -> Math.copySign(SRGB_ENCODE.evaluate(Math.abs(x)), x);
    private static final RgbColorSpace2.TransferFunction EXT_DECODE = x -> Math.copySign(SRGB_DECODE.evaluate(Math.abs(x)), x);
    private static final RgbColorSpace2.TransferFunction REC709_ENCODE = x -> x >= 0.018 ? 1.099 * Math.pow(x, 0.45) - 0.099 : 4.5 * x;
    private static final RgbColorSpace2.TransferFunction REC709_DECODE = x -> x >= 0.081 ? Math.pow((x + 0.099) / 1.099, 1 / 0.45) : x / 4.5;

    public static final RgbColorSpace2 SRGB = new RgbColorSpace2("sRGB IEC61966-2.1", SRGB_PRIMARIES, D65, SRGB_ENCODE, SRGB_DECODE, 0f, 1f, 0);
    public static final RgbColorSpace2 LINEAR_SRGB = new RgbColorSpace2("sRGB IEC61966-2.1 (Linear)", SRGB_PRIMARIES, D65,
            RgbColorSpace2.IDENTITY, RgbColorSpace2.IDENTITY, 0f, 1f, 1);
    public static final RgbColorSpace2 EXTENDED_SRGB = new RgbColorSpace2("scRGB-nl IEC 61966-2-2:2003", SRGB_PRIMARIES, D65,
            EXT_ENCODE, EXT_DECODE, -0.799f, 2.399f, 2);
    public static final RgbColorSpace2 LINEAR_EXTENDED_SRGB = new RgbColorSpace2("scRGB IEC 61966-2-2:2003", SRGB_PRIMARIES, D65,
            RgbColorSpace2.IDENTITY, RgbColorSpace2.IDENTITY, -0.5f, 7.499f, 3);
    public static final RgbColorSpace2 BT709 = new RgbColorSpace2("Rec. ITU-R BT.709-5", SRGB_PRIMARIES, D65, REC709_ENCODE, REC709_DECODE, 0f, 1f, 4);
    public static final RgbColorSpace2 BT2020 = new RgbColorSpace2("Rec. ITU-R BT.2020-1",
            new float[] {0.708f, 0.292f, 0.170f, 0.797f, 0.131f, 0.046f}, D65, REC709_ENCODE, REC709_DECODE, 0f, 1f, 5);
    public static final RgbColorSpace2 DCI_P3 = RgbColorSpace2.withGamma("SMPTE RP 431-2-2007 DCI (P3)",
            new float[] {0.680f, 0.320f, 0.265f, 0.690f, 0.150f, 0.060f}, new float[] {0.314f, 0.351f}, 2.6, 6);
    public static final RgbColorSpace2 DISPLAY_P3 = new RgbColorSpace2("Display P3",
            new float[] {0.680f, 0.320f, 0.265f, 0.690f, 0.150f, 0.060f}, D65, SRGB_ENCODE, SRGB_DECODE, 0f, 1f, 7);
    public static final RgbColorSpace2 NTSC_1953 = new RgbColorSpace2("NTSC (1953)",
            new float[] {0.67f, 0.33f, 0.21f, 0.71f, 0.14f, 0.08f}, C_WHITE, REC709_ENCODE, REC709_DECODE, 0f, 1f, 8);
    public static final RgbColorSpace2 SMPTE_C = new RgbColorSpace2("SMPTE-C RGB",
            new float[] {0.630f, 0.340f, 0.310f, 0.595f, 0.155f, 0.070f}, D65, REC709_ENCODE, REC709_DECODE, 0f, 1f, 9);
    public static final RgbColorSpace2 ADOBE_RGB = RgbColorSpace2.withGamma("Adobe RGB (1998)",
            new float[] {0.64f, 0.33f, 0.21f, 0.71f, 0.15f, 0.06f}, D65, 2.2, 10);
    public static final RgbColorSpace2 PRO_PHOTO_RGB = RgbColorSpace2.withGamma("ROMM RGB ISO 22028-2:2013",
            new float[] {0.7347f, 0.2653f, 0.1596f, 0.8404f, 0.0366f, 0.0001f}, D50_XY, 1.8, 11);
    public static final RgbColorSpace2 ACES = new RgbColorSpace2("SMPTE ST 2065-1:2012 ACES",
            new float[] {0.73470f, 0.26530f, 0.0f, 1.0f, 0.00010f, -0.0770f}, ACES_WHITE, RgbColorSpace2.IDENTITY, RgbColorSpace2.IDENTITY,
            -65504f, 65504f, 12);
    public static final RgbColorSpace2 ACESCG = new RgbColorSpace2("Academy S-2014-004 ACEScg",
            new float[] {0.713f, 0.293f, 0.165f, 0.830f, 0.128f, 0.044f}, ACES_WHITE, RgbColorSpace2.IDENTITY, RgbColorSpace2.IDENTITY,
            -65504f, 65504f, 13);
    public static final ColorSpace2 CIE_XYZ = new Xyz();
    public static final ColorSpace2 CIE_LAB = new Lab();
    public static final OklabColorSpace OK_LAB = new OklabColorSpace("Oklab", ColorSpace2.MODEL_LAB, 17);
    public static final RgbColorSpace2 BT2020_HLG = new RgbColorSpace2("Hybrid Log Gamma encoding",
            new float[] {0.708f, 0.292f, 0.170f, 0.797f, 0.131f, 0.046f}, D65, ColorSpaces::hlgEncode, ColorSpaces::hlgDecode, 0f, 1f, 18);
    public static final RgbColorSpace2 BT2020_PQ = new RgbColorSpace2("Perceptual Quantizer encoding",
            new float[] {0.708f, 0.292f, 0.170f, 0.797f, 0.131f, 0.046f}, D65, ColorSpaces::pqEncode, ColorSpaces::pqDecode, 0f, 1f, 19);

    private static final ColorSpace2[] BY_ID = {
        SRGB, LINEAR_SRGB, EXTENDED_SRGB, LINEAR_EXTENDED_SRGB, BT709, BT2020, DCI_P3, DISPLAY_P3, NTSC_1953,
        SMPTE_C, ADOBE_RGB, PRO_PHOTO_RGB, ACES, ACESCG, CIE_XYZ, CIE_LAB, null, OK_LAB, BT2020_HLG, BT2020_PQ
    };

    private ColorSpaces() {
    }

    /** The space with the id a packed colour stores, or null (16 is "unspecified"). */
    public static ColorSpace2 byId(int id) {
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
    }

    /** The colour of a platform paint as a packed sRGB colour. */
    public long colorOf(Object paint) {
        Object target = paint instanceof PaintRuleSet ? ((PaintRuleSet) paint).paint : paint;
        return target instanceof Paint ? ColorValue.fromArgb(((Paint) target).getColor()) : ColorValue.UNSPECIFIED;
    }

    private static double hlgEncode(double x) {
        double a = 0.17883277, b = 0.28466892, c = 0.55991073;
        return x <= 1.0 / 12 ? Math.sqrt(3 * Math.max(x, 0)) : a * Math.log(12 * x - b) + c;
    }

    private static double hlgDecode(double x) {
        double a = 0.17883277, b = 0.28466892, c = 0.55991073;
        return x <= 0.5 ? x * x / 3 : (Math.exp((x - c) / a) + b) / 12;
    }

    private static double pqEncode(double x) {
        double m1 = 0.1593017578125, m2 = 78.84375, c1 = 0.8359375, c2 = 18.8515625, c3 = 18.6875;
        double p = Math.pow(Math.max(x, 0), m1);
        return Math.pow((c1 + c2 * p) / (1 + c3 * p), m2);
    }

    private static double pqDecode(double x) {
        double m1 = 0.1593017578125, m2 = 78.84375, c1 = 0.8359375, c2 = 18.8515625, c3 = 18.6875;
        double p = Math.pow(Math.max(x, 0), 1 / m2);
        return Math.pow(Math.max(p - c1, 0) / (c2 - c3 * p), 1 / m1);
    }

    /** CIE XYZ (D50) itself. */
    static final class Xyz extends ColorSpace2 {
        Xyz() {
            super("Generic XYZ", MODEL_XYZ, 14);
        }

        @Override
        public float getMinValue(int component) {
            return -2f;
        }

        @Override
        public float getMaxValue(int component) {
            return 2f;
        }

        @Override
        public long convertToXyz(float x, float y, float z) {
            return packFloats(x, y);
        }

        @Override
        public float toLuminance(float x, float y, float z) {
            return z;
        }

        @Override
        public long toRgb(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
            return ColorValue.pack(x, y, z, alpha, colorSpace);
        }
    }

    /** CIE L*a*b* (D50). */
    static final class Lab extends ColorSpace2 {
        Lab() {
            super("Generic L*a*b*", MODEL_LAB, 15);
        }

        @Override
        public float getMinValue(int component) {
            return component == 0 ? 0f : -128f;
        }

        @Override
        public float getMaxValue(int component) {
            return component == 0 ? 100f : 128f;
        }

        private static float finv(float t) {
            return t > 6f / 29f ? t * t * t : 3f * (6f / 29f) * (6f / 29f) * (t - 4f / 29f);
        }

        private static float f(float t) {
            return t > 216f / 24389f ? (float) Math.cbrt(t) : t / (3f * (6f / 29f) * (6f / 29f)) + 4f / 29f;
        }

        private float[] xyz(float l, float a, float b) {
            float fy = (l + 16f) / 116f;
            return new float[] {finv(fy + a / 500f) * D50[0], finv(fy) * D50[1], finv(fy - b / 200f) * D50[2]};
        }

        @Override
        public long convertToXyz(float l, float a, float b) {
            float[] v = xyz(l, a, b);
            return packFloats(v[0], v[1]);
        }

        @Override
        public float toLuminance(float l, float a, float b) {
            return xyz(l, a, b)[2];
        }

        @Override
        public long toRgb(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
            float fx = f(x / D50[0]);
            float fy = f(y / D50[1]);
            float fz = f(z / D50[2]);
            return ColorValue.pack(116f * fy - 16f, 500f * (fx - fy), 200f * (fy - fz), alpha, colorSpace);
        }
    }
}
