// Stand-in for a purchase callback: gets the session.
package o;

public interface v_2 { void a(Object session); }
