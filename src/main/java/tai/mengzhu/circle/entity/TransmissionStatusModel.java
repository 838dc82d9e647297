package tai.mengzhu.circle.entity;

import tai.mengzhu.circle.entity.event.TransmissionType;

/**
 * The state of one item of a batch being sent; progress is in bytes.
 */
public class TransmissionStatusModel {
    private final TransmissionType type;
    /**
     * In bytes. Immutable, so statusMap gets a new model on each update.
     */
    private final int progress;

    public TransmissionStatusModel(TransmissionType type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    public TransmissionType getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
