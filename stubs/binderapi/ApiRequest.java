// Stand-in for a Play services API request (outside code): the value sent to the service.
package binderapi;

public final class ApiRequest {
    public final String requestValue;

    public ApiRequest(String requestValue) {
        this.requestValue = requestValue;
    }
}
