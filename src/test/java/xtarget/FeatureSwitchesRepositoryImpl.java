package xtarget;

/**
 * X's feature switch getters (rule com.x.featureswitches.FeatureSwitchesRepositoryImpl, the
 * implementation the features group hooks): each takes the switch name and X's default.
 */
public class FeatureSwitchesRepositoryImpl {
    public boolean b(String name, boolean fallback) { return fallback; }
    public String c(String name, String fallback) { return fallback; }
}
