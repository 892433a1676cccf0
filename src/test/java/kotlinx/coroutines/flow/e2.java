package kotlinx.coroutines.flow;

/** X's kotlinx.coroutines.flow.e2: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class e2 {
}
