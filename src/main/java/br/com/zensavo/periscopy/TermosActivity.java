/*
 * Shows the privacy policy in a WebView and records whether the user accepts it. The accept button
 * stays hidden until the page finishes loading. The switch starts from the stored "concorda"
 * value, and a button press writes "sim" or "nao" back to ArquivoPreferencia. The activity closes
 * only after acceptance.
 */
package br.com.zensavo.periscopy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

public class TermosActivity extends AppCompatActivity {

    private Button btConcordo;
    private static final String ARQUIVO_PREFERENCIA = "ArquivoPreferencia";

    private Switch switchAceito;
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termos);

        webView = findViewById(R.id.webView);
        switchAceito = findViewById(R.id.switchAceito);
        btConcordo = findViewById(R.id.btConcordo );
        btConcordo.setVisibility(View.INVISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        String urlPrivacidade = "https://terms.example/download/privacy_policy.html";
        webView.loadUrl(urlPrivacidade);

        SharedPreferences myPrefs = getSharedPreferences(ARQUIVO_PREFERENCIA, MODE_PRIVATE);
        String termoAceito =  myPrefs.getString("concorda", "nao");
        // Only the exact value "nao", which is also the default when nothing is stored, leaves the
        // switch off; any other stored value turns it on.
        if(termoAceito.equals("nao")) {

            switchAceito.setChecked(false);
        } else{
            switchAceito.setChecked(true);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {

                // Showing the button only here means the choice cannot be submitted before the
                // page has loaded.
                btConcordo.setVisibility(View.VISIBLE);
            }
        });


        btConcordo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                if(switchAceito.isChecked()){
                    SharedPreferences myPrefs = getSharedPreferences(ARQUIVO_PREFERENCIA, MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    myEditor.putString("concorda", "sim");
                    myEditor.commit();
                    // finish runs after commit, so the acceptance is already written when the
                    // screen closes.
                    finish();

                } else {

                    SharedPreferences myPrefs = getSharedPreferences(ARQUIVO_PREFERENCIA, MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    // A refusal is stored as well and overwrites an earlier "sim"; the activity
                    // stays open and shows a toast.
                    myEditor.putString("concorda", "nao");
                    myEditor.commit();
                    Toast.makeText(TermosActivity.this, "Você precisa concordar para utilizar o aplicativo", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
