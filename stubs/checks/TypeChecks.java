// Stand-in for Kotlin's TypeIntrinsics arity check (arguments reversed: arity first).
package checks;

import functions.BinaryFunction;
import functions.UnaryFunction;

public final class TypeChecks {
    /** Throws ClassCastException unless function is null or a function of the given arity. */
    public static void checkArity(int arity, Object function) {
        int actual = function instanceof BinaryFunction ? 2 : function instanceof UnaryFunction ? 1 : -1;
        if (function != null && actual != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
    }
}
