/*
 * Holds one BatchSender reference, fixed at construction.
 */
package app.session2;

public final class SenderHolder {
    public final BatchSender sender;
    public SenderHolder(BatchSender sender) {
        this.sender = sender;
    }
}
