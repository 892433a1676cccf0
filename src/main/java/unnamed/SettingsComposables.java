/*
 * Holds one composable body per case index and runs the chosen one from invoke, which receives a
 * scope or modifier, the Composer and a flags integer. The constructors store four captured
 * objects in generic fields whose meaning changes from case to case, so each case casts them back
 * to the types it expects. The cases render settings rows, buttons, dialogs and panels, while case
 * 8 instead returns a cursor-drawing Modifier. Every case follows the same remember pattern: read
 * the next remembered slot, then build and store the object only when the slot is empty or a
 * listed input changed.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SettingsComposables implements ComposableLambda3 {
   /**
    * Selects the branch that invoke runs; values 0 to 8 each have their own case, and any other
    * value falls through to the third-party panel default.
    */
   public final int caseIndex;
   /**
    * The four captured objects; which type each one holds depends on caseIndex, and the
    * constructors do not put the same role in the same field, so each case must read them in the
    * layout its constructor wrote.
    */
   public final Object state;
   public final Object context;
   public final Object owner;
   public final Object callbacks;

   /**
    * Builds case 5, the launcher-icon row; the activity goes in context and the hidden flag goes
    * in state, matching how case 5 reads them back.
    */
   public SettingsComposables(MutableState hiddenState, MutableState statusState, MutableState enabledState, Activity activity) {
      this.caseIndex = 5;
      this.state = hiddenState;
      this.context = activity;
      this.owner = statusState;
      this.callbacks = enabledState;
   }

   /**
    * Builds case 3, the labelled checkbox, with the click action stored in state and the content
    * lambda in callbacks.
    */
   public SettingsComposables(BiActionHandler labelProvider, Owner owner, ComposableLambda3 content, Action onClick) {
      this.caseIndex = 3;
      this.context = labelProvider;
      this.owner = owner;
      this.callbacks = content;
      this.state = onClick;
   }

   /**
    * caseIndex is taken as given and is not checked; a value outside 0 to 8 runs the default case.
    */
   public SettingsComposables(Object context, Object owner, MutableState state, MutableState callbacks, int caseIndex) {
      this.caseIndex = caseIndex;
      this.context = context;
      this.owner = owner;
      this.state = state;
      this.callbacks = callbacks;
   }

   /**
    * Untyped form; the objects passed must match the casts in the chosen case, or invoke throws
    * ClassCastException.
    */
   public SettingsComposables(Object context, Object owner, Object callbacks, Object state, int caseIndex) {
      this.caseIndex = caseIndex;
      this.context = context;
      this.owner = owner;
      this.callbacks = callbacks;
      this.state = state;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // Shared by several cases: an empty modifier that serves as the base for test-tagged
      // buttons, and the Unit that every case except 8 returns.
      Modifier emptyFlow = EmptyModifier.INSTANCE;
      Unit unit = Unit.instance;
      // Compared by identity with each rememberedValue result; a match means the slot is still
      // empty, so the object is created and stored with updateRememberedValue.
      AdjustmentMode emptySlot = Opcodes.LIST_TYPE;
      switch (this.caseIndex) {
         // Wires a prefetch state into the modifier and binds the media holder to it; with no
         // prefetch state, only the holder and handler are bound.
         case 0: {
            PrefetchState scanState = (PrefetchState)this.context;
            Modifier modifier = (Modifier)this.owner;
            LazyListConfig store = (LazyListConfig)this.callbacks;
            MutableState mutableState = (MutableState)this.state;
            CompositeSaveableHolder scope = (CompositeSaveableHolder)first;
            Composer composer = (Composer)second;
            ((Integer)third).intValue();
            // Cache and holder are remembered with no keys, so each is built on the first
            // composition and then reused for as long as this slot lives.
            Object rememberedCache = composer.rememberedValue();
            if (rememberedCache == emptySlot) {
               rememberedCache = new ComposableCache(scope, new StateAction(mutableState, 22));
               composer.updateRememberedValue(rememberedCache);
            }

            ComposableCache cache = (ComposableCache)rememberedCache;
            Object rememberedHolder = composer.rememberedValue();
            if (rememberedHolder == emptySlot) {
               rememberedHolder = new MediaDownloadSettingsHolder(SlotPolicy.maxSlots(7));
               composer.updateRememberedValue(rememberedHolder);
            }

            MediaDownloadSettingsHolder holder = (MediaDownloadSettingsHolder)rememberedHolder;
            // Separate group keys around each branch keep the remembered slots of the two paths
            // apart, so switching scanState between null and non-null does not mix their values.
            if (scanState != null) {
               composer.startReplaceGroup(1743490539);
               composer.startReplaceGroup(887527095);
               // Under a robolectric build fingerprint no View is consumed and an EmptyListener
               // stands in; otherwise the listener comes from the current view.
               String fingerprint = Build.FINGERPRINT;
               ChangeListener listener;
               if (fingerprint != null && fingerprint.equals("robolectric")) {
                  composer.startReplaceGroup(1345548711);
                  Object rememberedListener = composer.rememberedValue();
                  if (rememberedListener == emptySlot) {
                     rememberedListener = new EmptyListener();
                     composer.updateRememberedValue(rememberedListener);
                  }

                  listener = (EmptyListener)rememberedListener;
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(1345729441);
                  View view = (View)composer.consume(CompositionLocals.localView);
                  // A change of view forces the lookup to run again, so the remembered listener
                  // always belongs to the view in use.
                  boolean viewChanged = composer.changed(view);
                  Object rememberedListener = composer.rememberedValue();
                  if (viewChanged || rememberedListener == emptySlot) {
                     // reuse the listener already attached to the view, else attach a new one
                     Object tagged = null;
                     // Keeping the listener as a view tag lets separate compositions on the same
                     // view share one instance.
                     Object tag = view.getTag(2131034162);
                     if (tag instanceof ChangeListener) {
                        tagged = (ChangeListener)tag;
                     }

                     if (tagged == null) {
                        tagged = new ViewListener(view);
                        view.setTag(2131034162, tagged);
                     }

                     rememberedListener = tagged;
                     composer.updateRememberedValue(rememberedListener);
                  }

                  listener = (ChangeListener)rememberedListener;
                  composer.end(false);
               }

               composer.end(false);
               Object[] keys = new Object[]{scanState, cache, holder, listener};
               // The callback is rebuilt when the scan state differs by equality or when any of
               // the other three objects differs by instance.
               boolean changed = composer.changed(scanState) | composer.changedInstance(cache) | composer.changedInstance(holder) | composer.changedInstance(listener);
               Object rememberedCallback = composer.rememberedValue();
               if (changed || rememberedCallback == emptySlot) {
                  Holder2 created = new Holder2(scanState, cache, holder, listener, 5);
                  composer.updateRememberedValue(created);
                  rememberedCallback = created;
               }

               ConfigSource callback = (ConfigSource)rememberedCallback;
               // The effect keys are the same four objects plus their count; any change stores a
               // new ResourceHolder that wraps the current callback.
               Object[] copiedKeys = Arrays.copyOf(keys, 4);
               boolean keysChanged = composer.changed(copiedKeys.length);

               for (Object key : copiedKeys) {
                  keysChanged |= composer.changed(key);
               }

               Object rememberedEffect = composer.rememberedValue();
               if (keysChanged || rememberedEffect == emptySlot) {
                  composer.updateRememberedValue(new ResourceHolder(callback));
               }

               // Closes the group opened for the non-null branch.
               composer.end(false);
            } else {
               composer.startReplaceGroup(1744076749);
               composer.end(false);
            }

            int prefetchMarker = PrefetchSupport.marker;
            if (scanState != null) {
               // The prefetch element is appended after the caller's modifier only when a scan
               // state exists.
               Modifier combined = modifier.then(new PrefetchStateModifierElement(scanState));
               if (combined != null) {
                  modifier = combined;
               }
            }

            // The handler captures cache and store and is recreated when either of them changes by
            // equality.
            boolean storeChanged = composer.changed(cache) | composer.changed(store);
            Object rememberedHandler = composer.rememberedValue();
            if (storeChanged || rememberedHandler == emptySlot) {
               rememberedHandler = new DispatchingComposeLambda(13, cache, store);
               composer.updateRememberedValue(rememberedHandler);
            }

            // Binds the holder using the modifier as extended above, so the prefetch element takes
            // part only in the non-null case.
            ObjectUtils.bindEffect(holder, modifier, (BiActionHandler)rememberedHandler, composer, 8);
            return unit;
         }
         // Shows a one-line summary of a preset's current value, chosen by preset.mode, followed
         // by a button that toggles the manual-input area.
         case 1: {
            SettingPresetCatalog preset = (SettingPresetCatalog)this.context;
            Set selected = (Set)this.owner;
            Readable currentValue = (MutableState)this.state;
            MutableState manualExpanded = (MutableState)this.callbacks;
            ValuePair pair = (ValuePair)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            pair.getClass();
            // Bit 0 of flags forces the body to run; otherwise flags 16 gives (16 & 17) == 16 and
            // passes false, which lets the composer skip, while flags 0 passes true.
            if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
               int mode = preset.mode;
               Iterable entries = preset.entries;
               String summary;
               // Mode 1 reports how many values are selected, together with a note that
               // unrecognised manual values are kept.
               if (mode == 1) {
                  composer.startReplaceGroup(-1783803426);
                  composer.end(false);
                  summary = Format.withAffixes(selected.size(), "已选 ", " 项；未识别的手动值将保留。");
               } else if (mode == 2) {
                  composer.startReplaceGroup(-1783642474);
                  entries.getClass();
                  int capacity = MapUtils.mapCapacity(CollectionUtils.sizeOf(entries));
                  // The map starts with at least 16 buckets, however few entries there are.
                  int initialCapacity = capacity >= 16 ? capacity : 16;
                  Map labels = new LinkedHashMap(initialCapacity);

                  // An entry with a repeated key overwrites the earlier label, while the
                  // LinkedHashMap keeps the position of the first insertion.
                  for (FilterOption option : (Iterable<FilterOption>)entries) {
                     labels.put(option.key, option.label);
                  }

                  String value = (String)currentValue.getValue();
                  // Splits on any run of CR, LF or comma characters, so a, b,,c with a line break
                  // after the first comma yields the parts a, b and c; if nothing matches, the
                  // whole value becomes one part.
                  Pattern pattern = Pattern.compile("[\\r\\n,]+");
                  pattern.getClass();
                  value.getClass();
                  Matcher matcher = pattern.matcher(value);
                  Iterable parts;
                  if (!matcher.find()) {
                     parts = SharedHelpers.singletonListOf(value.toString());
                  } else {
                     ArrayList split = new ArrayList(10);
                     int start = 0;

                     do {
                        split.add(value.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                     } while(matcher.find());

                     // The text after the last separator is always added, so a trailing comma
                     // leaves an empty part that the blank filter below removes.
                     split.add(value.subSequence(start, value.length()).toString());
                     parts = split;
                  }

                  ArrayList nonBlank = new ArrayList();

                  for (Object part : parts) {
                     if (!StringSearch.isBlank((String)part)) {
                        nonBlank.add(part);
                     }
                  }

                  // The label lambda captures the map and is rebuilt whenever the composer sees a
                  // different map instance.
                  boolean labelsChanged = composer.changedInstance(labels);
                  Object rememberedLabel = composer.rememberedValue();
                  if (labelsChanged || rememberedLabel == emptySlot) {
                     rememberedLabel = new SwitchLambda(29, labels);
                     composer.updateRememberedValue(rememberedLabel);
                  }

                  // The non-blank parts are joined with arrows; when nothing is left, a fallback
                  // meaning keep original is shown, and the text is passed through truncate with a
                  // bound of 600.
                  String joined = Collections2.join(nonBlank, " → ", null, null, (ConfigSource)rememberedLabel, 30);
                  summary = "当前顺序：".concat(StringSearch.truncate(StringSearch.isBlank(joined) ? "保持原版" : joined, 600));
                  composer.end(false);
               } else if (mode != 3) {
                  composer.startReplaceGroup(-2135728981);
                  composer.end(false);
                  entries.getClass();
                  Object match = null;

                  for (Object entry : entries) {
                     if (((FilterOption)entry).key.equals((String)currentValue.getValue())) {
                        match = entry;
                        break;
                     }
                  }

                  FilterOption option = (FilterOption)match;
                  summary = "当前选项：".concat(option != null ? option.label : "手动内容");
               } else {
                  composer.startReplaceGroup(-1783202925);
                  composer.end(false);
                  String value = (String)currentValue.getValue();
                  summary = "当前模板：".concat(StringSearch.truncate(StringSearch.isBlank(value) ? "使用默认模板" : value, 600));
               }

               DialogHelper.bodyText(summary, composer, 0);
               // The label flips with manualExpanded; the toggle action is remembered with no keys
               // because it captures only that state.
               String toggleLabel = ((Boolean)manualExpanded.getValue()).booleanValue() ? "收起手动输入" : "手动输入与当前值";
               Object rememberedToggle = composer.rememberedValue();
               if (rememberedToggle == emptySlot) {
                  rememberedToggle = new StateAction(manualExpanded, 27);
                  composer.updateRememberedValue(rememberedToggle);
               }

               AppUtils.button(toggleLabel, (Action)rememberedToggle, ConfigUtils.withTestTag(Padding.horizontalOverscrollEffect, "preset.manual"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 432, 4088);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Shows a test-chat button and, only when contact messaging is enabled, a contact-chat
         // button; both build ChatAction from the same captures and differ only in the last
         // argument.
         case 2: {
            ModelConfig config = (ModelConfig)this.context;
            ArrayList entries = (ArrayList)this.owner;
            Activity activity = (Activity)this.callbacks;
            MutableState dialogState = (MutableState)this.state;
            ComposeContext scope = (ComposeContext)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            scope.getClass();
            // When the caller left the scope's change bits (mask 6) empty, they are filled in: 4
            // if the composer reports the scope changed, otherwise 2. Starting from flags 0 with a
            // changed scope, flags become 4, and (4 & 19) != 18, so the body runs.
            if ((flags & 6) == 0) {
               flags |= composer.changed(scope) ? 4 : 2;
            }

            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
               // A value of 4 in bits 1 to 3 means the scope changed, and that alone forces new
               // actions to be built.
               int scopeBits = flags & 14;
               boolean changed = scopeBits == 4 | composer.changedInstance(config) | composer.changedInstance(entries) | composer.changedInstance(activity);
               Object rememberedTest = composer.rememberedValue();
               if (changed || rememberedTest == emptySlot) {
                  ChatAction action = new ChatAction(scope, config, entries, activity, dialogState, 2);
                  composer.updateRememberedValue(action);
                  rememberedTest = action;
               }

               AppUtils.button("测试对话", (Action)rememberedTest, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
               if (config.messageContactEnabled) {
                  composer.startReplaceGroup(1739013157);
                  boolean ownScope = scopeBits == 4;
                  boolean contactChanged = composer.changedInstance(config) | ownScope | composer.changedInstance(entries) | composer.changedInstance(activity);
                  Object rememberedContact = composer.rememberedValue();
                  if (contactChanged || rememberedContact == emptySlot) {
                     ChatAction action = new ChatAction(scope, config, entries, activity, dialogState, 0);
                     composer.updateRememberedValue(action);
                     rememberedContact = action;
                  }

                  AppUtils.button("联系人聊天", (Action)rememberedContact, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(-1924922885);
                  composer.end(false);
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Shows a checkbox whose label comes from a composable provider, with the given content
         // and click action.
         case 3: {
            BiActionHandler labelProvider = (BiActionHandler)this.context;
            Owner owner = (Owner)this.owner;
            ComposableLambda3 content = (ComposableLambda3)this.callbacks;
            Action onClick = (Action)this.state;
            RenderTarget scope = (RenderTarget)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            if ((flags & 6) == 0) {
               flags |= composer.changed(scope) ? 4 : 2;
            }

            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
               // The label is produced by calling the provider as a composable with the current
               // composer and no change flags.
               String label = (String)labelProvider.invoke(composer, 0);
               if (StringSearch.isBlank(label)) {
                  // A blank label stops here with throwIllegalState before the checkbox is bound.
                  Checks.throwIllegalState("Label must not be blank");
               }

               owner.getClass();
               // flags << 9 & 7168 moves the scope's change bits (mask 14) up into mask 7168, so
               // flags 4 becomes 2048 and flags 2 becomes 1024.
               DialogHelper.checkbox.bind(label, Boolean.TRUE, scope, content, onClick, composer, flags << 9 & 7168);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Shows select-all and save-selected buttons for a list of media items.
         case 4: {
            List items = (List)this.context;
            ConfigSource onSave = (ConfigSource)this.owner;
            ConfigStore selection = (ConfigStore)this.callbacks;
            ConfigStore saved = (ConfigStore)this.state;
            ComposeContext scope = (ComposeContext)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            scope.getClass();
            if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
               boolean itemsChanged = composer.changedInstance(items);
               Object rememberedSelectAll = composer.rememberedValue();
               // The select-all action captures items and selection and is rebuilt only when the
               // items list instance changes.
               if (itemsChanged || rememberedSelectAll == emptySlot) {
                  rememberedSelectAll = new LambdaHolder(17, items, selection);
                  composer.updateRememberedValue(rememberedSelectAll);
               }

               AppUtils.button("全选", (Action)rememberedSelectAll, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
               // Any item whose tag maps to TRUE in selection enables saving; an empty list, or
               // one with no selected tag, leaves the save button disabled.
               boolean anySelected = false;
               if (!items.isEmpty()) {
                  Iterator iterator = items.iterator();

                  while(iterator.hasNext()) {
                     if (ObjectUtils.equalsValue(selection.get(((CompositeKey)iterator.next()).tag), Boolean.TRUE)) {
                        anySelected = true;
                        break;
                     }
                  }
               }

               Modifier saveModifier = ConfigUtils.withTestTag(emptyFlow, "download.save_selected");
               // The save task also captures selection and saved, but it is rebuilt only when
               // onSave or items change.
               boolean saveChanged = composer.changed(onSave) | composer.changedInstance(items);
               Object rememberedSave = composer.rememberedValue();
               if (saveChanged || rememberedSave == emptySlot) {
                  rememberedSave = new MultiTask(onSave, items, selection, saved, 3);
                  composer.updateRememberedValue(rememberedSave);
               }

               AppUtils.button("保存所选媒体", (Action)rememberedSave, saveModifier, anySelected, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4080);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Renders the hide-launcher-icon setting row and, below it, a status message when one is
         // set.
         case 5: {
            MutableState hiddenState = (MutableState)this.state;
            Activity activity = (Activity)this.context;
            MutableState statusState = (MutableState)this.owner;
            Readable enabledState = (MutableState)this.callbacks;
            ComposeContext screen = (ComposeContext)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            screen.getClass();
            if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
               boolean hidden = (Boolean)hiddenState.getValue();
               boolean enabled = (Boolean)enabledState.getValue();
               Modifier rowModifier = ConfigUtils.withTestTag(emptyFlow, "about.launcher_hidden");
               // The toggle is rebuilt when either state object or the activity changes.
               boolean changed = composer.changed(hiddenState) | composer.changedInstance(activity) | composer.changed(statusState);
               Object rememberedToggle = composer.rememberedValue();
               if (changed || rememberedToggle == emptySlot) {
                  rememberedToggle = new Reaction(12, hiddenState, statusState, activity);
                  composer.updateRememberedValue(rememberedToggle);
               }

               CheckboxDialog.settingRow(hidden, (ConfigSource)rememberedToggle, "隐藏 XAi 桌面图标", rowModifier, "默认显示。隐藏后可从 LSPosed 的模块设置打开 XAi，在这里关闭开关恢复图标。", enabled, composer, 200064, 8144);
               String status = (String)statusState.getValue();
               // A null status still opens a group, under a different key, so both branches are
               // closed by the single end below.
               if (status == null) {
                  composer.startReplaceGroup(558506152);
               } else {
                  composer.startReplaceGroup(558506153);
                  DialogHelper.bodyText(status, composer, 0);
               }

               composer.end(false);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Shows a titled dialog whose content lambda carries the message, action and action
         // label, and which is dismissed through the dialog's dismiss method.
         case 6: {
            String title = (String)this.context;
            String message = (String)this.owner;
            Runnable action = (Runnable)this.callbacks;
            String actionLabel = (String)this.state;
            Cancellable dialog = (Cancellable)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            dialog.getClass();
            if ((flags & 6) == 0) {
               // Bit 3 of flags chooses the comparison: when it is clear, changed is used, and
               // when it is set, changedInstance is used; the result fills the change bits with 4
               // or 2.
               flags |= ((flags & 8) == 0 ? composer.changed(dialog) : composer.changedInstance(dialog)) ? 4 : 2;
            }

            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
               // The dismiss reference is rebuilt when the change bits read 4, or when bit 3 is
               // set and the dialog instance differs.
               boolean dialogChanged = (flags & 14) == 4 || ((flags & 8) != 0 && composer.changedInstance(dialog));
               Object rememberedDismiss = composer.rememberedValue();
               if (dialogChanged || rememberedDismiss == emptySlot) {
                  rememberedDismiss = new DialogActionRunner(0, dialog, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 29);
                  composer.updateRememberedValue(rememberedDismiss);
               }

               DialogHelper.showDialog(title, null, (Action)((FunctionReference)rememberedDismiss), false, ApiUtils.composableLambda(-497035783, new TextLambda(message, action, actionLabel), composer), composer, 24624, 8);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Shows a save button whose SaveAction captures the values, the store, the name state and
         // the error state.
         case 7: {
            SettingsStore store = (SettingsStore)this.context;
            ConfigStore values = (ConfigStore)this.owner;
            MutableState nameState = (MutableState)this.state;
            MutableState errorState = (MutableState)this.callbacks;
            ComposeContext scope = (ComposeContext)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            scope.getClass();
            if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
               // Only a change of store rebuilds the action; the other three captures come from
               // final fields of this object.
               boolean storeChanged = composer.changedInstance(store);
               Object rememberedSave = composer.rememberedValue();
               if (storeChanged || rememberedSave == emptySlot) {
                  rememberedSave = new SaveAction(values, store, nameState, errorState);
                  composer.updateRememberedValue(rememberedSave);
               }

               AppUtils.button("保存", (Action)((FunctionReference)rememberedSave), ConfigUtils.withTestTag(emptyFlow, "speech.save"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Returns a modifier that draws a blinking cursor for a text field, or the empty modifier
         // when no cursor should show; unlike the other cases, it does not return Unit.
         case 8: {
            Brush fill = (Brush)this.context;
            TextFieldState fieldState = (TextFieldState)this.owner;
            TextFieldValue fieldValue = (TextFieldValue)this.callbacks;
            long selection = fieldValue.selection;
            OffsetMapping mapping = (OffsetMapping)this.state;
            Modifier modifier = (Modifier)first;
            Composer composer = (Composer)second;
            ((Integer)third).intValue();
            composer.startReplaceGroup(-84507373);
            // A new BlinkState is made whenever the blink setting read from the composition
            // changes.
            boolean blinkSetting = (Boolean)composer.consume(CompositionLocals.localCursorBlink);
            boolean settingChanged = composer.changed(blinkSetting);
            Object rememberedBlink = composer.rememberedValue();
            if (settingChanged || rememberedBlink == emptySlot) {
               rememberedBlink = new BlinkState(blinkSetting);
               composer.updateRememberedValue(rememberedBlink);
            }

            BlinkState blinkState = (BlinkState)rememberedBlink;
            // a solid fill holding the unspecified color draws nothing
            boolean visibleFill = !(fill instanceof SolidColorBrush && ((SolidColorBrush)fill).color == 16L);
            Modifier result = emptyFlow;
            // The cursor is drawn only when the window is focused, the field has focus, the
            // selection has collapsed to a caret and the fill is visible; otherwise the result
            // stays empty.
            if (((WindowInfoImpl)(WindowInfo)composer.consume(CompositionLocals.localWindowInfo)).isFocused() && fieldState.isVisible() && SeekPosition.isCollapsed(selection) && visibleFill) {
               composer.startReplaceGroup(-707487962);
               AnnotatedText text = fieldValue.text;
               SeekPosition range = new SeekPosition(selection);
               // The effect restarts whenever the text or the selection range changes, running the
               // remembered SuspendBlock on the blink state.
               boolean blinkChanged = composer.changedInstance(blinkState);
               Object rememberedRestart = composer.rememberedValue();
               if (blinkChanged || rememberedRestart == emptySlot) {
                  rememberedRestart = new SuspendBlock(blinkState, null, 12);
                  composer.updateRememberedValue(rememberedRestart);
               }

               ConfigUtils.launchEffect(text, range, (BiActionHandler)rememberedRestart, composer);
               // The draw callback is rebuilt when any of the five inputs it captures changes.
               boolean drawChanged = composer.changedInstance(blinkState) | composer.changedInstance(mapping) | composer.changed(fieldValue) | composer.changedInstance(fieldState) | composer.changed(fill);
               Object rememberedDraw = composer.rememberedValue();
               if (drawChanged || rememberedDraw == emptySlot) {
                  MultiCallback draw = new MultiCallback(blinkState, mapping, fieldValue, fieldState, fill, 5);
                  composer.updateRememberedValue(draw);
                  rememberedDraw = draw;
               }

               result = DrawModifiers.drawWith(modifier, (ConfigSource)rememberedDraw);
               composer.end(false);
            } else {
               composer.startReplaceGroup(-705473241);
               composer.end(false);
            }

            // Closes the group opened at the start of this case, after the inner branch group has
            // already closed.
            composer.end(false);
            return result;
         }
         // Any other caseIndex shows the third-party settings panel with the activity, storage
         // helper, compose state and items, together with a dismiss action for the dialog.
         default: {
            Activity activity = (Activity)this.context;
            StorageHelper storage = (StorageHelper)this.owner;
            ComposeState composeState = (ComposeState)this.callbacks;
            ArrayList items = (ArrayList)this.state;
            Cancellable dialog = (Cancellable)first;
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            dialog.getClass();
            // Fills in the change bits the same way as case 6.
            if ((flags & 6) == 0) {
               flags |= ((flags & 8) == 0 ? composer.changed(dialog) : composer.changedInstance(dialog)) ? 4 : 2;
            }

            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
               boolean dialogChanged = (flags & 14) == 4 || ((flags & 8) != 0 && composer.changedInstance(dialog));
               Object rememberedDismiss = composer.rememberedValue();
               if (dialogChanged || rememberedDismiss == emptySlot) {
                  rememberedDismiss = new DialogActionRunner(0, dialog, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 5);
                  composer.updateRememberedValue(rememberedDismiss);
               }

               ThirdPartyConfig.showThirdPartyPanel(activity, storage, composeState, items, (Action)((FunctionReference)rememberedDismiss), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
