package xtarget;

/** One of X's refusals: a send result other than the sent one. */
public final class SendRefused extends SendResult {
}
