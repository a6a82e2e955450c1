// Stand-in for Firebase's EnhancedIntentService: subclasses handle each delivered intent.
package U2;

import android.content.Intent;

public abstract class g_2 {
    public abstract void b(Intent intent);
}
