// Backend stand-in: thrown by a route to answer HTTP <status> {"code":status,"message":message}.
package backend;

public class Refusal extends RuntimeException {
    public final int status;

    public Refusal(int status, String message) {
        super(message);
        this.status = status;
    }
}
