/*
 * Composable content of the main screen, with one class serving four lambda shapes chosen by slot.
 * Slot 0 lays out the whole page from the scaffold padding: a header row with an image, title and
 * subtitle, then two titled sections, three action rows and a final section. Slots 1 and 2 fill
 * the first two sections by wrapping a DialogPanel for the same host. Any other slot fills the
 * last section with one item and two paragraphs. Slot 0 builds the other three as new instances of
 * this class around the same host, which is the only state they share.
 */
package unnamed;

import android.content.Context;

public final class MainScreenContent implements ComposableLambda3 {
    public final int slot;
    public final ActivityBridge host;

    /**
     * slot is fixed per instance and picks the branch in invoke. The host supplies the context for
     * strings and the actions behind the rows.
     */
    public MainScreenContent(ActivityBridge host, int slot) {
      this.slot = slot;
      this.host = host;
   }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      int slot = this.slot;
      Unit unit = Unit.INSTANCE;
      ActivityBridge host = this.host;
      switch (slot) {
         case 0: {
            PaddingValues padding = (PaddingValues) receiver;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            padding.getClass();
            // When the caller has left bits 1-2 (mask 6) unset, the composer is asked about the
            // padding. The answer is recorded as 4 when composer.changed returns true and 2
            // otherwise.
            if ((changed & 6) == 0) {
               changed |= composer.changed(padding) ? 4 : 2;
            }

            // The body is skipped only when changed & 19 is exactly 18. For example, an incoming 0
            // becomes 2 above, 2 & 19 = 2, and the page is composed.
            if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
               // Built inside out: the scaffold padding is applied first, then the remembered
               // composer key, then symmetric padding of 18 and 20.
               Modifier outerModifier = MiniMaxSpeechUtils.paddingSymmetric(
                  DialogHelper.withComposerKey(MiniMaxSpeechUtils.applyPadding(Padding.bothOverscrollEffect, padding), DialogHelper.rememberKey(composer)),
                  18.0F,
                  20.0F
               );
               MeasurePolicy columnPolicy = RememberUtils.rememberPair(
                  new SpacedAlignedArrangement(12.0F, new RowAlignment(0)),
                  LayoutConstants.horizontalEndFixed,
                  composer,
                  6
               );
               int columnKey = Long.hashCode(composer.compoundKeyHash);
               State columnLocals = composer.currentCompositionLocalMap();
               Modifier columnModifier = SharedHelpers.resolveComposableWithGroup(composer, outerModifier);
               // Each layout node follows the same fixed sequence: startNode, create the node when
               // inserting or reuse it otherwise, then set policy, locals, key, sync and modifier.
               // The composer matches nodes and remembered values by call order, so this sequence
               // must stay identical across recompositions, and each startNode needs a later
               // end(true).
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(Key.NODE_FACTORY);
               } else {
                  composer.useNode();
               }

               JobLog.set(LayoutConstants.startStatic, composer, columnPolicy);
               JobLog.set(LayoutConstants.endStatic, composer, columnLocals);
               JobLog.set(LayoutConstants.centerStatic, composer, columnKey);
               JobLog.syncNode(composer);
               JobLog.set(LayoutConstants.topStatic, composer, columnModifier);
               // The empty modifier is kept as root and reused for the row padding and for every
               // tagged row and section below.
               Modifier root = Padding.EMPTY;
               Modifier rowModifier = MiniMaxSpeechUtils.paddingAll(root, 10.0F);
               RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(
                  new SpacedAlignedArrangement(16.0F, new RowAlignment(0)), LayoutConstants.rowAlignment, composer, 6
               );
               int rowKey = Long.hashCode(composer.compoundKeyHash);
               State rowLocals = composer.currentCompositionLocalMap();
               Modifier rowNodeModifier = SharedHelpers.resolveComposableWithGroup(composer, rowModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(Key.NODE_FACTORY);
               } else {
                  composer.useNode();
               }

               JobLog.set(LayoutConstants.startStatic, composer, rowPolicy);
               JobLog.set(LayoutConstants.endStatic, composer, rowLocals);
               JobLog.set(LayoutConstants.centerStatic, composer, rowKey);
               JobLog.syncNode(composer);
               JobLog.set(LayoutConstants.topStatic, composer, rowNodeModifier);
               // The header image is drawn at size 64 from a drawable resource, ahead of the title
               // column inside the row.
               ScreenRouter.image(DialogUtils.painterResource(2130968595, composer), "XAi", Padding.size(64.0F), null, null, 0.0F, composer, 440, 120);
               MeasurePolicy titlePolicy = RememberUtils.rememberPair(ScreenRouter.columnArrangement, LayoutConstants.horizontalEndFixed, composer, 0);
               int titleKey = Long.hashCode(composer.compoundKeyHash);
               State titleLocals = composer.currentCompositionLocalMap();
               Modifier titleModifier = SharedHelpers.resolveComposableWithGroup(composer, EmptyModifier.EMPTY);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(Key.NODE_FACTORY);
               } else {
                  composer.useNode();
               }

               JobLog.set(LayoutConstants.startStatic, composer, titlePolicy);
               JobLog.set(LayoutConstants.endStatic, composer, titleLocals);
               JobLog.set(LayoutConstants.centerStatic, composer, titleKey);
               JobLog.syncNode(composer);
               JobLog.set(LayoutConstants.topStatic, composer, titleModifier);
               DialogUtils.text(
                  "XAi",
                  null,
                  0L,
                  ApiHelpers.toTextSize(28),
                  FontWeight.TITLE,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  1597446,
                  0,
                  262062
               );
               // The context is read once here and reused for every string lookup in the rest of
               // this branch.
               Context context = host.context;
               DialogUtils.text(
                  "v0.4.0 · libxposed API 102",
                  null,
                  ((ColorPalette) composer.consume(DefaultColors.LOCAL_COLORS)).subtitleColor(),
                  0L,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262138
               );
               // These two ends close the title column and then the header row. Everything after
               // them is a child of the outer column.
               composer.end(true);
               composer.end(true);
               String firstSectionTitle = context.getString(2131296275);
               // getClass throws NullPointerException on a null string before it reaches the
               // header.
               firstSectionTitle.getClass();
               SectionHeader.render(firstSectionTitle, composer, 0);
               // Sections reuse this class with slots 1, 2 and 3, and each lambda is remembered
               // under its own fixed key.
               ScreenRouter.section(root, MiniMaxSpeechUtils.rememberLambda(1486463294, new MainScreenContent(host, 1), composer), composer);
               String secondSectionTitle = context.getString(2131296277);
               secondSectionTitle.getClass();
               SectionHeader.render(secondSectionTitle, composer, 0);
               ScreenRouter.section(root, MiniMaxSpeechUtils.rememberLambda(-1853100953, new MainScreenContent(host, 2), composer), composer);
               String refreshLabel = context.getString(2131296279);
               refreshLabel.getClass();
               // The handler is rebuilt only when the host's refresh action changes identity or
               // the remembered slot still holds the empty marker. Otherwise the stored handler is
               // reused, so the row keeps receiving the same instance.
               Object refreshAction = host.refreshAction;
               boolean refreshChanged = composer.changedInstance(refreshAction);
               Object refreshHandler = composer.rememberedValue();
               // The marker that every remembered value in this branch is compared against to
               // detect an unfilled slot.
               AdjustmentMode empty = Opcodes.LIST_TYPE;
               if (refreshChanged || refreshHandler == empty) {
                  refreshHandler = new DialogActionRunner(
                     0, refreshAction, Runnable.class, "run", "run()V", 0, 0, 18
                  );
                  composer.updateRememberedValue(refreshHandler);
               }

               AppUtils.actionRow(refreshLabel, (Action)(FunctionReference)refreshHandler, ConfigUtils.withTag(root, "module.refresh"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 384, 4088);
               String openHostLabel = context.getString(2131296286);
               openHostLabel.getClass();
               Object openHostAction = host.openHostAction;
               boolean openHostChanged = composer.changedInstance(openHostAction);
               Object openHostHandler = composer.rememberedValue();
               // Same remember pattern as the refresh row, keyed on the open-host action. The
               // three rememberedValue reads must keep this order, because values come back by
               // position.
               if (openHostChanged || openHostHandler == empty) {
                  openHostHandler = new DialogActionRunner(
                     0, openHostAction, Runnable.class, "run", "run()V", 0, 0, 19
                  );
                  composer.updateRememberedValue(openHostHandler);
               }

               AppUtils.actionRow(openHostLabel, (Action)(FunctionReference)openHostHandler, ConfigUtils.withTag(root, "module.open_host"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 384, 4088);
               boolean hostChanged = composer.changedInstance(host);
               Object aboutHandler = composer.rememberedValue();
               // This handler depends on the whole host, so it is rebuilt whenever changedInstance
               // reports a different host.
               if (hostChanged || aboutHandler == empty) {
                  aboutHandler = new DispatchTask3(26, host);
                  composer.updateRememberedValue(aboutHandler);
               }

               AppUtils.actionRow("关于 XAi", (Action)aboutHandler, ConfigUtils.withTag(root, "module.about"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
               ScreenRouter.section(root, MiniMaxSpeechUtils.rememberLambda(1687842054, new MainScreenContent(host, 3), composer), composer);
               // Closes the outer column opened at the top of this branch.
               composer.end(true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            ComposeContext scope = (ComposeContext) receiver;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            boolean shouldCompose;
            // The scope is only null-checked. The body runs unless changed & 17 is exactly 16: 16
            // skips, while 0 and 17 compose.
            if ((changed & 17) != 16) {
               shouldCompose = true;
            } else {
               shouldCompose = false;
            }

            if (composer.shouldExecute(changed & 1, shouldCompose)) {
               // Wraps a DialogPanel for slot 1 in a group. Slot 2 below differs only in its key
               // and DialogPanel slot.
               TimelineHooks.group(
                  null, MiniMaxSpeechUtils.rememberLambda(1713211387, new DialogPanel(host, 1), composer), composer, 48
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            ComposeContext scope = (ComposeContext) receiver;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            boolean shouldCompose;
            if ((changed & 17) != 16) {
               shouldCompose = true;
            } else {
               shouldCompose = false;
            }

            if (composer.shouldExecute(changed & 1, shouldCompose)) {
               TimelineHooks.group(
                  null, MiniMaxSpeechUtils.rememberLambda(1303451620, new DialogPanel(host, 2), composer), composer, 48
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Reached for slot 3 and any other value.
         default: {
            ComposeContext scope = (ComposeContext) receiver;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               Context context = host.context;
               // The item gets a literal title and a resource string as its text, and two resource
               // paragraphs follow as body text in that order.
               ConfirmDialog.item(
                  null,
                  "使用方式",
                  null,
                  context.getString(2131296282),
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  false,
                  composer,
                  48,
                  32757
               );
               String firstParagraph = context.getString(2131296281);
               firstParagraph.getClass();
               DialogHelper.bodyText(firstParagraph, composer, 0);
               String secondParagraph = context.getString(2131296280);
               secondParagraph.getClass();
               DialogHelper.bodyText(secondParagraph, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
