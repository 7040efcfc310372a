// Stand-in for OkHttp's ResponseBody (outside code): the text of a response.
package http;

public final class ResponseContent {
    public final String text;

    public ResponseContent(String text) {
        this.text = text;
    }
}
