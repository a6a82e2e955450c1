// Stand-in for Firebase's app object (FirebaseApp): the process's default app.
package core;

public final class CoreApp {
    private static final CoreApp DEFAULT = new CoreApp("[DEFAULT]");
    public final String name;

    private CoreApp(String name) {
        this.name = name;
    }

    public static CoreApp getDefault() {
        return DEFAULT;
    }
}
