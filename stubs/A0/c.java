// Stand-in for the transport runtime's TransportScheduleCallback: accepted by a schedule call, never invoked here.
package A0;

public interface c {}
