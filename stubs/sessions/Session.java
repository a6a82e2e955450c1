// Stand-in for a media session: holds its controller once connected.
package sessions;

import control.Controller;

public class Session {
    public Controller controller;
}
