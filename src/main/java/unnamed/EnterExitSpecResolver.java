/*
 * Picks the animation spec for an enter/exit segment, given as a pair of EnterExitState values.
 * caseIndex 0 reads the slide data's lookup, and any other value reads the scale parameters'
 * animationSpec. The PreEnter to Visible segment uses the enter transition, and Visible to
 * PostExit uses the exit transition.
 */
package unnamed;

public final class EnterExitSpecResolver extends LambdaBase implements Parser {
  public final EnterSpec enterTransition;

  public final ExitSpec exitTransition;

  public final int caseIndex;

  public EnterExitSpecResolver(EnterSpec enterTransition, ExitSpec exitTransition, int caseIndex) { super(1);
    this.caseIndex = caseIndex;
    this.enterTransition = enterTransition;
    this.exitTransition = exitTransition;
  }

  @Override
  public final Object invoke(Object o) {
    int caseIndex = this.caseIndex;
    ExitSpec exitTransition = this.exitTransition;
    EnterExitState postExit = EnterExitState.PostExit;
    EnterSpec enterTransition = this.enterTransition;
    EnterExitState visible = EnterExitState.Visible;
    EnterExitState preEnter = EnterExitState.PreEnter;
    switch (caseIndex) {
      case 0: {
        ObjectPair pair = (ObjectPair) o;
        AnimationSpec spec;
        // The configured spec is returned only when both the data and its spec are non-null.
        // Otherwise the code falls back to FLOAT_SPRING.
        if (pair.matches(preEnter, visible)) {
          SpecData data = enterTransition.slideSpec.spec;
          if (data != null) {
            spec = data.lookup;
            if (spec != null) {
              return spec;
            }
          }
          spec = MotionDefaults.FLOAT_SPRING;
        } else if (pair.matches(visible, postExit)) {
          SpecData data = exitTransition.slideSpec.spec;
          if (data != null) {
            spec = data.lookup;
            if (spec != null) {
              return spec;
            }
          }
          spec = MotionDefaults.FLOAT_SPRING;
        } else {
          // Any other segment, such as Visible back to PreEnter, gets FLOAT_SPRING without
          // consulting either transition.
          spec = MotionDefaults.FLOAT_SPRING;
        }
        return spec;
      }
      default: {
        ObjectPair pair = (ObjectPair) o;
        AnimationSpec spec;
        if (pair.matches(preEnter, visible)) {
          ScaleParams params = enterTransition.slideSpec.scaleSpec;
          if (params != null) {
            spec = params.animationSpec;
            if (spec != null) {
              return spec;
            }
          }
          spec = MotionDefaults.FLOAT_SPRING;
        } else if (pair.matches(visible, postExit)) {
          ScaleParams params = exitTransition.slideSpec.scaleSpec;
          if (params != null) {
            spec = params.animationSpec;
            if (spec != null) {
              return spec;
            }
          }
          spec = MotionDefaults.FLOAT_SPRING;
        } else {
          // The fallback matches case 0: a segment such as PostExit to Visible, or a missing
          // scaleSpec, yields FLOAT_SPRING.
          spec = MotionDefaults.FLOAT_SPRING;
        }
        return spec;
      }
    }
  }
}
