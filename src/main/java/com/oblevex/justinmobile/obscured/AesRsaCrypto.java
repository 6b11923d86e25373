/*
 * Wraps two Java crypto uses behind one static entry point: RSA with a key pair kept in the
 * Android key store, and AES with a raw key supplied by the caller. The outer class's static
 * methods delegate to one shared Companion instance that holds all the logic. The RSA methods
 * first call loadKeyStore, which creates the alias's key pair on first use, and then encrypt with
 * the certificate's public key or decrypt with the private key. The AES methods build a
 * transformation string from the enum names and turn any GeneralSecurityException into an
 * unchecked IllegalStateException.
 */
package com.oblevex.justinmobile.obscured;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public final class AesRsaCrypto {

	/**
	 * The constant's name is used through toString as both the key algorithm and the first part of
	 * the transformation, so renaming it changes the algorithm requested.
	 */
	private enum CipherAlgorithm {
		AES
	}

	/**
	 * Each constant's name becomes the middle part of the transformation built in encryptAes and
	 * decryptAes; for example, CBC gives "AES/CBC/NoPadding".
	 */
	public enum CipherMode {
		CBC
	}

	/**
	 * The name is the last part of the transformation; with NoPadding, AES input length must be a
	 * multiple of the 16-byte block, or doFinal throws IllegalBlockSizeException.
	 */
	public enum CipherPadding {
		NoPadding
	}

	/**
	 * getIv hands out this same array instance, not a copy.
	 */
	private static final byte[] defaultIv = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

	/**
	 * The Companion has no fields, so calls through this shared instance share no state except the
	 * key store and defaultIv.
	 */
	public final static Companion companion = new Companion();

	public static final byte[] encrypt(byte[] input, byte[] key, byte[] iv, CipherMode cipherMode) {
		return companion.encrypt(input, key, iv, cipherMode);
	}

	public static final byte[] encryptAes(byte[] input, byte[] key, byte[] iv, CipherMode cipherMode, CipherPadding padding) {
		return companion.encryptAes(input, key, iv, cipherMode, padding);
	}

	public static final class Companion {

		private final ILogger getLogger() {
			return LoggerFactory.getLogger(AesRsaCrypto.class);
		}

		/**
		 * Loads the Android key store, creating the RSA key pair for the alias when it is missing.
		 */
		@Nullable
		private final KeyStore loadKeyStore(@NonNull Context context, @Nullable String alias) {
			// Stays null if getInstance throws; if load throws afterwards, the store is returned
			// non-null but not loaded, and a later getEntry on it throws KeyStoreException.
			KeyStore keyStore = null;
			try {
				keyStore = KeyStore.getInstance("AndroidKeyStore");
				// The Android key store takes no input stream; load(null) only initialises it, and
				// it must come before containsAlias.
				keyStore.load(null);
				if (!keyStore.containsAlias(alias)) {
					// createSelfSignedKey logs generation errors instead of throwing them, so the
					// alias is checked a second time to detect a failed creation.
					this.createSelfSignedKey(context, alias);
				}
				if (!keyStore.containsAlias(alias)) {
					return null;
				}
			} catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException exception) {
				this.getLogger().error("Loading Android Keystore", exception);
			}
			return keyStore;
		}

		/**
		 * Generates an RSA key pair in the Android key store under alias, with a certificate valid
		 * from now until one year later and serial number 1; any failure is only logged.
		 */
		private final void createSelfSignedKey(@NonNull Context context, @Nullable String alias) {
			Calendar startCalendar = Calendar.getInstance();
			Date startDate = startCalendar.getTime();
			// Moves the same calendar forward, so the end date is exactly one year after the start
			// date captured above.
			startCalendar.add(Calendar.YEAR, 1);
			Date endDate = startCalendar.getTime();
			try {
				KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
				keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setStartDate(startDate).setEndDate(endDate).setSerialNumber(BigInteger.valueOf(1)).setSubject(new X500Principal("CN=ExampleVendor")).build());
				// The returned pair is discarded because the Android key store provider stores it
				// under alias, where loadKeyStore and the RSA methods look it up.
				keyPairGenerator.generateKeyPair();
			} catch (NoSuchAlgorithmException exception) {
				this.getLogger().error("Error generating self certificate", exception);
			} catch (NoSuchProviderException exception) {
				this.getLogger().error("Error generating self certificate", exception);
			} catch (InvalidAlgorithmParameterException exception) {
				this.getLogger().error("Error generating self certificate", exception);
			}
		}

		/**
		 * Produces a fresh 256-bit AES key from a new SecureRandom; nothing is stored, so each
		 * call gives an independent key.
		 */
		@NonNull
		public final SecretKey generateAesKey() throws NoSuchAlgorithmException {
			SecureRandom secureRandom = new SecureRandom();
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			keyGenerator.init(256, secureRandom);
			SecretKey secretKey = keyGenerator.generateKey();
			return secretKey;
		}

		@NonNull
		public final SecretKey generateApplicationKey() throws NoSuchAlgorithmException {
			return generateAesKey();
		}

		/**
		 * Always returns the same static array, so a write into the returned array changes the IV
		 * that every later caller gets.
		 */
		@NonNull
		public final byte[] getIv() {
			return defaultIv;
		}

		/**
		 * Encrypts with the public key from the alias's certificate and creates the pair on first
		 * use; it logs a warning and returns null when the store or alias is missing or the entry
		 * is not a key pair.
		 */
		@Nullable
		public final byte[] rsaEncrypt(@NonNull Context context, @Nullable String alias, @NonNull byte[] input) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			byte[] result = null;

			KeyStore keyStore = this.loadKeyStore(context, alias);
			if (keyStore != null && alias != null) {
				KeyStore.Entry entry = keyStore.getEntry(alias, null);
				// getEntry may return another kind of entry for the alias; only a PrivateKeyEntry
				// carries both the certificate and the private key.
				if (entry instanceof KeyStore.PrivateKeyEntry) {
					PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
					// PKCS#1 v1.5 padding takes at least 11 bytes, so input must be no longer than
					// the RSA modulus size in bytes minus 11, or doFinal throws
					// IllegalBlockSizeException.
					Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
					// Mode 1 is Cipher.ENCRYPT_MODE.
					cipher.init(1, publicKey);
					byte[] encrypted = cipher.doFinal(input, 0, input.length);
					result = encrypted;
				} else this.getLogger().warn("Not an instance of a PrivateKeyEntry");
			} else this.getLogger().warn("KeyStore not found, alias: " + alias);
			return result;
		}

		/**
		 * Reverses rsaEncrypt with the private key of the same alias; bytes encrypted under
		 * another key pair, or corrupted bytes, make doFinal throw BadPaddingException.
		 */
		@Nullable
		public final byte[] rsaDecrypt(@NonNull Context context, @Nullable String alias, @NonNull byte[] encryptedBytes) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			byte[] result = null;

			KeyStore keyStore = this.loadKeyStore(context, alias);
			if (keyStore != null && alias != null) {
				KeyStore.Entry entry = keyStore.getEntry(alias, null);
				if (entry instanceof KeyStore.PrivateKeyEntry) {
					PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
					Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
					// Mode 2 is Cipher.DECRYPT_MODE.
					cipher.init(2, privateKey);
					byte[] decrypted = cipher.doFinal(encryptedBytes, 0, encryptedBytes.length);
					result = decrypted;
				} else this.getLogger().warn("Not an instance of a PrivateKeyEntry");
			} else this.getLogger().warn("KeyStore not found or alias null");
			return result;
		}

		/**
		 * Always uses NoPadding, so input length must already be a multiple of 16 bytes.
		 */
		@NonNull
		public final byte[] encrypt(@NonNull byte[] input, @Nullable byte[] key, @NonNull byte[] iv, @NonNull CipherMode cipherMode) {
			return this.encryptAes(input, key, iv, cipherMode, CipherPadding.NoPadding);
		}

		@NonNull
		public final byte[] decrypt(@NonNull byte[] input, @Nullable byte[] key, @NonNull byte[] iv, @NonNull CipherMode cipherMode) {
			return this.decryptAes(input, key, iv, cipherMode, CipherPadding.NoPadding);
		}

		/**
		 * key must be 16, 24 or 32 bytes, and iv must be 16 bytes for CBC; wrong sizes make init
		 * throw InvalidKeyException or InvalidAlgorithmParameterException, which reach the caller
		 * as IllegalStateException.
		 */
		@NonNull
		public final byte[] encryptAes(@NonNull byte[] input, @Nullable byte[] key, @NonNull byte[] iv, @NonNull CipherMode cipherMode, @NonNull CipherPadding padding) {
			try {
				// A null or empty key makes this constructor throw IllegalArgumentException, which
				// is not a GeneralSecurityException, so it passes the catch unwrapped.
				SecretKeySpec secretKeySpec = new SecretKeySpec(key, CipherAlgorithm.AES.toString());
				// The positional arguments produce, for example, "AES/CBC/NoPadding" from the enum
				// names.
				String cipherName = String.format("%1$s/%2$s/%3$s", CipherAlgorithm.AES, cipherMode.toString(), padding);
				Cipher cipher = Cipher.getInstance(cipherName);
				cipher.init(1, secretKeySpec, new IvParameterSpec(iv));
				byte[] byteArray = cipher.doFinal(input);
				return byteArray;
			} catch (GeneralSecurityException exception) {
				this.getLogger().error("Error encrypting AES 128", exception);
				throw new IllegalStateException(exception);
			}
		}

		/**
		 * Mirrors encryptAes in decrypt mode; with NoPadding nothing is checked or stripped, so
		 * the output length always equals the input length.
		 */
		@NonNull
		public final byte[] decryptAes(@NonNull byte[] input, @Nullable byte[] key, @NonNull byte[] iv, @NonNull CipherMode cipherMode, @NonNull CipherPadding padding) {
			try {
				SecretKeySpec secretKeySpec = new SecretKeySpec(key, CipherAlgorithm.AES.toString());
				String cipherName = String.format("%1$s/%2$s/%3$s", CipherAlgorithm.AES, cipherMode.toString(), padding);
				Cipher cipher = Cipher.getInstance(cipherName);
				cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
				byte[] byteArray = cipher.doFinal(input);
				return byteArray;
			} catch (GeneralSecurityException exception) {
				this.getLogger().error("Error decrypting AES 128", exception);
				throw new IllegalStateException(exception);
			}
		}
	}
}
