/*
 * Encrypts and decrypts strings with Triple DES using one fixed key built in the constructor, and
 * wraps the ciphertext in two Base64 layers. encrypt turns the text into UTF-8 bytes, runs them
 * through the cipher, Base64-encodes the result, strips its newlines and Base64-encodes that text
 * again. decrypt peels the outer layer, then the inner one, and deciphers. The Cipher and
 * SecretKey are shared fields, so each call re-initialises the cipher before using it.
 */
package br.com.zensavo.periscopy;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DESedeEncryption
{
    private static final String UNICODE_FORMAT = "UTF8";
    private String myEncryptionKey;
    public static final String DESEDE_ENCRYPTION_SCHEME = "DESede";
    private KeySpec myKeySpec;
    private SecretKeyFactory mySecretKeyFactory;
    private Cipher cipher;
    byte[] keyAsBytes;
    private String myEncryptionScheme;
    SecretKey key;
    /**
     * Builds the key once: DESedeKeySpec reads the first 24 bytes of the UTF-8 key text and throws
     * if there are fewer, and any failure here reaches the caller as Exception.
     */
    public DESedeEncryption() throws Exception {
        myEncryptionKey = "REPLACE_WITH_DESEDE_KEY_32_CHARS";
        myEncryptionScheme = DESEDE_ENCRYPTION_SCHEME;
        keyAsBytes = myEncryptionKey.getBytes(UNICODE_FORMAT);
        myKeySpec = new DESedeKeySpec(keyAsBytes);
        mySecretKeyFactory = SecretKeyFactory.getInstance(myEncryptionScheme);
        cipher = Cipher.getInstance(myEncryptionScheme);
        key = mySecretKeyFactory.generateSecret(myKeySpec);
        
    }
    public String encrypt(String unencryptedString) {
        String encryptedString = null;
        try {
        	//inicializa o cipher.init
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //transforma a string passada em array de bytes
            byte[] plainText = unencryptedString.getBytes(UNICODE_FORMAT);
            //criptografa a string e transforma numa string em BASE64
            encryptedString = Base64.encodeToString(cipher.doFinal(plainText), Base64.DEFAULT);
        } 
        catch (
                Exception e)
        {
            e.printStackTrace();
            return null;
        }
        // Base64.DEFAULT wraps long output and ends it with a newline, for example 8 cipher bytes
        // give 12 characters plus a newline; every newline is removed so the outer layer encodes a
        // single line.
        if(encryptedString.endsWith("\n")) {
        	encryptedString = encryptedString.replace("\n", "");
        }
        return encodeBase64(encryptedString);

    }
    public String decrypt(String encryptedString) {
        String decryptedText=null;
        //tem que arrancar o base64 primeiro
        String strAddEqual = decodeBase64(encryptedString);
        try {
        	//tem que iniciar, dessa vez passando DECRYPT_MODE
            cipher.init(Cipher.DECRYPT_MODE, key);
            //decodifica o BASE64 interno
            byte[] encryptedText = Base64.decode(strAddEqual, Base64.DEFAULT);
            //descriptografa e transforma no texto original
            byte[] plainText = cipher.doFinal(encryptedText);

            decryptedText= bytes2String(plainText);
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return decryptedText;
    }
    private static String bytes2String(byte[] bytes) throws UnsupportedEncodingException {
        return new String(bytes, "UTF-8");
    }
    private String decodeBase64(String coded) {
        byte[] valueDecoded = new byte[0];
        try {
            valueDecoded = Base64.decode(coded.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException ignored) {
        }
        return new String(valueDecoded);
    }

    public static String encodeBase64(String valueToEncode) {
        return Base64.encodeToString(valueToEncode.getBytes(), Base64.DEFAULT);
    }
}
