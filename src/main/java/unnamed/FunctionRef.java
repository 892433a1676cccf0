package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A bound reference to a one-argument member (Kotlin's FunctionReferenceImpl of arity 1), e.g.
 * a key event dispatcher's process: parse calls the member named by the signature on the receiver.
 */
public class FunctionRef extends FunctionReference implements Parser {
    public final int kind;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int implicitRefs, int kind) {
        super(arity, receiver, owner, name, signature, flags, implicitRefs);
        this.kind = kind;
    }

    @Override
    public final Object parse(Object argument) {
        return callMember(receiver, signature, new Object[]{argument});
    }

    /**
     * Calls the member a reference signature names (the text before '(', without a mangling suffix
     * after '-') on receiver with args; a void member gives Unit.
     */
    public static Object callMember(Object receiver, String signature, Object[] args) {
        int paren = signature.indexOf('(');
        String member = paren >= 0 ? signature.substring(0, paren) : signature;
        int dash = member.indexOf('-');
        if (dash > 0) {
            member = member.substring(0, dash);
        }
        for (Class type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(member) && method.getParameterCount() == args.length) {
                    try {
                        method.setAccessible(true);
                        Object result = method.invoke(receiver, args);
                        return method.getReturnType() == void.class ? Unit.INSTANCE : result;
                    } catch (InvocationTargetException e) {
                        throw FunctionRef.<RuntimeException>rethrow(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No member " + member + " on " + receiver.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
