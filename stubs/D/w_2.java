// Stand-in for an enum-ordinal helper: maps a stored state to its number.
package D;

public final class w_2 {
    /** States are stored as their numbers, so this is the identity. */
    public static int b(int state) {
        return state;
    }
}
