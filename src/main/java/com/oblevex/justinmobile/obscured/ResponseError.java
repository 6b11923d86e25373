package com.oblevex.justinmobile.obscured;

public final class ResponseError extends JustinBaseError {

    public final BleParameters getResponse() {
        return this.response;
    }

    public final void setResponse(BleParameters response) {
        this.response = response;
    }

    @Override
    public void clearFields() {
        this.exception = null;
        this.response = null;
    }

    public BleParameters response;

    public ResponseError() {
    }
}
