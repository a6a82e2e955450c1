// Stand-in for Firebase's app object (FirebaseApp): the process's default app.
package core;

public final class CoreApp {
    private static final CoreApp DEFAULT = new CoreApp();

    private CoreApp() {
    }

    /**
     * Always answers; Firebase's getInstance throws when no default app was initialized.
     */
    public static CoreApp getDefault() {
        return DEFAULT;
    }
}
