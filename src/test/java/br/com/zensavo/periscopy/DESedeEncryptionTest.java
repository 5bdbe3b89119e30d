/*
 * Round-trip test: encrypting must change the text, and decrypting with the same instance must
 * restore it exactly.
 */
package br.com.zensavo.periscopy;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class DESedeEncryptionTest {

    @Test
    public void decryptDevolveOTextoCriptografado() throws Exception {
        DESedeEncryption encryption = new DESedeEncryption();
        // Long and accented, so the round trip must survive multi-line Base64 and non-ASCII
        // characters.
        String texto = "Olá, PerisCopy! Um texto longo o bastante para o Base64 quebrar em mais de uma linha.";
        String criptografado = encryption.encrypt(texto);

        assertNotEquals(texto, criptografado);
        assertEquals(texto, encryption.decrypt(criptografado));
    }
}
