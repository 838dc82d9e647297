package tai.mengzhu.circle.entity.event;

/**
 * Posted while a batch is sent: position is the item's, or -1 for the whole batch.
 */
public class SendFileEvent {
    private final TransmissionType type;
    /**
     * -1 pairs only with SUCCESS or FAILURE, the result of the whole batch.
     */
    private final int position;

    public SendFileEvent(TransmissionType type, int position) {
        this.type = type;
        this.position = position;
    }

    public TransmissionType getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
