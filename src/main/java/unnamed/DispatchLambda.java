/*
 * Implements a one-argument callback whose behavior is chosen by kind: 0 to 28 each have a case,
 * and other values run the default branch. Most branches cast the argument, check that it is valid
 * or active, make one change such as enabling, hiding, releasing, disposing or invalidating, and
 * return Unit. Others return a computed value: null, a ListState, an Integer, a Boolean, the
 * result of ProfileAssistant.join, a DisplayLayout or a filtered list of text-processing
 * activities. An argument of the wrong type for the chosen kind throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class DispatchLambda implements ConfigSource {
    /**
     * Fixed at construction and read on every invoke call to pick the branch.
     */
    public final int kind;

    /**
     * Ignores both of its arguments and always produces kind 2, which only casts its argument to
     * RecommendationInfo.
     */
    public DispatchLambda(int ignoredKind, KindMarker marker) {
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((Integer) obj).getClass();
                return null;
            case 1:
                List list = (List) obj;
                // Needs at least two Number elements and uses only the first two. For example, [3,
                // 7, 9] yields ListState(3, 7).
                return new ListState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            case 2:
                // Kinds 2 to 5 only cast their argument, so they fail on a wrong type, and
                // otherwise they do nothing beyond returning Unit.
                RecommendationInfo recommendationInfo = (RecommendationInfo) obj;
                return unit;
            case 3:
                ResultHolder resultHolder = (ResultHolder) obj;
                return unit;
            case 4:
                List list2 = (List) obj;
                return unit;
            case 5:
                ThemeState themeState = (ThemeState) obj;
                return unit;
            case 6:
                LayoutEvent layoutEvent = (LayoutEvent) obj;
                // Invalid events and owners that are already released are ignored entirely.
                if (layoutEvent.isValid()) {
                    LayoutEventHost owner = layoutEvent.owner;
                    if (!owner.released) {
                        Parser container = layoutEvent.source.getParser();
                        // There are three outcomes. If the source has a target, the owner is
                        // simply reset. If it has neither a target nor a parser, the cached values
                        // and pending are cleared before the reset. Otherwise the owner is rebound
                        // and the parser is kept as pending.
                        if (layoutEvent.source.getTarget() != null) {
                            owner.reset();
                        } else if (container == null) {
                            owner.cachedA = null;
                            owner.cachedB = null;
                            owner.pending = null;
                            owner.reset();
                        } else {
                            // The caches are cleared before bind, so the rebinding cannot observe
                            // stale cached values.
                            owner.cachedA = null;
                            owner.cachedB = null;
                            owner.bind(layoutEvent, 9223372034707292159L, 0L);
                            owner.pending = container;
                        }
                    }
                }
                return unit;
            case 7:
                LayoutEvent event2 = (LayoutEvent) obj;
                if (!event2.isValid()) {
                    return unit;
                }
                FloatHalfOp stableKey = event2.key;
                // Returns early for an invalid event, a missing key, a missing map or no node
                // under the key, so only a live registered node is torn down.
                if (stableKey == null) {
                    return unit;
                }
                Connection node = null;
                LayoutEventHost owner2 = event2.owner;
                ObjectMap map2 = owner2.map;
                if (map2 != null) {
                    node = (Connection) map2.get(stableKey);
                }
                Connection node2 = node;
                if (node2 == null) {
                    return unit;
                }
                LayoutEventHost.Listener listener = owner2.listener;
                if (listener != null) {
                    // The listener hears about the removal before the node is detached and
                    // released.
                    listener.onRemoved(stableKey);
                }
                owner2.detach(node2);
                node2.release();
                return unit;
            case 8:
                ((Long) obj).getClass();
                return unit;
            case 9:
                Integer value = (Integer) obj;
                // Unboxing throws on null. Otherwise the same Integer instance is returned
                // unchanged.
                value.intValue();
                return value;
            case 10:
                String whoami = (String) obj;
                whoami.getClass();
                // A null string fails at getClass. Otherwise the result is the negation of
                // StringSearch.isEmpty.
                return Boolean.valueOf(!StringSearch.isEmpty(whoami));
            case 11:
                FrameworkJoinSpec spec = (FrameworkJoinSpec) obj;
                // Passes the spec's start and end together with the literal delimiters "[", ", "
                // and ")".
                return ProfileAssistant.join(spec.start, spec.end, "[", ", ", ")");
            case 12:
                return ((CorrectionWrapper) obj).correction;
            case 13:
                DispatchTask3 dispatch = ((ActionHolder) obj).action;
                if (dispatch != null) {
                    // The holder's action may be absent, and then the branch does nothing.
                    dispatch.compute();
                }
                return unit;
            case 14:
                LayoutNodeRef nodeRef = (LayoutNodeRef) obj;
                Key key2 = nodeRef.key;
                try {
                    // Enables the node only while it is active. Any failure is handed to the
                    // node's key through reportError.
                    if (nodeRef.isActive()) {
                        nodeRef.setEnabledInternal(true);
                    }
                    return unit;
                } catch (Throwable th) {
                    key2.reportError(th);
                    throw null;
                }
            case 15:
                Releasable releasable = ((LayoutNodeRef) obj).releasable;
                // Nodes without a releasable are skipped. A present one is released as a
                // ReleasableLayer.
                if (releasable != null) {
                    ((ReleasableLayer) releasable).release();
                }
                return unit;
            case 16:
                DispatchJob job = (DispatchJob) obj;
                // Only valid jobs have their handle invalidated.
                if (job.isValid()) {
                    job.handle.invalidate();
                }
                return unit;
            case 17:
                State state = (State) obj;
                int flags = RuntimeFlags.flags;
                Context context = (Context) AppUtils.resolveLocalValue(state, CompositionLocals.LocalContext);
                DensityConverter density = (DensityConverter) AppUtils.resolveLocalValue(state, CompositionLocals.density);
                FormConfig config = (FormConfig) AppUtils.resolveLocalValue(state, ConverterHolder.DEFAULT_CONVERTER);
                // Builds a DisplayLayout from the resolved context, density and config. When no
                // FormConfig is provided for this state, the branch returns null instead.
                if (config != null) {
                    return new DisplayLayout(context, density, config.hitTestBlock, config.propertyId);
                }
                return null;
            case 18:
                Key key3 = (Key) obj;
                // Kinds 18 to 24 each act on a Key only while it is active. Inactive keys are left
                // untouched.
                if (key3.isActive()) {
                    Key.applyFlags(key3, false, 7);
                }
                return unit;
            case 19:
                Key key4 = (Key) obj;
                if (key4.isActive()) {
                    Key.resetFlags(key4, false, 7);
                }
                return unit;
            case 20:
                Key key5 = (Key) obj;
                if (key5.isActive()) {
                    key5.release();
                }
                return unit;
            case 21:
                Key key6 = (Key) obj;
                // Kinds 21 and 22 behave the same (disable), as do kinds 23 and 24 (hide).
                if (key6.isActive()) {
                    key6.setEnabled(false);
                }
                return unit;
            case 22:
                Key key7 = (Key) obj;
                if (key7.isActive()) {
                    key7.setEnabled(false);
                }
                return unit;
            case 23:
                Key key8 = (Key) obj;
                if (key8.isActive()) {
                    key8.setVisible(false);
                }
                return unit;
            case 24:
                Key key9 = (Key) obj;
                if (key9.isActive()) {
                    key9.setVisible(false);
                }
                return unit;
            case 25:
                ProgressModel progressModel = (ProgressModel) obj;
                // Reports true exactly when the progress model is not valid.
                return Boolean.valueOf(!progressModel.isValid());
            case 26:
                LayerScope progressValue = (LayerScope) obj;
                DispatchLambda defaultLambda = LambdaDefaults.defaultLambda;
                return unit;
            case 27:
                ComposeView composeView = (ComposeView) obj;
                if (composeView.isAttachedToWindow()) {
                    // Disposal happens only for a view that is attached to a window. A detached
                    // view is left as it is.
                    composeView.dispose();
                }
                return unit;
            case 28:
                Context context2 = (Context) obj;
                PackageManager pm = context2.getPackageManager();
                // Asks the PackageManager for every activity that handles ACTION_PROCESS_TEXT for
                // text/plain. The results keep the order in which they were returned.
                List<ResolveInfo> queryIntentActivities = pm.queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                ArrayList resolveInfos = new ArrayList(queryIntentActivities.size());
                int count = queryIntentActivities.size();
                for (int index = 0; index < count; index++) {
                    Object element = queryIntentActivities.get(index);
                    ResolveInfo info = (ResolveInfo) element;
                    // Activities in this app's own package are kept without the export and
                    // permission checks.
                    if (!context2.getPackageName().equals(info.activityInfo.packageName)) {
                        ActivityInfo activityInfo = info.activityInfo;
                        // Non-exported activities from other packages are dropped, since they
                        // cannot be started from here.
                        if (!activityInfo.exported) {
                            continue;
                        }
                        String permission = activityInfo.permission;
                        // A result of 0 means PERMISSION_GRANTED. For example, an exported
                        // activity that needs a permission this app lacks gets a nonzero result
                        // and is skipped.
                        if (permission != null && context2.checkSelfPermission(permission) != 0) {
                            continue;
                        }
                    }
                    resolveInfos.add(element);
                }
                return resolveInfos;
            default:
                // Any kind above 28 or below 0 lands here. It sends the fixed property key with
                // PropertyValue.DEFAULT to the receiver.
                ResultCallback receiver = (ResultCallback) obj;
                PropertyValue propertyValue = PropertyValue.DEFAULT;
                PropertyRef[] properties = PropertyDelegates.properties;
                AccessibilityKey propertyKey = PropertyKeys.key;
                PropertyRef property = PropertyDelegates.properties[1];
                receiver.onResult(propertyKey, propertyValue);
                return unit;
        }
    }

    public DispatchLambda(int kind) {
        this.kind = kind;
    }
}
