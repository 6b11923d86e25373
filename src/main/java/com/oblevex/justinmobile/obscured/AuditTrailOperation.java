/*
 * Carries an audit trail and a text through an operation. clearFields empties both, along with the
 * inherited exception, so none of them outlive a clear.
 */
package com.oblevex.justinmobile.obscured;

public final class AuditTrailOperation extends JustinOperation {

    public final AuditTrail getAuditTrail() {
        return auditTrail;
    }

    public final void setAuditTrail(AuditTrail traceable) {
        auditTrail = traceable;
    }

    public AuditTrail auditTrail;

    public final void setText(String newText) {
        text = newText;
    }

    public final String getText() {
        return text;
    }

    public String text;

    @Override
    public void clearFields() {
        this.text = null;
        this.exception = null;
        this.auditTrail = null;
    }
}
