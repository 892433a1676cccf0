/*
 * Change listener whose onChange ignores every event it receives.
 */
package unnamed;

public final class EmptyListener implements ChangeListener {
    @Override // unnamed.ChangeListener
    public final void onChange(ChangeEvent changeEvent) {
    }
}
