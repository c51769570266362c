package errors;

/** Stand-in for media3's playback exception thrown while a message target handles a message. */
public class MessageException extends Exception {
    public MessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
