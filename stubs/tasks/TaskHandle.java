package tasks;

/** Stand-in for Play services' Task under the other renamed name some callbacks use. */
public interface TaskHandle extends TaskResult {
}
