/*
 * Immutable boarding card row: ten display texts and the QR content, stored unchanged by the
 * protected constructor. BoardingCardHolderBinding reads every field on each rebind and observes
 * none of them. To show new content, a new item must be built and handed over, rather than an
 * existing one being edited.
 */
package app.bookingview;

/** A boarding card row: ten texts and the QR code content. */
public abstract class SummaryItem implements ListItem {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final String seventhText;
    public final String eighthText;
    public final String ninthText;
    public final String tenthText;
    /**
     * Raw content that BoardingCardHolderBinding passes to BindingAdaptersKt.setQrCode, which
     * fills the card's QR image.
     */
    public final String qrCode;

    protected SummaryItem(String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, String ninthText, String tenthText, String qrCode) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.qrCode = qrCode;
    }
}
