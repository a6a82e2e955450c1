/*
 * Wraps the certificate flag in the typed PackageInfoFlags form that the API 33 PackageManager
 * overloads accept.
 */
package compat;

import android.content.pm.PackageManager;

/** API-33 outline: package-info flags. */
public final class PackageFlags {
    private PackageFlags() {}

    /** Flags that make archive info carry {@code signingInfo}. */
    public static PackageManager.PackageInfoFlags signingFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
