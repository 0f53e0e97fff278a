package com.eldatia.app.eventbus;

/**
 * Has no fields, so the event type alone carries the signal.
 */
public class EventBusRefreshFavs {
}
