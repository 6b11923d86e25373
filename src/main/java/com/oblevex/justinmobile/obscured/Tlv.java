/*
 * Holds a tag-length-value item made of a tag class, a form, a numeric tag and value bytes. The
 * length is not stored; it is read from the value array.
 */
package com.oblevex.justinmobile.obscured;

import app.util.NullChecks;

public final class Tlv {

  public final TagClass tlvClass;
  public final TagForm contentType;
  public final long tag;
  public final byte[] value;

  public final TagClass getTlvClass() {
    return this.tlvClass;
  }

  public final TagForm getContentType() {
    return this.contentType;
  }

  public final long getTag() {
    return this.tag;
  }

  public final int getValueLength() {
    return this.value.length;
  }

  public final byte[] getValue() {
    return this.value;
  }

  /**
   * Defaults to the Private class and the Primitive form.
   */
  public Tlv(long tag, byte[] value) {
    this(TagClass.Private, TagForm.Primitive, tag, value);
  }

  public Tlv(TagClass tagClass, TagForm tagForm, long tag, byte[] value) {
    NullChecks.checkNotNullParameter("tlvClass", tagClass);
    NullChecks.checkNotNullParameter("contentType", tagForm);
    NullChecks.checkNotNullParameter("value", value);
    this.tlvClass = tagClass;
    this.contentType = tagForm;
    this.tag = tag;
    // The array is kept as passed, so later changes by the caller show through getValue.
    this.value = value;
  }

}
