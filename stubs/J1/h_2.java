// Stand-in for the transport runtime's SynchronizationGuard: runs work as one critical section.
package J1;

public class h_2 {
    public synchronized void j(Runnable work) { work.run(); }
}
