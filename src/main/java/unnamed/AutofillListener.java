package unnamed;

/** Told when a node with autofill data becomes visible (attach) or stops being visible (detach). */
public interface AutofillListener {
    void attach(int semanticsId);

    void detach(int semanticsId);
}
