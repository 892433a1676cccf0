package xtarget;

/** X's colour palette (rule xai.target.AccentPalette): one boolean and 17 packed colour longs, in the shrinker's order. */
public class AccentPalette {
    public final boolean a;
    public final long b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r;

    public AccentPalette(boolean a, long b, long c, long d, long e, long f, long g, long h, long i, long j,
                         long k, long l, long m, long n, long o, long p, long q, long r) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h;
        this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o; this.p = p;
        this.q = q; this.r = r;
    }
}
