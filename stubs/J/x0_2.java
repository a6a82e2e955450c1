// Stand-in for CameraX's Observable.Observer: receives new state.
package J;

public interface x0_2 { void a(Object value); }
