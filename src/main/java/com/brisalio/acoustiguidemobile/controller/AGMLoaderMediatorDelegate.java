package com.brisalio.acoustiguidemobile.controller;

/** Delegate of the content loader */
public interface AGMLoaderMediatorDelegate {
    /** Called when the application record's settings change */
    void applicationRecordWasUpdated();
}
