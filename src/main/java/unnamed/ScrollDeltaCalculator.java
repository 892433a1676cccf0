/*
 * Returns rawDelta minus part of leftForConsume: either 30% of it, or its gap to |consumed|.
 */
package unnamed;

public final class ScrollDeltaCalculator implements ScrollSpec {

    @Override
    public final float computeDelta(float rawDelta, float consumed, float leftForConsume) {
        final float leftRatio = 0.3f;
        final float positiveConsumedRatio = 0.0f;
        var leftEnd = consumed + rawDelta;
        var leftForConsumeAbs = Math.abs(leftEnd - rawDelta);
        var v = leftRatio * leftForConsume - positiveConsumedRatio * leftForConsumeAbs;
        var c = leftForConsumeAbs <= leftForConsume;
        var m = leftForConsume - v;
        var useVelocity = c  && m < leftForConsumeAbs;
        // leftEnd - rawDelta equals consumed, so the gap applies when 0.7*left < |consumed| <=
        // left. For example, raw 10, consumed 8 and left 10 return 8, while consumed 2 gives 10 -
        // 3 = 7.
        return rawDelta - (useVelocity ? leftForConsume - leftForConsumeAbs : v);
    }
}
