package stubserver;

/** Answers one path: a String is sent as it is, anything else as JSON (fastjson), null as 404. */
public interface Handler {
    Object handle(Request request) throws Exception;
}
