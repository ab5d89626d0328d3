package com.calraria.selfinspectionapp.camcom.eventbus;

/**
 * EventBus payload posted by the upload service when one more item has been uploaded.
 */
public class MessageEvent {

    public boolean uploaded;

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
