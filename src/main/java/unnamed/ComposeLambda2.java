/*
 * Bundles five captured values and an index into one two-argument callback whose invoke runs one
 * of five bodies chosen by switchIndex. Cases 0, 1 and 2 are composable bodies that take a
 * Composer and changed flags: a confirmation dialog with cancel and confirm buttons, a text editor
 * with an error line and an action row, and a box that reports its placement before composing its
 * content and slot. Case 3 is a plain result callback that takes a voice list and a message
 * string. Any other index delegates to the third-party panel. Each constructor fixes an index and
 * the slot order that its case casts back.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ComposeLambda2 implements BiActionHandler {
   // selects which of the bodies in invoke runs
   public final int switchIndex;
   /**
    * Five untyped slots that each case casts back to the types its constructor stored, so a
    * constructor and its case must agree on which value sits in which slot.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   /**
    * Case 2 with a ComposableContent as content; the content goes into second and the placed state
    * into third, matching the casts in case 2 rather than the parameter order.
    */
   public ComposeLambda2(Modifier modifier, MutableState placed, ComposableContent content, ContentSlot slot, Provider3 action) {
      this.switchIndex = 2;
      this.first = modifier;
      this.third = placed;
      this.second = content;
      this.fourth = slot;
      this.fifth = action;
   }

   /** Case 2 for a plain composable lambda as content (the text context menu host's box). */
   public ComposeLambda2(Modifier modifier, MutableState placed, ComposableLambda content, ContentSlot slot, Provider3 action) {
      this.switchIndex = 2;
      this.first = modifier;
      this.third = placed;
      this.second = content;
      this.fourth = slot;
      this.fifth = action;
   }

   /**
    * Case 1: the function goes in first, the panel in second, the text state in third, the error
    * state in fourth and the consumer in fifth.
    */
   public ComposeLambda2(MutableState text, MutableState error, Function function, Consumer consumer, Cancellable panel) {
      this.switchIndex = 1;
      this.third = text;
      this.fourth = error;
      this.first = function;
      this.fifth = consumer;
      this.second = panel;
   }

   /**
    * Fixes index 4, which matches no case label, so invoke takes the default branch; the trailing
    * int is never read.
    */
   public ComposeLambda2(Activity activity, StorageHelper designSystem, ComposeState visible, ArrayList appViews, Provider3 onDismiss, int unused) {
      this.switchIndex = 4;
      this.first = activity;
      this.second = designSystem;
      this.third = visible;
      this.fourth = appViews;
      this.fifth = onDismiss;
   }

   /**
    * The caller chooses the index, so this overload serves cases 0 and 3, whose slot types differ;
    * a cast that does not fit its case throws a ClassCastException, which the catch rethrows
    * unchanged.
    */
   public ComposeLambda2(Object firstValue, Object secondValue, MutableState thirdValue, MutableState fourthValue, MutableState fifthValue, int index) {
      this.switchIndex = index;
      this.first = firstValue;
      this.second = secondValue;
      this.third = thirdValue;
      this.fourth = fourthValue;
      this.fifth = fifthValue;
   }

   @Override
   public final Object invoke(Object input, Object extra) {
      // Every case runs inside this block, so any throwable, checked ones included, leaves invoke
      // unchanged through sneakyThrow.
      try {
         int index = this.switchIndex;
         // These are hoisted once for all cases; empty is compared against rememberedValue to
         // detect a slot in which nothing has been remembered yet.
         NodeFactory nodeFactory = Key.CONSTRUCTOR;
         AdjustmentMode empty = Opcodes.LIST_TYPE;
         Unit unit = Unit.INSTANCE;
         Object fifth = this.fifth;
         Object fourth = this.fourth;
         Object third = this.third;
         Object second = this.second;
         Object first = this.first;
         switch (index) {
            case 0: {
               LayoutConstants dialogKey = LayoutConstants.dialogKey;
               Activity activity = (Activity) first;
               Cancellable panel = (Cancellable) second;
               MutableState visible = (MutableState) third;
               MutableState status = (MutableState) fourth;
               StateHolder holder = (StateHolder) fifth;
               Composer composer = (Composer) input;
               int changed = (Integer) extra;
               // The body runs unless the low two bits of changed equal 2 and the composer permits
               // skipping; when it skips, skipToGroupEnd keeps the composer's groups in step.
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  EmptyModifier base = SizeModifiers.base;
                  // The column's modifier is the base modifier combined with dialog state that is
                  // remembered in the composer.
                  Modifier modifier = DialogHelper.withState(base, DialogHelper.rememberState(composer));
                  MeasurePolicy policy = ColumnLayout.measurePolicy(Arrangements.top, LayoutConstants.startAlignment, composer, 0);
                  int keyHash = Long.hashCode(composer.compoundKeyHash);
                  State locals = composer.currentCompositionLocalMap();
                  Modifier resolved = HostWriter.resolveComposableWithGroup(composer, modifier);
                  // Emits the column node: it is created on first composition and reused
                  // afterwards, then the policy, locals, key hash and modifier are written before
                  // any child, and end(true) closes the node after the buttons.
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }

                  JobLog.set(LayoutConstants.endArrangement, composer, policy);
                  JobLog.set(LayoutConstants.spaceEvenlyPolicy, composer, locals);
                  Integer hash = keyHash;
                  JobLog.set(LayoutConstants.endAlignment, composer, hash);
                  JobLog.syncNode(composer);
                  JobLog.set(LayoutConstants.spaceAroundPolicy, composer, resolved);
                  // Shows the fixed note text, passing 6 as its changed flags.
                  DialogHelper.showNote(
                     "\u4ec5\u5220\u9664 XAi \u7684\u65e5\u5fd7\u8bb0\u5f55\u3002\u4e0d\u5220\u9664\u529f\u80fd\u8bbe\u7f6e\uff0c\u4e5f\u4e0d\u5220\u9664 DEX \u626b\u63cf\u7f13\u5b58\u3002",
                     composer,
                     6
                  );
                  Object cancelAction = composer.rememberedValue();
                  // The cancel action is built on first composition only and reused on every later
                  // pass.
                  if (cancelAction == empty) {
                     cancelAction = new StateAction(visible, 26);
                     composer.updateRememberedValue(cancelAction);
                  }

                  Buttons.textButton("\u53d6\u6d88", (Provider3) cancelAction, base, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 438, 4088);
                  // The non-short-circuit | makes all three changed() calls run on every pass, so
                  // the composer's stored keys stay in order; the confirm action is rebuilt
                  // whenever the dialog key, the activity or the panel differs from the last pass.
                  boolean keysChanged = composer.changed(dialogKey) | composer.changed(activity) | composer.changed(panel);
                  Object confirmAction = composer.rememberedValue();
                  if (keysChanged || confirmAction == empty) {
                     // The new action captures the visibility, activity, panel, status and holder,
                     // and is stored so the next pass can reuse it.
                     ClearLogsAction action = new ClearLogsAction(visible, activity, panel, status, holder);
                     composer.updateRememberedValue(action);
                     confirmAction = action;
                  }

                  Buttons.textButton("\u786e\u8ba4\u4ec5\u6e05\u7a7a\u65e5\u5fd7", (Provider3) confirmAction,
                     ConfigUtils.testTag(base, "logs.confirm_clear"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer,
                     390, 4088);
                  composer.end(true);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 1: {
               MutableState text = (MutableState) third;
               MutableState errorState = (MutableState) fourth;
               Function function = (Function) first;
               Consumer consumer = (Consumer) fifth;
               Cancellable panel = (Cancellable) second;
               Composer composer = (Composer) input;
               int changed = (Integer) extra;
               // Same skip rule as in case 0.
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // The current text is read on each composition, so edits written by the change
                  // callback recompose the field.
                  String value = (String) text.getValue();
                  EmptyModifier base = SizeModifiers.base;
                  Modifier inputModifier = ConfigUtils.testTag(SizeModifiers.sized(base, 260.0F, 1), "editor.input");
                  Object onChange = composer.rememberedValue();
                  if (onChange == empty) {
                     // Built once and remembered; the callback receives both the text state and
                     // the error state.
                     onChange = new PairStateCallback(text, errorState, 6);
                     composer.updateRememberedValue(onChange);
                  }

                  DialogHelper.textField(value, (ConfigSource) onChange, inputModifier, 0L, null, 0.0F, "\u5185\u5bb9", false, null, null, null, false, 8,
                     2, null, null, null, composer, 1573296, 14155776, 3997624);
                  String errorText = (String) errorState.getValue();
                  // Two replace groups with distinct keys keep the branch with an error and the
                  // branch without one in separate groups, so switching between them replaces the
                  // group instead of reusing mismatched slots.
                  if (errorText == null) {
                     composer.startReplaceGroup(286890274);
                     composer.end(false);
                  } else {
                     composer.startReplaceGroup(286890275);
                     // The text color is the error entry of the color scheme currently provided to
                     // the composer.
                     long color = ((ColorValue) ((ColorPalette) composer.consume(DefaultColors.scheme)).error.getValue()).value;
                     TextLabel.show(errorText, ConfigUtils.testTag(ApiUtils.padding(ModifierCompanion.empty, 0.0F, 8.0F, 1), "editor.error"), color, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                     composer.end(false);
                  }

                  // Action row with 12 units of top padding and 8 units between items; its lambda
                  // captures the function, consumer, panel, text and error states.
                  RowLayouts.flowRow(ApiUtils.paddingWithDefaults(base, 0.0F, 12.0F, 0.0F, 0.0F, 13), new SpacedAlignedArrangement(8.0F, new AlignmentMode(0)), null, null, 0, 0,
                     ApiUtils.composableLambda(-1508380620, new EditorActions(function, consumer, panel, text, errorState, 1), composer), composer, 1572918, 60);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 2: {
               Modifier modifier = (Modifier) first;
               MutableState placed = (MutableState) third;
               BiActionHandler content = (BiActionHandler) second;
               ContentSlot slot = (ContentSlot) fourth;
               Provider3 action = (Provider3) fifth;
               Composer composer = (Composer) input;
               int changed = (Integer) extra;
               // Same skip rule as in case 0.
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  Object onPlaced = composer.rememberedValue();
                  // The placement callback is created once and writes into the placed state.
                  if (onPlaced == empty) {
                     onPlaced = new StateCallback(placed, 10);
                     composer.updateRememberedValue(onPlaced);
                  }

                  Modifier placedModifier = SymbolLayout.withCallback(modifier, (ConfigSource) onPlaced);
                  BoxPolicy policy = LayoutPlacer.measurePolicy(LayoutConstants.boxAlignment, true);
                  int keyHash = Long.hashCode(composer.compoundKeyHash);
                  State locals = composer.currentCompositionLocalMap();
                  Modifier resolved = HostWriter.resolveComposableWithGroup(composer, placedModifier);
                  // Emits a box node in the same create-or-reuse order as case 0.
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }

                  JobLog.set(LayoutConstants.endArrangement, composer, policy);
                  JobLog.set(LayoutConstants.spaceEvenlyPolicy, composer, locals);
                  Integer hash = keyHash;
                  JobLog.set(LayoutConstants.endAlignment, composer, hash);
                  JobLog.syncNode(composer);
                  JobLog.set(LayoutConstants.spaceAroundPolicy, composer, resolved);
                  // The content is composed before the slot, so the slot comes after it inside the
                  // same box.
                  content.invoke(composer, 0);
                  slot.show(action, composer, 6);
                  composer.end(true);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 3: {
               String provider = (String) first;
               ConfigStore settings = (ConfigStore) second;
               MutableState loading = (MutableState) third;
               MutableState message = (MutableState) fourth;
               MutableState voices = (MutableState) fifth;
               // In this case input is the voice list, which may be null, and extra is the message
               // string; no composer is involved.
               Iterable iterable = (List) input;
               String result = (String) extra;
               // Loading is cleared and the message set even when the list is null; the voices and
               // the settings change only for a non-null list.
               BooleanStates.set(loading, false);
               message.setValue(result);
               if (iterable != null) {
                  voices.setValue(iterable);
                  // Only for the minimax provider: for example two voices become a JSON array of
                  // two objects with id and name, stored as a single string under the sample key.
                  if (provider.equals("minimax")) {
                     JSONArray array = new JSONArray();
                     // JSONObject.put can throw the checked JSONException, which reaches the
                     // caller through the outer catch and sneakyThrow.
                     for (VoiceOption voice : (Iterable<VoiceOption>) iterable) {
                        array.put(new JSONObject().put("id", voice.id).put("name", voice.name));
                     }

                     settings.put("tts_minimax_voice_sample", array.toString());
                  }
               }

               return unit;
            }
            default: {
               Activity activity = (Activity) first;
               StorageHelper designSystem = (StorageHelper) second;
               ComposeState visible = (ComposeState) third;
               ArrayList appViews = (ArrayList) fourth;
               Provider3 onDismiss = (Provider3) fifth;
               Composer composer = (Composer) input;
               // extra is not read here; shiftChangedBits(1) supplies the panel's changed flags.
               ThirdPartyConfig.showThirdPartyPanel(activity, designSystem, visible, appViews, onDismiss, composer, TimelineHooks.shiftChangedBits(1));
               return unit;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions (such as JSONException) without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
