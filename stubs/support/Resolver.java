// Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver: starts work that finishes a completer.
package support;

public interface Resolver<T> { Object a(n0.i_2 completer) throws Exception; }
