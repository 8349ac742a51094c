/*
 * One no-argument hook, clean(), returning nothing; implementers define its effect.
 */
package app.router;

public interface Cleanable {
    void clean();
}
