// Stand-in for the HR backend (which can't be had here): one endpoint of the stand-in server.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

@FunctionalInterface
public interface Handler {
    /**
     * @param req     request JSON (already decrypted if it came as {"str": "..."}); never null
     * @param headers request headers
     * @return a JsonElement (sent as application/json), a {@link Bytes} (sent raw), or any other
     *         object (serialized with Gson)
     */
    Object handle(JsonObject req, Headers headers, Store store) throws Exception;

    /** Raw reply body, e.g. a PDF document. */
    record Bytes(String contentType, byte[] data) {}
}
