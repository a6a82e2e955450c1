// Stand-in for a credentials handler implementation.
package o1;

public interface Inner { void x(String password, Object remoteUserId, Object extra); }
