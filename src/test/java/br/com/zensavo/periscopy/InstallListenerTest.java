/*
 * Robolectric tests for the handler of the install-referrer broadcast. A valid reference is stored
 * under "referencia" in the shared preferences file and announced in a toast, while invalid ones
 * are only reported in a toast.
 */
package br.com.zensavo.periscopy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallListenerTest {

    private String enviarReferencia(String referencia) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referencia));
        // Runs the main looper so the queued broadcast is handled before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return app.getSharedPreferences("ArquivoPreferencia", Context.MODE_PRIVATE).getString("referencia", null);
    }

    @Test
    public void referenciaValidaESalva() {
        assertEquals("abc123XYZ", enviarReferencia("abc123XYZ"));
        assertEquals("ref VALIDA : abc123XYZ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referenciaInvalidaNaoESalva() {
        // Eight characters, twenty characters and a hyphen are all rejected, while the
        // nine-character alphanumeric sample is accepted; since nothing is saved, null holds on
        // every pass.
        for (String referencia : new String[] {"abcd1234", "abcdefghij0123456789", "abc-12345"}) {
            assertNull(enviarReferencia(referencia));
            assertEquals("ref invalida : " + referencia, ShadowToast.getTextOfLatestToast());
        }
    }
}
