/*
 * Splits a raw advertisement byte array into typed records and reads values out of them.
 * parseScanRecord walks the length-type-data structures and builds one AdRecord per type. Each of
 * the Companion's other helpers takes a record, checks its type and decodes one kind of field: a
 * name, the transmit power, the service UUID and payload, reversed UUID bytes or a manufacturer
 * Frame. A record's fields are final, but data is the caller's own array when a record is built
 * directly and a fresh slice when it is parsed.
 */
package com.oblevex.justinmobile.obscured;

import android.annotation.SuppressLint;

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Parses and represents a single structure from an advertisement packet as defined by the Bluetooth Core specification.
 */
public final class AdRecord {

  // BluetoothCodes

  /**
   * Flags
   */
  public static final int TYPE_FLAGS = 0x01;
  /**
   * Partial list of 16-bit UUIDs
   */
  public static final int TYPE_UUID16_PARTIAL = 0x02;
  /**
   * Complete list of 16-bit UUIDs
   */
  public static final int TYPE_UUID16_COMPLETE = 0x03;
  /**
   * Partial list of 32-bit UUIDs
   */
  public static final int TYPE_UUID32_PARTIAL = 0x04;
  /**
   * Complete list of 32-bit UUIDs
   */
  public static final int TYPE_UUID32_COMPLETE = 0x05;
  /**
   * Partial list of 128-bit UUIDs
   */
  public static final int TYPE_UUID128_PARTIAL = 0x06;
  /**
   * Complete list of 128-bit UUIDs
   */
  public static final int TYPE_UUID128_COMPLETE = 0x07;
  /**
   * Shortened local name
   */
  public static final int TYPE_SHORT_NAME = 0x08;
  /**
   * Complete local name
   */
  public static final int TYPE_COMPLETE_NAME = 0x09;
  /**
   * Transmit Power
   */
  public static final int TYPE_TX_POWER = 0x0A;
  /**
   * Slave Connection Interval Range
   */
  public static final int TYPE_CONNECT_INTERVAL = 0x12;
  /**
   * Service Data
   */
  public static final int TYPE_SERVICE_DATA = 0x16;
  /**
   * Manufacturer Specific data
   */
  public static final int TYPE_MANUFACTURER_DATA = 0xFF;

  /**
   * Holds the parsing helpers; the Companion has no fields, so its methods keep no state between
   * calls.
   */
  public static final AdRecord.Companion companion = new AdRecord.Companion(null);
  /**
   * In this class, getLocalName is the one helper that logs through it.
   */
  public static final ILogger LOGGER = LoggerFactory.getLogger(AdRecord.class);
  /**
   * Value of the length byte, which counts the type byte as well, so for parsed records it is
   * always data.length + 1.
   */
  public final int length;
  /**
   * The type as stored. parseScanRecord masks it to 1..255, but the constructor takes any int.
   */
  public final int type;
  /**
   * Kept as passed in, not copied, so later changes to the caller's array show through.
   */
  public final byte[] data;

  public final int getLength() {
    return this.length;
  }

  /**
   * Masks to 0..255, so a type stored from a signed byte such as -1 reads as 255.
   */
  public final int getUnsignedType() {
    return this.type & 0xFF;
  }

  /**
   * Both name types map to "Name"; types not listed print their decimal value, e.g. "Unknown
   * Structure: 25".
   */
  public String toString() {
    String description;
    switch(this.type) {
      case TYPE_FLAGS:
        description = "Flags";
        break;
      case TYPE_UUID16_PARTIAL:
      case TYPE_UUID16_COMPLETE:
      case TYPE_UUID128_PARTIAL:
      case TYPE_UUID128_COMPLETE:
        description = "UUIDs";
        break;
      case TYPE_SHORT_NAME:
      case TYPE_COMPLETE_NAME:
        description = "Name";
        break;
      case TYPE_TX_POWER:
        description = "Transmit Power";
        break;
      case TYPE_CONNECT_INTERVAL:
        description = "Connect Interval";
        break;
      case TYPE_SERVICE_DATA:
        description = "Service Data";
        break;
      case TYPE_MANUFACTURER_DATA:
        description = "Manufacturer Specific Data";
        break;
      default:
        description = "Unknown Structure: " + this.type;
    }

    return description;
  }

  /**
   * parseScanRecord passes each record a fresh slice, so parsed records share no array with the
   * scan bytes or with each other.
   */
  public AdRecord(final int length, final int type, final byte[] mData) {
    this.length = length;
    this.type = type;
    this.data = mData;
  }

  /**
   * Every helper takes the record as a parameter and signals a type mismatch in its own way (null,
   * -1 or an IllegalArgumentException), so callers must check according to which helper they call.
   */
  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    /**
     * Decodes the whole data array with no error handling, unlike getLocalName.
     */
    public final String getName(AdRecord nameRecord) {
      return new String(nameRecord.data, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Returns null instead of throwing when the bytes can't be decoded or read.
     */
    public final String getLocalName(AdRecord advRecord) {
      String result = null;

      try {
        result = new String(advRecord.data, java.nio.charset.StandardCharsets.UTF_8);
      } catch (IndexOutOfBoundsException indexException) {
        LOGGER.error("Error when reading complete local name", indexException);
      }

      return result;
    }

    /**
     * Returns the first byte sign-extended, e.g. 0xF4 gives -12. Throws IllegalArgumentException
     * for other types or empty data.
     */
    public final int getTxPower(AdRecord serviceData) {
      if (serviceData.type != AdRecord.TYPE_TX_POWER
          || serviceData.data.length < 1) {
        throw new IllegalArgumentException();
      } else {
        return serviceData.data[0];
      }
    }

    /**
     * Drops the leading two bytes, which the Bluetooth spec uses for the 16-bit service UUID.
     * Exactly two bytes give an empty array; fewer give null.
     */
    public final byte[] getServiceDataPayload(AdRecord serviceData) {
      if (serviceData.type != TYPE_SERVICE_DATA || serviceData.data.length < 2) {
        return null;
      } else {
        byte[] mData = serviceData.data;
        // Example: data 34 12 AA BB yields AA BB, and the copy leaves the record's array intact.
        return Arrays.copyOfRange(mData, 2, mData.length);
      }
    }

    /**
     * Only type 7 is handled and other types give null. Works on a copy, so the record's own data
     * stays untouched.
     */
    public final byte[] getReversedData(AdRecord serviceData) {
      if (serviceData.type != TYPE_UUID128_COMPLETE) {
        return null;
      } else {
        // The copy is taken before the empty check, so even an empty record returns a new array,
        // never the record's own.
        byte[] copy = Arrays.copyOf(serviceData.data, serviceData.data.length);
        byte[] mData = copy;
        if (copy.length == 0) {
          mData = copy;
        } else {
          byte[] res = new byte[copy.length];
          int size = copy.length;
          int last = size - 1;
          for (int it = 0; it <= last; it++) {
            // Mirrors index it to last - it; with three bytes, index 0 goes to 2 and index 1 stays
            // put.
            res[last - it] = copy[it];
          }

          mData = res;
        }

        return mData;
      }
    }

    /**
     * Byte 1 is taken as the high part and byte 0 as the low part. Returns -1 for other types or
     * fewer than two bytes.
     */
    public final int getServiceUuid16(AdRecord serviceData) {
      // Reads the same two leading bytes that getServiceDataPayload drops.
      if (serviceData.type != TYPE_SERVICE_DATA || serviceData.data.length < 2) {
        return -1;
      } else {
        byte[] mData = serviceData.data;
        // Example: data 34 12 gives (0x12 << 8) + 0x34 = 0x1234 = 4660. Masking each byte with
        // 0xFF stops sign extension, so a byte 0xFF adds 255 rather than -1.
        return ((mData[1] & 0xFF) << 8) + (mData[0] & 0xFF);
      }
    }

    /**
     * Walks structures of one length byte, one type byte and length - 1 data bytes until a stop
     * condition is met; an empty array returns an empty map. Records are keyed by type, so a later
     * structure of the same type replaces an earlier one.
     */
    @SuppressLint({"UseSparseArrays"})
    public final HashMap<Integer, AdRecord> parseScanRecord(byte[] scanRecord) {
      HashMap<Integer, AdRecord> records = new HashMap<>();
      // idx always points at a length byte, and each pass moves it past one whole structure.
      int idx = 0;

      while(idx < scanRecord.length) {
        int typeIdx = idx + 1;
        // Masking reads the length byte as 0..255, so 0x80 counts as 128 rather than as a negative
        // length.
        int length = scanRecord[idx] & 255;
        // A zero length byte marks the padding after the last structure. A structure running past
        // the array end is dropped along with everything after it.
        if (length < 1 || typeIdx >= scanRecord.length || typeIdx + length > scanRecord.length) {
          break;
        }

        int typeInt = scanRecord[typeIdx] & 255;
        // A type byte of 0 stops the walk, dropping that structure and all later ones.
        if (typeInt < 1) {
          break;
        }

        // Example: bytes 02 01 06 give length 2, type 1 and data {06}, and the next structure
        // starts at index 3.
        idx = typeIdx + length;
        Integer key = typeInt;
        // Data runs from just after the type byte up to the new idx, exclusive, so it has length -
        // 1 bytes.
        byte[] recordData = Arrays.copyOfRange(scanRecord, typeIdx + 1, idx);
        records.put(key, new AdRecord(length, typeInt, recordData));
      }

      // A type with no key in the map means no complete structure of that type came before the
      // stop.
      return records;
    }

    /**
     * Parses a copy, so Frame can't change the record's array. Returns null for other
     * types or when its constructor rejects the bytes.
     */
    public final Frame parseManufacturerData(AdRecord serviceData) {
      // Masking lets a type stored as -1 still match 0xFF here.
      if ((serviceData.type & 255) != TYPE_MANUFACTURER_DATA) {
        return null;
      } else {
        byte[] res = Arrays.copyOf(serviceData.data, serviceData.data.length);

        try {
          return new Frame(res);
        } catch (IllegalArgumentException invalidData) {
          return null;
        }
      }
    }
  }
}
