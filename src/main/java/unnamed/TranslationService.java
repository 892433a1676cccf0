package unnamed;

/**
 * Runs translations on one shared model client: applyFilter sends the source text of a
 * PromptRequest with the translation instruction and returns the translated text.
 */
public final class TranslationService {
    /** The client every translation of this service goes through, one at a time. */
    public final Object client = new ApiClient();

    /** Translates on the calling thread; throws on any failure. */
    public String applyFilter(PromptRequest request) throws Exception {
        String translated = (String) new Supplier(0, this, request).call();
        if (translated == null || translated.trim().isEmpty()) {
            throw new IllegalStateException("模型没有返回译文");
        }
        return translated.trim();
    }

    /** Aborts the request in flight, if any. */
    public void cancel() {
        ((ApiClient) client).cancel();
    }
}
