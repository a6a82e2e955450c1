// Stand-in for a credentials receiver: keeps the user id and password given.
package V3;

public class o_2 {
    public String a, b;

    public void c(String remoteUserId, String password, Object extra) {
        a = remoteUserId;
        b = password;
    }
}
