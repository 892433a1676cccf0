/*
 * Static helpers for a Compose-style UI and its app shell. They build modifiers (stylus
 * handwriting, scroll thumb, layout, scroll, key and callback elements), walk attached modifier
 * nodes to reach coordinators, owners, delegates and an ancestor bring-into-view handler, and pick
 * a node's accessibility state description. setLauncherIconVisible runs checkSelfPackage and
 * getLauncherActivityInfo first, writes the alias state, reads it back with isLauncherIconHidden,
 * and rolls back on failure. parseDateTime tokenizes with indexOfSpecialChar before building a
 * non-lenient calendar, coerceToType and toFiniteDouble check typed setting values, and
 * createChannel maps capacity codes to BufferedChannel setups. The static fields are the only
 * shared state, and all are final references except sharedCache.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses only supply the five abstract hooks at the end, which take a SettableFuture's waiters
 * and listeners; every other member is static and needs no instance.
 */
public abstract class SharedHelpers {
   /**
    * The stylus handwriting modifier of a text field: while enabled (the field is writable) and
    * handwriting is supported (also by the platform: API 34 and later), a stylus stroke on the
    * field runs onStart, and a stylus hovering over it shows the handwriting pointer icon.
    */
   public static Modifier bringIntoViewModifier(boolean enabled, boolean supported, Action onStart) {
      // If any of the three conditions fails, the chain gets the empty modifier, so there is
      // neither pointer input nor a hover icon.
      if (!enabled || !supported || !ApiCompat.SDK_34_OR_LATER) return EmptyModifier.INSTANCE;
      // onStart goes both to the pointer-input block and to StylusStart, and the hover-icon
      // element is chained after them on the same modifier.
      return PointerInputs.pointerInput(EmptyModifier.INSTANCE, onStart, new BringIntoViewCallback.StylusStart(onStart))
            .then(new StylusHoverIconElement(null));
   }

    /**
     * Checks a downloaded audio against the extensions its settings allow (none listed: any
     * audio); a mismatch goes to onMismatch with the extension found.
     */
    public static void checkDownload(AudioResponse result, String[] accepted, Parser onMismatch) {
        // A response without content is not checked at all, and onMismatch runs only after every
        // accepted entry has been compared and none matched.
        if (!result.hasContent() || accepted.length == 0) {
            return;
        }
        String found = result.guessExtension();
        for (String extension : accepted) {
            // equals is case-sensitive, so an accepted "mp3" does not match a guessed "MP3"; a
            // null guess matches no entry and is passed to onMismatch as null.
            if (extension.equals(found)) {
                return;
            }
        }
        onMismatch.invoke(found);
    }

   /**
    * Starts as null and, unlike every other static field here, is not final, so any caller can
    * replace the shared value.
    */
   public static Entry sharedCache;
   /**
    * A shared zero-length array that callers can hand out where an empty Continuation array is
    * needed, without allocating a new one.
    */
   public static final Continuation[] EMPTY_ITEMS = new Continuation[0];
   /** The "no value yet" marker of flows, the same object as ConfigUtils.NO_VALUE. */
   public static final NoValueMarker NO_VALUE = ConfigUtils.NO_VALUE;
   /**
    * One pool instance created at class load and shared by every caller of this class.
    */
   public static final ObjectPool defaultPool = new ObjectPool();
   /** The stylus hover icon (the platform's handwriting pointer, type 1022). */
   public static final PointerIcon queueBuffer = new PointerIcon(1022);
   public static final ComposableLambda contentLambda;
   public static final ComposableLambda fallbackContentLambda;
   public static final DefaultMarker sharedMarker;
   public static final Entry emptyEntry;
   public static final StackTraceElement[] emptyStackTrace;
   public static final Object lock;
   public static final PointerIcon sharedBuffer;

   static {
      // Each of the two ComposableLambda fields wraps its own ContentLambda, and both are built
      // with the same argument 11; the numeric keys go unchanged to the constructor.
      ContentLambda firstBlock = new ContentLambda(11);
      contentLambda = new ComposableLambda(636288403, false, firstBlock);
      ContentLambda secondBlock = new ContentLambda(11);
      fallbackContentLambda = new ComposableLambda(-1357803046, false, secondBlock);
      sharedMarker = new DefaultMarker();
      // A shared entry whose three slots are all null, built once so callers can reuse it.
      emptyEntry = new Entry((Object) null, (Object) null, (Object) null);
      emptyStackTrace = new StackTraceElement[0];
      lock = new Object();
      // This is a separate PointerIcon object of the same type as queueBuffer, so an identity
      // comparison between the two fails.
      sharedBuffer = new PointerIcon(1022);
   }

   /** The context-menu host's default content: composes nothing (the menu adds its items). */
   public static final ComposableLambda DEFAULT_CONTENT = contentLambda;

   /**
    * The scroll indicator of a lazy list: a thin rounded thumb along the end edge (vertical) or
    * bottom edge (horizontal) showing which part of the list is in view, drawn over the content
    * while the list is longer than its viewport. position is the list's scroll position, read so
    * the thumb is drawn again as the list scrolls.
    */
   public static Modifier draggableScroll(final ListScrollable indicator, final ScrollPosition position, final Orientation orientation) {
      // The callback runs on every draw pass of the modified node and draws only the thumb,
      // nothing else.
      return DrawModifiers.drawWith(EmptyModifier.INSTANCE, new DrawCallback() {
         @Override
         public void onDraw(DrawContentDelegate scope) {
            // Both reads come before the isScrollable check, so they happen on every pass,
            // including passes that then return without drawing.
            position.index.getIntValue();
            position.offset.getIntValue();
            if (!indicator.isScrollable()) {
               return;
            }
            // The size packs two float bit patterns into a long: the high 32 bits hold the width
            // and the low 32 bits hold the height.
            long size = scope.getSize();
            float width = Float.intBitsToFloat((int) (size >> 32));
            float height = Float.intBitsToFloat((int) size);
            // Converted from dp to pixels at the current density; at density 3, thickness becomes
            // 9px and inset becomes 6px.
            float thickness = scope.dpToPx(3.0f);
            float inset = scope.dpToPx(2.0f);
            // Any orientation other than Horizontal is drawn as vertical.
            boolean vertical = orientation != Orientation.Horizontal;
            float length = vertical ? height : width;
            // With a length of 2000px, an offsetFraction of 0.25 and a sizeFraction of 0.1, the
            // thumb starts at 500px and is 200px long.
            float thumbStart = indicator.offsetFraction() * length;
            float thumbLength = indicator.sizeFraction() * length;
            // The thumb's outer side sits inset pixels from the edge; for a vertical list 1080px
            // wide with a thickness of 9 and an inset of 6, its left x is 1065.
            long topLeft = vertical ? Offset.pack(width - thickness - inset, thumbStart) : Offset.pack(thumbStart, height - thickness - inset);
            long thumbSize = vertical ? Offset.pack(thickness, thumbLength) : Offset.pack(thumbLength, thickness);
            // The thumb is a black rect at alpha 0.35, with topLeft and thumbSize packed the same
            // way as the scope's size.
            DrawOps.drawRect(scope.canvasScope, ColorValue.Black, topLeft, thumbSize, 0.35f, 0);
         }
      });
   }

   /** modifier followed by a layout node that measures and places its content with measureBlock (Modifier.layout). */
   public static Modifier layoutModifier(Modifier modifier, ComposableLambda3 measureBlock) {
      return modifier.then(new LayoutBlockElement(measureBlock));
   }

   /**
    * Returns the s field of the measurable's parent data when that data is a LayoutIdNode; any
    * other parent data, including null, gives null.
    */
   public static final Object unwrapValue(Measurable measurable) {
      Object parentData = measurable.getParentData();
      LayoutIdNode wrapper;
      if (parentData instanceof LayoutIdNode) {
         wrapper = (LayoutIdNode) parentData;
      } else {
         wrapper = null;
      }

      if (wrapper != null) {
         return wrapper.s;
      }

      return null;
   }

   /**
    * Reports whether a point lies in a side edge zone while being outside every exclusion rect.
    * Each zone's width is the smaller of edgeWidth and that side's inset. With edgeWidth 20,
    * leftInset 12 and rightInset 0, the left zone is x < 12, and the right zone is empty because x
    * >= width can never hold.
    */
   public static boolean isOutsideAllRects(float x, float y, float width, float height, float leftInset, float rightInset, float edgeWidth, ArrayList exclusionRects) {
      // Any non-finite argument, a non-positive size or edge width, a negative inset, or a point
      // outside [0,width)×[0,height) returns false instead of throwing.
      if (Float.isFinite(x) && Float.isFinite(y) && Float.isFinite(width) && Float.isFinite(height) && Float.isFinite(leftInset) && Float.isFinite(rightInset) && Float.isFinite(edgeWidth) && width > 0.0F && height > 0.0F && leftInset >= 0.0F && rightInset >= 0.0F && edgeWidth > 0.0F && x >= 0.0F && y >= 0.0F && x < width && y < height) {
         float leftEdge = Math.min(edgeWidth, leftInset);
         float rightEdge = Math.min(edgeWidth, rightInset);
         // Only points inside the left or right edge zone qualify.
         if (x < leftEdge || x >= width - rightEdge) {
            int size = exclusionRects.size();

            for (int index = 0; index < size; index++) {
               Rect2 rect = (Rect2) exclusionRects.get(index);
               // A rect is skipped when it is null or when t() returns false. Bounds are inclusive
               // on all four sides, so a point lying exactly on a rect's edge counts as excluded.
               if (rect != null && rect.t() && x >= rect.a && x <= rect.c && y >= rect.b && y <= rect.d) {
                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   // Returns whether the launcher alias is currently disabled.
   public static boolean isLauncherIconHidden(Context context) {
      // checkSelfPackage throws SecurityException before PackageManager is queried if the
      // context's package or uid does not match the hard-coded package.
      checkSelfPackage(context);
      PackageManager packageManager = context.getPackageManager();
      // The lookup throws IllegalStateException if the alias is missing or mismatched; its enabled
      // flag is the manifest value consulted in the DEFAULT case.
      ActivityInfo info = getLauncherActivityInfo(packageManager);
      int state = packageManager.getComponentEnabledSetting(new ComponentName("io.github.sampledev.xai", "io.github.sampledev.xai.Launcher"));
      // DEFAULT defers to the manifest flag and returns true only when it is false; ENABLED
      // returns false; DISABLED, DISABLED_USER and DISABLED_UNTIL_USED return true.
      // Any other value is logged and returns false.
      if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
         if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                  && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
               Logger.invalidState("\u65e0\u6cd5\u786e\u8ba4\u684c\u9762\u56fe\u6807\u72b6\u6001");
               return false;
            }
         } else {
            return false;
         }
      } else if (info.enabled) {
         return false;
      }

      return true;
   }

   /**
    * Hidden nodes always give false. When propagate is set on the node's config, the result is
    * true without any label check. In every other case, && binds tighter than ||, so the node is
    * rejected either when it has no label, tooltip text, description or interactive role, or when
    * hasUnmergedChildren is false, whatever its label.
    */
   public static final boolean needsSemanticLabel(NodeChainWalker node, Resources resources) {
      if (!node.isHidden()) {
         ChainState config = node.d;
         if (!config.propagate) {
            AccessibilityKey labelKey = PropertyKeys.a;
            Object value = config.e.g(labelKey);
            List labels = (List) value;
            String label;
            if (labels != null) {
               // Only the first entry of the label list is considered; an empty list yields null
               // through firstOrNull.
               label = (String) Lists.firstOrNull(labels);
            } else {
               label = null;
            }

            if (label == null && getTooltipNode(node) == null && getDescriptionText(node, resources) == null && !hasInteractiveRole(node) || !hasUnmergedChildren(node)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * True only when node.o() is false, every node in j(4, node) is hidden, and no ancestor has a
    * config with propagate set. An empty child list passes the child check.
    */
   public static final boolean hasUnmergedChildren(NodeChainWalker node) {
      if (!node.o()) {
         List children = NodeChainWalker.j(4, node);
         int size = children.size();

         for (int index = 0; index < size; ++index) {
            if (!((NodeChainWalker) children.get(index)).isHidden()) {
               return false;
            }
         }

         // The upward walk starts at node.c.u() and passes over ancestors with a null config; it
         // breaks at the first propagating ancestor, which leaves parent non-null and makes the
         // result false.
         Key parent = node.c.u();

         while (parent != null) {
            ChainState config = parent.w();
            if (config != null && config.propagate) {
               break;
            }

            parent = parent.u();
         }

         return parent == null;
      }

      return false;
   }

   /**
    * Returns the element itself as a Modifier, with nothing chained before it.
    */
   public static final Modifier wrapString(String text) {
      return new LayoutIdElement(text);
   }

   /** The packed key of a key event (its Android key code). */
   public static long keyOf(android.view.KeyEvent keyEvent) {
      return KeyCodes.toKeyId(keyEvent);
   }

   /** Runs effect after the current composition pass. */
   public static void sideEffect(Callback0 effect, Composer composer) {
      ConfigUtils.sideEffect(effect, composer);
   }

   /** A disposable effect keyed on key: effect runs on entry and its result is disposed on exit. */
   public static void disposableEffect(Object key, Transform effect, Composer composer) {
      ConfigUtils.disposableEffect(key, effect, composer);
   }

   /** A canvas drawing into the bitmap. */
   public static AndroidCanvas canvasFor(BitmapHolder bitmap) {
      return ConfigUtils.canvasFor(bitmap);
   }

   /** The modifier with its composed parts resolved (resolveComposable, as the text hosts call it). */
   public static final Modifier materializeModifier(Composer composer, Modifier modifier) {
      return resolveComposable(composer, modifier);
   }

   /** The coordinator of an attached node (kind is the node kind asked for). */
   public static final LayoutNodeRef requireCoordinator(ModifierNode node, int kind) {
      LayoutNodeRef coordinator = node.node.coordinator;
      if (coordinator == null) {
         // Throws IllegalStateException directly, whereas getNodeCoordinator reports the same
         // missing coordinator through CommonUtils.createChecked.
         throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
      }
      return coordinator;
   }

   /** An immutable list of the one element. */
   public static List singletonList(Object element) {
      return Collections.singletonList(element);
   }

   /** The elements left in iterator, in order, as a new list. */
   public static List collectAll(java.util.Iterator iterator) {
      // Consumes the iterator: once this returns, hasNext() is false, and a second call on the
      // same iterator gives an empty list.
      java.util.ArrayList list = new java.util.ArrayList();
      while (iterator.hasNext()) {
         list.add(iterator.next());
      }
      return list;
   }

   /** A fixed-size list view of the array. */
   public static List listOfArray(Object[] elements) {
      // set() writes through to the array and reads see later changes to it, while add and remove
      // throw UnsupportedOperationException.
      return java.util.Arrays.asList(elements);
   }

   public static List singletonListOf(Object element) {
      // Gives the same immutable one-element list as singletonList, so set, add and remove all
      // throw UnsupportedOperationException.
      return Collections.singletonList(element);
   }

   public static List listOfVarargs(Object... elements) {
      // A non-empty call gives a fixed-size view backed by the varargs array; an empty call
      // returns the shared EmptyList.e instead of allocating.
      if (elements.length > 0) {
         return Arrays.asList(elements);
      } else {
         return EmptyList.e;
      }
   }

   /**
    * Returns modifier unchanged, with no group opened, when none of its elements is a
    * ComposedPart. Otherwise it folds left to right from the empty modifier and replaces each
    * ComposedPart with the result of produce(composer), which is resolved again. For example, [A,
    * P, B] where P produces [C, Q] and Q produces [D] becomes [A, C, D, B].
    */
   public static final Modifier resolveComposable(Composer composer, Modifier modifier) {
      if (modifier.all(element -> !(element instanceof ComposedPart))) {
         return modifier;
      } else {
         // startReplaceGroup and end(false) must pair up around the fold; if produce throws in
         // between, the group is left open.
         composer.startReplaceGroup(1219399079);
         Modifier result = modifier.foldIn((Modifier) EmptyModifier.INSTANCE, (acc, element) -> acc.then(element instanceof ComposedPart ? resolveComposableWithGroup(composer, ((ComposedPart) element).produce(composer)) : element));
         composer.end(false);
         return result;
      }
   }

   /**
    * Wraps each nested expansion from the fold in resolveComposable in its own replace group, so
    * every level of produced parts gets a separate group.
    */
   public static final Modifier resolveComposableWithGroup(Composer composer, Modifier modifier) {
      composer.startReplaceGroup(439770924);
      Modifier result = resolveComposable(composer, modifier);
      composer.end(false);
      return result;
   }

   /** The modifier with its composed parts composed in composer (same as resolveComposableWithGroup). */
   public static final Modifier materialize(Composer composer, Modifier modifier) {
      return resolveComposableWithGroup(composer, modifier);
   }

   /** Same as materialize. */
   public static final Modifier materializeComposed(Composer composer, Modifier modifier) {
      return resolveComposableWithGroup(composer, modifier);
   }

   public static ArrayList newArrayListOf(Object... elements) {
      // Returns a fresh ArrayList in both branches, sized to elements.length, so the caller can
      // change it without affecting the array.
      return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsCollection(elements, true));
   }

   /**
    * Checks a decoded value against one of seven slot types. Each failure is reported through
    * Logger.invalidArgument, and null is returned if that call comes back. Success returns the
    * value itself or a narrowed copy.
    */
   public static Object coerceToType(int type, Object value) {
      // Cases 0 to 6 take a boolean, an int, a long, a float, a double, a string and a string
      // list; any other index throws IncompatibleClassChangeError.
      switch (CommonUtils.toZeroBased(type)) {
         case 0:
            if (value instanceof Boolean) {
               return value;
            }
            Logger.invalidArgument("BOOLEAN 需要 true 或 false");
            return null;
         case 1: {
            // Only Integer or Long is accepted here, so a Double such as 3.0 is rejected even
            // though it is whole.
            if (!(value instanceof Integer) && !(value instanceof Long)) {
               Logger.invalidArgument("INT / LONG 需要无小数点、无指数且在 64 位范围内的整数");
               return null;
            }
            long longValue = ((Number) value).longValue();
            // The value must fit a signed 32-bit int: 2147483647 passes, 2147483648 is rejected,
            // and -2147483648 passes.
            if (longValue >= -2147483648L && longValue <= 2147483647L) {
               return (int) longValue;
            }
            Logger.invalidArgument("INT 超出 32 位有符号整数范围");
            return null;
         }
         case 2:
            if (!(value instanceof Integer) && !(value instanceof Long)) {
               Logger.invalidArgument("INT / LONG 需要无小数点、无指数且在 64 位范围内的整数");
               return null;
            }
            return ((Number) value).longValue();
         case 3: {
            // A non-number or a non-finite value is reported inside toFiniteDouble, which then
            // yields 0.0.
            double doubleValue = toFiniteDouble(value);
            // 1e39 is rejected as beyond the float range; 1e-50 casts to 0f while not being zero,
            // so it is rejected as too small; 0.0 passes as 0f.
            if (!(Math.abs(doubleValue) > Float.MAX_VALUE)) {
               float floatValue = (float) doubleValue;
               if (doubleValue != 0.0D && floatValue == 0.0F) {
                  Logger.invalidArgument("FLOAT 太小，转换后会变为零");
                  return null;
               }
               return floatValue;
            }
            Logger.invalidArgument("FLOAT 超出有限浮点数范围");
            return null;
         }
         case 4:
            // Beyond what toFiniteDouble checks, a double gets no range check.
            return toFiniteDouble(value);
         case 5:
            if (value instanceof String) {
               String text = (String) value;
               // String.length counts UTF-16 units, so a character outside the Basic Multilingual
               // Plane uses two of the 4096.
               if (text.length() <= 4096) {
                  return text;
               }
               Logger.invalidArgument("STRING 最多 4096 字符");
               return null;
            }
            Logger.invalidArgument("STRING 需要字符串");
            return null;
         case 6:
            // One item that is not a string, or is longer than 1024 units, fails the whole list; a
            // null item fails the instanceof check.
            if (value instanceof List) {
               List items = (List) value;
               if (items.size() <= 128) {
                  ArrayList copy = new ArrayList(items.size());
                  for (Object item : items) {
                     if (item instanceof String) {
                        String text = (String) item;
                        if (text.length() <= 1024) {
                           copy.add(text);
                           continue;
                        }
                        Logger.invalidArgument("数组中的每项最多 1024 字符");
                        return null;
                     }
                     Logger.invalidArgument("数组中的每项都必须是字符串");
                     return null;
                  }
                  // List.copyOf returns an unmodifiable list; it accepts the copy because the
                  // instanceof check leaves no null item in it.
                  return List.copyOf(copy);
               }
               Logger.invalidArgument("STRING_LIST 最多 128 项");
               return null;
            }
            Logger.invalidArgument("STRING_LIST 需要字符串数组");
            return null;
         default:
            throw new IncompatibleClassChangeError();
      }
   }

   /**
    * Parses a cookie-style date between 0 and limit, token by token. Each of the time, day, month
    * and year fields is taken from the first token that matches its pattern and is never
    * overwritten. A missing or out-of-range field gives 0L.
    */
   public static long parseDateTime(String input, int limit) {
      // With invert false this skips leading delimiters; for example, in "  Wed" pos becomes 2.
      int pos = indexOfSpecialChar(input, 0, limit, false);
      Matcher matcher = CookieDatePatterns.m.matcher(input);
      int year = -1;
      int hour = -1;
      int day = -1;
      int month = -1;
      int minute = -1;
      int second = -1;

      while (pos < limit) {
         // Marks the end of the token as the first delimiter after pos, or limit when there is
         // none.
         int tokenEnd = indexOfSpecialChar(input, pos + 1, limit, true);
         matcher.region(pos, tokenEnd);
         // Each token is tried against the time, day, month and year patterns in that order,
         // skipping fields already set, so a token matching several patterns fills the first free
         // field in that order.
         if (hour == -1 && matcher.usePattern(CookieDatePatterns.m).matches()) {
            hour = Integer.parseInt(matcher.group(1));
            minute = Integer.parseInt(matcher.group(2));
            second = Integer.parseInt(matcher.group(3));
         } else if (day == -1 && matcher.usePattern(CookieDatePatterns.l).matches()) {
            day = Integer.parseInt(matcher.group(1));
         } else {
            Pattern monthPattern = CookieDatePatterns.k;
            if (month == -1 && matcher.usePattern(monthPattern).matches()) {
               String monthName = matcher.group(1).toLowerCase(Locale.US);
               // The month pattern lists the months as four-character alternatives.
               month = monthPattern.pattern().indexOf(monthName) / 4;
            } else if (year == -1 && matcher.usePattern(CookieDatePatterns.j).matches()) {
               year = Integer.parseInt(matcher.group(1));
            }
         }

         // Skips the delimiters after the token; once nothing is left, pos becomes limit and the
         // loop ends.
         pos = indexOfSpecialChar(input, tokenEnd + 1, limit, false);
      }

      // Two-digit years map to 1970-2069.
      if (70 <= year && year < 100) {
         year += 1900;
      }

      if (year >= 0 && year < 70) {
         year += 2000;
      }

      // A field that was never found is still -1 and fails here; hour 24, minute 60 and second 60
      // are rejected as well.
      if (year < 1601 || month == -1 || !(1 <= day && day < 32) || !(hour >= 0 && hour < 24) || !(minute >= 0 && minute < 60) || !(second >= 0 && second < 60)) {
         Logger.invalidArgument("Failed requirement.");
         return 0L;
      }

      Calendar calendar = new GregorianCalendar(HostnameConstants.d);
      // Non-lenient mode makes getTimeInMillis throw IllegalArgumentException for a date that does
      // not exist, such as day 31 in a 30-day month, rather than rolling it over.
      calendar.setLenient(false);
      calendar.set(1, year);
      // Fields 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
      // SECOND and MILLISECOND; MONTH is zero-based, hence month - 1.
      calendar.set(2, month - 1);
      calendar.set(5, day);
      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, second);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * Does nothing for a deactivated layout node, when there is no autofill manager, or when the
    * node's entry is missing or has kind -4.
    */
   public static final void requestAutofill(ModifierNode node) {
      Key layoutNode = getNodeCoordinator(node);
      if (!layoutNode.isDeactivated) {
         ComposeAutofillManager autofillManager = ((ComposeView) LayoutNodeOwners.a(layoutNode)).getAutofillManager_2();
         if (autofillManager != null) {
            Rect bounds = autofillManager.j;
            RectList rectManager = autofillManager.h;
            int id = layoutNode.f;
            Key target = rectManager.a.b(id);
            if (target != null && target.kind != -4) {
               RectTable rects = rectManager.c;
               // The rect table keeps two longs per entry: the first packs left and top and the
               // second packs right and bottom, each as high and low 32-bit ints.
               int index = rectManager.e(target);
               long[] packedRects = (long[]) rects.c;
               long topLeft = packedRects[index];
               long bottomRight = packedRects[index + 1];
               // The manager's own Rect j is overwritten on each call, so it is a scratch value
               // and not per-node state.
               bounds.set((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight);
               TextInputServiceRef.InputMethods platformManager = autofillManager.e;
               ComposeView view = autofillManager.g;
               int virtualId = layoutNode.f;
               // The node's id f is both the lookup key above and the virtual id passed with the
               // view and bounds to requestAutofill on the object that v() returns.
               platformManager.v().requestAutofill(view, virtualId, bounds);
            }
         }
      }

   }

   /**
    * Returns the wrapped coordinator only when the node is the coordinator's S0() and kind has bit
    * 128 set; otherwise it returns node.node.coordinator. Kind 2 therefore always yields the
    * node's own coordinator.
    */
   public static final LayoutNodeRef findCoordinatesOfKind(ModifierNode node, int kind) {
      LayoutNodeRef coordinator = node.node.coordinator;
      if (coordinator.S0() != node || (kind & 128) == 0) {
         return coordinator;
      }

      return coordinator.wrapped;
   }

   /** findCoordinatesOfKind for a semantics node given by its ContentActions side (always a ModifierNode). */
   public static final LayoutNodeRef findCoordinatesOfKind(ContentActions node, int kind) {
      return findCoordinatesOfKind((ModifierNode) node, kind);
   }

   /**
    * Only attachment is checked here; each failed check is reported through Logger.illegalState.
    * The lookup uses kind 2, where bit 128 is clear, so it returns node.node.coordinator.
    */
   public static final LayoutNodeRef getLayoutCoordinates(ModifierNode node) {
      if (!node.node.attached) {
         Logger.illegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.");
      }

      LayoutNodeRef coordinates = findCoordinatesOfKind(node, 2);
      if (!coordinates.S0().attached) {
         Logger.illegalState("LayoutCoordinates is not attached.");
      }

      return coordinates;
   }

   /**
    * Returns the y field of the node's coordinator and throws through CommonUtils.createChecked
    * when the node has no coordinator.
    */
   public static final Key getNodeCoordinator(ModifierNode node) {
      LayoutNodeRef coordinator = node.node.coordinator;
      if (coordinator != null) {
         return coordinator.y;
      } else {
         throw CommonUtils.createChecked("Cannot obtain node coordinator. Is the Modifier.Node attached?");
      }
   }

   /**
    * Resolves through getNodeCoordinator, so an unattached node fails there before the owner is
    * read.
    */
   public static final Owner getOwner(ModifierNode node) {
      Owner owner = getNodeCoordinator(node).layoutOwner;
      if (owner != null) {
         return owner;
      } else {
         throw CommonUtils.createChecked("This node does not have an owner.");
      }
   }

   /**
    * Three checks must all pass: the context's package name, the ApplicationInfo package name, and
    * an ApplicationInfo uid equal to the calling process uid. A null ApplicationInfo or any
    * mismatch throws SecurityException.
    */
   public static void checkSelfPackage(Context context) {
      if ("io.github.sampledev.xai".equals(context.getPackageName())) {
         ApplicationInfo applicationInfo = context.getApplicationInfo();
         if (applicationInfo != null && "io.github.sampledev.xai".equals(applicationInfo.packageName) && applicationInfo.uid == android.os.Process.myUid()) {
            return;
         }
      }

      throw new SecurityException("\u53ea\u80fd\u5728 XAi \u72ec\u7acb\u6a21\u5757\u9875\u9762\u4fee\u6539\u684c\u9762\u56fe\u6807");
   }

   /**
    * Appends a clip chosen by orientation and then a ScrollableElement, with the arguments passed
    * in the order that element takes them and a final false.
    */
   public static final Modifier applySelectionModifier(Modifier modifier, Object source, Orientation orientation, FlingBehavior direction, boolean enabled, Overscroll overscroll, EventChannel behavior, ScrollPosition state) {
      Orientation vertical = Orientation.Vertical;
      Modifier companion = EmptyModifier.INSTANCE;
      return modifier.l(orientation == vertical ? ScrollClipShapes.clip(companion, ScrollClipShapes.VERTICAL) : ScrollClipShapes.clip(companion, ScrollClipShapes.HORIZONTAL)).l(new ScrollableElement(state, overscroll, behavior, orientation, direction, source, enabled, false));
   }

   /**
    * Passing true for hidden disables the alias and passing false enables it. The return value is
    * the state read back afterwards, which can only equal hidden because a mismatch throws.
    */
   public static boolean setLauncherIconVisible(Context context, boolean hidden) {
      checkSelfPackage(context);
      PackageManager packageManager = context.getPackageManager();
      // The result is discarded: the call runs only to throw if the alias is missing or mismatched
      // before anything is changed.
      getLauncherActivityInfo(packageManager);
      // The prior state is kept so that the catch block can restore it exactly, including DEFAULT.
      int previousState = packageManager.getComponentEnabledSetting(new ComponentName("io.github.sampledev.xai", "io.github.sampledev.xai.Launcher"));
      boolean applied;

      try {
         // DONT_KILL_APP keeps the running process alive.
         packageManager.setComponentEnabledSetting(new ComponentName("io.github.sampledev.xai", "io.github.sampledev.xai.Launcher"), hidden ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
         // Reading the state back confirms it; a mismatch throws inside the try, so it is rolled
         // back like any PackageManager failure.
         applied = isLauncherIconHidden(context);
         if (applied != hidden) {
            throw new IllegalStateException("\u7cfb\u7edf\u5c1a\u672a\u786e\u8ba4\u56fe\u6807\u72b6\u6001\uff0c\u8bf7\u91cd\u8bd5");
         }
      } catch (RuntimeException error) {
         // Roll back to the state seen before the change.
         try {
            // Flag 1 is DONT_KILL_APP. If the restore also fails, that error is attached to the
            // original as suppressed, so only one exception propagates.
            packageManager.setComponentEnabledSetting(new ComponentName("io.github.sampledev.xai", "io.github.sampledev.xai.Launcher"), previousState, 1);
         } catch (RuntimeException restoreError) {
            error.addSuppressed(restoreError);
         }

         try {
            // Analytics errors are swallowed, so the PackageManager or confirmation error is the
            // one rethrown.
            Analytics.logFailure(5, "launcher", "alias_visibility", "package_manager_failed", error);
         } catch (Throwable ignored) {
         }

         throw error;
      }

      try {
         // A failure to log success is ignored and does not change the result.
         Analytics.logEvent("launcher", "alias_visibility", "APPLIED", "hidden=" + applied);
      } catch (Throwable ignored) {
      }

      return applied;
   }

   /**
    * Writes the absolute path, then the length, then the last-modified time, and a reader must
    * read them in that order. A missing path or a directory throws IOException, and writeUTF
    * throws UTFDataFormatException for a path longer than 65535 encoded bytes.
    */
   public static void writeApkFingerprint(DataOutputStream stream, File file) throws IOException {
      if (file.isFile()) {
         stream.writeUTF(file.getAbsolutePath());
         stream.writeLong(file.length());
         stream.writeLong(file.lastModified());
      } else {
         StringBuilder message = new StringBuilder("APK unavailable: ");
         message.append(file.getAbsolutePath());
         throw new IOException(message.toString());
      }
   }

   public static void throwIndexOverflow() {
      throw new ArithmeticException("Index overflow has happened.");
   }

   /**
    * Produces "toString@identityHex", for example "Task@1b6d3586". If toString throws, the failure
    * is captured and the class name is used in its place; a ReusableContinuation uses its own
    * toString as is.
    */
   public static final String safeToString(Continuation continuation) {
      if (continuation instanceof ReusableContinuation) {
         return ((ReusableContinuation) continuation).toString();
      } else {
         Object result;
         try {
            StringBuilder builder = new StringBuilder();
            builder.append(continuation);
            builder.append('@');
            builder.append(identityHex(continuation));
            result = builder.toString();
         } catch (Throwable error) {
            result = new FailureWrapper(error);
         }

         if (result instanceof FailureWrapper) {
            StringBuilder builder = new StringBuilder();
            builder.append(continuation.getClass().getName());
            builder.append('@');
            builder.append(identityHex(continuation));
            result = builder.toString();
         }

         return (String) result;
      }
   }

   /**
    * Bit 1 of defaultsMask forces capacity 0, and bit 2 forces SUSPEND. For example, (5, 0,
    * DROP_LATEST) gives BufferedChannel(5, DROP_LATEST) and (5, 1, DROP_LATEST) gives a capacity-1
    * channel with DROP_LATEST.
    */
   public static BufferedChannel createChannel(int capacity, int defaultsMask, BufferOverflowMode onBufferOverflow) {
      if ((defaultsMask & 1) != 0) {
         capacity = 0;
      }

      BufferOverflowMode suspend = BufferOverflowMode.SUSPEND;
      if ((defaultsMask & 2) != 0) {
         onBufferOverflow = suspend;
      }

      // Capacity -2 selects DEFAULT_BUFFER_SIZE, -1 gives one slot with DROP_OLDEST, 0 is
      // unbuffered, and Integer.MAX_VALUE ignores the overflow mode.
      if (capacity != -2) {
         if (capacity != -1) {
            if (capacity != 0) {
               if (capacity != Integer.MAX_VALUE) {
                  if (onBufferOverflow == suspend) {
                     return new BufferedChannel(capacity);
                  }
                  return new BufferedChannel(capacity, onBufferOverflow);
               }
               return new BufferedChannel(Integer.MAX_VALUE);
            }
            if (onBufferOverflow == suspend) {
               return new BufferedChannel(0);
            }
            // A zero capacity with a non-suspending mode becomes one slot with that mode, because
            // with no slot there is nothing to drop.
            return new BufferedChannel(1, onBufferOverflow);
         }
         if (onBufferOverflow == suspend) {
            return new BufferedChannel(1, BufferOverflowMode.DROP_OLDEST);
         }
         // Only SUSPEND can be combined with -1; any other mode is reported, and null is returned
         // if the logger comes back.
         Logger.invalidArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
         return null;
      }

      if (onBufferOverflow == suspend) {
         return new BufferedChannel(ChannelDefaults.DEFAULT_BUFFER_SIZE);
      }

      return new BufferedChannel(1, onBufferOverflow);
   }

   /**
    * Behaves like collectAll but is declared to return ArrayList; it also consumes the iterator.
    */
   public static ArrayList toArrayList(Iterator iterator) {
      ArrayList list = new ArrayList();

      while (iterator.hasNext()) {
         list.add(iterator.next());
      }

      return list;
   }

   /**
    * A restartable composable. It keeps a remembered PinnedItem for key and pinnedItems, keeps its
    * parent in step with the current PINNABLE_CONTAINER, and provides the item to content. Each
    * parameter has a two-bit slot in changed: key uses mask 6, index 48, pinnedItems 384 and
    * content 3072.
    */
   public static final void bindStateSlot(Object key, int index, PinnedItems pinnedItems, ComposableLambda content, Composer composer, int changed) {
      composer.startRestartGroup(872548579);
      int dirty;
      // A zero slot means the caller did not know whether the value changed, so it is compared
      // here, setting the upper bit when it changed and the lower bit when it did not.
      if ((changed & 6) == 0) {
         dirty = (composer.changedInstance(key) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(index) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.changedInstance(pinnedItems) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         dirty |= composer.changedInstance(content) ? 2048 : 1024;
      }

      // 1170 is 2 + 16 + 128 + 1024, the pattern of all four parameters being unchanged; with bit
      // 1 clear, only that pattern lets the body be skipped.
      if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
         boolean invalid = composer.changed(key) | composer.changed(pinnedItems);
         Object cached = composer.rememberedValue();
         AdjustmentMode emptySlot = Opcodes.LIST_TYPE;
         // The item is rebuilt when key or pinnedItems changed or when the slot still holds the
         // Opcodes.LIST_TYPE marker, so the same item survives index changes.
         if (invalid || cached == emptySlot) {
            cached = new PinnedItem(key, pinnedItems);
            composer.updateRememberedValue(cached);
         }

         PinnedItem item = (PinnedItem) cached;
         item.index = index;
         MutableState parentState = item.g;
         StaticValueLocal local = CompositionLocals.PINNABLE_CONTAINER;
         PinnedItem parent = (PinnedItem) composer.consume(local);
         SnapshotBase snapshot = ComposeHelper.currentSnapshot();
         Parser observer;
         if (snapshot != null) {
            observer = snapshot.getRoot();
         } else {
            observer = null;
         }

         // The parent swap runs in a nested snapshot, which the finally block restores even if a
         // handle call throws.
         SnapshotBase previous = ComposeHelper.takeNestedSnapshot(snapshot);

         try {
            if (parent != (PinnedItem) parentState.getValue()) {
               parentState.setValue(parent);
               // Handles move only while item.d is positive: b() is called on the old e, a() on
               // the new parent, and e is then replaced.
               if (item.d > 0) {
                  PinnedItem handle = item.e;
                  if (handle != null) {
                     handle.b();
                  }

                  if (parent != null) {
                     parent.a();
                  }

                  item.e = parent;
               }
            }
         } finally {
            ComposeHelper.restoreSnapshot(snapshot, previous, observer);
         }

         boolean itemChanged = composer.changed(item);
         Object disposer = composer.rememberedValue();
         // The disposer is recreated whenever the item changes, so item.onDisposed is called for
         // the item that was actually remembered.
         if (itemChanged || disposer == emptySlot) {
            disposer = (ConfigSource) scope -> (DisposableResource) item::onDisposed;
            composer.updateRememberedValue(disposer);
         }

         ConfigUtils.disposableEffect(item, (ConfigSource) disposer, composer);
         // dirty >> 6 & 112 moves content's bits 1024 and 2048 down to 16 and 32, the slot of
         // provide's second parameter, with 8 added.
         LocalProviders.provide(local.provides(item), content, composer, dirty >> 6 & 112 | 8);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScope scope = composer.endRestartGroup();
      if (scope != null) {
         // On recomposition, this runs the group again with the original arguments and the
         // original changed flags.
         scope.block = new StateSlotBinder(key, index, pinnedItems, content, changed);
      }

   }

   public static final void collectChildren(NodeStack stack, ModifierNode node) {
      // Children are pushed from last to first, so popLast then yields the first child first.
      NodeStack children = getNodeCoordinator(node).A();
      int index = children.size - 1;
      Object[] items = children.content;
      if (index < items.length) {
         while (index >= 0) {
            stack.add((ModifierNode) ((Key) items[index]).I.b);
            --index;
         }
      }

   }

   /**
    * True when the config returned by k() has no entry for PropertyKeys.j, whatever the entry's
    * value would be.
    */
   public static final boolean lacksPropertyFlag(NodeChainWalker node) {
      ChainState config = node.k();
      AccessibilityKey flagKey = PropertyKeys.j;
      return !config.e.c(flagKey);
   }

   public static final ModifierNode popLast(NodeStack stack) {
      Object last;
      // A null or empty stack gives null instead of throwing; otherwise the last element added is
      // removed and returned.
      if (stack != null && stack.size != 0) {
         last = stack.removeAt(stack.size - 1);
      } else {
         last = null;
      }

      return (ModifierNode) last;
   }

   public static ArrayList newMutableList(Object... elements) {
      // Same behavior as newArrayListOf: a new, mutable ArrayList in both branches.
      return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsCollection(elements, true));
   }

   /**
    * Finds the first LayoutModifier among a node and its delegates, and only for nodes whose
    * kindMask has bit 2. The walk descends into delegating BaseState nodes with bit 2 set and
    * otherwise moves to the next sibling; it never moves back up, so it ends when a branch runs
    * out.
    */
   public static final LayoutModifier findDelegatedNode(ModifierNode node) {
      if ((node.kindMask & 2) != 0) {
         if (node instanceof LayoutModifier) {
            return (LayoutModifier) node;
         }

         if (node instanceof BaseState) {
            ModifierNode delegate = ((BaseState) node).firstChild;
            while (delegate != null) {
               if (delegate instanceof LayoutModifier) {
                  return (LayoutModifier) delegate;
               }

               if (delegate instanceof BaseState && (delegate.kindMask & 2) != 0) {
                  delegate = ((BaseState) delegate).firstChild;
                  continue;
               }

               delegate = delegate.next;
            }
         }
      }

      return null;
   }

   /**
    * Searches a list sorted ascending and returns the index of a match, or -(insertion point + 1).
    * For [1, 3, 5], key 4 ends with low 2 and gives -3. When there are duplicates, any matching
    * index may be returned.
    */
   public static int binarySearch(ArrayList list, Comparable key) {
      int size = list.size();
      int listSize = list.size();
      int low = 0;
      if (size >= 0) {
         if (size <= listSize) {
            int high = size - 1;
            while (low <= high) {
               // + binds before >>>, and the unsigned shift keeps the midpoint correct even when
               // low + high overflows int.
               int mid = low + high >>> 1;
               int comparison = Lists.compareValues((Comparable) list.get(mid), key);
               if (comparison < 0) {
                  low = mid + 1;
                  continue;
               }

               if (comparison <= 0) {
                  return mid;
               }

               high = mid - 1;
            }

            return -(low + 1);
         }

         Logger.indexOutOfBounds(Format.formatPair(size, listSize, "toIndex (", ") is greater than size (", ")."));
         return 0;
      }

      Logger.invalidArgument(Format.formatPair(0, size, "fromIndex (", ") is greater than toIndex (", ")."));
      return 0;
   }

   /**
    * Searches upward from the node for the nearest BringIntoViewHandler, first in the node's own
    * chain above it and then in each ancestor layout node's chain from its tail. If one is found,
    * modifyFocusRect is called with this node's coordinates. Either COROUTINE_SUSPENDED is passed
    * through or Unit.a is returned; an unattached node returns Unit.a without searching.
    */
   public static final Object visitAncestorsForKey(ModifierNode node, Action boundsProvider, AbstractNode continuation) {
      if (node.node.attached) {
         ModifierNode modifierNode = node;
         if (!modifierNode.node.attached) {
            Logger.illegalState("visitAncestors called on an unattached node");
         }

         ModifierNode current = modifierNode.node.parent;
         Key layoutNode = getNodeCoordinator(node);
         BringIntoViewHandler parent = null;

         search:
         while (layoutNode != null) {
            // A whole layout node is skipped when the aggregate mask of the node at I.b lacks bit
            // 524288, because then none of its nodes can match.
            if ((((ModifierNode) layoutNode.I.b).aggregateMask & 524288) != 0) {
               for (; current != null; current = current.parent) {
                  if ((current.kindMask & 524288) != 0) {
                     ModifierNode candidate = current;
                     NodeStack stack = null;

                     while (candidate != null) {
                        if (candidate instanceof BringIntoViewHandler) {
                           parent = (BringIntoViewHandler) candidate;
                           break search;
                        }

                        if ((candidate.kindMask & 524288) != 0 && candidate instanceof BaseState) {
                           ModifierNode delegate = ((BaseState) candidate).firstChild;
                           int count = 0;

                           for (; delegate != null; delegate = delegate.next) {
                              if ((delegate.kindMask & 524288) != 0) {
                                 // A single matching delegate becomes the next candidate directly;
                                 // from the second one on, the earlier candidate and every further
                                 // match are pushed onto a stack that is created lazily with room
                                 // for 16.
                                 if (++count == 1) {
                                    candidate = delegate;
                                 } else {
                                    if (stack == null) {
                                       stack = new NodeStack(new ModifierNode[16]);
                                    }

                                    if (candidate != null) {
                                       stack.add(candidate);
                                       candidate = null;
                                    }

                                    stack.add(delegate);
                                 }
                              }
                           }

                           // With exactly one match the loop continues into it; with none or
                           // several, popLast takes the most recently pushed node, or null, which
                           // ends this node's search.
                           if (count == 1) {
                              continue;
                           }
                        }

                        candidate = popLast(stack);
                     }
                  }
               }
            }

            // Climbs to the parent layout node and restarts at its chain tail; the root's parent
            // is null, which ends the loop.
            layoutNode = layoutNode.u();
            if (layoutNode != null) {
               NodeChain nodes = layoutNode.I;
               if (nodes != null) {
                  current = nodes.tail;
                  continue;
               }
            }

            current = null;
         }

         if (parent != null) {
            LayoutNodeRef coordinates = getLayoutCoordinates(node);
            Object result = parent.modifyFocusRect(coordinates, new TaskDispatcher2(12, boundsProvider, coordinates), continuation);
            if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
               return result;
            }
         }
      }

      return Unit.a;
   }

   /**
    * After marking the map read-only, an empty map is replaced by the shared ListBuilder.EMPTY, so
    * callers must use the returned value.
    */
   public static ListBuilder markCompleted(ListBuilder map) {
      map.checkIsMutable();
      map.isReadOnly = true;
      if (map.size() > 0) {
         return map;
      }

      return ListBuilder.EMPTY;
   }

   public static Modifier withCallback(Modifier modifier, Object callback) {
      return modifier.l(new CallbackElement(callback));
   }

   /**
    * Fills the copy from c() by index, using the size that b() reports on the copy.
    */
   public static final FloatVector copyList(FloatVector source) {
      FloatVector copy = source.c();
      int size = copy.b();

      for (int index = 0; index < size; ++index) {
         copy.e(source.a(index), index);
      }

      return copy;
   }

   /**
    * Date characters are digits, ASCII letters, ':', control characters other than tab, and
    * characters from 0x7F up; every other character is a delimiter. With invert false this returns
    * the first date character, and with true the first delimiter; limit means none. In "Wed, 09
    * Jun" searched from 3 for a date character, it returns 5.
    */
   public static int indexOfSpecialChar(String input, int pos, int limit, boolean invert) {
      while (pos < limit) {
         char c = input.charAt(pos);
         boolean dateCharacter = c < ' ' && c != '\t' || c >= '\u007f' || '0' <= c && c < ':' || 'a' <= c && c < '{' || 'A' <= c && c < '[' || c == ':';
         if (dateCharacter == !invert) {
            return pos;
         }

         ++pos;
      }

      return limit;
   }

   public static ActivityInfo getLauncherActivityInfo(PackageManager packageManager) {
      try {
         // MATCH_DISABLED_COMPONENTS finds the alias also while it is disabled.
         ActivityInfo activityInfo = packageManager.getActivityInfo(new ComponentName("io.github.sampledev.xai", "io.github.sampledev.xai.Launcher"), PackageManager.MATCH_DISABLED_COMPONENTS);
         // The alias must belong to this package and target io.github.lorvelin.MainActivity; anything
         // else is rejected before any toggling.
         if (!"io.github.sampledev.xai".equals(activityInfo.packageName) || !"io.github.lorvelin.MainActivity".equals(activityInfo.targetActivity)) {
            throw new IllegalStateException("\u684c\u9762\u5165\u53e3\u58f0\u660e\u4e0d\u5339\u914d");
         }

         return activityInfo;
      } catch (PackageManager.NameNotFoundException e) {
         // The checked exception is wrapped with the original as cause, so callers only need to
         // handle unchecked exceptions.
         throw new IllegalStateException("\u5f53\u524d\u5b89\u88c5\u5305\u6ca1\u6709\u53ef\u914d\u7f6e\u7684\u684c\u9762\u5165\u53e3", e);
      }
   }

   /**
    * Any Number is widened to double, so a Long above 2^53 can lose precision. A non-number or a
    * non-finite value is reported, and 0.0 is returned if the logger comes back.
    */
   public static double toFiniteDouble(Object value) {
      if (value instanceof Number) {
         double doubleValue = ((Number) value).doubleValue();
         if (Double.isFinite(doubleValue)) {
            return doubleValue;
         } else {
            Logger.invalidArgument("不支持 NaN、Infinity 或溢出的浮点数");
            return 0.0D;
         }
      } else {
         Logger.invalidArgument("浮点类型需要 JSON 数值");
         return 0.0D;
      }
   }

   public static final Modifier withHandler(Modifier modifier, Object handler) {
      return modifier.l(new InputModifiers.KeyEventElement(handler));
   }

   /**
    * Only applies to ellipsized left-to-right lines whose left edge is negative; every other line
    * gives 0. If the switch map gives 1, the spare width is halved, while any other alignment,
    * including null, uses all of it. With width 100, an ellipsis start plus glyph width of 80 and
    * lineLeft -30, the halved case gives 10 + 30 = 40 and the other gives 20 + 30 = 50.
    */
   public static final float leftEllipsisOffset(Layout layout, int line, Paint paint) {
      float lineLeft = layout.getLineLeft(line);
      if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0F) {
         int lineStart = layout.getLineStart(line);
         float ellipsisStart = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
         float visibleWidth = paint.measureText("\u2026") + ellipsisStart;
         Layout.Alignment alignment = layout.getParagraphAlignment(line);
         float shift;
         float offset;
         if ((alignment == null ? -1 : LayoutAlignmentSwitchMap.$SwitchMap$android$text$Layout$Alignment[alignment.ordinal()]) == 1) {
            shift = Math.abs(lineLeft);
            offset = (layout.getWidth() - visibleWidth) / 2.0F;
         } else {
            shift = Math.abs(lineLeft);
            offset = layout.getWidth() - visibleWidth;
         }

         return offset + shift;
      }

      return 0.0F;
   }

   /**
    * The right-to-left counterpart: it applies only to ellipsized lines whose right edge passes
    * the layout width. With width 100, lineRight 130, an ellipsis start at 60 and a 10px glyph,
    * the visible width is 80 and overflow is -30, giving -40 when halved or -50 otherwise.
    */
   public static final float rightEllipsisOffset(Layout layout, int line, Paint paint) {
      if (layout.getEllipsisCount(line) > 0) {
         int paragraphDirection = layout.getParagraphDirection(line);
         if (paragraphDirection == -1 && layout.getWidth() < layout.getLineRight(line)) {
            int lineStart = layout.getLineStart(line);
            float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
            float ellipsisWidth = layout.getLineRight(line) - primaryHorizontal;
            float visibleWidth = paint.measureText("\u2026") + ellipsisWidth;
            Layout.Alignment alignment = layout.getParagraphAlignment(line);
            float overflow;
            float offset;
            if ((alignment != null ? LayoutAlignmentSwitchMap.$SwitchMap$android$text$Layout$Alignment[alignment.ordinal()] : -1) == 1) {
               overflow = layout.getWidth() - layout.getLineRight(line);
               offset = (layout.getWidth() - visibleWidth) / 2.0F;
            } else {
               overflow = layout.getWidth() - layout.getLineRight(line);
               offset = layout.getWidth() - visibleWidth;
            }

            return overflow - offset;
         }
      }

      return 0.0F;
   }

   /**
    * Uses the identity hash, so an overridden hashCode does not affect the result; collisions
    * between live objects are possible.
    */
   public static final String identityHex(Object value) {
      return Integer.toHexString(System.identityHashCode(value));
   }

   /**
    * A selected property counts as interactive unless the role's a is 4; otherwise the result is
    * whether a toggle state is present. A node with selected set and role a equal to 4 therefore
    * falls back to the toggle check.
    */
   public static final boolean hasInteractiveRole(NodeChainWalker node) {
      ChainState config = node.d;
      AccessibilityKey toggleKey = PropertyKeys.J;
      SwitchState toggleState = (SwitchState) config.e.g(toggleKey);
      ObjectMap properties = node.d.e;
      Role role = (Role) properties.g(PropertyKeys.x);
      boolean hasToggleState = toggleState != null;
      Boolean selected = (Boolean) properties.g(PropertyKeys.I);
      if (selected != null && (role == null || role.a != 4)) {
         return true;
      }

      return hasToggleState;
   }

   /**
    * Builds a state description in layers: toggle state, then selection, then progress. Each layer
    * fills description only while it is still null, so a description the node already set is kept.
    * Editable nodes then replace the result in the last step.
    */
   public static final String getDescriptionText(NodeChainWalker node, Resources resources) {
      ChainState config = node.d;
      ChainState unmergedConfig = node.d;
      AccessibilityKey descriptionKey = PropertyKeys.b;
      Object description = config.e.g(descriptionKey);
      String emptyText = null;
      ObjectMap properties = unmergedConfig.e;
      SwitchState toggleState = (SwitchState) properties.g(PropertyKeys.J);
      Role role = (Role) properties.g(PropertyKeys.x);
      if (toggleState != null) {
         // Toggle ordinals 0 and 1 add text only when role a is 2, ordinal 2 adds text for any
         // role, and any other ordinal is reported and gives null.
         int ordinal = toggleState.ordinal();
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  Logger.unexpectedBranch();
                  return null;
               }

               if (description == null) {
                  description = resources.getString(2131296274);
               }
            } else if (role != null && role.a == 2 && description == null) {
               description = resources.getString(2131296292);
            }
         } else if (role != null && role.a == 2 && description == null) {
            description = resources.getString(2131296293);
         }
      }

      Boolean selected = (Boolean) properties.g(PropertyKeys.I);
      if (selected != null) {
         boolean isSelected = selected;
         if ((role == null || role.a != 4) && description == null) {
            if (isSelected) {
               description = resources.getString(2131296289);
            } else {
               description = resources.getString(2131296285);
            }
         }
      }

      SemanticsProps.RangeInfo progress = (SemanticsProps.RangeInfo) properties.g(PropertyKeys.c);
      if (progress != null) {
         if (progress != SemanticsProps.INDETERMINATE) {
            if (description == null) {
               float max = progress.b.a;
               float fraction;
               if (max - 0.0F == 0.0F) {
                  fraction = 0.0F;
               } else {
                  // The range is treated as starting at 0, so fraction is value / max; a max of 0
                  // yields 0 instead of dividing.
                  fraction = (progress.a - 0.0F) / (max - 0.0F);
               }

               if (fraction < 0.0F) {
                  fraction = 0.0F;
               }

               if (fraction > 1.0F) {
                  fraction = 1.0F;
               }

               // The percentage is 0 only for exactly 0 and 100 only for exactly 1; otherwise it
               // is rounded and then kept within 1 to 99, so 0.004 becomes 1, 0.996 becomes 99,
               // and 0.5 becomes 50.
               description = resources.getString(2131296297, Integer.valueOf(fraction == 0.0F ? 0 : fraction == 1.0F ? 100 : RangeUtils.coerceIn(Math.round(fraction * 100.0F), 1, 99)));
            }
         } else if (description == null) {
            description = resources.getString(2131296273);
         }
      }

      AccessibilityKey editableTextKey = PropertyKeys.E;
      // For editable nodes, any description gathered above is discarded: the result becomes the
      // empty-field string when the merged properties have no label, no text and empty editable
      // text, and null otherwise.
      if (properties.c(editableTextKey)) {
         // A second walker is built with true over the same node to read merged properties, which
         // can include descendants' labels and text.
         ObjectMap mergedProperties = new NodeChainWalker(node.a, true, node.c, unmergedConfig).k().e;
         Collection labels = (Collection) mergedProperties.g(PropertyKeys.a);
         if (labels == null || labels.isEmpty()) {
            Collection texts = (Collection) mergedProperties.g(PropertyKeys.A);
            if (texts == null || texts.isEmpty()) {
               CharSequence editableText = (CharSequence) mergedProperties.g(editableTextKey);
               if (editableText == null || editableText.length() == 0) {
                  emptyText = resources.getString(2131296291);
               }
            }
         }

         description = emptyText;
      }

      return (String) description;
   }

   /**
    * Prefers the editable text; when there is none, the first entry of the text list is returned,
    * and null when both are missing.
    */
   public static final AnnotatedText getTooltipNode(NodeChainWalker node) {
      ChainState config = node.d;
      AccessibilityKey editableTextKey = PropertyKeys.E;
      AnnotatedText editableText = (AnnotatedText) config.e.g(editableTextKey);
      ChainState unmergedConfig = node.d;
      AccessibilityKey textKey = PropertyKeys.A;
      List texts = (List) unmergedConfig.e.g(textKey);
      AnnotatedText firstText = null;
      if (texts != null) {
         firstText = (AnnotatedText) Lists.firstOrNull(texts);
      }

      if (editableText == null) {
         return firstText;
      } else {
         return editableText;
      }
   }

   /**
    * Gives -1 for an empty list.
    */
   public static int lastIndex(List list) {
      return list.size() - 1;
   }

   /**
    * Subclasses implement these five hooks over a SettableFuture's waiters and listeners; none of
    * the static helpers above call them.
    */
   public abstract void onItemMoved(FutureWaiter waiter, FutureWaiter next);

   public abstract void onItemBlocked(FutureWaiter waiter, Thread thread);

   public abstract boolean onValidate(SettableFuture owner, FutureListener listener);

   public abstract boolean onKeyMatch(SettableFuture owner, Object expected, Object update);

   public abstract boolean onNodeReplaced(SettableFuture owner, FutureWaiter expected, FutureWaiter update);
}
