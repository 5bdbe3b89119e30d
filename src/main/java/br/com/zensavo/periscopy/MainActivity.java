/*
 * Takes a link typed by the user and, once the terms are accepted, starts DownloadSongService to
 * fetch it into the public Downloads directory. Acceptance is read from the "concorda" key of a
 * private preferences file, and the terms screen opens both at creation and on each click while it
 * is missing. The link's last path segment is kept in a static field that other code reads through
 * getsNomeAmigavel.
 */
package br.com.zensavo.periscopy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    private static final String ARQUIVO_PREFERENCIA = "ArquivoPreferencia";
    /**
     * Static, so the value outlives this activity instance and always reflects the latest accepted
     * click.
     */
    private static String sNomeAmigavel;

    private EditText editLink;

    public static String getsNomeAmigavel() {
        return sNomeAmigavel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        editLink = findViewById(R.id.editLink);
        if (!termoAceito()) {
            abrirTermos();
        }

        findViewById(R.id.btBaixar).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                String link = editLink.getText().toString().trim();
                if (link.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Informe o link do arquivo", Toast.LENGTH_SHORT).show();
                } else if (!termoAceito()) {
                    abrirTermos();
                } else {
                    sNomeAmigavel = Uri.parse(link).getLastPathSegment();
                    startService(DownloadSongService.getDownloadService(MainActivity.this, link, Environment.DIRECTORY_DOWNLOADS));
                }
            }
        });
    }

    private boolean termoAceito() {
        // A missing key falls back to "nao", so anything other than exactly "sim" counts as not
        // accepted.
        return getSharedPreferences(ARQUIVO_PREFERENCIA, MODE_PRIVATE).getString("concorda", "nao").equals("sim");
    }

    private void abrirTermos() {
        startActivity(new Intent(this, TermosActivity.class));
    }
}
