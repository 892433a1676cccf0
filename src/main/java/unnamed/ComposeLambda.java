/*
 * Supplies nine composable content bodies from one class, chosen by kind, plus a default body for
 * any other kind. Each invoke call casts its three arguments to a receiver, a Composer and a
 * changed bit mask. It then either emits content or calls skipToGroupEnd when shouldExecute
 * declines. Kinds 1 to 3 remember a pointer input handler in the composer on first run. Kinds 4
 * and 5 return an animation or float-entry spec inside balanced replace groups, and kinds 6 to 8
 * show fixed text. Kind 2 reads its overlay colour from the palette that DefaultColors.scheme
 * provides.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class ComposeLambda implements ComposableLambda3 {
   /**
    * Chooses the switch branch of invoke. Values 0 to 8 each have a case, and every other value,
    * negatives included, runs the default branch, which emits nothing.
    */
   public final int kind;

   public ComposeLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      switch(this.kind) {
         case 0: {
            ContentScope scope = (ContentScope)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // When neither the 2 nor the 4 bit is set, the caller gave no answer about the scope,
            // so the composer is asked. For example, changed 0 becomes 4 if
            // composer.changed(scope) is true, else 2.
            if ((changed & 6) == 0) {
               changed |= composer.changed(scope) ? 4 : 2;
            }

            // The second argument is false only when the 1, 2 and 16 bits read exactly 2 and 16.
            // For example, changed 18 gives 18 & 0x13 = 18, so shouldExecute may skip, while
            // changed 20 gives 16, which passes true.
            if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
               // Places a box padded vertically by Dimens.verticalPadding, filling the width,
               // Dimens.rowHeight tall, and painted with scope.color in the default corner shape.
               LayoutPlacer.place(ComposeFunctions.background(Padding.height(ApiUtils.padding(EmptyModifier.INSTANCE, 0.0F, Dimens.verticalPadding, 1).then(Padding.fillWidth), Dimens.rowHeight), scope.color, CornerShapes.DEFAULT), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
         case 1: {
            ComposeContext scope = (ComposeContext)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // getClass() throws NullPointerException on a null receiver, so a null scope fails
            // here before any composing.
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               // The remembered slot holds Opcodes.LIST_TYPE until something is stored, so the
               // handler is written once and then reused on later runs of this call site.
               Object handler = composer.rememberedValue();
               if (handler == Opcodes.LIST_TYPE) {
                  handler = PointerHandlerKind.HANDLER_KIND_2;
                  composer.updateRememberedValue(handler);
               }

               LayoutPlacer.place(PointerInputKt.pointerInput(Padding.fillSize, Unit.a, (PointerInputEventHandler)handler), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
         case 2: {
            ComposeContext scope = (ComposeContext)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               Object handler = composer.rememberedValue();
               if (handler == Opcodes.LIST_TYPE) {
                  handler = PointerHandlerKind.HANDLER_KIND_1;
                  composer.updateRememberedValue(handler);
               }

               // Sets up the handler the same way as kinds 1 and 3, but the filled area is also
               // painted with overlayColor from the palette consumed through DefaultColors.scheme.
               LayoutPlacer.place(ComposeFunctions.background(PointerInputKt.pointerInput(Padding.fillSize, Unit.a, (PointerInputEventHandler)handler), ((ColorValue)((ColorPalette)composer.consume(DefaultColors.scheme)).overlayColor.getValue()).value, CornerShapes.DEFAULT), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
         case 3: {
            ComposeContext scope = (ComposeContext)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               Object handler = composer.rememberedValue();
               if (handler == Opcodes.LIST_TYPE) {
                  handler = PointerHandlerKind.HANDLER_KIND_0;
                  composer.updateRememberedValue(handler);
               }

               LayoutPlacer.place(PointerInputKt.pointerInput(Padding.fillSize, Unit.a, (PointerInputEventHandler)handler), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
         case 4: {
            ObjectPair pair = (ObjectPair)receiver;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            pair.getClass();
            // Every startReplaceGroup here is matched by composer.end(false). Each branch closes
            // its own inner group, then the outer group is closed before returning, so an early
            // return would leave groups open.
            composer.startReplaceGroup(-1516577553);
            Object spec;
            // Any state other than SwitchState.Off returns tween(200) with
            // DefaultsHolder2.defaultCurve; only Off builds a FloatEntryState.
            if (pair.second != SwitchState.Off) {
               composer.startReplaceGroup(-1600838470);
               composer.end(false);
               spec = ComposeFunctions.tween(200, DefaultsHolder2.defaultCurve, 2);
            } else {
               composer.startReplaceGroup(-1600742835);
               // The parser is remembered once, but it runs again on a fresh FloatEntryHolder on
               // every invocation, so each call returns a new FloatEntryState.
               Object remembered = composer.rememberedValue();
               if (remembered == Opcodes.LIST_TYPE) {
                  remembered = new ValueSupplier(14, (byte)0);
                  composer.updateRememberedValue(remembered);
               }

               Parser builder = (Parser)remembered;
               FloatEntryHolder holder = new FloatEntryHolder();
               builder.invoke(holder);
               spec = new FloatEntryState(holder);
               composer.end(false);
            }

            composer.end(false);
            return spec;
         }
         case 5: {
            ObjectPair pair = (ObjectPair)receiver;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            pair.getClass();
            composer.startReplaceGroup(-476267800);
            FloatEntryState state;
            // Both branches build a FloatEntryState the same way. They differ only in which
            // remembered ValueSupplier fills the holder: 15 when not Off, 16 when Off. Each branch
            // has its own group and so keeps its own remembered slot.
            if (pair.second != SwitchState.Off) {
               composer.startReplaceGroup(2077976605);
               Object remembered = composer.rememberedValue();
               if (remembered == Opcodes.LIST_TYPE) {
                  remembered = new ValueSupplier(15, (byte)0);
                  composer.updateRememberedValue(remembered);
               }

               Parser builder = (Parser)remembered;
               FloatEntryHolder holder = new FloatEntryHolder();
               builder.invoke(holder);
               state = new FloatEntryState(holder);
               composer.end(false);
            } else {
               composer.startReplaceGroup(2078199092);
               Object remembered = composer.rememberedValue();
               if (remembered == Opcodes.LIST_TYPE) {
                  remembered = new ValueSupplier(16, (byte)0);
                  composer.updateRememberedValue(remembered);
               }

               Parser builder = (Parser)remembered;
               FloatEntryHolder holder = new FloatEntryHolder();
               builder.invoke(holder);
               state = new FloatEntryState(holder);
               composer.end(false);
            }

            composer.end(false);
            return state;
         }
         case 6: {
            ValuePair scope = (ValuePair)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               // Shows the fixed empty-result message with flags 6. Kinds 7 and 8 show fixed
               // section labels the same way.
               DialogHelper.showMessage("当前条件下没有日志。可调整筛选或刷新。", composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
         case 7: {
            ValuePair scope = (ValuePair)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               SectionLabel.show("常用预设", composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
         case 8: {
            ValuePair scope = (ValuePair)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               SectionLabel.show("逐项选择", composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
         default: {
            ComposeContext scope = (ComposeContext)receiver;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            scope.getClass();
            // The default branch emits nothing; it only tells the composer to skip the group when
            // shouldExecute returns false.
            if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               composer.skipToGroupEnd();
            }

            return Unit.a;
         }
      }
   }
}
