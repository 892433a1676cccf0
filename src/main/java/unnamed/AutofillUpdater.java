/*
 * Reconciles autofill state for each entry held in entries when a node's semantics change.
 * applyAutofillChanges reads attributes from the old ChainState it is given and from the new one
 * the Key supplies. It reports presence changes through the entry's filter and pushes concrete
 * text, toggle or date values to the autofill manager. It then attaches or detaches the entry's
 * listener when visibility flips. createSession builds the walker over handler and node, each time
 * with a fresh empty ChainState.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillUpdater {
    public final Key node;
    public final EmptyDrawNode handler;
    public final ControlTableBase bridge;
    public final EntryList entries;

    /**
     * The entries list starts empty; applyAutofillChanges does nothing until entries are added to
     * it.
     */
    public AutofillUpdater(Key node, EmptyDrawNode handler, IntObjectHashMap bridge) {
        this.node = node;
        this.handler = handler;
        this.bridge = bridge;
        this.entries = new EntryList(2);
    }

    /**
     * Each call yields a new ChainState, so walkers never share session attributes.
     */
    public final NodeChainWalker createSession() {
        ChainState session = new ChainState();
        return new NodeChainWalker(this.handler, false, this.node, session);
    }

    /**
     * session is the previous state and may be null, which counts as having no attributes at all;
     * key supplies the current state and the id that every notification for this node uses.
     */
    public final void applyAutofillChanges(Key key, ChainState session) {
        EntryList entries = this.entries;
        Object[] items = entries.items;
        int size = entries.size;
        for (int i = 0; i < size; i++) {
            AutofillEntry entry = (AutofillEntry) items[i];
            // Throws NullPointerException on a null slot rather than failing later inside a
            // notification.
            entry.getClass(); 
            
            ChainState newSession = key.getSession();
            int id = key.id;
            
            TextInputServiceRef.InputMethods filter = entry.filter;
            ComposeView view = entry.view;

            AndroidContentDataType none = AdjustmentMode.NONE;

            AndroidContentDataType oldType = null;
            if (session != null) {
                Object raw = session.attributes.get(AutofillKeys.AUTOFILL_TYPE);
                if (raw == null) raw = null; 
                oldType = (AndroidContentDataType) raw;
            }

            AndroidContentDataType newType = null;
            if (newSession != null) {
                 Object raw = newSession.attributes.get(AutofillKeys.AUTOFILL_TYPE);
                 if (raw == null) raw = null;
                 newType = (AndroidContentDataType) raw;
            }

            // A NONE type means the node no longer takes autofill, so only the transition into
            // NONE is reported and the hint, toggle and date checks are skipped.
            boolean newIsNone = ObjectUtils.equal(newType, none);
            if (newIsNone) {
                if (!ObjectUtils.equal(oldType, none)) {
                    filter.setValueChanged(view, id, false); 
                }
            } else {
                 // Leaving NONE for a real type reports the node as newly fillable before its
                 // individual values are compared.
                 if (ObjectUtils.equal(oldType, none)) {
                     if (!ObjectUtils.equal(newType, none)) {
                         filter.setValueChanged(view, id, true); 
                     }
                 }
                 
                String oldHintText = null;
                if (session != null) {
                     Object raw = session.attributes.get(AutofillKeys.HINT);
                     if (raw == null) raw = null;
                     HintHolder hint = (HintHolder) raw;
                     oldHintText = hint != null ? hint.text : null;
                }
                String newHintText = null;
                if (newSession != null) {
                     Object raw = newSession.attributes.get(AutofillKeys.HINT);
                     if (raw == null) raw = null;
                     HintHolder hint = (HintHolder) raw;
                     newHintText = hint != null ? hint.text : null;
                }
                 
                // Missing-to-present reports true and present-to-missing reports false; text is
                // sent only when both exist and the new type is TEXT, so a hint change on a TOGGLE
                // node sends nothing.
                if (!(oldHintText == newHintText)) {
                    if (oldHintText == null) {
                        filter.setValueChanged(view, id, true);
                    } else if (newHintText == null) {
                        filter.setValueChanged(view, id, false);
                    } else if (ObjectUtils.equal(newType, AdjustmentMode.TEXT)) {
                         AutofillValue value = AutofillValue.forText(ObjectUtils.asCharSequence(newHintText));
                         filter.getAutofillManager().notifyValueChanged(view, id, value);
                    }
                }
                 
                SwitchState oldToggle = null;
                if (session != null) {
                    Object raw = session.attributes.get(AutofillKeys.TOGGLE);
                    if (raw == null) raw = null;
                    oldToggle = (SwitchState) raw;
                }
                 
                SwitchState newToggle = null;
                 if (newSession != null) {
                    Object raw = newSession.attributes.get(AutofillKeys.TOGGLE);
                    if (raw == null) raw = null;
                    newToggle = (SwitchState) raw;
                }
                
                // Follows the same present, absent and changed pattern as the hint, but a value is
                // pushed only for TOGGLE-typed nodes.
                if (oldToggle != newToggle) {
                     if (oldToggle == null) {
                         filter.setValueChanged(view, id, true);
                     } else if (newToggle == null) {
                         filter.setValueChanged(view, id, false);
                     } else if (ObjectUtils.equal(newType, AdjustmentMode.TOGGLE)) {
                          // Ordinal 0 maps to checked, ordinal 1 to unchecked, and any other state
                          // sends no value.
                          int ordinal = newToggle.ordinal();
                          Boolean checked;
                          if (ordinal != 0) {
                              if (ordinal != 1) {
                                  checked = null;
                              } else {
                                  checked = Boolean.FALSE;
                              }
                          } else {
                              checked = Boolean.TRUE;
                          }
                          if (checked != null) {
                              AutofillValue value = AutofillValue.forToggle(checked);
                              filter.getAutofillManager().notifyValueChanged(view, id, value);
                          }
                     }
                }
                 
                AutofillValueHolder oldDateValue = null;
                if (session != null) {
                    Object raw = session.attributes.get(AutofillKeys.DATE);
                    if (raw == null) raw = null;
                    oldDateValue = (AutofillValueHolder) raw;
                }
                 
                AutofillValueHolder newDateValue = null;
                 if (newSession != null) {
                    Object raw = newSession.attributes.get(AutofillKeys.DATE);
                    if (raw == null) raw = null;
                    newDateValue = (AutofillValueHolder) raw;
                }
                
                // Unlike the hint and toggle checks, a changed date is pushed whatever the new
                // type is.
                if (!ObjectUtils.equal(oldDateValue, newDateValue)) {
                     if (oldDateValue == null) {
                         filter.setValueChanged(view, id, true);
                     } else if (newDateValue == null) {
                         filter.setValueChanged(view, id, false);
                     } else {
                         AutofillValue value = newDateValue.value;
                         filter.getAutofillManager().notifyValueChanged(view, id, value);
                     }
                }
            }

            // Visibility depends only on whether the VISIBLE key is present; its value is never
            // read.
            boolean wasVisible = session != null && session.attributes.containsKey(AutofillKeys.VISIBLE);
            boolean isNowVisible = newSession != null && newSession.attributes.containsKey(AutofillKeys.VISIBLE);
            
            // The listener is called only on a transition, so repeated updates with the same
            // visibility do not attach twice.
            if (wasVisible != isNowVisible) {
                AutofillListener listener = entry.listener;
                if (isNowVisible) {
                    listener.attach(id);
                } else {
                    listener.detach(id);
                }
            }
        }
    }
}
