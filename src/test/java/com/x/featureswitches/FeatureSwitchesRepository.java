package com.x.featureswitches;

/** X's com.x.featureswitches.FeatureSwitchesRepository: parameter 20 of the home screen's constructor (com.x.home.tabbed.p). */
public class FeatureSwitchesRepository {
}
