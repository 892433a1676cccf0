/*
 * Adapts a text-input context's clipboard manager to the Clipboard interface, treating a null
 * entry as a request to clear the clip.
 */
package unnamed;

public final class ClipboardAdapter implements Clipboard {
	public final TextInputServiceRef.InputMethods context;

	public ClipboardAdapter(TextInputServiceRef.InputMethods context) {
		this.context = context;
	}

	@Override
	public void setClip(ClipEntry clipData) {
		// A null entry clears the primary clip instead of storing an empty one; otherwise the
		// entry's wrapped clipData is handed to the manager.
		if (clipData == null) context.getClipboardManager().clearPrimaryClip();
		else context.getClipboardManager().setPrimaryClip(clipData.clipData);
	}
}
