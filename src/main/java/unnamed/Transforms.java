package unnamed;

public abstract class Transforms {
	public static final ResultAdapter sharedTransformer = new ResultAdapter(new DispatchLambda(17));

	/**
	 * Returns the result of appending a new DefaultsElement to the given flow.
	 */
	public static final Modifier withDefaults(Modifier flow) {
		return flow.then(new DefaultsElement());
	}

	/** Applies a visual transformation to the text; without one the text maps to itself. */
	public static TransformedText filter(Masker transformation, AnnotatedText text) {
		if (transformation == null) return new TransformedText(text, OffsetMapping.IDENTITY);
		return transformation.mask(text);
	}
}
