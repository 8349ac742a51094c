// Stands in for the shrunk VasDolly SignatureNotFoundException (e.l.a.a.c.a): the APK has no APK Signing Block.
package e.l.a.a.c;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
