/*
 * Bundles many unrelated two-argument functions behind one BiActionHandler, with the kind fixed at
 * construction choosing which one runs. invoke casts both arguments to the types its case expects,
 * so pairing a kind with the wrong argument types throws ClassCastException. The cases fall into
 * groups: joining text, skipping Composer groups, pushing values into a Key, combining
 * CoroutineContexts, and building lists or maps from saved state. Cases that act only for their
 * side effects return Unit.INSTANCE.
 */
package unnamed;

import java.util.Map;

public final class FunctionDispatcher implements BiActionHandler {
    // Selects which of the bundled two-argument functions apply() runs.
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.BiActionHandler
    public final Object invoke(Object first, Object second) {
        // Any kind outside 0 to 28, negative ones included, reaches the default case. result stays
        // null unless case 21 or 25 finds entries, and fallback stays false, so each "? true :
        // fallback" below equals its own condition.
        int selector = this.kind;
        Object result = null;
        boolean fallback = false;
        Unit unit = Unit.INSTANCE;
        switch (selector) {
            case 0:
                String acc = (String) first;
                Element element = (Element) second;
                acc.getClass();
                element.getClass();
                // Joins with ", " and no leading separator: acc "" and element X give "X", while
                // acc "A" and X give "A, X". The getClass() calls throw NullPointerException on a
                // null argument.
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 1:
                StringBuilder acc2 = (StringBuilder) first;
                DensityConverter density = (DensityConverter) second;
                // The separator is added only once the builder holds more than one character, so a
                // builder holding just a one-character prefix gets no comma before its first item.
                if (acc2.length() > 1) {
                    acc2.append(", ");
                }
                return acc2.append(density);
            case 2:
                Composer $this$indexedThreadLocalValue = (Composer) first;
                int $changed = (Integer) second;
                // Cases 2 to 8 and 11 share this shape. Bit 0 of the changed flags, and whether
                // the low two bits differ from 2, go to shouldExecute, and the group is skipped
                // when it returns false. With $changed 2 the call gets (0, false); with 3 it gets
                // (1, true). Both paths return Unit.
                if (!$this$indexedThreadLocalValue.shouldExecute($changed & 1, ($changed & 3) != 2 ? true : fallback)) {
                    $this$indexedThreadLocalValue.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 3:
                Composer $this$NavEntry = (Composer) first;
                int $changed2 = (Integer) second;
                if (!$this$NavEntry.shouldExecute($changed2 & 1, ($changed2 & 3) != 2 ? true : fallback)) {
                    $this$NavEntry.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 4:
                Composer $this$SharedTransitionScope = (Composer) first;
                int $changed3 = (Integer) second;
                if (!$this$SharedTransitionScope.shouldExecute($changed3 & 1, ($changed3 & 3) != 2 ? true : fallback)) {
                    $this$SharedTransitionScope.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 5:
                Composer composer = (Composer) first;
                int $changed4 = (Integer) second;
                if (!composer.shouldExecute($changed4 & 1, ($changed4 & 3) != 2 ? true : fallback)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 6:
                Composer $this$CompositionLocalProvider = (Composer) first;
                int $changed5 = (Integer) second;
                if (!$this$CompositionLocalProvider.shouldExecute($changed5 & 1, ($changed5 & 3) != 2 ? true : fallback)) {
                    $this$CompositionLocalProvider.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 7:
                Composer $this$NavEntry2 = (Composer) first;
                int $changed9 = (Integer) second;
                if (!$this$NavEntry2.shouldExecute($changed9 & 1, ($changed9 & 3) != 2 ? true : fallback)) {
                    $this$NavEntry2.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 8:
                Composer composer2 = (Composer) first;
                int $changed6 = (Integer) second;
                if (!composer2.shouldExecute($changed6 & 1, ($changed6 & 3) != 2 ? true : fallback)) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 9:
                Composer composer3 = (Composer) first;
                int $changed7 = (Integer) second;
                // Same test as the cases above, but when the group runs it passes 6 and the
                // composer to DebugLogger.log.
                if (composer3.shouldExecute($changed7 & 1, ($changed7 & 3) != 2 ? true : fallback)) {
                    DebugLogger.INSTANCE.log(6, composer3);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer4 = (Composer) first;
                int $$dirty = (Integer) second;
                // Same test as the cases above, written without the ternary.
                if (!composer4.shouldExecute($$dirty & 1, ($$dirty & 3) != 2)) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 11:
                Composer $this$NavDestinationComposeItalic = (Composer) first;
                int $changed8 = (Integer) second;
                if (!$this$NavDestinationComposeItalic.shouldExecute($changed8 & 1, ($changed8 & 3) != 2 ? true : fallback)) {
                    $this$NavDestinationComposeItalic.skipToGroupEnd();
                    return unit;
                }
                return unit;
            case 12:
                Key $this$applyModifier = (Key) first;
                Modifier value = (Modifier) second;
                // Cases 12 and 14 only store the modifier or the measure policy on the Key through
                // its setter.
                $this$applyModifier.setModifier(value);
                return unit;
            case 13:
                Key updateModifierLocals = (Key) first;
                State it = (State) second;
                Key key = updateModifierLocals;
                // Keeps the state holder, then reads density, layout direction and size spec from
                // it in that order. Only a changed direction triggers the invalidation block
                // below.
                key.stateHolder = it;
                NodeChain nextAggregated$ui_release = key.nodes;
                it.getClass();
                key.setDensity((DensityConverter) it.read(CompositionLocals.DENSITY_KEY));
                LayoutDirection value2 = (LayoutDirection) it.read(CompositionLocals.DIRECTION_KEY);
                if (key.layoutDirection != value2) {
                    key.layoutDirection = value2;
                    key.invalidateMeasure();
                    Key parent = key.getParent();
                    // A Key with a parent asks that parent to remeasure. A root Key instead
                    // invalidates its owner, which is cast to ComposeView.
                    if (parent != null) {
                        parent.requestRemeasure();
                    } else {
                        Owner $this$invalidateSubtree$iv$iv = key.layoutOwner;
                        if ($this$invalidateSubtree$iv$iv != null) {
                            ((ComposeView) $this$invalidateSubtree$iv$iv).invalidate();
                        }
                    }
                    key.notifyLayoutChanged();
                    // Still inside the direction change: every node from the chain's head gets
                    // onInvalidated, following next until null.
                    for (ModifierNode it2 = (ModifierNode) nextAggregated$ui_release.head; it2 != null; it2 = it2.next) {
                        it2.onInvalidated();
                    }
                }
                key.setSizeSpec((SizeSpec) it.read(CompositionLocals.SIZE_KEY));
                ModifierNode lastResetMutableElementsList$iv$iv = (ModifierNode) nextAggregated$ui_release.head;
                // The head's aggregateMask decides whether any node needs the 32768 pass. The loop
                // then walks the chain and stops after the first node whose aggregateMask lacks
                // that bit, or at the end of the chain.
                if ((lastResetMutableElementsList$iv$iv.aggregateMask & 32768) != 0) {
                    while (true) {
                        ModifierNode lastNonDelegatingInChain$ui_release$iv$iv = lastResetMutableElementsList$iv$iv;
                        if (lastNonDelegatingInChain$ui_release$iv$iv == null) {
                            break;
                        }
                        if ((lastNonDelegatingInChain$ui_release$iv$iv.kindMask & 32768) != 0) {
                            ModifierNode toBeReusedForSoftKey$iv$iv = lastNonDelegatingInChain$ui_release$iv$iv;
                            NodeStack stack$ui_release$iv$iv = null;
                            // Visits the node and its delegates depth first. A single matching
                            // delegate is followed directly; several are pushed onto a stack that
                            // is created only when a second one appears, backed by a 16-slot
                            // array.
                            while (toBeReusedForSoftKey$iv$iv != null) {
                                if (toBeReusedForSoftKey$iv$iv instanceof SourceHolder2) {
                                    ModifierNode modifierNode = ((ModifierNode) (SourceHolder2) toBeReusedForSoftKey$iv$iv).node;
                                    // Attached nodes are restarted now; detached ones are only
                                    // flagged with needsUpdate.
                                    if (modifierNode.attached) {
                                        NodeLifecycle.restart(modifierNode);
                                    } else {
                                        modifierNode.needsUpdate = true;
                                    }
                                } else {
                                    if ((toBeReusedForSoftKey$iv$iv.kindMask & 32768) != 0 && (toBeReusedForSoftKey$iv$iv instanceof BaseState)) {
                                        int delegateCount$iv$iv = 0;
                                        BaseState baseState = (BaseState) toBeReusedForSoftKey$iv$iv;
                                        for (ModifierNode delegate$iv$iv = baseState.firstChild; delegate$iv$iv != null; delegate$iv$iv = delegate$iv$iv.next) {
                                            if ((delegate$iv$iv.kindMask & 32768) != 0) {
                                                delegateCount$iv$iv++;
                                                if (delegateCount$iv$iv == 1) {
                                                    toBeReusedForSoftKey$iv$iv = delegate$iv$iv;
                                                } else {
                                                    if (stack$ui_release$iv$iv == null) {
                                                        stack$ui_release$iv$iv = new NodeStack(new ModifierNode[16]);
                                                    }
                                                    // The first delegate, held in the current slot, is
                                                    // moved onto the stack when a second match appears,
                                                    // so it is not lost.
                                                    if (toBeReusedForSoftKey$iv$iv != null) {
                                                        stack$ui_release$iv$iv.add(toBeReusedForSoftKey$iv$iv);
                                                        toBeReusedForSoftKey$iv$iv = null;
                                                    }
                                                    stack$ui_release$iv$iv.add(delegate$iv$iv);
                                                }
                                            }
                                        }
                                        // A single matching delegate is visited directly instead of via the stack.
                                        if (delegateCount$iv$iv == 1) {
                                            continue;
                                        }
                                    }
                                }
                                // Takes the next pending node from the end of the stack once the
                                // current node has no single delegate to follow.
                                toBeReusedForSoftKey$iv$iv = SharedHelpers.popLast(stack$ui_release$iv$iv);
                            }
                        }
                        if ((lastNonDelegatingInChain$ui_release$iv$iv.aggregateMask & 32768) == 0) {
                            break;
                        }
                        lastResetMutableElementsList$iv$iv = lastNonDelegatingInChain$ui_release$iv$iv.next;
                    }
                }
                return unit;
            case 14:
                Key $this$applyCombinedMeasurePolicy = (Key) first;
                MeasurePolicy value3 = (MeasurePolicy) second;
                $this$applyCombinedMeasurePolicy.setMeasurePolicy(value3);
                return unit;
            case 15:
                // Only checks the argument types and that the Key is not null; nothing is changed.
                Key $this$glassTextField = (Key) first;
                ((Integer) second).intValue();
                $this$glassTextField.getClass();
                return unit;
            case 16:
                CoroutineContext acc3 = (CoroutineContext) first;
                Element element2 = (Element) second;
                acc3.getClass();
                element2.getClass();
                // Folds one element into a context. Any element with the same key is removed
                // first, so the new one replaces it. If nothing else remains, the element alone is
                // the result.
                CoroutineContext left = acc3.minusKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (left == emptyContext) {
                    return element2;
                }
                ContextKey key2 = ContinuationInterceptorKeys.INTERCEPTOR_KEY;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) left.get(key2);
                // When the rest holds no interceptor, the element is simply combined with it.
                if (interceptor == null) {
                    return new CombinedContext(element2, left);
                }
                // An interceptor in the rest is taken out and given to the outermost
                // CombinedContext, with the element and any remaining entries inside it, so it
                // never sinks deeper as more elements are added.
                CoroutineContext left2 = left.minusKey(key2);
                return left2 == emptyContext ? new CombinedContext(interceptor, element2) : new CombinedContext(interceptor, new CombinedContext(element2, left2));
            case 17:
                CoroutineContext coroutineContext = (CoroutineContext) first;
                Element element3 = (Element) second;
                // Cases 17 and 18 leave the join entirely to plusElement.
                return coroutineContext.plusElement(element3);
            case 18:
                CoroutineContext acc4 = (CoroutineContext) first;
                Element element4 = (Element) second;
                return acc4.plusElement(element4);
            case 19:
                Boolean empty = (Boolean) first;
                // Unboxes the flag, so a null Boolean throws, and returns it unchanged whatever
                // the element is.
                empty.booleanValue();
                Element it3 = (Element) second;
                return empty;
            case 20:
                RuleContext ruleContext = (RuleContext) first;
                ScrollPosition it4 = (ScrollPosition) second;
                // Saves a scroll position as the two-item list [index, offset].
                return SharedHelpers.listOfVarargs(new Integer[]{it4.index.getIntValue(), it4.offset.getIntValue()});
            case 21:
                RuleContext ruleContext2 = (RuleContext) first;
                Map local = ((CompositeSaveableHolder) second).snapshotEntries();
                // The snapshot is returned only when it has entries; an empty one yields null.
                if (!local.isEmpty()) {
                    result = local;
                }
                return result;
            case 22:
                int xo = (Integer) first;
                LogUiEntry it5 = (LogUiEntry) second;
                it5.getClass();
                // Builds "entryId/xo": an entry with id 7 and xo 2 gives "7/2".
                return it5.entryId + "/" + xo;
            case 23:
                ((Integer) first).intValue();
                SettingCategory nextCategory = (SettingCategory) second;
                nextCategory.getClass();
                // Returns the category id; the leading Integer is unboxed only as a type check.
                return nextCategory.id;
            case 24:
                int count = (Integer) first;
                Element it6 = (Element) second;
                // Counts elements in a fold: each call adds one to the running count.
                return count + 1;
            case 25:
                RuleContext ruleContext3 = (RuleContext) first;
                SavedMapState mutableValues = (SavedMapState) second;
                StaticTable saveMap = mutableValues.registry;
                Object[] keys = saveMap.keys;
                Object[] stores = saveMap.values;
                long[] metadata = saveMap.metadata;
                // Metadata holds one long per group of eight slots, scanned up to index
                // metadata.length - 2. With fewer than two words, lastGroup is negative and no
                // slot is read.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // Each metadata byte below 0x80 marks an occupied slot.
                        if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                            // Full groups scan 8 slots, but the group equal to lastGroup scans 7,
                            // because group - lastGroup is 0 there and its complement has the sign
                            // bit set. With lastGroup 2, group 1 gives 8 and group 2 gives 7.
                            int bitCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int i$iv$iv = 0; i$iv$iv < bitCount; i$iv$iv++) {
                                if (((255 & word) < 128 ? (char) 1 : (char) 0) != 0) {
                                    // The slot index is the group times eight plus the position in
                                    // the word: group 2, position 3 gives 19.
                                    int index$iv$iv = (group << 3) + i$iv$iv;
                                    Object key3 = keys[index$iv$iv];
                                    Map local2 = ((ValueStore) stores[index$iv$iv]).snapshotEntries();
                                    // Each occupied slot's store is snapshotted. An empty snapshot
                                    // removes its key from values; a non-empty one replaces the
                                    // saved map for that key.
                                    if (local2.isEmpty()) {
                                        mutableValues.values.remove(key3);
                                    } else {
                                        mutableValues.values.put(key3, local2);
                                    }
                                }
                                // Shifting by 8 brings the next slot's metadata byte into the low
                                // bits tested above.
                                word >>= 8;
                            }
                            // A group scanned with fewer than 8 slots is the last one, so the scan
                            // ends here.
                            if (!(bitCount == 8)) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // values itself is returned, not a copy, and only when something is left in it;
                // otherwise the result is null.
                if (!mutableValues.values.isEmpty()) {
                    result = mutableValues.values;
                }
                return result;
            case 26:
                RuleContext it7 = (RuleContext) first;
                // Returns the second argument as it is.
                return second;
            case 27:
                RuleContext ruleContext4 = (RuleContext) first;
                Descriptor it8 = (Descriptor) second;
                // Saves a descriptor as a list of its key and the result of
                // FieldRules.applyOrFalse on its value, using the same rule context.
                return SharedHelpers.newMutableList(it8.key, FieldRules.applyOrFalse(it8.value, FieldRules.descriptor02, ruleContext4));
            case 28:
                RuleContext it9 = (RuleContext) first;
                // Unwraps the held value.
                return ((Wrapper) second).value;
            default:
                // Kind 29 and every other unmatched kind save a float pair as [v1, v2].
                RuleContext ruleContext5 = (RuleContext) first;
                FloatPair it10 = (FloatPair) second;
                return SharedHelpers.newMutableList(new Float[]{it10.v1, it10.v2});
        }
    }
}
