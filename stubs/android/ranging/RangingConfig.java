// Stand-in for android.ranging.RangingConfig (API 36): base of the session configurations.
package android.ranging;

public abstract class RangingConfig {
}
