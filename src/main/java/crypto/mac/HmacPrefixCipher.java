/*
 * Computes a truncated pseudo-random-function tag and puts a fixed output prefix in front of it.
 * One of three constructors sets the function, tag length, prefix and an optional one-byte zero
 * suffix. It builds these from a raw config or from a PRF-based or HMAC-based key. encrypt then
 * appends the suffix to the message, computes the tag over the result and returns the prefix
 * followed by the tag.
 */
package crypto.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import app.encoding.Bytes;
import app.encoding.PrfAesCmac;

import auth.MessageAuthenticator;

import bytes.ByteArrayWrapper;

import keys.HmacMacKey;
import keys.HmacVariant;
import keys.PrfMacKey;
import keys.PrfMacVariant;

import prf.PrfAlgorithms;
import prf.PrfFactory;
import prf.PseudoRandomFunction;

public final class HmacPrefixCipher implements MessageAuthenticator {
    /**
     * Source of the single zero byte used by the zero-suffixed variants; the constructors take a
     * copy of it, so no instance shares this public array.
     */
    public static final byte[] zeroSuffix = {0};
    public final PseudoRandomFunction cipher;
    public final int tagSize;

    public final byte[] prefix;

    public final byte[] suffix;

    /**
     * The fields are assigned before the size check. After the check, a trial computation on empty
     * input runs, so a tag size below 10 or a config that cannot compute fails here rather than on
     * first use; any exception from compute propagates out of the constructor.
     */
    public HmacPrefixCipher(MacConfig cipher, int tagSize) throws InvalidAlgorithmParameterException {
        this.cipher = cipher;
        this.tagSize = tagSize;
        this.prefix = new byte[0];
        this.suffix = new byte[0];
        if(tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        cipher.compute(new byte[0], tagSize);
    }

    public HmacPrefixCipher(PrfMacKey key) {
        this.cipher = PrfAesCmac.create(PrfFactory.create(PrfAlgorithms.forType(key.params.prfType), key.secret));
        this.tagSize = key.params.tagSize;
        this.prefix = key.outputPrefix.toByteArray();
        // Only the zero-suffixed variant gets the one-byte suffix; every other variant keeps an
        // empty suffix, so encrypt skips the extra concatenation.
        if (key.params.variant.equals(PrfMacVariant.ZERO_SUFFIXED)) {
            this.suffix = Arrays.copyOf(zeroSuffix, 1);
        } else {
            this.suffix = new byte[0];
        }
    }

    public HmacPrefixCipher(HmacMacKey key) {
        // The algorithm name is "HMAC" followed by the key's hash type, and the raw secret bytes
        // become the key material.
        this.cipher = new MacConfig("HMAC" + key.params.hashType,
                new SecretKeySpec(((ByteArrayWrapper) key.secret.value).toByteArray(), "HMAC"));
        this.tagSize = key.params.tagSize;
        this.prefix = key.outputPrefix.toByteArray();
        if (key.params.variant.equals(HmacVariant.ZERO_SUFFIXED)) {
            this.suffix = Arrays.copyOf(zeroSuffix, 1);
        } else {
            this.suffix = new byte[0];
        }
    }

    /**
     * Example: a 5-byte prefix and a tagSize of 16 give a 21-byte result; with the zero suffix,
     * message [1, 2] is tagged as [1, 2, 0].
     */
    @Override
    public final byte[] encrypt(byte[] bArr)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            ShortBufferException {
        int digestLength = this.tagSize;
        PseudoRandomFunction cipher = this.cipher;
        byte[] bytes = this.prefix;
        if (this.suffix.length > 0) {
            return Bytes.concat(bytes, cipher.compute(Bytes.concat(bArr, this.suffix), digestLength));
        }
        return Bytes.concat(bytes, cipher.compute(bArr, digestLength));
    }
}
