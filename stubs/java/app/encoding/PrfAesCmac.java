// Stand-in for com.google.crypto.tink.subtle.PrfAesCmac (Tink): AES-CMAC (RFC 4493) as a PRF, under the name the merged code uses.
package app.encoding;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import bytes.ByteArrayWrapper;
import prf.PrfFactory;
import prf.PseudoRandomFunction;

public final class PrfAesCmac {
    private PrfAesCmac() {
    }

    public static PseudoRandomFunction create(PrfFactory key) {
        byte[] keyBytes = ((ByteArrayWrapper) key.secret.value).toByteArray();
        return (input, outputLength) -> {
            if (outputLength > 16) {
                throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
            }
            Cipher aes;
            try {
                aes = Cipher.getInstance("AES/ECB/NoPadding");
            } catch (NoSuchPaddingException e) {
                throw new NoSuchAlgorithmException(e);
            }
            // The key length is checked only here, by the AES cipher, so a 24-byte key also works;
            // Tink's PrfAesCmac accepts only 16- or 32-byte keys and rejects others when it is
            // created.
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Arrays.copyOf(cmac(aes, input), outputLength);
        };
    }

    private static byte[] cmac(Cipher aes, byte[] message) throws BadPaddingException, IllegalBlockSizeException {
        byte[] k1 = doubleBlock(aes.doFinal(new byte[16]));
        byte[] k2 = doubleBlock(k1);
        int blocks = Math.max(1, (message.length + 15) / 16);
        boolean complete = message.length > 0 && message.length % 16 == 0;
        byte[] x = new byte[16];
        for (int i = 0; i < blocks - 1; i++) {
            for (int j = 0; j < 16; j++) {
                x[j] ^= message[i * 16 + j];
            }
            x = aes.doFinal(x);
        }
        byte[] last = new byte[16];
        int offset = (blocks - 1) * 16;
        int rest = message.length - offset;
        System.arraycopy(message, offset, last, 0, rest);
        if (!complete) {
            last[rest] = (byte) 0x80;
        }
        byte[] subkey = complete ? k1 : k2;
        for (int j = 0; j < 16; j++) {
            x[j] ^= last[j] ^ subkey[j];
        }
        return aes.doFinal(x);
    }

    private static byte[] doubleBlock(byte[] block) {
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            out[i] = (byte) (block[i] << 1);
            if (i < 15) {
                out[i] |= (block[i + 1] & 0xff) >>> 7;
            }
        }
        if ((block[0] & 0x80) != 0) {
            out[15] ^= (byte) 0x87;
        }
        return out;
    }
}
