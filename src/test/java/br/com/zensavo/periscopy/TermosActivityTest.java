/*
 * Robolectric tests for TermosActivity. The policy page loads in a WebView, and the agree button
 * becomes visible only once the page finishes. Each click saves the switch state as "sim" or "nao"
 * and finishes the screen only on "sim". The switch also starts checked when acceptance was stored
 * earlier.
 */
package br.com.zensavo.periscopy;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TermosActivityTest {

    /**
     * These are the preferences file and key that MainActivity reads, so these checks cover what
     * gates downloads.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("ArquivoPreferencia", Context.MODE_PRIVATE);

    @Test
    public void concordarSalvaAEscolhaDoSwitch() {
        TermosActivity activity = Robolectric.buildActivity(TermosActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        Switch switchAceito = activity.findViewById(R.id.switchAceito);
        Button btConcordo = activity.findViewById(R.id.btConcordo);

        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("https://terms.example/download/privacy_policy.html", shadowWebView.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, btConcordo.getVisibility());
        // Robolectric never completes a page load itself, so the client's callback is called by
        // hand to reveal the button.
        shadowWebView.getWebViewClient().onPageFinished(webView, shadowWebView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, btConcordo.getVisibility());

        assertFalse(switchAceito.isChecked());
        btConcordo.performClick();
        // Refusing still writes "nao", shows a toast and keeps the activity open.
        assertEquals("nao", prefs.getString("concorda", null));
        assertEquals("Você precisa concordar para utilizar o aplicativo", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        switchAceito.setChecked(true);
        btConcordo.performClick();
        assertEquals("sim", prefs.getString("concorda", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchComecaLigadoQuandoJaConcordou() {
        prefs.edit().putString("concorda", "sim").commit();
        TermosActivity activity = Robolectric.buildActivity(TermosActivity.class).setup().get();
        assertTrue(((Switch) activity.findViewById(R.id.switchAceito)).isChecked());
    }
}
