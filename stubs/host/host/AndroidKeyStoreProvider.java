// Stand-in for the device's "AndroidKeyStore" (java.security provider): a KeyStore and an AES KeyGenerator whose keys live in memory.
package host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Installed by the console and the tests ({@link #install()}); each install starts with no keys, as a
 * fresh device would. A key generated with a KeyGenParameterSpec is stored under the spec's alias.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for AndroidKeyStore");
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(AndroidKeyStoreProvider.this);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator(AndroidKeyStoreProvider.this);
            }
        });
    }

    /** Puts a new provider, with no keys, in place of any earlier one. */
    public static AndroidKeyStoreProvider install() {
        AndroidKeyStoreProvider provider = new AndroidKeyStoreProvider();
        Security.removeProvider(NAME);
        Security.addProvider(provider);
        return provider;
    }

    static final class Store extends KeyStoreSpi {
        private final AndroidKeyStoreProvider provider;

        Store(AndroidKeyStoreProvider provider) {
            this.provider = provider;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            // Keys come back as the SunJCE keys made in engineGenerateKey, so getEncoded yields
            // the raw key bytes, whereas Android's AndroidKeyStore hands back key objects whose
            // getEncoded returns null because the material never leaves the keystore.
            return provider.keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Always null in this stub, while Android's AndroidKeyStore reports when each entry
            // was created.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            provider.keys.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            provider.keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(provider.keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return provider.keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return provider.keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return provider.keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    static final class Generator extends KeyGeneratorSpi {
        private final AndroidKeyStoreProvider provider;
        private String alias;
        private int size = 256;
        private SecureRandom random;

        Generator(AndroidKeyStoreProvider provider) {
            this.provider = provider;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // KeyGenParameterSpec, read by its accessors: the alias and the key size (-1 when unset).
            try {
                // Only the alias and size are read; purposes, block modes, paddings and
                // authentication settings in the spec are ignored, so the key works with any AES
                // mode, unlike Android, which refuses uses the spec did not authorize.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int keySize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // An unset size becomes 256 bits here, whereas Android's AndroidKeyStore AES
                // generator defaults to 128.
                size = keySize > 0 ? keySize : 256;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a KeyGenParameterSpec: " + params, e);
            }
            this.random = random;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                if (random != null) {
                    aes.init(size, random);
                } else {
                    aes.init(size);
                }
                SecretKey key = aes.generateKey();
                provider.keys.put(alias, key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
