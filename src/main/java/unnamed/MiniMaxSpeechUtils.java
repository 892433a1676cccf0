/*
 * Collects static helpers for a MiniMax text-to-speech client and for a Compose-style UI layer. A
 * synthesis call checks the text and settings, posts JSON through postJson, validates the reply
 * with parseResponse and parseStatusCode, then fetches audio from a returned link or decodes
 * returned hex. Inside its try block, every failure except CancellationException is rewritten by
 * wrapRequestError into an IOException. The composable helpers share one composer protocol: open a
 * restart group, fold changed and defaults into per-argument dirty slots, run or skip the body,
 * then store a restarter in the ended scope. Static handle bitmaps and the TextPrefetch.multiCore
 * flag keep state between calls.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;
import android.util.Base64;
import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

// MiniMax speech requests plus shared layout, drawing and composition helpers.
public abstract class MiniMaxSpeechUtils
{
      /** Null-safe equality (Kotlin's ==), for the Kotlin helpers that call it here. */
      public static boolean areEqual(final Object first, final Object second) {
            return ObjectUtils.areEqual(first, second);
      }

      public static final int NINE;
      public static final int TEN;
      public static final int TWELVE;
      public static final IntTag TAG_ZERO;
      public static final IntTag TAG_ONE;
      public static final ComposableLambda EMPTY_CONTENT;
      public static final Flag DISABLED_FLAG;
      public static final long[] EMPTY_LONGS;

      /**
       * Assigns the public constants once, at class load. EMPTY_CONTENT wraps a ContentLambda
       * built with argument 11 and passes false as its second ComposableLambda argument, where
       * rememberComposableBlock passes true. EMPTY_LONGS is a zero-length array, so callers can
       * share it because it has no elements to write.
       */
      static
      {
            NINE = 9;
            TEN = 10;
            TWELVE = 12;
            TAG_ZERO = new IntTag(0);
            TAG_ONE = new IntTag(1);

            final ContentLambda contentLambda = new ContentLambda(11);

            EMPTY_CONTENT = new ComposableLambda(-1759434350, false, contentLambda);
            DISABLED_FLAG = new Flag(false);
            EMPTY_LONGS = new long[0];
      }

      // Packed constraints share one bit budget: the larger the height, the
      // fewer bits remain for the width.
      public static long fitPrioritizingHeight(
            final int minWidth,
            final int maxWidth,
            final int minHeight,
            final int maxHeight
      )
      {
            // Every width bound starts at 262142 and is narrowed by how large the height is. The
            // deciding height is the clamped maximum, or the clamped minimum when the maximum is
            // unbounded. Example: minWidth 0, maxWidth 100000, minHeight 0 and maxHeight 20000
            // give heightToFit 20000. That falls in the 8191..32766 bucket, so widthLimit becomes
            // 65534 and ConstraintMath.create receives (0, 65534, 0, 20000).
            int widthLimit = 262142;
            final int clampedMinHeight = Math.min(minHeight, 262142);
            final int unbounded = Integer.MAX_VALUE;
            final int clampedMaxHeight;

            // Integer.MAX_VALUE is the unbounded marker and passes through unclamped. Any other
            // maximum is capped at 262142, the same cap as the minimum.
            if (maxHeight == Integer.MAX_VALUE)
            {
                  clampedMaxHeight = Integer.MAX_VALUE;
            }
            else
            {
                  clampedMaxHeight = Math.min(maxHeight, 262142);
            }

            final int heightToFit;

            if (clampedMaxHeight == Integer.MAX_VALUE)
            {
                  heightToFit = clampedMinHeight;
            }
            else
            {
                  heightToFit = clampedMaxHeight;
            }

            // Buckets of the deciding height: below 8191 the width keeps 262142; below 32767 it
            // gets 65534; below 65535 it gets 32766; otherwise 8190. A taller height leaves a
            // narrower width range.
            if (heightToFit >= 8191)
            {
                  if (heightToFit < 32767)
                  {
                        widthLimit = 65534;
                  }
                  else if (heightToFit < 65535)
                  {
                        widthLimit = 32766;
                  }
                  else
                  {
                        if (heightToFit >= 262143)
                        {
                              ConstraintMath.reportTooLarge(heightToFit);
                              Errors.fail();

                              return 0L;
                        }

                        widthLimit = 8190;
                  }
            }

            // An unbounded maxWidth stays Integer.MAX_VALUE, while a bounded one is cut to the
            // bucket limit. minWidth is cut to the same limit below, so a caller's minWidth <=
            // maxWidth still holds after clamping. For example, minWidth 70000 and maxWidth 80000
            // in the 65534 bucket both become 65534.
            final int clampedMaxWidth = maxWidth != Integer.MAX_VALUE ? Math.min(widthLimit, maxWidth) : unbounded;

            return ConstraintMath.create(Math.min(widthLimit, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight);
      }

      // Same as fitPrioritizingHeight with the roles of the axes swapped.
      public static long fitPrioritizingWidth(
            final int minWidth,
            final int maxWidth,
            final int minHeight,
            final int maxHeight
      )
      {
            // Mirrors fitPrioritizingHeight: the width is clamped to 262142 first and then picks
            // the height limit from the same buckets. Example: maxWidth 40000 lies between 32767
            // and 65534, so heightLimit is 32766. A bounded maxHeight of 50000 then becomes 32766,
            // while an unbounded one stays Integer.MAX_VALUE.
            int heightLimit = 262142;
            final int clampedMinWidth = Math.min(minWidth, 262142);
            final int unbounded = Integer.MAX_VALUE;
            final int clampedMaxWidth;

            if (maxWidth == Integer.MAX_VALUE)
            {
                  clampedMaxWidth = Integer.MAX_VALUE;
            }
            else
            {
                  clampedMaxWidth = Math.min(maxWidth, 262142);
            }

            final int widthToFit;

            // With no width maximum the clamped minimum width decides the bucket. So minWidth 9000
            // with an unbounded maxWidth still narrows the height range to 65534.
            if (clampedMaxWidth == Integer.MAX_VALUE)
            {
                  widthToFit = clampedMinWidth;
            }
            else
            {
                  widthToFit = clampedMaxWidth;
            }

            if (widthToFit >= 8191)
            {
                  if (widthToFit < 32767)
                  {
                        heightLimit = 65534;
                  }
                  else if (widthToFit < 65535)
                  {
                        heightLimit = 32766;
                  }
                  else
                  {
                        if (widthToFit >= 262143)
                        {
                              ConstraintMath.reportTooLarge(widthToFit);
                              Errors.fail();

                              return 0L;
                        }

                        heightLimit = 8190;
                  }
            }

            final int clampedMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(heightLimit, maxHeight) : unbounded;

            return ConstraintMath.create(clampedMinWidth, clampedMaxWidth, Math.min(heightLimit, minHeight), clampedMaxHeight);
      }

      public static final float unpackFirstFloat(
            final long packed
      )
      {
            // Reads the high 32 bits of packed as float bits and ignores the low half. handleImage
            // packs a bitmap width into those high bits, so a size built there reads back its
            // width here.
            return Float.intBitsToFloat((int)(packed >> 32));
      }

      public static int parseStatusCode(
            final Object value
      )
      {
            // Accepts only a Number whose double value is finite, has no fractional part and lies
            // in 0..999999; that value is then narrowed to int without loss. Example: 2 or 2.0
            // give 2, while 2.5, -1, NaN and the string "2" all reach Errors.throwIllegalArgument.
            // The return 0 lines run only if that call returns.
            if (value instanceof Number)
            {
                  final double doubleValue = ((Number)value).doubleValue();

                  if (Double.isFinite(doubleValue) && doubleValue == Math.rint(doubleValue) && !(doubleValue < 0.0)
                        && !(doubleValue > 999999.0))
                  {
                        return (int)doubleValue;
                  }

                  Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u54cd\u5e94\u72b6\u6001\u7801\u65e0\u6548");

                  return 0;
            }

            Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u54cd\u5e94\u72b6\u6001\u7801\u65e0\u6548");

            return 0;
      }

      public static final boolean isActive(
            final TaskScope scope
      )
      {
            // Looks up the Job element of the scope's context. A context without a Job counts as
            // active, so this returns false only for a scope whose Job reports inactive.
            final Job job = (Job)scope.context().get(ContextKeys.JOB);

            if (job != null)
            {
                  return job.isActive();
            }

            return true;
      }

      public static final boolean isClickKey(
            final KeyEvent keyEvent
      )
      {
            // Maps the event to a key through SharedHelpers.keyOf and treats the D-pad centre,
            // Enter, Spacebar and numeric-keypad Enter as a click; any other key returns false.
            final long key = SharedHelpers.keyOf(keyEvent);

            return KeyCodes.matches(key, KeyCodes.DIRECTION_CENTER)
                  || KeyCodes.matches(key, KeyCodes.ENTER)
                  || KeyCodes.matches(key, KeyCodes.SPACEBAR)
                  || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER);
      }

      public static boolean isFunctionOfArity(
            final int arity,
            final Object function
      )
      {
            // Works out the arity the object declares from the function interface it implements,
            // then compares it with arity. FunctionWithArity is tested first, so an object that
            // reports its own arity is judged by arity() even if it also implements a fixed
            // CallbackN interface. Anything that is not a BaseConverter, or implements none of the
            // listed interfaces, gets -1, which no non-negative arity matches. Example: a
            // Transform that is a BaseConverter gives 1, so arity 1 matches and arity 2 does not.
            final int fnArity;

            if (function instanceof BaseConverter == false)
            {
                  fnArity = -1;
            }
            else if (function instanceof FunctionWithArity)
            {
                  fnArity = ((FunctionWithArity)function).arity();
            }
            else if (function instanceof Callback0)
            {
                  fnArity = 0;
            }
            else if (function instanceof Transform)
            {
                  fnArity = 1;
            }
            else if (function instanceof BiActionHandler)
            {
                  fnArity = 2;
            }
            else if (function instanceof Callback3)
            {
                  fnArity = 3;
            }
            else if (function instanceof Callback4)
            {
                  fnArity = 4;
            }
            else if (function instanceof Callback5)
            {
                  fnArity = 5;
            }
            else if (function instanceof Callback6)
            {
                  fnArity = 6;
            }
            else if (function instanceof Callback7)
            {
                  fnArity = 7;
            }
            else if (function instanceof Callback8)
            {
                  fnArity = 8;
            }
            else if (function instanceof Callback9)
            {
                  fnArity = 9;
            }
            else if (function instanceof Callback10)
            {
                  fnArity = 10;
            }
            else if (function instanceof Callback11)
            {
                  fnArity = 11;
            }
            else if (function instanceof Callback13)
            {
                  fnArity = 13;
            }
            else if (function instanceof Callback14)
            {
                  fnArity = 14;
            }
            else if (function instanceof Callback15)
            {
                  fnArity = 15;
            }
            else if (function instanceof Callback16)
            {
                  fnArity = 16;
            }
            else if (function instanceof Callback17)
            {
                  fnArity = 17;
            }
            else if (function instanceof Callback18)
            {
                  fnArity = 18;
            }
            else if (function instanceof Callback19)
            {
                  fnArity = 19;
            }
            else if (function instanceof Callback20)
            {
                  fnArity = 20;
            }
            else if (function instanceof Callback21)
            {
                  fnArity = 21;
            }
            else
            {
                  fnArity = -1;
            }

            return function instanceof BaseConverter && fnArity == arity;
      }

      public static final boolean hasHighFlag(
            final long packed
      )
      {
            // Tests bit 1 (value 2) of a packed value; comparePacked uses it as the last
            // tie-breaker.
            return (packed & 2L) != 0L;
      }

      public static final boolean hasLowFlag(
            final long packed
      )
      {
            // Tests bit 0 (value 1) of a packed value; in comparePacked this bit outranks both the
            // float and bit 1.
            return (packed & 1L) != 0L;
      }

      public static final Modifier withContentElement(
            final Modifier modifier,
            final ContentSource source,
            final ContentAlignment alignment,
            final ContentScale scale
      )
      {
            // Appends a ContentElement at the end of the chain; elements already in modifier stay
            // ahead of it.
            return modifier.then(new ContentElement(source, alignment, scale));
      }

      public static final CallbackPair chainCallbacks(
            final Transform first,
            final BiActionHandler second
      )
      {
            // Wraps second in a BoundCallback (tag 0). Then, when first is non-null, it checks
            // that first is a one-argument function; if not, checkFunctionArity throws a
            // ClassCastException. The returned CallbackPair is built with tag 2 and holds the
            // bound second callback ahead of first.
            final BoundCallback bound = new BoundCallback(0, second);

            checkFunctionArity(1, first);

            return new CallbackPair(2, bound, first);
      }

      public static final Modifier withCallbackElement(
            final Modifier modifier,
            final Transform callback
      )
      {
            return modifier.then(new CallbackElement(callback));
      }

      public static final Modifier paddingValues(
            final Modifier modifier,
            final PaddingValues insets
      )
      {
            return modifier.then(new InsetsPaddingElement(insets));
      }

      public static final Modifier paddingAll(
            final Modifier modifier,
            final float all
      )
      {
            // Passes the same value for all four sides. PaddingElement takes start, top, end and
            // bottom in that order, as paddingDefaults shows.
            return modifier.then(new PaddingElement(all, all, all, all));
      }

      public static final Modifier paddingSymmetric(
            final Modifier modifier,
            final float horizontal,
            final float vertical
      )
      {
            // Horizontal goes to start and end, and vertical to top and bottom, following the
            // start, top, end, bottom order of PaddingElement.
            return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
      }

      public static Modifier paddingSymmetricDefaults(
            final Modifier modifier,
            final float horizontal,
            final float vertical,
            final int defaults
      )
      {
            // Bit 1 of defaults zeroes the horizontal padding and bit 2 zeroes the vertical one
            // before paddingSymmetric runs. Example: defaults 2 with horizontal 16 and vertical 8
            // gives 16 on start and end and 0 on top and bottom.
            return paddingSymmetric(modifier, (defaults & 1) != 0 ? 0.0F : horizontal, (defaults & 2) != 0 ? 0.0F : vertical);
      }

      public static Modifier paddingDefaults(
            final Modifier modifier,
            final float start,
            final float top,
            final float end,
            final float bottom,
            final int defaults
      )
      {
            // Each set bit of defaults replaces one side with 0: bit 1 start, 2 top, 4 end, 8
            // bottom. Example: defaults 5 with sides 4, 8, 12 and 16 yields start 0, top 8, end 0
            // and bottom 16.
            final float usedStart = (defaults & 1) != 0 ? 0.0F : start;
            final float usedTop = (defaults & 2) != 0 ? 0.0F : top;
            final float usedEnd = (defaults & 4) != 0 ? 0.0F : end;
            final float usedBottom = (defaults & 8) != 0 ? 0.0F : bottom;

            return modifier.then(new PaddingElement(usedStart, usedTop, usedEnd, usedBottom));
      }

      public static JSONObject postJson(
            final SpeechHttpClient client,
            final MinimaxTtsConfig config,
            final String path,
            final JSONObject body
      ) throws IOException, JSONException
      {
            // Builds the URL from the configured base and path, then sends the bearer header JSON
            // and the body text. It passes 2097152 as the size argument, where synthesize passes
            // 20971520 for audio links. The final argument is null; synthesize uses that position
            // for its target file. A failure in buildEndpoint, authorizationHeaders or the request
            // itself leaves before ensureActive is reached.
            final String response = client.request(buildEndpoint(config.baseUrl, path), authorizationHeaders(config), 2097152, body.toString(), null).bodyText();

            // ensureActive runs between receiving the reply and parsing it, so a cancellation
            // detected there stops the call before parseResponse.
            client.ensureActive();
            client.ensureActive();

            // Passing true requires base_resp in the reply, so a body without it fails in
            // parseResponse.
            return parseResponse(response, true);
      }

      public static List readBase64Groups(
            final Resources resources,
            final int arrayId
      )
      {
            // Resource id 0 means no array was given, and the shared immutable empty list is
            // returned without touching resources. Adding to that list throws
            // UnsupportedOperationException.
            if (arrayId == 0)
            {
                  return Collections.EMPTY_LIST;
            }

            // The TypedArray is recycled in the finally block on every path after this line. That
            // includes the early return for an empty array and any exception thrown while
            // decoding.
            final TypedArray array = resources.obtainTypedArray(arrayId);
            final ArrayList groups;

            try
            {
                  if (array.length() == 0)
                  {
                        return Collections.EMPTY_LIST;
                  }

                  groups = new ArrayList<>();

                  // Type 1 is a reference: every entry points to its own string array.
                  if (array.getType(0) == 1)
                  {
                        // Each reference becomes one group, in array order. An entry whose
                        // resource id reads as 0 is skipped rather than producing an empty group.
                        // Only entry 0's type chose this mode. Example: three references with the
                        // second unresolved give a list of two groups, each a list of decoded byte
                        // arrays.
                        for (int index = 0; index < array.length(); index++)
                        {
                              final int resourceId = array.getResourceId(index, 0);

                              if (resourceId != 0)
                              {
                                    final String[] stringArray = resources.getStringArray(resourceId);
                                    final ArrayList decoded = new ArrayList<>();

                                    for (final String entry : stringArray)
                                    {
                                          // Flag 0 is Base64.DEFAULT. A malformed entry makes
                                          // Base64.decode throw IllegalArgumentException, which
                                          // leaves through the finally block after the array is
                                          // recycled.
                                          decoded.add(Base64.decode(entry, 0));
                                    }

                                    groups.add(decoded);
                              }
                        }
                  }
                  else
                  {
                        // Plain string entries form a single group: the array itself is read as a
                        // string array and every entry is decoded in order.
                        final String[] stringArray = resources.getStringArray(arrayId);
                        final ArrayList decoded = new ArrayList<>();

                        for (final String entry : stringArray)
                        {
                              decoded.add(Base64.decode(entry, 0));
                        }

                        groups.add(decoded);
                  }
            }
            finally
            {
                  array.recycle();
            }

            return groups;
      }

      public static final ComposableLambda rememberComposableBlock(
            final int key,
            final BaseConverter block,
            final Composer composer
      )
      {
            Object remembered = composer.rememberedValue();

            // Opcodes.LIST_TYPE serves throughout as the composer's empty marker. On first
            // composition a new ComposableLambda is built with key, true and block, then stored.
            if (remembered == Opcodes.LIST_TYPE)
            {
                  remembered = new ComposableLambda(key, true, block);
                  composer.updateRememberedValue(remembered);
            }

            final ComposableLambda composable = (ComposableLambda)remembered;

            // The block is swapped only when it is not equal to the stored one, so passing an
            // equal lambda on each recomposition invalidates nothing.
            if (!composable.block.equals(block))
            {
                  composable.block = block;

                  // When reads are tracked, every scope that ran the old block is invalidated:
                  // first lastScope, then each entry of invalidations. Both are cleared
                  // afterwards, so each scope is invalidated once per block change. A scope
                  // without an owner is dropped without invalidation.
                  if (composable.trackReads)
                  {
                        final RecomposeScope scope = composable.lastScope;

                        if (scope != null)
                        {
                              final ScopeOwner owner = scope.owner;

                              if (owner != null)
                              {
                                    owner.invalidate(scope, null);
                              }

                              composable.lastScope = null;
                        }

                        final ArrayList scopes = composable.invalidations;

                        if (scopes != null)
                        {
                              final int size = scopes.size();

                              for (int index = 0; index < size; index++)
                              {
                                    final RecomposeScope item = (RecomposeScope)scopes.get(index);
                                    final ScopeOwner owner = item.owner;

                                    if (owner != null)
                                    {
                                          owner.invalidate(item, null);
                                    }
                              }

                              scopes.clear();
                        }
                  }
            }

            return composable;
      }

      public static String requireSetting(
            final String value,
            final String label
      )
      {
            // Returns the trimmed value, so "  key " becomes "key". Null, empty and
            // whitespace-only values all fail with a message that ends with label.
            if (value != null && !value.trim().isEmpty())
            {
                  return value.trim();
            }

            Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u8bf7\u5148\u8bbe\u7f6e ".concat(label));

            return null;
      }

      public static JSONObject parseResponse(
            final String body,
            final boolean requireStatus
      )
      {
            final JSONObject response;

            try
            {
                  // Any parse failure, including a null body, becomes the same illegal-argument
                  // message; the JSON exception itself is not passed on.
                  response = new JSONObject(body);
            }
            catch (final Exception exception)
            {
                  Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u54cd\u5e94\u4e0d\u662f\u6709\u6548\u7684 JSON");

                  return null;
            }

            // optJSONObject returns null both when base_resp is absent and when it holds something
            // other than an object, such as a string or JSON null.
            final JSONObject baseResponse = response.optJSONObject("base_resp");

            if (baseResponse == null)
            {
                  // A base_resp that exists but is not an object always fails. A missing one fails
                  // only when requireStatus is true; with false, the parsed reply is returned
                  // without a status check.
                  if (requireStatus || response.has("base_resp"))
                  {
                        Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u54cd\u5e94\u7f3a\u5c11\u72b6\u6001\u7801");

                        return null;
                  }
            }
            else
            {
                  // A missing status_code makes opt return null, which parseStatusCode rejects as
                  // not a Number.
                  final int code = parseStatusCode(baseResponse.opt("status_code"));

                  // The code is recorded before the zero check, so both successful and failing
                  // replies reach Analytics.
                  Analytics.record("minimax_speech", "provider_status", "response_validating",
                        TextFormat.wrapNumber(code, "provider_code=", "; audio_verified=false"));

                  // Zero is the only success code. Known codes pick a suffix that follows the
                  // number in the error text. 1002 and 1039 share one suffix, as do 1004 and 2049,
                  // and 2013 and 20132; 1001, 1008 and 2042 each have their own. Any other
                  // non-zero code gets an empty suffix.
                  if (code != 0)
                  {
                        final String hint;

                        switch (code)
                        {
                              case 1001:
                                    hint = "\uff0c\u8bf7\u6c42\u8d85\u65f6";
                                    break;
                              case 1002:
                              case 1039:
                                    hint = "\uff0c\u8bf7\u6c42\u8fc7\u4e8e\u9891\u7e41";
                                    break;
                              case 1004:
                              case 2049:
                                    hint = "\uff0c\u8bf7\u68c0\u67e5 API Key";
                                    break;
                              case 1008:
                                    hint = "\uff0c\u8d26\u6237\u4f59\u989d\u4e0d\u8db3";
                                    break;
                              case 2013:
                              case 20132:
                                    hint = "\uff0c\u8bf7\u68c0\u67e5\u6a21\u578b\u4e0e\u97f3\u8272\u53c2\u6570";
                                    break;
                              case 2042:
                                    hint = "\uff0c\u5f53\u524d\u8d26\u6237\u65e0\u6240\u9009\u97f3\u8272\u6743\u9650";
                                    break;
                              default:
                                    hint = "";
                                    break;
                        }

                        Errors.throwIllegalArgument(TextFormat.wrapNumber(code, "MiniMax \u8bed\u97f3\u63a5\u53e3\u8fd4\u56de\u9519\u8bef\u7801 ", hint));

                        return null;
                  }
            }

            return response;
      }

      public static final IntBounds roundRect(
            final FocusRectResult rect
      )
      {
            // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2. A rectangle
            // spanning -2.5..2.5 therefore maps to -2..3.
            return new IntBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
      }

      public static IOException wrapRequestError(
            final Exception exception,
            final String stage
      )
      {
            // Three rewrites are tried in order on the caught message. A message matching the
            // fixed GET pattern ending in HTTP and three digits keeps only those digits, behind
            // the MiniMax prefix and stage. The fixed GET timeout message becomes a timeout
            // message with stage. Any message that is null or lacks the MiniMax prefix becomes a
            // generic request-failure text. Messages already starting with the prefix pass through
            // unchanged.
            String message = exception.getMessage();

            if (message != null && message.matches("\u7b2c\u4e09\u65b9\u8bed\u97f3 GET \u8fd4\u56de HTTP [0-9]{3}"))
            {
                  // The status is the last three characters, and the regex already guarantees they
                  // are digits, so a message ending in HTTP 503 yields 503.
                  message = "MiniMax \u8bed\u97f3" + stage + "\u8fd4\u56de HTTP " + message.substring(message.length() - 3);
            }
            else if ("\u7b2c\u4e09\u65b9\u8bed\u97f3 GET \u8bf7\u6c42\u8d85\u65f6".equals(message))
            {
                  message = TextJoin.concat("MiniMax \u8bed\u97f3", stage, "\u8bf7\u6c42\u8d85\u65f6");
            }
            else if (message == null || !message.startsWith("MiniMax \u8bed\u97f3"))
            {
                  message = TextJoin.concat("MiniMax \u8bed\u97f3", stage,
                        "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u63a5\u53e3\u4e0e\u7f51\u7edc");
            }

            // The original exception is not attached as a cause; only the rewritten message
            // survives.
            return new IOException(message);
      }

      public static final void basicText(
            final String text,
            final Modifier modifier,
            final TextStyle style,
            int overflow,
            boolean softWrap,
            final int maxLines,
            int minLines,
            final Composer composer,
            final int changed,
            final int defaults
      )
      {
            // Every argument owns a three-bit slot in the dirty word, starting at bit 1, matching
            // shiftForSlot: text in slot 0, modifier in slot 1, style in slot 2. Caller bits that
            // already fill a slot are trusted. A zero slot is filled from the composer: the upper
            // value (4, 32, 256 …) for a changed argument and the lower (2, 16, 128 …) for an
            // unchanged one.
            composer.startRestartGroup(-1040751001);

            int dirty;

            if ((changed & 6) == 0)
            {
                  dirty = (composer.changed(text) ? 4 : 2) | changed;
            }
            else
            {
                  dirty = changed;
            }

            if ((changed & 0x30) == 0)
            {
                  dirty |= composer.changed(modifier) ? 32 : 16;
            }

            if ((changed & 0x180) == 0)
            {
                  dirty |= composer.changed(style) ? 256 : 128;
            }

            SelectionController selectionController = null;

            // An argument left at its default gets both of its slot bits (0xc00, 0x6000, 0x30000,
            // 0xc00000) instead of a comparison. Slots 3 and 9 have no matching parameter here and
            // are compared against null when not defaulted.
            if ((defaults & 8) != 0)
            {
                  dirty |= 0xc00;
            }
            else if ((changed & 0xc00) == 0)
            {
                  dirty |= composer.changedInstance(null) ? 2048 : 1024;
            }

            final int overflowDefault = defaults & 0x10;

            if (overflowDefault != 0)
            {
                  dirty |= 0x6000;
            }
            else if ((changed & 0x6000) == 0)
            {
                  dirty |= composer.changed(overflow) ? 16384 : 8192;
            }

            final int softWrapDefault = defaults & 0x20;

            if (softWrapDefault != 0)
            {
                  dirty |= 0x30000;
            }
            else if ((0x30000 & changed) == 0)
            {
                  dirty |= composer.changed(softWrap) ? 131072 : 65536;
            }

            if ((0x180000 & changed) == 0)
            {
                  dirty |= composer.changed(maxLines) ? 1048576 : 524288;
            }

            final int minLinesDefault = defaults & 0x80;

            if (minLinesDefault != 0)
            {
                  dirty |= 0xc00000;
            }
            else if ((changed & 0xc00000) == 0)
            {
                  dirty |= composer.changed(minLines) ? 8388608 : 4194304;
            }

            // Slot 8 (0x6000000) is set outright, with no comparison.
            int flags = dirty | 0x6000000;

            if ((defaults & 0x200) != 0)
            {
                  flags = dirty | 0x36000000;
            }
            else if ((0x30000000 & changed) == 0)
            {
                  flags |= ((0x40000000 & changed) == 0 ? composer.changed(null) : composer.changedInstance(null)) ? 536870912 : 268435456;
            }

            int usedOverflow;

            // The mask 0x12492493 keeps bit 0 and the low bit of each of the ten slots. The result
            // equals 0x12492492 only when every slot reads unchanged or default and bit 0 is
            // clear. Example: all arguments equal to last time give slot values 2, or 6 for
            // defaults, each with its low bit set, so the body may be skipped. A changed text sets
            // slot 0 to 4, clearing its low bit, so the body runs.
            if (composer.shouldExecute(flags & 1, (flags & 0x12492493) != 306783378))
            {
                  // Defaults are applied only in the executed branch: overflow 1, soft wrap on and
                  // one minimum line. The restarter below receives these local values together
                  // with the original defaults mask.
                  if (overflowDefault != 0)
                  {
                        overflow = 1;
                  }

                  if (softWrapDefault != 0)
                  {
                        softWrap = true;
                  }

                  if (minLinesDefault != 0)
                  {
                        minLines = 1;
                  }

                  // Runs after the defaults, so a defaulted minLines of 1 is checked against
                  // maxLines. maxLines has no default here and must already be at least 1.
                  validateMinMaxLines(minLines, maxLines);

                  // A registrar from the selection local turns on selectable text. Its selectable
                  // id comes from rememberSaveable, using a save/restore CallbackPair and an id
                  // lambda remembered per registrar. The SelectionController is rebuilt whenever
                  // that id, the registrar or the selection background colour changes.
                  final TaskQueueHolder registrar = (TaskQueueHolder)composer.consume(SelectionLocals.REGISTRAR);

                  if (registrar != null)
                  {
                        composer.startReplaceGroup(356427477);

                        final long backgroundColor = ((SelectionColors)composer.consume(SelectionColorLocals.COLORS)).backgroundColor;
                        final Object[] inputs = {registrar};
                        final RegistrarSaveLambda saveLambda = new RegistrarSaveLambda(8, registrar);
                        final SaverRestoreLambda restoreLambda = new SaverRestoreLambda(10, (byte)0);
                        final CallbackPair saver = new CallbackPair(2, saveLambda, restoreLambda);
                        final boolean registrarChanged = composer.changedInstance(registrar);
                        Object initial = composer.rememberedValue();
                        final AdjustmentMode empty = Opcodes.LIST_TYPE;

                        if (registrarChanged || initial == empty)
                        {
                              initial = new RegistrarIdLambda(8, registrar);
                              composer.updateRememberedValue(initial);
                        }

                        final long selectableId = ((Number)SaveableStates.rememberSaveable(inputs, saver, (Callback0)initial, composer, 0)).longValue();
                        final boolean controllerChanged = composer.changed(selectableId) | composer.changed(registrar) | composer.changed(backgroundColor);
                        Object remembered = composer.rememberedValue();

                        if (controllerChanged || remembered == empty)
                        {
                              remembered = new SelectionController(selectableId, registrar, backgroundColor);
                              composer.updateRememberedValue(remembered);
                        }

                        selectionController = (SelectionController)remembered;
                        composer.end(false);
                  }
                  else
                  {
                        // Both branches open and end a replace group, each under its own key, so
                        // the group structure stays balanced whichever way the registrar lookup
                        // goes.
                        composer.startReplaceGroup(357055103);
                        composer.end(false);
                  }

                  // The font resolver is read once here and passed both to the prefetch task and
                  // to the plain text element.
                  final FontResolver fontResolver = (FontResolver)composer.consume(CompositionLocals.FONT_RESOLVER);
                  final Executor executor = (Executor)composer.consume(TextPrefetch.EXECUTOR);

                  // Layout prefetch is queued only when an executor is present, the text is 8 to
                  // 999 characters long and the device has at least four processors. Example: a
                  // 7-character label or a 1200-character paragraph is laid out only on the normal
                  // path.
                  if (executor != null)
                  {
                        final int length = text.length();

                        if (length >= 8 && length < 1000)
                        {
                              // The processor check runs on first use and is stored in the static
                              // TextPrefetch.multiCore, so later calls read the cached Boolean.
                              if (TextPrefetch.multiCore == null)
                              {
                                    TextPrefetch.multiCore = Runtime.getRuntime().availableProcessors() >= 4;
                              }

                              final Boolean multiCore = TextPrefetch.multiCore;

                              if (multiCore)
                              {
                                    composer.startReplaceGroup(-1250263182);

                                    final LayoutDirection layoutDirection = (LayoutDirection)composer.consume(CompositionLocals.LAYOUT_DIRECTION);
                                    final DensityConverter density = (DensityConverter)composer.consume(CompositionLocals.DENSITY);

                                    try
                                    {
                                          // The task gets the resolved softWrap plus the current
                                          // layout direction and density. If the executor rejects
                                          // the task, the exception is swallowed and layout simply
                                          // takes the normal path.
                                          executor.execute(new TextPrefetchTask(style, layoutDirection, text, density, fontResolver, softWrap));
                                    }
                                    catch (final RejectedExecutionException ignored)
                                    {
                                          // Prefetching is best effort.
                                    }

                                    composer.end(false);
                              }
                              else
                              {
                                    composer.startReplaceGroup(-1248455541);
                                    composer.end(false);
                              }
                        }
                        else
                        {
                              composer.startReplaceGroup(-1248455541);
                              composer.end(false);
                        }
                  }
                  else
                  {
                        composer.startReplaceGroup(-1248455541);
                        composer.end(false);
                  }

                  final Modifier textModifier;

                  usedOverflow = overflow;

                  // Without a selection controller the text becomes a single TextElement carrying
                  // the resolved overflow, soft wrap and line limits.
                  if (selectionController == null)
                  {
                        composer.startReplaceGroup(358076243);
                        composer.end(false);
                        textModifier = modifier.then(new TextElement(text, style, fontResolver, usedOverflow, softWrap, maxLines, minLines));
                  }
                  else
                  {
                        composer.startReplaceGroup(357432497);

                        final AnnotatedText annotatedText = new AnnotatedText(text);
                        final FontResolver currentResolver = (FontResolver)composer.consume(CompositionLocals.FONT_RESOLVER);

                        if (selectionController == null)
                        {
                              final AnnotatedTextElement element = new AnnotatedTextElement(annotatedText, style, currentResolver, null, usedOverflow, softWrap, maxLines, minLines);

                              textModifier = modifier.then(EmptyModifier.INSTANCE).then(element);
                        }
                        else
                        {
                              // The text is wrapped in AnnotatedText, and the controller's own
                              // modifier is placed ahead of the selectable text element in the
                              // chain.
                              final SelectableTextElement element = new SelectableTextElement(annotatedText, style, currentResolver, null, usedOverflow, softWrap, maxLines, minLines, selectionController);

                              textModifier = modifier.then(selectionController.modifier).then(element);
                        }

                        composer.end(false);
                  }

                  // The node is emitted as a reusable node: created when the composer is inserting
                  // and reused otherwise. Its measure policy, local map, modifier and compound key
                  // hash are then written in that order, with syncNode between the local map and
                  // the modifier.
                  final MeasurePolicy measurePolicy = LayoutPlacer.EMPTY_BOX;
                  final int keyHash = Long.hashCode(composer.compoundKeyHash);
                  final Modifier materialized = ModifierUtils.materialize(composer, textModifier);
                  final State localMap = composer.currentCompositionLocalMap();

                  composer.startReusableNode();

                  if (composer.inserting)
                  {
                        composer.createNode(Key.CONSTRUCTOR);
                  }
                  else
                  {
                        composer.useNode();
                  }

                  JobLog.set(UiDefaults.SET_MEASURE_POLICY, composer, measurePolicy);
                  JobLog.set(UiDefaults.SET_LOCAL_MAP, composer, localMap);
                  JobLog.syncNode(composer);
                  JobLog.set(UiDefaults.SET_MODIFIER, composer, materialized);

                  final Integer boxedHash = keyHash;

                  JobLog.set(UiDefaults.SET_KEY_HASH, composer, boxedHash);
                  composer.end(true);
            }
            else
            {
                  composer.skipToGroupEnd();
                  // A skipped pass keeps overflow exactly as received, unresolved, for the
                  // restarter.
                  usedOverflow = overflow;
            }

            final RecomposeScope scope = composer.endRestartGroup();

            // A non-null scope stores a BasicTextRestarter with these arguments and the original
            // changed and defaults, so a restart calls this function again with the same inputs.
            if (scope != null)
            {
                  scope.block = new BasicTextRestarter(text, modifier, style, usedOverflow, softWrap, maxLines, minLines, changed, defaults);
            }
      }

      public static final Modifier withGestureHandler(
            final BiActionHandler handler
      )
      {
            // Returns the element itself rather than appending it to a modifier; callers chain it
            // with then.
            return new GestureElement(handler);
      }

      public static final void drawCanvas(
            final Modifier modifier,
            final Transform onDraw,
            final Composer composer,
            final int changed
      )
      {
            composer.startRestartGroup(-932836462);

            // Slot 0 is modifier and slot 1 is onDraw, which is always compared by instance.
            // Example: changed 0 with both unchanged gives 2 | 16 = 18, and 18 & 0x13 equals 18,
            // so the body may be skipped. A new onDraw gives 2 | 32 = 34, which differs, so the
            // spacer is emitted again.
            final int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | (composer.changedInstance(onDraw) ? 32 : 16);

            if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18))
            {
                  // Emits a spacer whose modifier is modifier with onDraw attached through
                  // drawBehind.
                  LayoutSupport.spacer(composer, DrawSupport.drawBehind(modifier, onDraw));
            }
            else
            {
                  composer.skipToGroupEnd();
            }

            final RecomposeScope scope = composer.endRestartGroup();

            if (scope != null)
            {
                  // The restarter keeps the caller's changed value, not the computed dirty word.
                  scope.block = new CanvasRestarter(changed, 2, modifier, onDraw);
            }
      }

      public static AudioResponse synthesize(
            final SpeechHttpClient client,
            final String text,
            final MinimaxTtsConfig config,
            final File target
      ) throws IOException
      {
            // ensureActive runs before any input check, so a cancelled client stops even when the
            // text is empty.
            client.ensureActive();

            // The blank check uses trim, so a string of spaces is rejected before anything is
            // sent. Like the length failure below, it is raised outside the try block and is not
            // routed through wrapRequestError.
            if (text != null && !text.trim().isEmpty())
            {
                  // The limit counts code points, not chars. Example: 9999 emoji written as
                  // surrogate pairs are 19998 chars but pass, while 10000 code points fail.
                  if (text.codePointCount(0, text.length()) < 10000)
                  {
                        try
                        {
                              try
                              {
                                    // Settings are saved before the request. An
                                    // IllegalArgumentException or IllegalStateException from
                                    // saving is rethrown as IllegalArgumentException with the
                                    // original message appended, and the outer catch then hands it
                                    // to wrapRequestError.
                                    config.saveAll();
                              }
                              catch (final IllegalArgumentException | IllegalStateException exception)
                              {
                                    throw new IllegalArgumentException("MiniMax \u8bed\u97f3\u914d\u7f6e\u65e0\u6548\uff1a"
                                          + exception.getMessage());
                              }

                              final MiniMaxVoiceSettings options = config.voiceSettings;
                              // Model and voice id go through requireSetting, so blank values fail
                              // before any network call. With a custom voice, voice_id is sent
                              // empty and config.voiceId is not checked. The request asks for
                              // non-streamed mp3 audio at 32000 Hz and 128000 bit/s on one
                              // channel, with url as the output format.
                              final JSONObject request = new JSONObject().put("model", requireSetting(config.model, "\u6a21\u578b")).put("text", text)
                                    .put("stream", false).put("output_format", "url")
                                    .put("voice_setting",
                                          new JSONObject().put("voice_id", options.usesCustomVoice() ? "" : requireSetting(config.voiceId, "\u97f3\u8272 ID")).put("speed", config.speed)
                                                .put("vol", config.volume).put("pitch", config.pitch))
                                    .put("audio_setting",
                                          new JSONObject().put("sample_rate", 32000).put("bitrate", 128000).put("format", "mp3")
                                                .put("channel", 1));

                              // applyTo runs last, so any field it puts replaces the value built
                              // above.
                              options.applyTo(request);

                              // postJson has already required a status_code of 0 in base_resp, so
                              // data is read only from an accepted reply.
                              final JSONObject data = postJson(client, config, "t2a_v2", request).optJSONObject("data");

                              // The reply needs a data object. When data carries status, only 2 is
                              // accepted; a status that is not a whole number in range fails
                              // inside parseStatusCode instead. A data object without status
                              // passes this check.
                              if (data == null || data.has("status") && parseStatusCode(data.opt("status")) != 2)
                              {
                                    throw new IllegalArgumentException("MiniMax \u8bed\u97f3\u672a\u8fd4\u56de\u5b8c\u6574\u97f3\u9891");
                              }

                              final Object audio = data.opt("audio");

                              // audio must be a non-empty string; a number or a nested object
                              // fails the same way as a missing value.
                              if (!(audio instanceof String) || ((String)audio).isEmpty())
                              {
                                    throw new IllegalArgumentException("MiniMax \u8bed\u97f3\u672a\u8fd4\u56de\u97f3\u9891");
                              }

                              final String audioValue = (String)audio;
                              final AudioResponse result;

                              // The audio is either a download link or hex-encoded bytes.
                              if (!audioValue.startsWith("https://") && !audioValue.startsWith("http://"))
                              {
                                    result = new AudioResponse("", decodeHex(audioValue, client));
                              }
                              else
                              {
                                    // A link is fetched with "{}" as the header JSON and 20971520
                                    // as the size argument, with target, possibly null, as the
                                    // final argument.
                                    result = target == null ? client.request(audioValue, "{}", 20971520, null, null) : client.request(audioValue, "{}", 20971520, null, target);
                              }

                              client.ensureActive();
                              // After the audio arrives, cancellation is checked again.
                              // SharedHelpers.checkDownload then inspects the result against the
                              // voice settings' outputRules before hasContent decides whether
                              // anything usable came back.
                              SharedHelpers.checkDownload(result, options.outputRules, new ClientCallback(17, client));

                              if (!result.hasContent())
                              {
                                    throw new IllegalArgumentException("MiniMax \u8bed\u97f3\u94fe\u63a5\u672a\u8fd4\u56de\u97f3\u9891\u6587\u4ef6");
                              }

                              return result;
                        }
                        catch (final CancellationException exception)
                        {
                              // CancellationException is rethrown as is, so cancellation keeps its
                              // type. Every other exception, including the
                              // IllegalArgumentExceptions thrown above, becomes an IOException
                              // through wrapRequestError with an empty stage. Messages raised in
                              // this method start with the same prefix wrapRequestError tests, so
                              // they keep their text.
                              throw exception;
                        }
                        catch (final Exception exception)
                        {
                              throw wrapRequestError(exception, "");
                        }
                  }

                  Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u6587\u672c\u9700\u5c11\u4e8e 10000 \u4e2a\u5b57\u7b26");

                  return null;
            }

            Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u5185\u5bb9\u4e3a\u7a7a");

            return null;
      }

      public static final ContextScope scopeOf(
            final CoroutineContext context
      )
      {
            // A context without a Job element gets a TerminalNode(null) added through plus; a
            // context that already has one is used unchanged.
            return new ContextScope(context.get(ContextKeys.JOB) == null ? context.plus(new TerminalNode(null)) : context);
      }

      /** Same as {@link #scopeOf}, under the name some callers use. */
      public static final ContextScope newScopeWrapper(final CoroutineContext context)
      {
            return scopeOf(context);
      }

      public static void throwCastException(
            final Object value,
            final String targetType
      )
      {
            // A null value is named "null" in the message. The stack trace is sanitized with this
            // class's name before the throw.
            final String message = TextFormat.concat(value == null ? "null" : value.getClass().getName(), " cannot be cast to ", targetType);
            final ClassCastException exception = new ClassCastException(message);

            RuntimeChecks.sanitizeStackTrace(exception, MiniMaxSpeechUtils.class.getName());

            throw exception;
      }

      /** handlePopup with the handle's box attached by the horizontal bias of alignment. */
      public static final void handlePopup(
            final OffsetProvider offsetProvider,
            final BiasAlignment alignment,
            final ComposableLambda content,
            final Composer composer,
            final int changed
      )
      {
            handlePopup(offsetProvider, new HandleAlignment(alignment.horizontalBias), content, composer, changed);
      }

      public static final void handlePopup(
            final OffsetProvider offsetProvider,
            final HandleAlignment alignment,
            final ComposableLambda content,
            final Composer composer,
            final int changed
      )
      {
            // Slot 0 is offsetProvider, compared by instance when caller bit 8 is set and by
            // equality otherwise. Slot 1 is alignment and slot 2 is content, always compared by
            // instance.
            composer.startRestartGroup(-1090171650);

            int dirty;

            if ((changed & 6) == 0)
            {
                  dirty = (((changed & 8) == 0 ? composer.changed(offsetProvider) : composer.changedInstance(offsetProvider)) ? 4 : 2) | changed;
            }
            else
            {
                  dirty = changed;
            }

            if ((changed & 0x30) == 0)
            {
                  dirty |= composer.changed(alignment) ? 32 : 16;
            }

            if ((changed & 0x180) == 0)
            {
                  dirty |= composer.changedInstance(content) ? 256 : 128;
            }

            if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146))
            {
                  // The remembered HandlePositionProvider is rebuilt when alignment's slot reads
                  // changed (32), when offsetProvider's slot reads changed (4), or when bit 8 is
                  // set and the composer reports a new provider. Otherwise the stored provider is
                  // reused. Example: if only content changed, both slots keep their unchanged
                  // values and the provider is kept.
                  final int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changed(offsetProvider)) ? 0 : 1);
                  Object provider = composer.rememberedValue();

                  if (invalid != 0 || provider == Opcodes.LIST_TYPE)
                  {
                        provider = new HandlePositionProvider(alignment, offsetProvider);
                        composer.updateRememberedValue(provider);
                  }

                  // Shifting dirty left by 3 and masking with 0x1c00 moves content's slot from
                  // bits 7..9 up to bits 10..12 for Popups.show, and 0x180 fills the slot below it
                  // outright. Example: a changed content's 256 becomes 2048.
                  Popups.show((HandlePositionProvider)provider, null, new PopupSettings(false, FlagSecureMode.Inherit, false), content, composer, dirty << 3 & 0x1c00 | 0x180, 2);
            }
            else
            {
                  composer.skipToGroupEnd();
            }

            final RecomposeScope scope = composer.endRestartGroup();

            if (scope != null)
            {
                  scope.block = new HandlePopupRestarter(offsetProvider, alignment, content, changed, 1);
            }
      }

      public static final void validateMinMaxLines(
            final int minLines,
            final int maxLines
      )
      {
            // Both limits must be at least 1, and minLines may not exceed maxLines. Example: (0,
            // 5) fails the first check, (3, 2) fails the second, and (2, 2) passes. Each check
            // calls TextPreconditions.fail, so if that call returns, the second check still runs.
            int bothPositive = 0;

            if (minLines > 0 && maxLines > 0)
            {
                  bothPositive = 1;
            }

            if (bothPositive == 0)
            {
                  TextPreconditions.fail("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
            }

            int ordered = 0;

            if (minLines <= maxLines)
            {
                  ordered = 1;
            }

            if (ordered == 0)
            {
                  TextPreconditions.fail("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
            }
      }

      public static BitmapHolder createBitmap(
            final int width,
            final int height,
            final int configCode
      )
      {
            // The target colour space is ColorSpaces.SRGB. The labelled block below maps it to a
            // framework ColorSpace, using a named constant where one matches.
            final RgbColorSpace2 colorSpace = ColorSpaces.SRGB;

            GraphicsSupport.toBitmapConfig(configCode);

            final Bitmap.Config config = GraphicsSupport.toBitmapConfig(configCode);
            ColorSpace space;

            resolve:
            {
                  if (RuntimeChecks.areEqual(colorSpace, colorSpace))
                  {
                        space = ColorSpace.get(ColorSpace.Named.SRGB);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.ACES))
                  {
                        space = ColorSpace.get(ColorSpace.Named.ACES);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.ACESCG))
                  {
                        space = ColorSpace.get(ColorSpace.Named.ACESCG);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.ADOBE_RGB))
                  {
                        space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.BT2020))
                  {
                        space = ColorSpace.get(ColorSpace.Named.BT2020);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.BT709))
                  {
                        space = ColorSpace.get(ColorSpace.Named.BT709);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.CIE_LAB))
                  {
                        space = ColorSpace.get(ColorSpace.Named.CIE_LAB);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.CIE_XYZ))
                  {
                        space = ColorSpace.get(ColorSpace.Named.CIE_XYZ);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.DCI_P3))
                  {
                        space = ColorSpace.get(ColorSpace.Named.DCI_P3);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.DISPLAY_P3))
                  {
                        space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.EXTENDED_SRGB))
                  {
                        space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.LINEAR_EXTENDED_SRGB))
                  {
                        space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.LINEAR_SRGB))
                  {
                        space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.NTSC_1953))
                  {
                        space = ColorSpace.get(ColorSpace.Named.NTSC_1953);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.PRO_PHOTO_RGB))
                  {
                        space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
                  }
                  else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.SMPTE_C))
                  {
                        space = ColorSpace.get(ColorSpace.Named.SMPTE_C);
                  }
                  else
                  {
                        // A space without a named match here tries BT2020 HLG and PQ on API 34 and
                        // later, then OK_LAB on API 36 and later, leaving the block as soon as one
                        // matches. Otherwise a ColorSpace.Rgb is built from the space's own name,
                        // white point and primaries.
                        final int sdk = Build.VERSION.SDK_INT;
                        ColorSpace.Rgb.TransferParameters parameters = null;

                        if (sdk >= 34)
                        {
                              if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.BT2020_HLG))
                              {
                                    space = ColorSpace.get(ColorSpace.Named.BT2020_HLG);
                              }
                              else if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.BT2020_PQ))
                              {
                                    space = ColorSpace.get(ColorSpace.Named.BT2020_PQ);
                              }
                              else
                              {
                                    space = null;
                              }

                              if (space != null)
                              {
                                    break resolve;
                              }
                        }

                        if (sdk >= 36)
                        {
                              if (RuntimeChecks.areEqual(colorSpace, ColorSpaces.OK_LAB))
                              {
                                    space = ColorSpace.get(ColorSpace.Named.OK_LAB);
                              }
                              else
                              {
                                    space = null;
                              }

                              if (space != null)
                              {
                                    break resolve;
                              }
                        }

                        if (colorSpace != null)
                        {
                              final String name = colorSpace.name;
                              final float[] whitePoint = colorSpace.whitePoint.toXyz();
                              final TransferParams transfer = colorSpace.transferParams;

                              // A parametric transfer curve is copied coefficient by coefficient
                              // into TransferParameters. Without one, the OETF and EOTF are
                              // wrapped in TransferOperator objects built with arguments 0 and 1,
                              // and the space's value range is passed along.
                              if (transfer != null)
                              {
                                    final double coefA = transfer.coefA;
                                    final double coefB = transfer.coefB;
                                    final double coefC = transfer.coefC;
                                    final double coefD = transfer.coefD;
                                    final double coefE = transfer.coefE;
                                    final double coefF = transfer.coefF;
                                    final double gamma = transfer.gamma;

                                    parameters = new ColorSpace.Rgb.TransferParameters(coefA, coefB, coefC, coefD, coefE, coefF, gamma);
                              }

                              final float[] transform = colorSpace.transform;
                              final ColorSpace.Rgb rgb;

                              if (parameters != null)
                              {
                                    final float[] primaries = colorSpace.primaries;

                                    rgb = new ColorSpace.Rgb(name, primaries, whitePoint, parameters);

                                    // When the space carries a transform (its first element is not
                                    // NaN) that differs from the one the framework derives from
                                    // the primaries, the space is rebuilt from that transform, so
                                    // the given transform is kept.
                                    if (!Float.isNaN(transform[0]) && !Arrays.equals(rgb.getTransform(), transform))
                                    {
                                          space = new ColorSpace.Rgb(name, transform, parameters);
                                    }
                                    else
                                    {
                                          space = rgb;
                                    }
                              }
                              else
                              {
                                    final float[] primaries = colorSpace.primaries;
                                    final TransferFunction oetf = colorSpace.oetf;
                                    final TransferOperator oetfOperator = new TransferOperator(oetf, 0);
                                    final TransferFunction eotf = colorSpace.eotf;
                                    final TransferOperator eotfOperator = new TransferOperator(eotf, 1);
                                    final float minValue = colorSpace.minValue;
                                    final float maxValue = colorSpace.maxValue;

                                    rgb = new ColorSpace.Rgb(name, primaries, whitePoint, oetfOperator, eotfOperator, minValue, maxValue);
                                    space = rgb;
                              }
                        }
                        else
                        {
                              // A null colour space falls back to sRGB.
                              space = ColorSpace.get(ColorSpace.Named.SRGB);
                        }
                  }
            }

            // No DisplayMetrics are passed, hasAlpha is true and the resolved space is used; the
            // bitmap is returned wrapped in a BitmapHolder.
            final Bitmap bitmap = Bitmap.createBitmap(null, width, height, config, true, space);

            return new BitmapHolder(bitmap);
      }

      public static final Modifier markLayout(
            final Modifier modifier
      )
      {
            return modifier.then(new LayoutMarkerElement());
      }

      public static final void lazyList(
            final int changed,
            final int defaults,
            final HorizontalAlign horizontalAlignment,
            final VerticalArrangement arrangement,
            final FlingBehavior flingBehavior,
            final Transform content,
            final Composer composer,
            final ListState state,
            final Modifier modifier,
            final Overscroll overscroll,
            final PaddingValues contentPadding,
            boolean userScrollEnabled
      )
      {
            composer.startRestartGroup(53695811);

            // Slot 0, modifier, is always compared, ignoring any caller bits for it. Slot 1,
            // state, is compared only when not defaulted (defaults bit 2); otherwise it reads
            // unchanged (16).
            int dirty = (composer.changed(modifier) ? 4 : 2) | changed | ((defaults & 2) == 0 && composer.changed(state) ? 32 : 16);
            final int paddingDefault = defaults & 4;
            PaddingValues padding;

            if (paddingDefault != 0)
            {
                  dirty |= 0x180;
                  padding = contentPadding;
            }
            else if ((changed & 0x180) == 0)
            {
                  padding = contentPadding;
                  dirty |= composer.changed(contentPadding) ? 256 : 128;
            }
            else
            {
                  padding = contentPadding;
            }

            // 0x2cb0c00 fills the slots of arguments that are not compared here. Content in slot 9
            // is compared by instance: 0x20000000 when changed, 0x10000000 when unchanged.
            int flags = dirty | 0x2cb0c00 | (composer.changedInstance(content) ? 536870912 : 268435456);
            VerticalArrangement usedArrangement;
            FlingBehavior usedFling;
            ListState usedState;
            Overscroll usedOverscroll;

            if (composer.shouldExecute(flags & 1, (0x12492493 & flags) != 306783378))
            {
                  composer.startDefaults();

                  final int finalFlags;

                  // When caller bit 0 is set and the composer reports its defaults valid, the
                  // defaults block is skipped and the arguments are used as given. In both
                  // branches 0xf1c7ffff clears bits 19..21 and 25..27.
                  if ((changed & 1) != 0 && !composer.getDefaultsInvalid())
                  {
                        composer.skipToGroupEnd();
                        finalFlags = ((defaults & 2) != 0 ? flags & ~0x70 : flags) & 0xf1c7ffff;
                        usedArrangement = arrangement;
                        usedFling = flingBehavior;
                        usedState = state;
                        usedOverscroll = overscroll;
                  }
                  else
                  {
                        final int stateDefault = defaults & 2;
                        final AdjustmentMode empty = Opcodes.LIST_TYPE;

                        // A defaulted state is restored through rememberSaveable with
                        // ListState.SAVER, starting from a remembered InitialStateLambda(14). Its
                        // slot bits (0x70) are cleared because the value did not come from the
                        // caller.
                        if (stateDefault != 0)
                        {
                              final Object[] inputs = new Object[0];
                              final CallbackPair saver = ListState.SAVER;
                              final boolean initChanged = composer.changed(0) | composer.changed(0);
                              Object init = composer.rememberedValue();

                              if (initChanged || init == empty)
                              {
                                    init = new InitialStateLambda(14);
                                    composer.updateRememberedValue(init);
                              }

                              usedState = (ListState)SaveableStates.rememberSaveable(inputs, saver, (Callback0)init, composer, 0);
                              flags &= ~0x70;
                        }
                        else
                        {
                              usedState = state;
                        }

                        // Defaults in this branch: zero padding when padding is defaulted, the top
                        // arrangement in every case, a fling behaviour, an overscroll effect from
                        // the factory local (or none), and user scrolling enabled.
                        if (paddingDefault != 0)
                        {
                              padding = new PaddingValues(0.0F, 0.0F, 0.0F, 0.0F);
                        }

                        usedArrangement = UiDefaults.TOP_ARRANGEMENT;

                        final DensityConverter density = (DensityConverter)composer.consume(CompositionLocals.DENSITY);
                        final boolean densityChanged = composer.changed(density.getDensity());
                        Object decay = composer.rememberedValue();

                        // The decay spec is keyed on density.getDensity() and the fling behaviour
                        // on the decay spec, so a density change rebuilds both in turn.
                        if (densityChanged || decay == empty)
                        {
                              final DecayAnimation animation = new DecayAnimation(density);

                              decay = new DecaySpec(animation);
                              composer.updateRememberedValue(decay);
                        }

                        final DecaySpec decaySpec = (DecaySpec)decay;
                        final boolean specChanged = composer.changed(decaySpec);
                        Object fling = composer.rememberedValue();

                        if (specChanged || fling == empty)
                        {
                              fling = new FlingBehavior(decaySpec);
                              composer.updateRememberedValue(fling);
                        }

                        usedFling = (FlingBehavior)fling;
                        composer.startReplaceGroup(282942128);

                        final OverscrollFactory factory = (OverscrollFactory)composer.consume(OverscrollLocals.FACTORY);

                        // Without an overscroll factory the replace group is still ended, and no
                        // overscroll is used.
                        if (factory == null)
                        {
                              composer.end(false);
                              usedOverscroll = null;
                        }
                        else
                        {
                              final boolean factoryChanged = composer.changed(factory);
                              Object effect = composer.rememberedValue();

                              if (factoryChanged || effect == empty)
                              {
                                    // The overscroll effect is created once by the factory and
                                    // rebuilt only when the factory itself changes.
                                    effect = factory.create();
                                    composer.updateRememberedValue(effect);
                              }

                              usedOverscroll = (Overscroll)effect;
                              composer.end(false);
                        }

                        finalFlags = flags & 0xf1c7ffff;
                        userScrollEnabled = true;
                  }

                  composer.endDefaults();
                  // The first mask passes slots 0..2 through from finalFlags and fixes the rest.
                  // The second shifts content's bits down by 18, from bits 28..30 to 10..12, and
                  // adds 6.
                  UiHelpers.lazyListContent(finalFlags & 0xe | 0x6000 | finalFlags & 0x70 | finalFlags & 0x380 | 0x30180c00, 6 | finalFlags >> 18 & 0x1c00, horizontalAlignment, usedArrangement, usedFling, content, composer,
                        usedState, modifier, usedOverscroll, padding, userScrollEnabled);
            }
            else
            {
                  composer.skipToGroupEnd();
                  usedArrangement = arrangement;
                  usedFling = flingBehavior;
                  usedState = state;
                  usedOverscroll = overscroll;
            }

            final RecomposeScope scope = composer.endRestartGroup();

            if (scope != null)
            {
                  // The restarter stores the values actually used, together with the original
                  // changed and defaults.
                  scope.block = new LazyListRestarter(modifier, usedState, padding, horizontalAlignment, usedArrangement, usedFling, userScrollEnabled, usedOverscroll, content, changed, defaults);
            }
      }

      public static final void linearProgress(
            final Modifier modifier,
            final Float progress,
            final ProgressIndicatorColors colors,
            float strokeWidth,
            final Composer composer,
            final int changed,
            final int defaults
      )
      {
            composer.startRestartGroup(-1506912277);

            // Only progress, in slot 1, is compared here. 0xc80 gives slot 2 its unchanged value
            // and slot 3 both bits, so colours and stroke width are never compared.
            final int progressDefault = defaults & 2;
            final int dirty;
            Float usedProgress;

            if (progressDefault != 0)
            {
                  dirty = changed | 0x30;
                  usedProgress = progress;
            }
            else
            {
                  usedProgress = progress;
                  dirty = changed | (composer.changed(progress) ? 32 : 16);
            }

            final int flags = dirty | 0xc80;
            ProgressIndicatorColors usedColors;

            if (composer.shouldExecute(flags & 1, (flags & 0x493) != 1170))
            {
                  composer.startDefaults();

                  final AdjustmentMode empty = Opcodes.LIST_TYPE;

                  if ((changed & 1) != 0 && !composer.getDefaultsInvalid())
                  {
                        composer.skipToGroupEnd();
                        // A skipped defaults block keeps the colours and stroke width that were
                        // passed in.
                        usedColors = colors;
                  }
                  else
                  {
                        // In the defaults branch a defaulted progress becomes null, which makes
                        // the bar indeterminate. Colours are remembered from the theme's primary,
                        // secondary and outline colours and rebuilt when any of them changes.
                        // strokeWidth becomes 6 whatever was passed.
                        if (progressDefault != 0)
                        {
                              usedProgress = null;
                        }

                        final ThemeKey themeKey = ThemeLocals.COLORS;
                        final long primary = ((ThemeColors)composer.consume(themeKey)).primary();
                        final long secondary = ((ColorValue)((ThemeColors)composer.consume(themeKey)).secondaryColor.getValue()).value;
                        final long outline = ((ColorValue)((ThemeColors)composer.consume(themeKey)).outlineColor.getValue()).value;
                        final boolean colorsChanged = composer.changed(primary) | composer.changed(secondary) | composer.changed(outline);
                        Object remembered = composer.rememberedValue();

                        if (colorsChanged || remembered == empty)
                        {
                              final ProgressIndicatorColors created = new ProgressIndicatorColors(primary, secondary, outline);

                              composer.updateRememberedValue(created);
                              remembered = created;
                        }

                        usedColors = (ProgressIndicatorColors)remembered;
                        strokeWidth = 6.0F;
                  }

                  composer.endDefaults();

                  final long trackColor = usedColors.backgroundColor;
                  final long indicatorColor = usedColors.foregroundColor;

                  // Null progress runs an endless animation from 0 to 1 over 1250 ms with linear
                  // easing, restarting each cycle. The InfiniteTransition, its value, the update
                  // callback and the disposer are each kept in remembered slots.
                  if (usedProgress == null)
                  {
                        composer.startReplaceGroup(-1425025214);

                        Object transitionValue = composer.rememberedValue();

                        if (transitionValue == empty)
                        {
                              transitionValue = new InfiniteTransition();
                              composer.updateRememberedValue(transitionValue);
                        }

                        final InfiniteTransition transition = (InfiniteTransition)transitionValue;

                        transition.run(0, composer);

                        final TweenSpec tween = UiPresets.tween(1250, Easings.LINEAR, 2);
                        final RepeatableSpec repeatable = new RepeatableSpec(tween, RepeatMode.Restart);
                        final Float start = 0.0F;
                        final Float end = 1.0F;
                        Object animationValue = composer.rememberedValue();

                        if (animationValue == empty)
                        {
                              animationValue = new TransitionValue(transition, start, end, repeatable);
                              composer.updateRememberedValue(animationValue);
                        }

                        final TransitionValue animation = (TransitionValue)animationValue;
                        final boolean specChanged = composer.changedInstance(repeatable);
                        Object update = composer.rememberedValue();

                        if (specChanged || update == empty)
                        {
                              final TransitionUpdate created = new TransitionUpdate(start, animation, end, repeatable, 4);

                              composer.updateRememberedValue(created);
                              update = created;
                        }

                        SharedHelpers.sideEffect((Callback0)update, composer);

                        final boolean transitionChanged = composer.changedInstance(transition);
                        Object disposer = composer.rememberedValue();

                        if (transitionChanged || disposer == empty)
                        {
                              disposer = new TransitionDisposer(14, transition, animation);
                              composer.updateRememberedValue(disposer);
                        }

                        SharedHelpers.disposableEffect(animation, (Transform)disposer, composer);

                        Object semantics = composer.rememberedValue();

                        if (semantics == empty)
                        {
                              semantics = new SemanticsLambda(29);
                              composer.updateRememberedValue(semantics);
                        }

                        // The semantics modifier comes first, then full width, then the stroke
                        // width as the height. drawCanvas paints with the remembered
                        // IndeterminateDrawer.
                        final Modifier barModifier = SizeModifiers.height(SemanticsModifiers.semantics(modifier, (Transform)semantics).then(SizeModifiers.FILL_WIDTH), strokeWidth);
                        final boolean drawChanged = composer.changed(trackColor) | composer.changed(animation) | composer.changed(indicatorColor);
                        Object drawer = composer.rememberedValue();

                        if (drawChanged || drawer == empty)
                        {
                              final IndeterminateDrawer created = new IndeterminateDrawer(trackColor, indicatorColor, animation);

                              composer.updateRememberedValue(created);
                              drawer = created;
                        }

                        drawCanvas(barModifier, (Transform)drawer, composer, 0);
                        composer.end(false);
                  }
                  else
                  {
                        composer.startReplaceGroup(-1424111551);

                        // Determinate progress is clamped to 0..1 first, so 1.4 draws as 1 and
                        // -0.2 as 0. The semantics and the drawer are rebuilt only when the
                        // clamped value or a colour changes.
                        final float clamped = LayoutSupport.clamp(usedProgress, 0.0F, 1.0F);
                        final boolean progressChanged = composer.changed(clamped);
                        Object semantics = composer.rememberedValue();

                        if (progressChanged || semantics == empty)
                        {
                              semantics = new ProgressSemantics(clamped);
                              composer.updateRememberedValue(semantics);
                        }

                        final Modifier barModifier = SizeModifiers.height(SemanticsModifiers.semantics(modifier, (Transform)semantics).then(SizeModifiers.FILL_WIDTH), strokeWidth);
                        final boolean drawChanged = composer.changed(trackColor) | composer.changed(clamped) | composer.changed(indicatorColor);
                        Object drawer = composer.rememberedValue();

                        if (drawChanged || drawer == empty)
                        {
                              final ProgressDrawer created = new ProgressDrawer(trackColor, clamped, indicatorColor);

                              composer.updateRememberedValue(created);
                              drawer = created;
                        }

                        drawCanvas(barModifier, (Transform)drawer, composer, 0);
                        composer.end(false);
                  }
            }
            else
            {
                  composer.skipToGroupEnd();
                  usedColors = colors;
            }

            final RecomposeScope scope = composer.endRestartGroup();

            if (scope != null)
            {
                  scope.block = new ProgressRestarter(modifier, usedProgress, usedColors, strokeWidth, changed, defaults);
            }
      }

      public static PaddingValues listPadding(
            final int defaults
      )
      {
            final float vertical;

            // Defaults bit 2 zeroes the vertical padding; otherwise top and bottom get 8. Start
            // and end are always 0.
            if ((defaults & 2) != 0)
            {
                  vertical = 0.0F;
            }
            else
            {
                  vertical = 8.0F;
            }

            return new PaddingValues(0.0F, vertical, 0.0F, vertical);
      }

      public static final void selectionHandle(
            final OffsetProvider offsetProvider,
            final boolean isStartHandle,
            final LayoutDirection direction,
            final boolean handlesCrossed,
            long minTouchSize,
            final float handleSize,
            final Modifier modifier,
            final Composer composer,
            final int changed
      )
      {
            composer.startRestartGroup(-466280168);

            int dirty;

            if ((changed & 6) == 0)
            {
                  // Slots: offsetProvider 0, isStartHandle 1, direction 2 (compared by ordinal),
                  // handlesCrossed 3, minTouchSize 4 (set to 0x2000 without a comparison),
                  // modifier 6. handleSize is not compared.
                  dirty = (((changed & 8) == 0 ? composer.changed(offsetProvider) : composer.changedInstance(offsetProvider)) ? 4 : 2) | changed;
            }
            else
            {
                  dirty = changed;
            }

            if ((changed & 0x30) == 0)
            {
                  dirty |= composer.changed(isStartHandle) ? 32 : 16;
            }

            if ((changed & 0x180) == 0)
            {
                  dirty |= composer.changed(direction.ordinal()) ? 256 : 128;
            }

            if ((changed & 0xc00) == 0)
            {
                  dirty |= composer.changed(handlesCrossed) ? 2048 : 1024;
            }

            if ((changed & 0x6000) == 0)
            {
                  dirty |= 0x2000;
            }

            if ((0x180000 & changed) == 0)
            {
                  dirty |= composer.changed(modifier) ? 1048576 : 524288;
            }

            long usedSize;

            // 0x82493 checks bit 0 and the low bits of slots 0..3 and 6, so only those slots can
            // force the body to run.
            if (composer.shouldExecute(dirty & 1, (0x82493 & dirty) != 533650))
            {
                  composer.startDefaults();

                  final int flags;

                  if ((changed & 1) != 0 && !composer.getDefaultsInvalid())
                  {
                        composer.skipToGroupEnd();
                        flags = dirty & ~0xe000;
                  }
                  else
                  {
                        flags = dirty & ~0xe000;
                        // When defaults are recomputed, minTouchSize takes a fixed default
                        // constant. Slot 4's bits are cleared in both branches.
                        minTouchSize = 9205357640488583168L;
                  }

                  composer.endDefaults();

                  final LayoutDirection rtl = LayoutDirection.Rtl;
                  final LayoutDirection ltr = LayoutDirection.Ltr;
                  final boolean pointsLeft;

                  // A start handle points left in left-to-right text when the handles are not
                  // crossed, or in right-to-left text when they are; an end handle points the
                  // opposite way. Example: a start handle with Ltr and crossed handles gives
                  // false, so ALIGN_FOR_RIGHT is used.
                  if (isStartHandle)
                  {
                        pointsLeft = direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed;
                  }
                  else
                  {
                        pointsLeft = !(direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed);
                  }

                  final BiasAlignment alignment = pointsLeft ? UiPresets.ALIGN_FOR_LEFT : UiPresets.ALIGN_FOR_RIGHT;
                  final int providerBits = flags & 0xe;
                  // The remembered HandleSemantics is rebuilt when offsetProvider's slot reads
                  // changed or, under bit 8, its instance changed; when isStartHandle's slot reads
                  // changed; or when pointsLeft differs from last time.
                  final boolean invalid = (providerBits == 4 || (flags & 8) != 0 && composer.changedInstance(offsetProvider)) | ((flags & 0x70) == 32) | composer.changed(pointsLeft);
                  Object semantics = composer.rememberedValue();

                  if (invalid || semantics == Opcodes.LIST_TYPE)
                  {
                        semantics = new HandleSemantics(offsetProvider, isStartHandle, pointsLeft);
                        composer.updateRememberedValue(semantics);
                  }

                  final Modifier handleModifier = SemanticsModifiers.semantics(modifier, (Transform)semantics);
                  final SizeSpec viewConfig = (SizeSpec)composer.consume(CompositionLocals.VIEW_CONFIG);

                  usedSize = minTouchSize;
                  // The popup content is a remembered composable under key 1365123137 holding the
                  // view configuration, touch size, direction, semantic modifier and provider. The
                  // provider's slot bits pass through, and 0x180 fills the content slot.
                  handlePopup(offsetProvider, alignment, rememberComposableBlock(1365123137, new ProviderContentLambda(viewConfig, usedSize, pointsLeft, handleModifier, offsetProvider), composer), composer, providerBits | 0x180);
            }
            else
            {
                  composer.skipToGroupEnd();
                  usedSize = minTouchSize;
            }

            final RecomposeScope scope = composer.endRestartGroup();

            if (scope != null)
            {
                  scope.block = new SelectionHandleRestarter(offsetProvider, isStartHandle, direction, handlesCrossed, usedSize, handleSize, modifier, changed);
            }
      }

      public static final void handleIcon(
            final Modifier modifier,
            final Callback0 positionProvider,
            final boolean flipped,
            final Composer composer,
            final int changed
      )
      {
            composer.startRestartGroup(2111672474);

            // Slots: modifier 0, positionProvider 1 (compared by instance), flipped 2. The icon is
            // a 25 by 25 spacer drawn by HandleDrawElement.
            final int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | (composer.changedInstance(positionProvider) ? 32 : 16) | (composer.changed(flipped) ? 256 : 128);

            if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146))
            {
                  LayoutSupport.spacer(composer, ModifierUtils.combine(SizeModifiers.size(modifier, 25.0F, 25.0F), new HandleDrawElement(positionProvider, flipped)));
            }
            else
            {
                  composer.skipToGroupEnd();
            }

            final RecomposeScope scope = composer.endRestartGroup();

            if (scope != null)
            {
                  scope.block = new HandleIconRestarter(modifier, positionProvider, flipped, changed);
            }
      }

      public static final boolean hasToggleAction(
            final NodeChainWalker node
      )
      {
            final AccessibilityKey stateKey = SemanticsProps.STATE;
            final ChainState config = node.chainState;
            final Object state = config.getOrNull(stateKey);

            // True when the state property is anything other than Unit.INSTANCE, including absent
            // (null), and either the primary or the secondary action is present.
            return !RuntimeChecks.areEqual(state, Unit.INSTANCE) && (config.contains(SemanticsActions.PRIMARY) || config.contains(SemanticsActions.SECONDARY));
      }

      public static String authorizationHeaders(
            final MinimaxTtsConfig config
      ) throws JSONException
      {
            // The key is trimmed by requireSetting. Every char must then lie strictly between
            // space and DEL (0x20 < c < 0x7f), so inner spaces, tabs and non-ASCII letters all
            // fail. The result is JSON text with a single Authorization entry of Bearer plus the
            // key.
            final String apiKey = requireSetting(config.apiKey, "API Key");

            for (int index = 0; index < apiKey.length(); index++)
            {
                  if (apiKey.charAt(index) <= ' ' || apiKey.charAt(index) >= '\u007f')
                  {
                        Errors.throwIllegalArgument("MiniMax \u8bed\u97f3 API Key \u683c\u5f0f\u65e0\u6548");

                        return null;
                  }
            }

            return new JSONObject().put("Authorization", "Bearer ".concat(apiKey)).toString();
      }

      public static Map asMutableMap(
            final Object value
      )
      {
            // A value carrying the read-only marker without the mutable marker is rejected up
            // front, naming kotlin.collections.MutableMap. A null value passes, because casting
            // null does not throw.
            if (value instanceof ReadOnlyMarker && !(value instanceof MutableMarker))
            {
                  throwCastException(value, "kotlin.collections.MutableMap");

                  throw null;
            }

            try
            {
                  return (Map)value;
            }
            catch (final ClassCastException classCastException)
            {
                  // A failing cast has its stack trace sanitized with this class's name and is
                  // rethrown unchanged.
                  RuntimeChecks.sanitizeStackTrace(classCastException, MiniMaxSpeechUtils.class.getName());

                  throw classCastException;
            }
      }

      public static void checkFunctionArity(
            final int arity,
            final Object function
      )
      {
            // Null is accepted without a check. Example: a Transform that is a BaseConverter
            // passes for arity 1 and fails for arity 2 with a message naming
            // kotlin.jvm.functions.Function2.
            if (function != null && !isFunctionOfArity(arity, function))
            {
                  throwCastException(function, "kotlin.jvm.functions.Function" + arity);

                  throw null;
            }
      }

      public static final int shiftForSlot(
            final int bits,
            final int slot
      )
      {
            // The shift is slot modulo 10, times 3, plus 1, matching the three-bit slots above bit
            // 0 in the dirty words. Example: bits 1 in slot 2 shift by 7 to 128, and slot 12 wraps
            // to slot 2's shift.
            return bits << slot % 10 * 3 + 1;
      }

      public static final void cancelScope(
            final CoroutineScope scope,
            final CancellationException cause
      )
      {
            // Cancels the scope's Job with cause. A scope whose context has no Job is reported
            // through Errors.throwIllegalStateFor, with the scope in the message.
            final Job job = (Job)scope.context().get(ContextKeys.JOB);

            if (job != null)
            {
                  job.cancel(cause);

                  return;
            }

            Errors.throwIllegalStateFor(scope, "Scope cannot be cancelled because it does not have a job: ");
      }

      public static Modifier clickable(
            final Modifier modifier,
            final InteractionSource interactionSource,
            final IndicationNode indication,
            final boolean enabled,
            final Callback0 onClick
      )
      {
            final Modifier element;

            // A non-null indication goes straight into ClickableElement, while null builds the
            // element without one; both pass false as the third argument.
            if (indication instanceof IndicationNode)
            {
                  final IndicationNode indicationNode = indication;

                  element = new ClickableElement(interactionSource, indicationNode, false, enabled, null, null, onClick);
            }
            else if (indication == null)
            {
                  element = new ClickableElement(interactionSource, null, false, enabled, null, null, onClick);
            }
            else if (interactionSource != null)
            {
                  element = Indications.indication(interactionSource, indication).then(new ClickableElement(interactionSource, null, false, enabled, null, null, onClick));
            }
            else
            {
                  final ClickableWithIndication clickableWithIndication = new ClickableWithIndication(indication, enabled, onClick);

                  element = ModifierUtils.combine(EmptyModifier.INSTANCE, clickableWithIndication);
            }

            return modifier.then(element);
      }

      public static Modifier clickableDefaults(
            final Modifier modifier,
            final boolean enabled,
            final String label,
            final Role role,
            final InteractionSource interactionSource,
            final Callback0 onClick,
            final int defaults
      )
      {
            // Defaults bit 1 forces enabled to true, bit 4 drops the role and bit 8 drops the
            // interaction source; label is passed as given. The third ClickableElement argument is
            // true here and false in clickable.
            final boolean usedEnabled = (defaults & 1) != 0 ? true : enabled;
            final Role usedRole = (defaults & 4) != 0 ? null : role;
            final InteractionSource usedSource = (defaults & 8) != 0 ? null : interactionSource;

            return modifier.then(new ClickableElement(usedSource, null, true, usedEnabled, label, usedRole, onClick));
      }

      public static final Modifier graphicsLayerShape(
            final Modifier modifier,
            final SessionFactory shape
      )
      {
            // Both graphics-layer helpers pass 0 for the two float arguments and true for the
            // boolean. They differ in the shape, given here and null in graphicsLayerClip, and in
            // the final integer argument.
            return GraphicsSupport.graphicsLayer(modifier, 0.0F, 0.0F, shape, true, 1042431);
      }

      public static final Modifier graphicsLayerClip(
            final Modifier modifier
      )
      {
            return GraphicsSupport.graphicsLayer(modifier, 0.0F, 0.0F, null, true, 1044479);
      }

      public static final int comparePacked(
            final long first,
            final long second
      )
      {
            // A value with the low flag sorts before one without. With equal low flags, the sign
            // of the float difference decides, unless both floats are non-negative and the high
            // flags differ; then the one with the high flag comes first. Example: floats 3 and 5
            // with equal flags give -1, and floats 5 and 3 where only the first has the high flag
            // also give -1. A NaN difference gives 0.
            final boolean firstLow = hasLowFlag(first);

            if (firstLow != hasLowFlag(second))
            {
                  if (firstLow)
                  {
                        return -1;
                  }

                  return 1;
            }

            final int order = (int)Math.signum(unpackFirstFloat(first) - unpackFirstFloat(second));

            if (Math.min(unpackFirstFloat(first), unpackFirstFloat(second)) < 0.0F || hasHighFlag(first) == hasHighFlag(second))
            {
                  return order;
            }

            if (hasHighFlag(first))
            {
                  return -1;
            }

            return 1;
      }

      public static final int slotOffset(
            final float start,
            final float spacing,
            final float lastSpacing,
            final int index,
            final int count
      )
      {
            // An index equal to count returns -1. Otherwise the offset is start, plus spacing for
            // every index past 2, plus lastSpacing once the index is past 1. Example: with start
            // 10, spacing 4 and lastSpacing 6, index 1 gives 10, index 2 gives 16, index 3 gives
            // 20 and index 4 gives 24.
            if (index == count)
            {
                  return -1;
            }

            final int middleCount = index - 2;
            final int lastCount = index - 1;

            return DrawSupport.roundToInt(lastSpacing * (lastCount <= 1 ? lastCount : 1) + (spacing * (middleCount < 0 ? 0 : middleCount) + start));
      }

      public static final Object runInScope(
            final BiActionHandler block,
            final Continuation continuation
      )
      {
            // The coroutine takes the caller's context and completes the caller's continuation;
            // startUndispatched receives it both as receiver and as completion, together with
            // block.
            final ScopedCoroutine coroutine = new ScopedCoroutine(continuation.getContext(), continuation);

            return TimelineHooks.startUndispatched(coroutine, coroutine, block);
      }

      // Draws the handle shape into a shared, reused bitmap.
      public static final BitmapHolder handleImage(
            final DrawCacheScope scope,
            final float radius
      )
      {
            // The size is twice the rounded-up radius; the int cast binds before the
            // multiplication, so radius 10.3 gives 11 * 2 = 22. The cached bitmap is reused when
            // it is at least that large in both directions, even if bigger. Otherwise a new bitmap
            // (config code 1) and a canvas for it replace the cache.
            final int size = (int)(float)Math.ceil(radius) * 2;
            BitmapHolder image = HandleImageCache.image;
            CanvasOps canvas = HandleImageCache.canvas;
            DrawScopeImpl drawScope = HandleImageCache.drawScope;
            boolean reusable = false;

            if (image != null && canvas != null)
            {
                  final Bitmap cached = image.bitmap;

                  if (size <= cached.getWidth() && size <= cached.getHeight())
                  {
                        reusable = true;
                  }
            }

            if (!reusable)
            {
                  image = createBitmap(size, size, 1);
                  HandleImageCache.image = image;
                  canvas = SharedHelpers.canvasFor(image);
                  HandleImageCache.canvas = canvas;
            }

            // The DrawScopeImpl is created once and shared by every call, so its draw params are
            // borrowed below and put back at the end.
            if (drawScope == null)
            {
                  drawScope = new DrawScopeImpl();
                  HandleImageCache.drawScope = drawScope;
            }

            final DrawParams params = drawScope.drawParams;
            final LayoutDirection layoutDirection = scope.params.getLayoutDirection();
            final Bitmap bitmap = image.bitmap;
            final float width = bitmap.getWidth();
            final float height = bitmap.getHeight();
            // The width goes into the high 32 bits and the height into the low 32, each as raw
            // float bits; unpackFirstFloat reads the width back.
            final long packedSize = (long)Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
            final DensityConverter previousDensity = params.density;
            final LayoutDirection previousDirection = params.layoutDirection;
            final CanvasOps previousCanvas = params.canvas;
            final long previousSize = params.size;

            // The scope's density, layout direction, canvas and size are swapped in for the
            // drawing and restored after canvas.restore. This leaves the shared draw scope as it
            // was for its next user.
            params.density = scope;
            params.layoutDirection = layoutDirection;
            params.canvas = canvas;
            params.size = packedSize;
            canvas.save();
            // The whole bitmap is first filled with transparent colour, erasing an earlier and
            // possibly larger handle. Then a radius-by-radius square at the origin and a circle of
            // that radius centred at (radius, radius) are drawn in the same colour.
            DrawOps.drawRect(drawScope, ColorValue.TRANSPARENT, 0L, drawScope.size(), 0.0F, 58);

            final long black = UiHelpers.colorOf(4278190080L);
            final long radiusBits = Float.floatToRawIntBits(radius);

            DrawOps.drawRect(drawScope, black, 0L, Float.floatToRawIntBits(radius) & 0xffffffffL | radiusBits << 32, 0.0F, 120);
            DrawOps.drawCircle(drawScope, UiHelpers.colorOf(4278190080L), radius,
                  (long)Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, 120);
            canvas.restore();
            params.density = previousDensity;
            params.layoutDirection = previousDirection;
            params.canvas = previousCanvas;
            params.size = previousSize;

            return image;
      }

      public static byte[] decodeHex(
            final String hex,
            final SpeechHttpClient client
      )
      {
            // The length must be even and decode to at most 20971520 bytes, so an odd length fails
            // before any allocation. Example: "0aFf" decodes to the two bytes 10 and -1, with
            // upper and lower case both accepted.
            if ((hex.length() & 1) == 0 && hex.length() / 2 <= 20971520)
            {
                  final int byteCount = hex.length() / 2;
                  final byte[] bytes = new byte[byteCount];

                  for (int index = 0; index < byteCount; index++)
                  {
                        // Check for cancellation every 8 KiB.
                        if ((index & 0x1fff) == 0)
                        {
                              // Because 0 & 0x1fff is 0, cancellation is also checked before the
                              // first byte is decoded.
                              client.ensureActive();
                        }

                        final int offset = index * 2;
                        final int high = Character.digit(hex.charAt(offset), 16);
                        final int low = Character.digit(hex.charAt(offset + 1), 16);

                        // A non-hex character makes Character.digit return -1, and decoding stops
                        // at that byte.
                        if (high < 0 || low < 0)
                        {
                              Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u97f3\u9891\u7f16\u7801\u65e0\u6548");

                              return null;
                        }

                        // The high digit takes the upper four bits: digits a and f give 0xaf,
                        // stored as the signed byte -81.
                        bytes[index] = (byte)(low | high << 4);
                  }

                  return bytes;
            }

            Errors.throwIllegalArgument("MiniMax \u8bed\u97f3\u97f3\u9891\u7f16\u7801\u65e0\u6548\u6216\u8fc7\u5927");

            return null;
      }

      public static String buildEndpoint(
            final String baseUrl,
            final String path
      )
      {
            try
            {
                  final URI uri = new URI(baseUrl);

                  // The base must be http or https in any letter case, with a host and no user
                  // info, query or fragment; an explicit port must be in 1..65535. Every failure,
                  // including a URI syntax error and the IllegalArgumentException thrown here,
                  // lands in the catch and becomes one message.
                  if (!"https".equalsIgnoreCase(uri.getScheme()) && !"http".equalsIgnoreCase(uri.getScheme())
                        || uri.getHost() == null || uri.getRawUserInfo() != null || uri.getRawQuery() != null
                        || uri.getRawFragment() != null
                        || uri.getPort() != -1 && (uri.getPort() < 1 || uri.getPort() > 65535))
                  {
                        throw new IllegalArgumentException();
                  }

                  // Trailing slashes are cut from the original text. A base whose path already
                  // ends in /v1 gets just a slash; any other base gets /v1/. Example: path
                  // /api/v1/ becomes /api/v1/t2a_v2, path /api becomes /api/v1/t2a_v2, and an
                  // empty path becomes /v1/t2a_v2.
                  final String trimmed = baseUrl.replaceAll("/+$", "");

                  return new StringBuilder().append(trimmed).append(trimmed.endsWith("/v1") ? "/" : "/v1/").append(path).toString();
            }
            catch (final Exception exception)
            {
                  Errors.throwIllegalArgument("MiniMax \u8bed\u97f3 API \u5730\u5740\u5fc5\u987b\u662f\u65e0\u67e5\u8be2\u53c2\u6570\u7684 HTTP(S) \u57fa\u7840\u5730\u5740");

                  return null;
            }
      }

      /** The handle image last drawn; reused while it is large enough. */
      private static Bitmap handleImage;

      /**
       * The image of a text selection handle of the given radius (an alpha mask): a circle with its
       * top-left quarter squared off, so the handle points up and left. The image is cached.
       */
      public static BitmapHolder getBlurredBitmap(DrawCacheScope scope, float radius)
      {
            // Uses the same size rule as handleImage but keeps its own static cache in a separate
            // field. A radius of 0 gives edge 0, and Math.max keeps a new bitmap at least 1 by 1,
            // since Bitmap.createBitmap rejects a zero dimension.
            int edge = (int) Math.ceil(radius) * 2;
            Bitmap bitmap = handleImage;
            // A cached bitmap smaller than edge in either direction is replaced by a fresh ALPHA_8
            // one; a larger one is reused as is.
            if (bitmap == null || edge > bitmap.getWidth() || edge > bitmap.getHeight())
            {
                  bitmap = Bitmap.createBitmap(Math.max(edge, 1), Math.max(edge, 1), Bitmap.Config.ALPHA_8);
                  handleImage = bitmap;
            }
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            // CLEAR wipes the whole bitmap, including any area past edge in a larger cached
            // bitmap, before the shapes are drawn with an antialiased paint.
            canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF000000);
            // The square covers 0..radius on both axes and the circle is centred at (radius,
            // radius), so the two overlap in the circle's top-left quarter.
            canvas.drawRect(0f, 0f, radius, radius, paint);
            canvas.drawCircle(radius, radius, radius, paint);
            return new BitmapHolder(bitmap);
      }

      /** The composable lambda of block, remembered under key. */
      public static final ComposableLambda rememberLambda(final int key, final Object block, final Composer composer)
      {
            return ApiUtils.composableLambda(key, block, composer);
      }

      /** The modifier padded by the insets of padding (a screen scaffold's content padding). */
      public static final Modifier applyPadding(final Modifier modifier, final PaddingValues padding)
      {
            return paddingValues(modifier, padding);
      }

      /** Horizontal and vertical padding in dp; defaults bit 1 zeroes horizontal, bit 2 vertical. */
      public static Modifier paddingVertical(final Modifier modifier, final float horizontal, final float vertical, final int defaults)
      {
            return paddingSymmetricDefaults(modifier, horizontal, vertical, defaults);
      }

      /** Horizontal and vertical padding in dp; defaults bit 1 zeroes horizontal, bit 2 vertical. */
      public static Modifier padding(final Modifier modifier, final float horizontal, final float vertical, final int defaults)
      {
            return paddingSymmetricDefaults(modifier, horizontal, vertical, defaults);
      }

      /** Padding on each side in dp; defaults bits 1, 2, 4, 8 zero start, top, end, bottom. */
      public static Modifier padding(final Modifier modifier, final float start, final float top, final float end, final float bottom, final int defaults)
      {
            return paddingDefaults(modifier, start, top, end, bottom, defaults);
      }

      /** A linear progress indicator: indeterminate while progress is null. */
      public static final void renderProgressIndicator(final Modifier modifier, final Float progress, final ProgressIndicatorColors colors,
            final float strokeWidth, final Composer composer, final int changed, final int defaults)
      {
            linearProgress(modifier, progress, colors, strokeWidth, composer, changed, defaults);
      }

      public abstract void onFailure(Throwable error);

      public abstract void onEvent(EventPayload payload);

      /** modifier clipped to the outline of shape (a graphics layer that clips). */
      public static final Modifier clipToShape(final Modifier modifier, final SessionFactory shape)
      {
            // Unlike graphicsLayerShape, this goes through AppUtils.graphicsLayer, passing 1 and 0
            // as its float arguments and 0 as the final integer.
            return AppUtils.graphicsLayer(modifier, 1.0F, 0.0F, shape, true, 0);
      }

      /** Throws the ClassCastException of a value that is not of the Kotlin type named typeName. */
      public static final void throwClassCast(final Object value, final String typeName)
      {
            // Unlike throwCastException, the stack trace is left as the JVM filled it in.
            throw new ClassCastException((value == null ? "null" : value.getClass().getName()) + " cannot be cast to " + typeName);
      }

    /**
     * A vertical lazy list (LazyColumn): content is called with a LazyListConfig.Items scope to
     * give the items; see LazyListConfig.column. The fling behaviour, overscroll and reverse
     * layout arguments take their defaults.
     */
    public static void lazyColumn(int changed, int defaults, VerticalArrangement arrangement, HorizontalAlign alignment, Object flingBehavior, Object content, Composer composer, PaddingValues contentPadding, Modifier modifier, Object overscroll, ListState state, boolean reverseLayout) {
        // Only modifier, state, contentPadding, arrangement, alignment and content are forwarded;
        // changed and defaults are not read.
        LazyListConfig.column(modifier, state, contentPadding, arrangement, alignment, content, composer);
    }

    /** A lazy list state at the first item (the list keeps its own position once composed). */
    public static ListState rememberListState(int defaults) {
        // A new ListState(0, 0) is built on every call; defaults is not read.
        return new ListState(0, 0);
    }

      /** Composes the text of label, passed through format first when one is given. */
      public static void renderLabel(LabelSource label, Parser format, Composer composer, int changed) {
            String text = label.getText();
            // A null formatter shows the text as is. A null formatter result shows an empty
            // string, and any other result is shown through String.valueOf. The changed argument
            // is not forwarded: the call passes 0 and a fixed defaults mask.
            Object shown = format == null ? text : format.invoke(text);
            DialogUtils.text(shown == null ? "" : String.valueOf(shown), null, 0L, 0L, null, 0L, null, 0L, 0, true, 0, 0, null, composer, 0, 0, 0x1FFE);
      }
}
