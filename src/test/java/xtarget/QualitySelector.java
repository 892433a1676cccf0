package xtarget;

/** xai.target.QualitySelector: plays one of the target qualities. */
public class QualitySelector {
    public int[] select(VideoQualities qualities, int[] targets) { return targets; }
}
