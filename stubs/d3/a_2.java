// Stand-in for a client callback: gets the session.
package d3;

public interface a_2 { void a(Object session); }
