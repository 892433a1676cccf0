/*
 * Implements three unrelated two-argument callbacks in one class. Each constructor fixes kind to
 * 0, 1 or 2, and invoke switches on it. Kind 0 draws the AI model settings list and kind 1 the
 * feature-override JSON editor; both take a Composer and a changed-bits int and must open and
 * close Compose groups in matching pairs. Kind 2 takes a parse result and a failure message and
 * turns them into a download plan or an error. The shared slots owner, source, host, store and
 * sink hold different types per kind, so the casts at the top of each case must match what that
 * kind's constructor stored.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AiSettingsScreen implements BiActionHandler {
   // 0: AI model settings list, 1: feature override JSON editor, 2: parsed download response handler
   public final int kind;
   /**
    * Untyped slots reused by all three kinds. For example, owner is an AgentConfigWriter for kind
    * 0, the status state for kind 1 and a HostnamePatternHolder for kind 2.
    */
   public final Object owner;
   public final Object source;
   public final Object host;
   public final Cancellable cancellable;
   public final Object store;
   public final Object sink;
   /**
    * Every kind uses these two MutableState fields, but they hold different things: message and
    * tab mode for kind 0, JSON text and error for kind 1, and busy flag and error for kind 2.
    */
   public final MutableState firstState;
   public final MutableState secondState;

   /**
    * Kind 0: messageState holds an optional note shown at the top, and modeState holds the tab
    * name that decides which sections are drawn.
    */
   public AiSettingsScreen(AgentConfigWriter config, ArrayList list, Activity activity, Cancellable cancellable, SettingsStore settings, StorageHelper ledger, MutableState messageState, MutableState modeState) {
      this.kind = 0;
      this.owner = config;
      this.source = list;
      this.host = activity;
      this.cancellable = cancellable;
      this.store = settings;
      this.sink = ledger;
      this.firstState = messageState;
      this.secondState = modeState;
   }

   /**
    * Kind 1: the status state goes into owner and the click handler into store, so invoke reads
    * them back from those slots.
    */
   public AiSettingsScreen(MutableState jsonState, MutableState errorState, MutableState statusState, Activity activity, MapFactory extractor, SeenKeysRunnable clickHandler, TaskResultConsumer consumer, Cancellable cancellable) {
      this.kind = 1;
      this.firstState = jsonState;
      this.secondState = errorState;
      this.owner = statusState;
      this.host = activity;
      this.source = extractor;
      this.store = clickHandler;
      this.sink = consumer;
      this.cancellable = cancellable;
   }

   /**
    * Kind 2: the started flag goes into host, the consumer into store and the plan state into
    * sink.
    */
   public AiSettingsScreen(HostnamePatternHolder holder, ThirdPartyGestureDispatcher dispatcher, MutableState busyState, MutableState errorState, AtomicBoolean started, Cancellable cancellable, TaskResultConsumer consumer, MutableState planState) {
      this.kind = 2;
      this.owner = holder;
      this.source = dispatcher;
      this.firstState = busyState;
      this.secondState = errorState;
      this.host = started;
      this.cancellable = cancellable;
      this.store = consumer;
      this.sink = planState;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      // Sentinel that rememberedValue returns when nothing has been stored yet; each remember
      // block below compares against it by identity.
      AdjustmentMode empty = Opcodes.LIST_TYPE;
      EmptyModifier modifier = EmptyModifier.DEFAULT;
      Unit unit = Unit.INSTANCE;
      Object sink = this.sink;
      Object store = this.store;
      Object host = this.host;
      Object source = this.source;
      Object owner = this.owner;
      switch (kind) {
         case 0: {
            AgentConfigWriter config = (AgentConfigWriter) owner;
            ArrayList list = (ArrayList) source;
            Activity activity = (Activity) host;
            SettingsStore settings = (SettingsStore) store;
            StorageHelper ledger = (StorageHelper) sink;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            // The first argument is bit 0 of changed, and the second is false only when the low
            // two bits equal 2. When shouldExecute returns false, the whole body is replaced by
            // skipToGroupEnd.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               MutableState message = this.firstState;
               String note = (String) message.getValue();
               // Both branches open a replace group under different keys and share the single end
               // that follows, so whether a note exists changes the group key, not the nesting.
               if (note == null) {
                  composer.startReplaceGroup(1881220304);
               } else {
                  composer.startReplaceGroup(1881220305);
                  DialogHelper.showNote(note, composer, 0);
               }

               composer.end(false);
               MutableState mode = this.secondState;
               // Each section checks the mode value separately. For "main", the summary items and
               // the add button appear. For "contacts", only the filtered model list and its note
               // appear. For any other value, the add button and the unfiltered list appear.
               boolean isMain = ArrayEquals.valueEquals((String) mode.getValue(), "main");
               Cancellable cancellable = this.cancellable;
               if (isMain) {
                  composer.startReplaceGroup(1881320807);
                  List models = config.models;
                  // getClass serves only as a null check: a null models list throws
                  // NullPointerException here.
                  models.getClass();
                  Iterator iterator = models.iterator();
                  Object found;
                  // Linear search for the first model whose id equals activeId. found becomes null
                  // when the list is empty or nothing matches, and active is then null.
                  do {
                     if (!iterator.hasNext()) {
                        found = null;
                        break;
                     }

                     found = iterator.next();
                  } while (!ArrayEquals.valueEquals(((ModelConfig) found).id, config.activeId));

                  ModelConfig active = (ModelConfig) found;
                  String summary;
                  if (active != null) {
                     summary = Format.joinLabel(active.name, " · ", active.modelName);
                  } else {
                     // Fixed placeholder text used when no model matches activeId.
                     summary = "尚未启用模型";
                  }

                  // False on an empty list; it is the only flag given to this item that varies.
                  boolean hasModels = !models.isEmpty();
                  Modifier activeTag = ConfigUtils.withTestTag(modifier, "ai.active");
                  // Bitwise | makes every changed() call run on each pass, and the callback is
                  // rebuilt when any captured value differs from the previous composition.
                  boolean dirty = composer.changed(config) | composer.changed(list) | composer.changed(activity) | composer.changed(active) | composer.changed(cancellable) | composer.changed(settings);
                  Object onActive = composer.rememberedValue();
                  // Rebuilds the callback when its inputs changed or nothing is remembered yet;
                  // otherwise the remembered instance is reused, so its identity stays stable
                  // across recompositions.
                  if (dirty || onActive == empty) {
                     onActive = new ModelSelectionAction(config, list, activity, active, cancellable, settings, message);
                     composer.updateRememberedValue(onActive);
                  }

                  SizeUtils.settingsItem(activeTag, "当前启用模型", null, summary, null, null, null, null, (Provider3) onActive, null, hasModels, composer, 54, 24052);
                  String countText = Format.countLabel(models.size(), "共 ", " 项，管理接口与参数");
                  Modifier profilesTag = ConfigUtils.withTestTag(modifier, "ai.profiles");
                  Object onProfiles = composer.rememberedValue();
                  // This callback captures only the mode state holder, so it is created once and
                  // never rebuilt.
                  if (onProfiles == empty) {
                     onProfiles = new StateAction(mode, 4);
                     composer.updateRememberedValue(onProfiles);
                  }

                  SizeUtils.settingsItem(profilesTag, "模型配置", null, countText, null, null, null, null, (Provider3) onProfiles, null, false, composer, 805306422, 32244);
                  int enabledCount;
                  if (models.isEmpty()) {
                     enabledCount = 0;
                  } else {
                     Iterator countIterator = models.iterator();
                     enabledCount = 0;

                     while (countIterator.hasNext()) {
                        // Counts models with messageContactEnabled; && skips the increment for the
                        // others, and ++enabledCount < 0 catches wrap-around past
                        // Integer.MAX_VALUE. Example: three models with two enabled give 2.
                        if (((ModelConfig) countIterator.next()).messageContactEnabled && ++enabledCount < 0) {
                           throw new ArithmeticException("Count overflow has happened.");
                        }
                     }
                  }

                  String contactsText = Format.countLabel(enabledCount, "已开启 ", " 项独立聊天");
                  Modifier contactsTag = ConfigUtils.withTestTag(modifier, "ai.contacts");
                  Object onContacts = composer.rememberedValue();
                  if (onContacts == empty) {
                     onContacts = new StateAction(mode, 5);
                     composer.updateRememberedValue(onContacts);
                  }

                  SizeUtils.settingsItem(contactsTag, "模型联系人", null, contactsText, null, null, null, null, (Provider3) onContacts, null, false, composer, 805306422, 32244);
                  // The test button exists only when an active model was found; the else branch
                  // keeps an empty group under its own key.
                  if (active != null) {
                     composer.startReplaceGroup(-909102624);
                     boolean testDirty = composer.changed(cancellable) | composer.changed(active) | composer.changed(list) | composer.changed(activity);
                     Object onTest = composer.rememberedValue();
                     if (testDirty || onTest == empty) {
                        TestChatAction action = new TestChatAction(cancellable, active, list, activity, message, 1);
                        composer.updateRememberedValue(action);
                        onTest = action;
                     }

                     SetUtils.actionButton("测试当前模型", (Provider3) onTest, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                     composer.end(false);
                  } else {
                     composer.startReplaceGroup(1882773281);
                     composer.end(false);
                  }

                  composer.end(false);
               } else {
                  composer.startReplaceGroup(1882791137);
                  composer.end(false);
               }

               if (!ArrayEquals.valueEquals((String) mode.getValue(), "contacts")) {
                  composer.startReplaceGroup(1882860887);
                  // The add button's callback is rebuilt when list, activity, cancellable or
                  // ledger changes; unlike the summary callbacks, it does not capture config.
                  boolean addDirty = composer.changed(list) | composer.changed(activity) | composer.changed(cancellable) | composer.changed(ledger);
                  Object onAdd = composer.rememberedValue();
                  if (addDirty || onAdd == empty) {
                     MultiTask task = new MultiTask(list, activity, cancellable, ledger, 1);
                     composer.updateRememberedValue(task);
                     onAdd = task;
                  }

                  SetUtils.actionButton("添加模型配置", (Provider3) onAdd, ConfigUtils.withTestTag(modifier, "ai.add"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
                  // Reads config.models directly because the local models variable exists only
                  // inside the main-mode block.
                  if (config.models.isEmpty()) {
                     composer.startReplaceGroup(-909067390);
                     DialogHelper.showNote("尚未添加模型。先选择供应商并保存配置，再测试连接。", composer, 6);
                  } else {
                     composer.startReplaceGroup(1883713697);
                  }

                  composer.end(false);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(1883731553);
                  composer.end(false);
               }

               if (!ArrayEquals.valueEquals((String) mode.getValue(), "main")) {
                  composer.startReplaceGroup(1883894024);
                  Iterable all = config.models;
                  all.getClass();
                  // visible collects the models to show; in any mode other than contacts, every
                  // model passes the filter.
                  ArrayList visible = new ArrayList<>();

                  for (Object item : all) {
                     ModelConfig model = (ModelConfig) item;
                     // the contacts tab only lists models with their own chat enabled
                     if (ArrayEquals.valueEquals((String) mode.getValue(), "contacts") && !model.messageContactEnabled) {
                        continue;
                     }

                     visible.add(item);
                  }

                  // Index loop over the filtered snapshot. Each row gets its own composable
                  // lambda, which captures that model together with config, list, activity,
                  // ledger, mode and message.
                  int size = visible.size();
                  int index = 0;

                  while (index < size) {
                     Object item = visible.get(index);
                     index++;
                     ModelConfig model = (ModelConfig) item;
                     ComposeLayouts.placeRow(ApiUtils.padding(Padding.horizontalOverscrollEffect, 0.0F, 4.0F, 1), ApiUtils.composableLambda(-1213194223, new ScreenContentLambda(model, config, list, activity, ledger, mode, message, 0), composer), composer);
                  }

                  composer.end(false);
               } else {
                  composer.startReplaceGroup(1885424897);
                  composer.end(false);
               }

               if (ArrayEquals.valueEquals((String) mode.getValue(), "contacts")) {
                  composer.startReplaceGroup(-909009791);
                  DialogHelper.showNote("联系人历史与测试对话隔离；入口位于 XAi 内。", composer, 6);
               } else {
                  composer.startReplaceGroup(1885498305);
               }

               composer.end(false);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            MutableState status = (MutableState) owner;
            Activity activity = (Activity) host;
            MapFactory extractor = (MapFactory) source;
            SeenKeysRunnable clickHandler = (SeenKeysRunnable) store;
            TaskResultConsumer consumer = (TaskResultConsumer) sink;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               Modifier base = Padding.horizontalOverscrollEffect;
               // The outer column scrolls and is padded. Its node is opened by startNode below and
               // closed by end(true) after the first button row.
               Modifier scrollModifier = DialogHelper.withScroll(Padding.paddingRangeDefaults(base, 420.0F, 1), DialogHelper.rememberScrollState(composer));
               MeasurePolicy arrangement = RememberUtils.rememberPair(new SpacedAlignedArrangement(10.0F, new RowAlignment(0)), SnapshotPolicy.horizontalEndFixed, composer, 6);
               int hashCode = Long.hashCode(composer.compoundKeyHash);
               State context = composer.currentCompositionLocalMap();
               Modifier resolved = HostWriter.resolveComposableWithGroup(composer, scrollModifier);
               Key.INSTANCE.getClass();
               composer.startNode();
               // The layout node is created only while inserting on first composition; later
               // passes reuse the existing node.
               if (composer.inserting) {
                  composer.createNode(Key.CONSTRUCTOR);
               } else {
                  composer.useNode();
               }

               // Each set call stores one property on the current node: the arrangement, the
               // composition-local map, the key hash and, after syncNode, the resolved modifier.
               JobLog.set(SnapshotPolicy.startAlignment, composer, arrangement);
               JobLog.set(SnapshotPolicy.spaceEvenlyPolicy, composer, context);
               Integer hashKey = hashCode;
               JobLog.set(SnapshotPolicy.endAlignment, composer, hashKey);
               JobLog.syncNode(composer);
               JobLog.set(SnapshotPolicy.spaceAroundPolicy, composer, resolved);
               DialogHelper.showNote("按实际开关键名覆盖本地返回值。空对象 {} 关闭全部覆盖。\n类型：BOOLEAN、INT、LONG、FLOAT、DOUBLE、STRING、STRING_LIST。\n示例：{\"example_enabled\":{\"type\":\"BOOLEAN\",\"value\":true}}\n键名仅为示例。服务端权限不受此设置控制，修改后建议重新打开 Twitter。", composer, 0);
               MutableState jsonState = this.firstState;
               String json = (String) jsonState.getValue();
               TextStyle style = TextStyle.copy((TextStyle) ((ButtonColors) composer.consume(ReplyCache.SHARED_MAP)).slot1.getValue(), 0L, ItemUtil.packFloatOne(13), 16777181);
               Modifier editorModifier = ConfigUtils.withTestTag(Padding.paddingRangeDefaults(base, 280.0F, 1), "feature.json");
               Object onChange = composer.rememberedValue();
               MutableState errorState = this.secondState;
               // The change callback captures only jsonState and errorState, so it is created once
               // and reused on every later pass.
               if (onChange == empty) {
                  onChange = new JsonEditorCallback(jsonState, errorState, 5);
                  composer.updateRememberedValue(onChange);
               }

               DialogHelper.showEditor(json, (ConfigSource) onChange, editorModifier, 0L, null, 0.0F, "JSON", false, style, null, null, false, 10, 5, null, null, null, composer, 1573296, 14155776, 3996600);
               String error = (String) errorState.getValue();
               // Error text is drawn only when errorState is non-null, in the theme's error
               // colour.
               if (error == null) {
                  composer.startReplaceGroup(997260921);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(997260922);
                  long color = ((ColorValue) ((ColorPalette) composer.consume(DefaultColors.scheme)).errorColor.getValue()).packedValue;
                  DialogUtils.text(error, ConfigUtils.withTestTag(modifier, "feature.error"), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                  composer.end(false);
               }

               String statusText = (String) status.getValue();
               // Same two-key pattern as the note in kind 0: one key for no status, another when a
               // status note is shown, and one shared end.
               if (statusText == null) {
                  composer.startReplaceGroup(997409349);
               } else {
                  composer.startReplaceGroup(997409350);
                  DialogHelper.showNote(statusText, composer, 0);
               }

               composer.end(false);
               // The first button row captures the activity, extractor, click handler and the
               // three states.
               Layouts.row(base, new SpacedAlignedArrangement(8.0F, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(1615621511, new ActionPanelLambda(activity, extractor, clickHandler, errorState, jsonState, status), composer), composer, 1572918, 60);
               // end(true) closes the node opened by startNode, so the second row is placed after
               // the scrolling column, not inside it.
               composer.end(true);
               Layouts.row(ApiUtils.paddingWithDefaults(base, 0.0F, 12.0F, 0.0F, 0.0F, 13), new SpacedAlignedArrangement(8.0F, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(173211069, new ComposeFunction(extractor, consumer, this.cancellable, jsonState, errorState, 3), composer), composer, 1572918, 60);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            HostnamePatternHolder holder = (HostnamePatternHolder) owner;
            ThirdPartyGestureDispatcher dispatcher = (ThirdPartyGestureDispatcher) source;
            AtomicBoolean started = (AtomicBoolean) host;
            Cancellable cancellable = this.cancellable;
            TaskResultConsumer consumer = (TaskResultConsumer) store;
            MutableState planState = (MutableState) sink;
            ParseResult result = (ParseResult) first;
            String failure = (String) second;
            Boolean done = Boolean.FALSE;
            // The busy flag is cleared before anything else, so every outcome below leaves the
            // screen no longer busy.
            this.firstState.setValue(done);
            MutableState errorState = this.secondState;
            // A null result means parsing failed: the failure message is shown unchanged and the
            // trace is finished as failed.
            if (result == null) {
               errorState.setValue(failure);
               ((OperationTrace) holder.value).finish("FAILED", "parser_failed", "official_attempted=false; file_written=false");
            } else {
               try {
                  // build takes the response body, the dispatcher and the current time. An
                  // exception from it or from the steps after it lands in the catch below.
                  DownloadPlan plan = DownloadPlan.build(result.body, dispatcher, System.currentTimeMillis());
                  ((OperationTrace) holder.value).recordStep("plan_validated", "assets=" + plan.downloads.size() + "; official_attempted=false; saved=false");
                  // With directDownload set, the plan starts at once using the started flag;
                  // otherwise it is only stored in planState and nothing is downloaded here.
                  if (dispatcher.directDownload) {
                     RangeFactory.startDownload(started, holder, cancellable, consumer, plan);
                  } else {
                     planState.setValue(plan);
                  }
               } catch (Exception e) {
                  // Any exception from build, recordStep or the start call shows a fixed message,
                  // records the exception and finishes the trace as failed.
                  errorState.setValue("所选下载字段没有有效媒体，请在第三方接口设置中测试并选择字段。未请求官方下载。");
                  ((OperationTrace) holder.value).recordException("validate_download_plan", e);
                  ((OperationTrace) holder.value).finish("FAILED", "response_plan_invalid", "official_attempted=false; saved=false");
               }
            }

            return unit;
         }
      }
   }
}
