package unnamed;

/** An action a holder runs when asked; a Runnable under the name its holders use. */
public interface CallbackAction extends Runnable {
}
