/*
 * Keeps the state of a suspended call across resumptions. Its fields hold the values in progress,
 * and label tracks the resume point.
 */
package unnamed;

public final class SuspendContinuation3 extends BaseContinuation {
	public Object receiver;
	public BaseConverter flow;
	public Object extra;
	public Object index;
	public Object item;
	public float progress;
	public Object pending;
	public ProgressState target;
	public Object scope;
	public ContinuationSink owner;
	public Object content;
	public Object result;
	public FlingTracker source;
	public boolean finished;
	public int label;
	public Object rawResult;

	public SuspendContinuation3(Continuation completion) {
		super(completion);
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.rawResult = result;
		// Stores the result and sets the high bit of label. It then re-enters invoke with this
		// continuation as the last argument.
		label |= Integer.MIN_VALUE;
		return CoroutineSingletons2.invoke(null, null, null, null, null, null, null, this);
	}
}
