package app.room;

/**
 * Marks a row class of the offline databases. EntityDao's insert and update take this type.
 */
public interface RoomEntity {
}
