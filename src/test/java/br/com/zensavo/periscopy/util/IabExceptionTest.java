/*
 * Checks that an IabException built from a code, a message and a cause exposes the message both
 * directly and through its IabResult, and keeps the same cause.
 */
package br.com.zensavo.periscopy.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class IabExceptionTest {

    @Test
    public void carregaOResultadoEACausa() {
        Exception causa = new IllegalStateException("falha no serviço");
        IabException e = new IabException(6, "Erro na compra", causa);

        assertEquals("Erro na compra", e.getMessage());
        assertEquals("Erro na compra", e.getResult().getMessage());
        assertSame(causa, e.getCause());
    }
}
