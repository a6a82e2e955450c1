// Stand-in for a library's mode product: carries the mode (0-2) it was made for.
package modes;

public final class ModeProvider {
    public final int mode;

    public ModeProvider(int mode) {
        this.mode = mode;
    }
}
