// Stand-in for the maker's UBC payload encryptor (com.baidu.ubc, not served): the input is encrypted with a
// new random AES key, and that key with RSA. The maker's public key is not here, so a key pair is made once
// per process (its private half is not kept).
package com.baidu.ubc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class UBCEncryptor {
    private static PublicKey rsaKey;

    private UBCEncryptor() {
    }

    public static Result encryptByRSAAndAESMixed(String input) throws Exception {
        SecretKey aesKey = KeyGenerator.getInstance("AES").generateKey();
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, aesKey);
        byte[] data = aes.doFinal(input.getBytes(StandardCharsets.UTF_8));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey());
        byte[] key = rsa.doFinal(aesKey.getEncoded());
        return new Result(Base64.encodeToString(key, Base64.NO_WRAP), Base64.encodeToString(data, Base64.NO_WRAP));
    }

    private static synchronized PublicKey publicKey() throws Exception {
        if (rsaKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            rsaKey = generator.generateKeyPair().getPublic();
        }
        return rsaKey;
    }

    public static final class Result {
        public final String encryptedAESKeys;
        public final String encryptedInput;

        Result(String encryptedAESKeys, String encryptedInput) {
            this.encryptedAESKeys = encryptedAESKeys;
            this.encryptedInput = encryptedInput;
        }
    }
}
