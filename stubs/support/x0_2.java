// Stand-in for EmojiCompat's MetadataRepoLoaderCallback: load succeeded or failed.
package support;

import java.nio.ByteBuffer;

public abstract class x0_2 {
    /** Loading failed. */
    public abstract void a(Throwable t);

    /** Loading gave the font data. */
    public abstract void b(ByteBuffer font);
}
