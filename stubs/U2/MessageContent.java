// Stand-in for Firebase's notification part of a message (RemoteMessage.Notification).
package U2;

import B0.BundleContent;

public final class MessageContent {
    public final String title;
    public final String body;

    public MessageContent(BundleContent content) {
        title = content.get("title");
        body = content.get("body");
    }
}
