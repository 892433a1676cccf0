/*
 * Draws a partially revealed two-segment line running from the path's start point through its
 * middle point toward its end point. The end fraction scales the combined length of both segments
 * to decide how far the line reaches. The reusable canvas path is rebuilt on every call before
 * PaintScope draws it. Each point is a long that packs x as float bits in its high 32 bits and y
 * in its low 32 bits.
 */
package unnamed;

public final class DrawPathAnimation implements Parser {
    public final long duration;
    public final Readable startFraction;
    public final Readable endFraction;
    public final PathWrapper canvas;
    public final CheckCache path;
    public final StrokeStyle paint;

    public DrawPathAnimation(
            long duration,
            Readable startFraction,
            Readable endFraction,
            PathWrapper canvas,
            CheckCache path,
            StrokeStyle paint
    ) {
        this.duration = duration;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.canvas = canvas;
        this.path = path;
        this.paint = paint;
    }

    @Override
    public Object invoke(Object receiver) {
        DrawContentDelegate drawScope = (DrawContentDelegate) receiver;
        drawScope.getClass();

        float start = ((Number) this.startFraction.getValue()).floatValue();
        float end = ((Number) this.endFraction.getValue()).floatValue();
        // A zero or negative fraction on either side draws nothing and leaves the canvas
        // untouched.
        if (start <= 0.0f || end <= 0.0f) {
            return Unit.INSTANCE;
        }

        PathWrapper drawTarget = this.canvas;
        // The same wrapper is reused across calls, so it is reset before the new line is added.
        drawTarget.reset();

        long midPoint = this.path.middlePoint;
        long endPoint = this.path.endPoint;
        long startPoint = this.path.startPoint;

        float firstSegmentLength = Offset.distance(Offset.minus(midPoint, startPoint));
        float secondSegmentLength = Offset.distance(Offset.minus(endPoint, midPoint));
        // For example, segments of 30 and 40 with end = 0.5 give 35, which passes the middle point
        // and covers 5 / 40 = 0.125 of the second segment.
        float totalLength = end * (firstSegmentLength + secondSegmentLength);

        int startX = (int) (startPoint >> 32);
        float fromX = Float.intBitsToFloat(startX);
        int startY = (int) (startPoint & 0xFFFFFFFFL);
        float fromY = Float.intBitsToFloat(startY);
        drawTarget.path.moveTo(fromX, fromY);

        // When the reach fits inside the first segment, the line stops partway along it at t =
        // totalLength / firstSegmentLength, interpolating linearly between start and middle.
        if (totalLength <= firstSegmentLength) {
            float t = totalLength / firstSegmentLength;
            float lineEndX = Float.intBitsToFloat(startX) + t
                    * (Float.intBitsToFloat((int) (midPoint >> 32)) - Float.intBitsToFloat(startX));
            float lineEndY = Float.intBitsToFloat(startY) + t
                    * (Float.intBitsToFloat((int) (midPoint & 0xFFFFFFFFL)) - Float.intBitsToFloat(startY));
            drawTarget.lineTo(lineEndX, lineEndY);
        } else {
            int midX = (int) (midPoint >> 32);
            float midXf = Float.intBitsToFloat(midX);
            int midY = (int) (midPoint & 0xFFFFFFFFL);
            float midYf = Float.intBitsToFloat(midY);
            drawTarget.lineTo(midXf, midYf);

            float t = (totalLength - firstSegmentLength) / secondSegmentLength;
            // This clamp stops the line at the end point when the end fraction exceeds 1 instead
            // of overshooting past it.
            if (t > 1.0f) {
                t = 1.0f;
            }

            float lineEndX = Float.intBitsToFloat(midX) + t
                    * (Float.intBitsToFloat((int) (endPoint >> 32)) - Float.intBitsToFloat(midX));
            float lineEndY = Float.intBitsToFloat(midY) + t
                    * (Float.intBitsToFloat((int) (endPoint & 0xFFFFFFFFL)) - Float.intBitsToFloat(midY));
            drawTarget.lineTo(lineEndX, lineEndY);
        }

        // This draws the built path, passing along the stored duration value, the start fraction,
        // the paint and the constant 48 unchanged.
        PaintScope.drawPathDefault(drawScope, drawTarget, this.duration, start, this.paint, 48);
        return Unit.INSTANCE;
    }
}
