package solritro.encode.object;

/**
 * One SMS: the number, the body and the date as a decimal string of epoch milliseconds. All are
 * fixed at construction.
 */
public class ObjSMS {
    private final String number;
    private final String body;
    private final String date;

    public ObjSMS(String number, String body, String date) {
        this.number = number;
        this.body = body;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }
}
