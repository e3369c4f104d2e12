/*
 * Callback with a single method that hands a string message to its implementer.
 */
package com.dorrezo.project.cooperative.system.broadcast;

public interface UpdateUIListenner {

    void UpdateUI(String msg);

}
