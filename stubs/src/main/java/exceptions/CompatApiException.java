// Stand-in for the phone maker's compat-layer failure: thrown when a compat call cannot reach the framework.
package exceptions;

public class CompatApiException extends Exception {
    public CompatApiException(String message) {
        super(message);
    }
}
