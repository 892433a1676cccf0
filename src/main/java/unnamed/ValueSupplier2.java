/*
 * Supplier whose kind picks what invoke produces, and it recomputes that result on each call. Some
 * kinds throw a "not present" error naming a composition local, and some return constants, null or
 * fresh objects. Kind 8 builds a UI dispatcher context around the main thread's Choreographer,
 * blocking off the main thread to obtain it, and kind 10 Base64-decodes the first 62 characters of
 * an alphabet string. Every throwable, checked or not, leaves invoke unwrapped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public final class ValueSupplier2 implements Action {
    public final int kind;

    public ValueSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                // Kinds 0 to 4, and every kind from 19 upward, report a missing composition local
                // by name through a helper instead of returning a value.
                case 0:
                    LocalProvider.throwLocalNotPresent("LocalConfiguration");
                    throw null;
                case 1:
                    LocalProvider.throwLocalNotPresent("LocalContext");
                    throw null;
                case 2:
                    LocalProvider.throwLocalNotPresent("LocalImageVectorCache");
                    throw null;
                case 3:
                    LocalProvider.throwLocalNotPresent("LocalResourceIdCache");
                    throw null;
                case 4:
                    LocalProvider.throwLocalNotPresent("LocalView");
                    throw null;
                case 5:
                    // Kinds 5, 6, 17 and 18 return fixed values, and kinds 11, 14 and 15 return
                    // null.
                    return "DEFAULT_TEST_TAG";
                case 6:
                    return false;
                case 7:
                    // Each call creates a new random UUID.
                    return UUID.randomUUID();
                case 8: {
                    Object obj = UiDispatcher.CURRENT;
                    Choreographer choreographer;
                    // On the main thread the Choreographer is taken directly, because
                    // Choreographer.getInstance returns the instance of the calling thread's
                    // looper.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        choreographer = Choreographer.getInstance();
                    } else {
                        // Blocks this thread until the main thread hands back its Choreographer
                        CoroutineDispatcherBase mainDispatcher = MainDispatchers.main;
                        // The block runs as a coroutine on the main dispatcher, with this thread
                        // as the one that waits; its completed state is read back after the loop.
                        BlockingBlock block = new BlockingBlock(2, null);
                        Thread thread = Thread.currentThread();
                        ContextKey interceptorKey = ContextKey.INTERCEPTOR;
                        CoroutineDispatcherBase interceptor = (CoroutineDispatcherBase) mainDispatcher.get(interceptorKey);
                        EmptyContext emptyContext = EmptyContext.INSTANCE;
                        EventLoop eventLoop;
                        CoroutineContext context;
                        // When the dispatcher reports no interceptor, this thread's event loop is
                        // joined into the context. Otherwise the event loop is only looked up from
                        // the thread-local and may be null.
                        if (interceptor == null) {
                            eventLoop = ThreadLocalEventLoop.currentEventLoop();
                            context = ObjectUtils.newCoroutineContext(emptyContext, ContextUtils.combine(mainDispatcher, eventLoop), true);
                            DefaultDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
                            // The default dispatcher is added only when the context has no
                            // interceptor yet, so a context that already holds one keeps it.
                            if (context != defaultDispatcher && context.get(interceptorKey) == null) {
                                context = context.plus(defaultDispatcher);
                            }
                        } else {
                            eventLoop = ThreadLocalEventLoop.ref.get();
                            context = ObjectUtils.newCoroutineContext(emptyContext, mainDispatcher, true);
                            DefaultDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
                            if (context != defaultDispatcher && context.get(interceptorKey) == null) {
                                context = context.plus(defaultDispatcher);
                            }
                        }
                        BlockingCoroutine coroutine = new BlockingCoroutine(context, thread, eventLoop);
                        // DEFAULT start schedules the block at once, so the loop below only waits
                        // for it to finish.
                        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
                        EventLoop activeLoop = coroutine.eventLoop;
                        if (activeLoop != null) {
                            // The event loop's use count stays raised for the whole wait and is
                            // lowered in the finally block, even when the wait ends with an
                            // interrupt.
                            activeLoop.incrementUseCount(false);
                        }
                        AtomicReferenceFieldUpdater stateUpdater;
                        waiting: {
                            try {
                                // Each pass parks until the event loop's next due time, or without
                                // a limit when there is no loop. It then rechecks whether the
                                // coroutine state is still Incomplete, and a finished state ends
                                // the wait.
                                while (!Thread.interrupted()) {
                                    long timeout = activeLoop != null ? activeLoop.nextTime() : Long.MAX_VALUE;
                                    stateUpdater = AtomicStateHolder.stateUpdater;
                                    if (!(stateUpdater.get(coroutine) instanceof Incomplete)) {
                                        break waiting;
                                    }
                                    LockSupport.parkNanos(coroutine, timeout);
                                }
                                // An interrupt cancels the coroutine with an InterruptedException
                                // and rethrows that exception. Thread.interrupted has already
                                // cleared the thread's interrupt status at this point.
                                InterruptedException interruptedException = new InterruptedException();
                                coroutine.cancelCoroutine(interruptedException);
                                throw interruptedException;
                            } finally {
                                if (activeLoop != null) {
                                    activeLoop.decrementUseCount(false);
                                }
                            }
                        }
                        // A final state that completed exceptionally rethrows its cause. Any other
                        // state is the block's result and is cast to Choreographer.
                        Object state = JobStates.unboxState(stateUpdater.get(coroutine));
                        CompletedExceptionally completedExceptionally;
                        if (state instanceof CompletedExceptionally) {
                            completedExceptionally = (CompletedExceptionally) state;
                        } else {
                            completedExceptionally = null;
                        }
                        if (completedExceptionally != null) {
                            throw completedExceptionally.cause;
                        }
                        choreographer = (Choreographer) state;
                    }
                    // An asynchronous main-looper Handler is paired with the Choreographer, and
                    // the returned context combines the dispatcher with its clock.
                    Handler handler = Handler.createAsync(Looper.getMainLooper());
                    UiDispatcher holder = new UiDispatcher(choreographer, handler);
                    return ContextUtils.combine(holder, holder.clock);
                }
                case 9: {
                    long color = SharedUtils.colorOf(1308617531);
                    return new SolidColorBrush(color);
                }
                case 10: {
                    Base64Codec codec = Base64Codec.DEFAULT;
                    // The input is the first 62 characters of the alphabet, converted with
                    // ISO-8859-1 so that each char becomes exactly one byte.
                    String alphabet = TextOps.take(62, Base64Alphabet.standard);
                    int length = alphabet.length();
                    RangeChecks.checkRange(0, length, alphabet.length());
                    byte[] bytes = alphabet.substring(0, length).getBytes(Charsets.ISO_8859_1);
                    int byteCount = bytes.length;
                    boolean lenient = codec.lenient;
                    RangeChecks.checkRange(0, byteCount, bytes.length);
                    int outputSize;
                    // The output size is counted before decoding. Empty input gives an empty
                    // array, and a single byte fails because one 6-bit symbol cannot make a byte.
                    if (byteCount == 0) {
                        outputSize = 0;
                    } else {
                        if (byteCount == 1) {
                            SpeechParser.fail(Messages.withNumber("Input should have at least 2 symbols for Base64 decoding, startIndex: 0, endIndex: ",
                                    byteCount));
                            return null;
                        }
                        int symbolCount;
                        // Lenient mode counts only bytes with a non-negative standard-table value,
                        // and at the first -2 entry (a pad) it drops that position and everything
                        // after it. The strict count only removes up to two trailing '=' bytes
                        // (61).
                        if (lenient) {
                            symbolCount = byteCount;
                            for (int index = 0; index < byteCount; index++) {
                                int code = bytes[index] & 0xff;
                                int value = Base64Tables.standard[code];
                                if (value < 0) {
                                    if (value == -2) {
                                        symbolCount -= byteCount - index;
                                        break;
                                    }
                                    symbolCount--;
                                }
                            }
                        } else if (bytes[byteCount - 1] == 61) {
                            symbolCount = byteCount - 1;
                            if (bytes[byteCount - 2] == 61) {
                                symbolCount = byteCount - 2;
                            }
                        } else {
                            symbolCount = byteCount;
                        }
                        // Each symbol carries 6 bits and partial bytes are dropped: 62 symbols
                        // give 62 * 6 / 8 = 46 bytes, and 4 symbols give 3.
                        outputSize = (int) (symbolCount * 6L / 8L);
                    }
                    byte[] output = new byte[outputSize];
                    int[] table;
                    // The urlSafe flag picks the table used for decoding, while the size count
                    // above always used the standard table.
                    if (codec.urlSafe) {
                        table = Base64Tables.urlSafe;
                    } else {
                        table = Base64Tables.standard;
                    }
                    int pos = 0;
                    int payload = 0;
                    int outPos = 0;
                    // payloadBits is the number of bits held in payload minus 8. A value of -8
                    // means nothing is held and decoding is aligned on a four-symbol group, and a
                    // shift of zero or more after adding 6 means a full byte is ready.
                    int payloadBits = -8;
                    while (true) {
                        int padded;
                        if (pos < byteCount) {
                            // The four-symbol fast path is tried only when aligned on a group
                            // boundary and all four bytes of the group remain.
                            if (payloadBits == -8) {
                                int lastPos = pos + 3;
                                if (lastPos < byteCount) {
                                    // Fast path: decode a whole group of four symbols at once
                                    int first = table[bytes[pos] & 0xff];
                                    int second = table[bytes[pos + 1] & 0xff];
                                    int third = table[bytes[pos + 2] & 0xff];
                                    int nextPos = pos + 4;
                                    int group = first << 18 | second << 12 | third << 6 | table[bytes[lastPos] & 0xff];
                                    // A negative table value stays negative after its left shift
                                    // and sets the sign bit of the OR. A non-negative group
                                    // therefore proves all four symbols are valid; otherwise the
                                    // slow path below handles them one at a time.
                                    if (group >= 0) {
                                        output[outPos] = (byte) (group >> 16);
                                        int thirdOut = outPos + 2;
                                        output[outPos + 1] = (byte) (group >> 8);
                                        outPos += 3;
                                        output[thirdOut] = (byte) group;
                                        pos = nextPos;
                                        continue;
                                    }
                                }
                            }
                            int code = bytes[pos] & 0xff;
                            int value = table[code];
                            if (value >= 0) {
                                pos++;
                                // Trace from empty: the first symbol leaves payloadBits at -2 (6
                                // bits held). The second gives shift 4, writes the top 8 of 12
                                // bits and keeps 4 (-4). The third writes a byte and keeps 2 (-6),
                                // and the fourth writes a byte and keeps none (-8).
                                payload = payload << 6 | value;
                                int shift = payloadBits + 6;
                                if (shift >= 0) {
                                    output[outPos] = (byte) (payload >>> shift);
                                    // Masking off the written bits keeps only the bits still owed
                                    // to the next byte, so payload never grows past 14 bits.
                                    payload &= (1 << shift) - 1;
                                    payloadBits -= 2;
                                    outPos++;
                                    continue;
                                }
                                payloadBits = shift;
                                continue;
                            }
                            // Any negative value other than -2 is a byte outside the alphabet.
                            // Lenient mode skips it, and strict mode throws with the byte's octal
                            // code and its index.
                            if (value != -2) {
                                if (lenient) {
                                    pos++;
                                    continue;
                                }
                                HookSupport.checkRadix(8);
                                String octal = Integer.toString(code, 8);
                                String message = "Invalid symbol '" + (char) code + "'(" + octal + ") at index " + pos;
                                throw new IllegalArgumentException(message);
                            }
                            // A pad right at a group boundary has no bits to complete, so it is
                            // rejected.
                            if (payloadBits == -8) {
                                SpeechParser.fail(Messages.withNumber("Redundant pad character at index ", pos));
                                break;
                            }
                            // After three symbols (-6), one pad finishes the group. After two
                            // symbols (-4), a second '=' must follow, and lenient mode first skips
                            // bytes whose standard-table value is -1.
                            if (payloadBits != -6) {
                                if (payloadBits == -4) {
                                    pos++;
                                    if (lenient) {
                                        for (; pos < byteCount; pos++) {
                                            int skipped = bytes[pos] & 0xff;
                                            if (Base64Tables.standard[skipped] != -1) {
                                                break;
                                            }
                                        }
                                    }
                                    if (pos == byteCount || bytes[pos] != 61) {
                                        SpeechParser.fail(Messages.withNumber("Missing one pad character at index ", pos));
                                        break;
                                    }
                                    pos++;
                                } else {
                                    // After one symbol (-2) the pad is consumed, but the final
                                    // check below then fails, because 6 bits cannot form a byte.
                                    if (payloadBits != -2) {
                                        SpeechParser.failState("Unreachable");
                                        break;
                                    }
                                    pos++;
                                }
                            } else {
                                pos++;
                            }
                            padded = 1;
                        } else {
                            padded = 0;
                        }
                        // Reached both when the input is used up (padded 0) and right after pad
                        // handling (padded 1).
                        if (payloadBits != -2) {
                            // Padding is required here: input that ends mid-group without a pad
                            // fails, so two symbols with no "==" are rejected.
                            if (payloadBits != -8 && padded == 0) {
                                SpeechParser.fail("The padding option is set to PRESENT, but the input is not properly padded");
                                break;
                            }
                            // The bits left over from the last group must all be zero. After that,
                            // and after any lenient skip of ignorable bytes, only the end of input
                            // is accepted, and the number of bytes written must equal the size
                            // computed up front.
                            if (payload == 0) {
                                if (lenient) {
                                    for (; pos < byteCount; pos++) {
                                        int trailing = bytes[pos] & 0xff;
                                        if (Base64Tables.standard[trailing] != -1) {
                                            break;
                                        }
                                    }
                                }
                                if (pos >= byteCount) {
                                    if (outPos == outputSize) {
                                        return output;
                                    }
                                    SpeechParser.failState("Check failed.");
                                    break;
                                }
                                int code = bytes[pos] & 0xff;
                                HookSupport.checkRadix(8);
                                String octal = Integer.toString(code, 8);
                                pos--;
                                String message = "Symbol '" + (char) code + "'(" + octal + ") at index " + pos
                                        + " is prohibited after the pad character";
                                throw new IllegalArgumentException(message);
                            }
                            SpeechParser.fail("The pad bits must be zeros");
                            break;
                        }
                        // Reached only with payloadBits at -2, which means a single symbol in the
                        // final group.
                        SpeechParser.fail("The last unit of input does not have enough bits");
                        break;
                    }
                    return null;
                }
                case 11:
                    return null;
                case 12:
                    return DefaultColors.createColorScheme();
                case 13:
                    return new IntHolder(2);
                case 14:
                    return null;
                case 15:
                    return null;
                case 16:
                    return new ValueHolder();
                case 17:
                    return false;
                case 18:
                    return true;
                case 19:
                    CompositionLocals.throwNotPresent("LocalAutofillTree");
                    throw null;
                case 20:
                    CompositionLocals.throwNotPresent("LocalAutofillManager");
                    throw null;
                case 21:
                    CompositionLocals.throwNotPresent("LocalClipboardManager");
                    throw null;
                case 22:
                    CompositionLocals.throwNotPresent("LocalClipboard");
                    throw null;
                case 23:
                    CompositionLocals.throwNotPresent("LocalGraphicsContext");
                    throw null;
                case 24:
                    CompositionLocals.throwNotPresent("LocalDensity");
                    throw null;
                case 25:
                    CompositionLocals.throwNotPresent("LocalFocusManager");
                    throw null;
                case 26:
                    CompositionLocals.throwNotPresent("LocalFontFamilyResolver");
                    throw null;
                case 27:
                    CompositionLocals.throwNotPresent("LocalFontLoader");
                    throw null;
                case 28:
                    CompositionLocals.throwNotPresent("LocalHapticFeedback");
                    throw null;
                default:
                    CompositionLocals.throwNotPresent("LocalInputManager");
                    throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown as it is and the
        // declared return is never reached.
        throw (T) thrown;
    }
}
