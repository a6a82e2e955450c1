// Stand-in for the transport runtime's TransportScheduleCallback: told the outcome of a schedule call.
package A0;

public interface c {
    /** null when the event was scheduled, else the error. */
    void a(Exception error);
}
