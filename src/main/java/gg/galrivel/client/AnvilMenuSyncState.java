/*
 * Lets a menu record, and later report, whether it is waiting for a result from the server.
 */
package gg.galrivel.client;

public interface AnvilMenuSyncState {
	void galrivel$setWaitingForServerResult(boolean waiting);

	boolean galrivel$isWaitingForServerResult();
}
