/*
 * Runs one of five UI actions on four untyped arguments, chosen by kind. Kind 0 stops a request, 1
 * opens a provider choice dialog, 2 opens a file-name template input dialog, and 3 submits values
 * for enabled cutout keys. Any other kind restarts an animation when its bounds change. Each
 * branch casts the arguments to fixed types, so callers must pass them in the order that branch
 * reads them. The dialog branches add the built dialog to a shared list rather than showing it
 * here, and every branch returns Unit.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiTask implements Action {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

  // file name template variant; the gate is not used here
  public MultiTask(ArrayList first, Activity second, MediaDownloadSettings third, Cancellable gate, SettingsStore fourth) {
     this.kind = 2;
     this.first = first;
     this.second = second;
     this.third = third;
     this.fourth = fourth;
  }

  /**
   * Any kind other than 0 to 3 selects the animation branch.
   */
  public MultiTask(Object a, Object b, Object c, Object d, int kind_ct) {
     this.kind = kind_ct;
     this.first = a;
     this.second = b;
     this.third = c;
     this.fourth = d;
  }

  @Override
  public final Object invoke() {
    int kindId = kind;
    Object oFirst = this.first;
    Object oSecond = this.second;
    Object oThird = this.third;
    Object oFourth = this.fourth;
    Unit unit = Unit.INSTANCE;
    switch (kindId) {
      case 0: {
        RequestController cancellable = (RequestController)oFirst;
        CancellableJob job = (CancellableJob)oSecond;
        MutableState state1 = (MutableState)oThird;
        MutableState state2 = (MutableState)oFourth;
        // The request and the pending job are both cancelled before the state changes; the running
        // flag goes false and the status tells the user the server may still be producing a result
        // and a retry is possible.
        cancellable.cancel();
        job.cancelPending();
        state1.setValue(Boolean.FALSE);
        state2.setValue("已停止；服务端结果可能仍在生成，可主动重试");
        return unit;
      }
      case 1: {
        ArrayList list = (ArrayList)oFirst;
        Activity activity = (Activity)oSecond;
        Cancellable cancellable = (Cancellable)oThird;
        StorageHelper store = (StorageHelper)oFourth;
        // The dialog options are the providers' display names in the registry's iteration order.
        Iterable descriptors = ProviderRegistry.PROVIDERS;
        descriptors.getClass();
        ArrayList names = new ArrayList(CollectionUtils.sizeHint(descriptors));
        Iterator iterator = descriptors.iterator();
        while (iterator.hasNext()) {
          names.add(((ProviderEntry)iterator.next()).displayName);
        }
        Object[] options = names.toArray(new String[0]);
        list.add(DialogUtils.createChoiceDialog(activity, "选择供应商", (String[])options, -1, new ProviderSelector(cancellable, list, activity, store), new DeferredInitTask(0)));
        return unit;
      }
      case 2: {
        ArrayList list = (ArrayList)oFirst;
        Activity activity = (Activity)oSecond;
        MediaDownloadSettings settings = (MediaDownloadSettings)oThird;
        SettingsStore store = (SettingsStore)oFourth;
        String namePattern = (String)settings.nameTemplate;
        // A null template throws NullPointerException here, before any dialog is created or added.
        namePattern.getClass();
        list.add(DialogUtils.createInputDialog(activity, "文件名模板", "#author# 作者，#desc# 正文，#aid# 帖子 ID，#date# 下载日期，#index# 序号，#ext# 扩展名；另支持 #time#、#datetime#、#timestamp#。", namePattern, new MapFactory(3), new ProgressConsumer(3, store)));
        return unit;
      }
      case 3: {
        ConfigSource store = (ConfigSource)oFirst;
        List cutoutMap = (List)oSecond;
        ConfigStore settingsStore = (ConfigStore)oThird;
        ConfigStore intStore = (ConfigStore)oFourth;
        // Two passes: first keep the keys whose settings value equals Boolean.TRUE, then read each
        // kept key's value from intStore in the same order; e.g. keys k1, k2, k3 with only k2 and
        // k3 on submit the values of k2 and k3.
        ArrayList enabledCutouts = new ArrayList();
        Iterator selectedIterator = cutoutMap.iterator();
        while (selectedIterator.hasNext()) {
          Object element = selectedIterator.next();
          CompositeKey selected = (CompositeKey)element;
          if (ArrayEquals.areEqual(settingsStore.get(selected.tag), Boolean.TRUE)) {
            enabledCutouts.add(element);
          }
        }
        ArrayList intValues = new ArrayList(CollectionUtils.sizeHint(enabledCutouts));
        Iterator cutoutIterator = enabledCutouts.iterator();
        while (cutoutIterator.hasNext()) {
          intValues.add(ConfigValues.read(intStore, (CompositeKey)cutoutIterator.next()));
        }
        store.submit(intValues);
        return unit;
      }
      default: {
        Float width = (Float)oFirst;
        TransitionValues data = (TransitionValues)oSecond;
        Float height = (Float)oThird;
        AnimationSpec radElement = (AnimationSpec)oFourth;
        // The animation is rebuilt only when either bound changes; the same pair again leaves the
        // current animation untouched.
        if (!width.equals(data.initialValue) || !height.equals(data.targetValue)) {
          data.initialValue = width;
          data.targetValue = height;
          data.animation = new ValueAnimation(radElement, VectorConverters.floatConverter, width, height, null);
          // Rebuilding also flags the owner for refresh and marks the animation as unfinished with
          // a restart pending.
          data.owner.refreshNeeded.setValue(Boolean.TRUE);
          data.finished = false;
          data.restartPending = true;
        }
        return unit;
      }
    }
  }
}
