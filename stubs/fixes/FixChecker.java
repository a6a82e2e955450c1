// Stand-in for a backported-fixes checker (androidx.core backported fixes).
package fixes;

public final class FixChecker {
}
