/*
 * Immutable value holding one message's text, routing fields, coded enums and raw data string; all
 * fields are set once in the constructor and none are checked for null.
 */
package messaging;

public final class Message {
    public final long timestamp;
    public final String title;
    public final String body;
    public final MessageType type;
    public final Platform platform;
    public final String topic;
    public final String sender;
    public final int ttl;
    public final String collapseKey;
    public final MessageEventType event;
    public final String messageId;
    public final String data;

    /**
     * Arguments are positional, so swapping two String parameters such as title and body still
     * compiles and goes unnoticed.
     */
    public Message(long timestamp, String title, String body, MessageType type, Platform platform, String topic, String sender, int ttl, String collapseKey, MessageEventType event, String messageId, String data) {
        this.timestamp = timestamp;
        this.title = title;
        this.body = body;
        this.type = type;
        this.platform = platform;
        this.topic = topic;
        this.sender = sender;
        this.ttl = ttl;
        this.collapseKey = collapseKey;
        this.event = event;
        this.messageId = messageId;
        this.data = data;
    }
}
