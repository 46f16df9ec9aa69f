/*
 * Callback contract receiving an Event for each request and each response.
 */
package com.caltelio.application.network;

import com.caltelio.application.ui.Event;

public interface EventHandler {

    public void handleRequest(Event request);

    public void handleResponse(Event response);
}
