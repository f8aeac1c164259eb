package co.intentservice.chatui.models;

/**
 * Stand-in for the chat view library's message model (the library is not served here): the text,
 * the moment it was written (milliseconds) and whether this user sent or received it.
 */
public class ChatMessage {

    public enum Type {
        SENT, RECEIVED
    }

    private final String message;
    private final long timestamp;
    private final Type type;

    public ChatMessage(String message, long timestamp, Type type) {
        this.message = message;
        this.timestamp = timestamp;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Type getType() {
        return type;
    }
}
