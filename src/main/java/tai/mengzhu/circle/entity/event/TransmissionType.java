/*
 * Item states in the order sendFiles posts them. The final batch event carries only SUCCESS or
 * FAILURE.
 */
package tai.mengzhu.circle.entity.event;

public enum TransmissionType {
    SUCCESS, SENDING, PROGRESS, FAILURE
}
