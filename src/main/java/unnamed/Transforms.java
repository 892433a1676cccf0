package unnamed;

public abstract class Transforms {
	public static final ResultAdapter sharedTransformer = new ResultAdapter(new DispatchLambda(17));

	/**
	 * Returns the result of appending a new DefaultsElement to the given flow.
	 */
	public static final Modifier withDefaults(Modifier flow) {
		return flow.then(new DefaultsElement());
	}
}
